/*
 * Shows a confirmation dialog for requesting pickup of ready transactions: it lists the invoice
 * totals per delivery method and the balance required, loads the wallet balance, and then starts
 * the pickup request. RequestPickupVM holds the state (parsed check response, wallet balance,
 * counters and summary) and reports progress through LiveData streams that onCreate observes.
 * Confirming first checks the required balance against cash; if cash falls short, topupSaldo opens
 * a nominal-entry dialog instead. A successful top-up closes both dialogs and opens the returned
 * invoice URL in a Custom Tab.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.OvalCardView

class RequestPickupDialogFragment : DialogFragment() {

    companion object {
        /**
         * Passes the response as the text from its toString(); onCreate parses that text with Gson
         * only when it begins with "{", so the response's toString must give JSON for the dialog
         * to fill its labels.
         */
        fun getInstance(cekResponse: CekTransaksiSiapPickupResponse): RequestPickupDialogFragment {
            val args = Bundle().apply {
                putString("response", cekResponse.toString())
            }
            return RequestPickupDialogFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Inflated in onCreate and handed to onCreateDialog, which runs later, so inflation must stay
     * in onCreate.
     */
    private lateinit var contentView: View
    /**
     * Scoped to this fragment, so the parsed response and loaded balance survive configuration
     * changes and are not parsed or fetched again.
     */
    private val viewModel: RequestPickupVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back press and outside touches cannot close the dialog; only buttonCancel or the code
        // paths calling dismiss() do.
        isCancelable = false

        contentView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_request_pickup, null, false)

        //cek response
        if (viewModel.cekResponse == null) {
            // A missing argument becomes an empty string, which fails the "{" check and leaves
            // cekResponse null.
            val strResponse = arguments?.getString("response") ?: ""
            if (strResponse.startsWith("{", true)) {
                viewModel.cekResponse =
                    Gson().fromJson(strResponse, CekTransaksiSiapPickupResponse::class.java)
            }
        }

        // Runs only when a response was parsed; otherwise the labels stay empty and no balance is
        // loaded.
        viewModel.cekResponse?.apply {
            contentView.findViewById<AppCompatTextView>(R.id.tvJumlahTransaksiGosend).text =
                getString(R.string.x_invoice, totalgosend.toRupiahString())

            contentView.findViewById<AppCompatTextView>(R.id.tvJumlahTransaksiGrab).text =
                getString(R.string.x_invoice, totalgrab.toRupiahString())

            contentView.findViewById<TextView>(R.id.tvSiapDikirimGosend).text =
                getString(R.string.siapdikirim_menggunakan, "Gosend")

            contentView.findViewById<TextView>(R.id.tvSiapDikirimGrab).text =
                getString(R.string.siapdikirim_menggunakan, "Grab Expres")

            contentView.findViewById<AppCompatTextView>(R.id.tvSaldoDiperlukan).text =
                ": ${toRupiahString(saldoDiperlukan)}"


            // The result arrives through loadSaldoStateLiveData, observed below.
            viewModel.loadSaldoDompet(idwallet)
        }

        contentView.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }

        contentView.findViewById<CardView>(R.id.buttonOk).setOnClickListener {
            validasi()
        }

        contentView.findViewById<CardView>(R.id.btTopup).setOnClickListener {
            topupSaldo()
        }

        // observer (state 1: loading, state 2: done)
        viewModel.loadSaldoStateLiveData.observe(this, { state ->
            if (state?.state == UiState.STATE_LOADING) {
                contentView.findViewById<ProgressBar>(R.id.progressBarSaldo).show()
            } else {
                contentView.findViewById<ProgressBar>(R.id.progressBarSaldo).gone()
                // Any non-loading state hides the progress bar, but only LOAD_DONE writes the
                // labels.
                when (state?.state) {
                    UiState.STATE_LOAD_DONE -> {
                        // A missing wallet shows as 0.0; with cash 50,000 and pending 20,000 the
                        // total label reads 70,000.
                        val saldoCash = viewModel.saldoDompet?.cash ?: 0.0
                        val saldoPending = viewModel.saldoDompet?.pending ?: 0.0
                        contentView.findViewById<AppCompatTextView>(R.id.tvSaldoSaatIni).apply {
                            text = ": ${toRupiahString(saldoCash)}"
                        }

                        contentView.findViewById<AppCompatTextView>(R.id.tvSaldoSaatIniPending).apply {
                            text = ": ${toRupiahString(saldoPending)}"
                        }

                        contentView.findViewById<AppCompatTextView>(R.id.tvSaldoSaatIniTotal).apply {
                            text = ": ${toRupiahString(saldoCash + saldoPending)}"
                        }
                    }
                }
            }
        })


        viewModel.requestPickupState.observe(this, Observer { state ->
            if (state?.state == UiState.STATE_LOADING) {
                // INVISIBLE rather than gone keeps the layout from shifting while the buttons are
                // hidden.
                contentView.findViewById<View>(R.id.groupTombolSaveCancel).visibility = View.INVISIBLE

                contentView.findViewById<LoadingDots>(R.id.loadingDot).apply {
                    show()
                }

                contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan).apply {
                    text =
                        "Requesting pickup...\nTotal   :${viewModel.totalInvoice}\nBerhasil :${viewModel.berhasil}\nGagal   :${viewModel.gagal}"
                }

            } else {
                contentView.findViewById<View>(R.id.groupTombolSaveCancel).show()
                contentView.findViewById<LoadingDots>(R.id.loadingDot).apply {
                    gone()
                }

                when (state?.state) {
                    UiState.STATE_LOAD_DONE -> {
                        contentView.findViewById<AppCompatTextView>(R.id.tvKeterangan).apply {
                            text =
                                "Request pickup selesai\nTotal   :${viewModel.totalInvoice}\nBerhasil :${viewModel.berhasil}\nGagal   :${viewModel.gagal}"
                        }

                        alert {
                            setCancelable(true)
                            setTitle("Summary")
                            setMessage("Request pickup\nTotal   :${viewModel.totalInvoice}\nBerhasil :${viewModel.berhasil}\nGagal   :${viewModel.gagal}\n\n${viewModel.rangkuman}")
                            setPositiveButton("OK", null)
                        }

                        // Receivers registered in this process for this action can refresh once
                        // the run finishes, whether or not every invoice succeeded.
                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(Intent("action_update_status_done"))

                        //auto close
                        if (viewModel.totalInvoice == viewModel.berhasil) {
                            // With totalInvoice 5 and berhasil 5 the dialog closes; with berhasil
                            // 4 it stays open so the user can retry.
                            dismiss()
                        }
                    }
                }
            }
        })
    }

    /**
     * Compares the required balance with cash alone, ignoring pending: with 100,000 required,
     * 80,000 cash and 50,000 pending, the request is blocked. If the wallet has not loaded, cash
     * counts as 0.0, so any positive requirement blocks; with no parsed response the requirement
     * is 0.0 and the request goes through.
     */
    private fun validasi() {
        val requiredSaldo = viewModel.cekResponse?.saldoDiperlukan ?: 0.0
        if (requiredSaldo > (viewModel.saldoDompet?.cash ?: 0.0)) {
            alert {
                setCancelable(true)
                setTitle(getString(R.string.dilarang))
                setMessage(getString(R.string.saldo_dompet_tidak_mencukupi))
                setNegativeButton(R.string.batal, null)
                // Sends the user straight into the top-up flow from the warning.
                setPositiveButton(R.string.topupsaldo) { _, _ ->
                    topupSaldo()
                }
            }
            return
        }
        viewModel.requestPickup()
    }

    /**
     * Builds and shows the amount dialog, then wires its buttons and a top-up state observer that
     * lives as long as that dialog.
     */
    private fun topupSaldo() {
        val contentViewTopup = View.inflate(requireContext(), R.layout.dialog_with_edittext, null)

        // Declared lateinit so the observer below can dismiss the dialog once builder.show() has
        // assigned it.
        lateinit var alertDialog: AlertDialog

        //inisialisasi
        contentViewTopup.findViewById<AppCompatTextView>(R.id.textTitle).text =
            getString(R.string.nominal_topup)
        contentViewTopup.findViewById<TextInputEditText>(R.id.editText).hint = "0"
        contentViewTopup.findViewById<TextInputEditText>(R.id.editText).inputType =
            InputType.TYPE_CLASS_NUMBER

        val builder = AlertDialog.Builder(requireActivity())
            .setView(contentViewTopup)
            .setCancelable(false)

        // The dialog is shown before its listeners are attached, so findViewById on
        // contentViewTopup already finds the inflated views.
        alertDialog = builder.show()

        //listener
        contentViewTopup.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            alertDialog.dismiss()
        }

        contentViewTopup.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            val nominal = contentViewTopup.findViewById<TextInputEditText>(R.id.editText).text
                .toString().trim().toDoubleOrZero()
            if (nominal == 0.0) {
                contentViewTopup.findViewById<TextInputEditText>(R.id.editText).error =
                    getString(R.string.harus_diisi)
                contentViewTopup.findViewById<TextInputEditText>(R.id.editText).requestFocus()
                return@setOnClickListener
            }
            // Progress and the result come back through requesTopUpState.
            viewModel.requestTopUp(nominal)
        }

        //observe
        viewModel.requesTopUpState.value = null
        // The stored state was reset to null just above, so an old top-up result is not replayed;
        // the null check below skips that reset. observeForever is not bound to a lifecycle, so
        // this observer is removed when the top-up dialog closes, and after a successful top-up.
        val topUpObserver = object : Observer<UiState?> {
            override fun onChanged(toppState: UiState?) {
                toppState ?: return

                if (toppState.state == UiState.STATE_LOADING) {
                    contentViewTopup.findViewById<View>(R.id.groupTombolSaveCancel).visibility =
                        View.INVISIBLE

                    // textError doubles as a status line, set to the normal text colour while
                    // waiting and to red on failure.
                    contentViewTopup.findViewById<AppCompatTextView>(R.id.textError)
                        .show()
                    contentViewTopup.findViewById<AppCompatTextView>(R.id.textError).apply {
                        setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.colorTextNormal)
                        )
                        text = getString(R.string.harap_tunggu)
                    }

                    contentViewTopup.findViewById<View>(R.id.loadingDot).show()

                }
                if (toppState.state == UiState.STATE_LOAD_DONE) {
                    contentViewTopup.findViewById<View>(R.id.loadingDot).gone()

                    // A failure puts the Save/Cancel buttons back so the user can change the
                    // amount and try again.
                    if (!toppState.success) {
                        contentViewTopup.findViewById<AppCompatTextView>(R.id.textError).apply {
                            text = toppState.message
                            setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorRedApp
                                )
                            )
                        }

                        contentViewTopup.findViewById<View>(R.id.groupTombolSaveCancel).show()
                    } else {
                        toppState.obj?.also { data ->
                            this.log("$toppState")
                            // A successful state must carry a RequestTopUpResponse; any other
                            // payload type throws here.
                            data as RequestTopUpResponse
                            // Closes this fragment and the amount dialog, then detaches the
                            // observer before opening the browser.
                            dismiss()
                            alertDialog.dismiss()
                            viewModel.requesTopUpState.removeObserver(this)
                            // open the top-up invoice page
                            val intentBuilder = CustomTabsIntent.Builder()
                            intentBuilder.setToolbarColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorPrimary
                                )
                            )
                            val intent = intentBuilder.build()
                            // The Custom Tab opens only when the response carries an invoiceUrl;
                            // otherwise both dialogs simply close.
                            data.data?.invoiceUrl?.also {
                                intent.launchUrl(requireActivity(), Uri.parse(it))
                            }
                        }
                    }
                }
            }
        }
        viewModel.requesTopUpState.observeForever(topUpObserver)
        // This also fires on the programmatic dismiss after a successful top-up, so detaching the
        // observer there is a no-op.
        alertDialog.setOnDismissListener {
            viewModel.requesTopUpState.removeObserver(topUpObserver)
        }
    }

    /**
     * Wraps the view inflated in onCreate in a plain AlertDialog, so the layout supplies its own
     * buttons instead of the builder's.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(requireActivity())
            .setView(contentView)
            .create()
    }

}
