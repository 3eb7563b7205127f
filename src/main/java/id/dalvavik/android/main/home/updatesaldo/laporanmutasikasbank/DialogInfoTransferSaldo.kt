/*
 * Shows the details of one balance transfer, looked up by a transaction number passed in the
 * fragment arguments. newInstance stores that number under the "noTs" key, and onViewCreated asks
 * MutasiKasBankVM to load it. The fragment then observes the view model's ViewState LiveData and
 * routes each state to onLoading, onFailed or onSuccess. Each of these three sets the loading
 * dots, the content scroll view and the error text so that only one of them is visible.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.ReportBalanceItem
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString

class DialogInfoTransferSaldo : DialogFragment() {
    /**
     * Read lazily from the arguments. If the arguments or the key are missing this is an empty
     * string, and that empty string is still passed to the view model.
     */
    private val transactionNumberArg by lazy {
        arguments?.getString("noTs") ?: ""
    }

    private val viewModel: MutasiKasBankVM by viewModels()

    override fun onStart() {
        super.onStart()
        // Writes a raw system UI visibility flag value to the decor view every time the dialog
        // starts. Nothing happens if the dialog or its window is null.
        dialog?.window?.decorView?.systemUiVisibility = 2054
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_info_transfersaldo, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load runs once the lifecycle is at least CREATED. A load is started again whenever
        // the view is recreated.
        lifecycleScope.launchWhenCreated {
            viewModel.loadInfoTransferSaldo(transactionNumberArg)
        }
        view.findViewById<ImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        viewModel.transferBalanceInfoLiveData.observe(this, Observer {
            // The Empty state is ignored, so the views keep whatever the previous state left them
            // showing.
            when(it) {
                is ViewState.Loading -> {
                    onLoading()
                }

                is ViewState.Failed -> {
                    onFailed(it.message)
                }

                is ViewState.Success<*> -> {
                    // The cast is unchecked. A success payload that is not a ReportBalanceItem
                    // throws a ClassCastException here.
                    onSuccess(it.data as ReportBalanceItem)
                }
                is ViewState.Empty -> {}
            }
        })
    }

    private fun onSuccess(data: ReportBalanceItem) {
        requireView().findViewById<LoadingDots>(R.id.loading).gone()

        requireView().findViewById<ScrollView>(R.id.layoutContent).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvError).gone()

        // An empty note hides both its label and its value, although the value text is still
        // assigned further down.
        if (data.catatan.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.descKeterangan).show()
            requireView().findViewById<TextView>(R.id.tvKeterangan).show()
        } else {
            requireView().findViewById<TextView>(R.id.descKeterangan).gone()
            requireView().findViewById<TextView>(R.id.tvKeterangan).gone()
        }

        // A null or empty receiving transaction number hides the receive number and receive date
        // rows together, since there is no receipt to describe.
        if (data.noTsPenerima.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.descNoReceiveBalance).gone()
            requireView().findViewById<TextView>(R.id.tvNoReceiveBalance).gone()
            requireView().findViewById<TextView>(R.id.descReceiveDate).gone()
            requireView().findViewById<TextView>(R.id.tvReceiveDate).gone()
        } else {
            requireView().findViewById<TextView>(R.id.descNoReceiveBalance).show()
            requireView().findViewById<TextView>(R.id.tvNoReceiveBalance).show()
            requireView().findViewById<TextView>(R.id.descReceiveDate).show()
            requireView().findViewById<TextView>(R.id.tvReceiveDate).show()
        }

        // The sender and recipient name blocks are each shown only when their name is non-empty.
        requireView().findViewById<LinearLayout>(R.id.lPengirim).visibility =
            if (data.namaPengirim.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        requireView().findViewById<LinearLayout>(R.id.lPenerima).visibility =
            if (data.namaPenerima.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // An amount that cannot be parsed becomes zero, so the field shows a formatted zero rather
        // than failing.
        requireView().findViewById<TextView>(R.id.tvNominal).text =
            data.jumlah.toDoubleOrZero().toRupiahString()

        requireView().findViewById<TextView>(R.id.tvKeterangan).text =
            data.catatan

        requireView().findViewById<TextView>(R.id.tvSenderName).text =
            data.namaKasBankPengirim
        requireView().findViewById<TextView>(R.id.tvNamaPengirim).text = data.namaPengirim ?: ""
        requireView().findViewById<TextView>(R.id.tvNoSenderBalance).text =
            data.noTsPengirim
        // The date and the time are joined with " - ". A null part appears as the text "null"
        // because of string concatenation.
        requireView().findViewById<TextView>(R.id.tvSendDate).text =
            data.tanggal + " - " + data.jam

        requireView().findViewById<TextView>(R.id.tvReceiveName).text =
            data.namaKasBankPenerima
        requireView().findViewById<TextView>(R.id.tvNamaPenerima).text =
            data.namaPenerima ?: ""
        requireView().findViewById<TextView>(R.id.tvNoReceiveBalance).text =
            data.noTsPenerima
        requireView().findViewById<TextView>(R.id.tvReceiveDate).text =
            data.tanggalterima + " - " + data.jamterima
    }

    private fun onFailed(message: String?) {
        requireView().findViewById<LoadingDots>(R.id.loading).gone()

        // INVISIBLE rather than GONE keeps the content's space reserved, so the dialog size stays
        // stable while the error shows.
        requireView().findViewById<ScrollView>(R.id.layoutContent).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvError).show()
        // When the view model supplies no message, a fixed fallback text is shown.
        requireView().findViewById<TextView>(R.id.tvError).text = message ?: "Data tidak ditemukan"
    }

    private fun onLoading() {
        requireView().findViewById<LoadingDots>(R.id.loading).show()

        requireView().findViewById<TextView>(R.id.tvError).gone()
        // The content stays hidden while loading, so old data is not shown under the loading dots.
        requireView().findViewById<ScrollView>(R.id.layoutContent).visibility = View.INVISIBLE
    }

    companion object {
        /**
         * Puts the number into the arguments bundle so that transactionNumberArg can read it back
         * after the fragment is recreated.
         */
        fun newInstance(noTs: String) = DialogInfoTransferSaldo().apply {
            arguments = bundleOf("noTs" to noTs)
        }
    }
}
