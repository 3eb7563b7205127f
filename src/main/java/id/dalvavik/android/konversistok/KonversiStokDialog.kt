/*
 * Shows a dialog that converts stock of one product, given as idProduk in the arguments, into a
 * paired product. It cannot be cancelled by the user. When the view is created it asks
 * KonversiStokVm to load the stock, then reacts to the view model's LiveData: the product title,
 * the list of pairing candidates, the chosen pairing, and the states of the save and conversion
 * requests. Typing an input quantity fills in the output quantity from the chosen pairing's ratio.
 * Pressing Proses checks the fields and then either asks whether to save the conversion first or
 * runs the conversion directly. A successful save leads into the conversion, and a successful
 * conversion starts synchronization and notifies the listener once the user closes the result
 * alert.
 */
package id.dalvavik.android.konversistok

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.R
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import kotlinx.android.synthetic.main.dialog_konversi_stok.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KonversiStokDialog: DialogFragment() {

    companion object {
        /**
         * idProduk and the auth flag go into the arguments bundle, but the listener is only kept
         * in the mListener field of this instance.
         */
        fun newInstance(idProduk:String, hasAuthKonversiStok: Boolean = false, listener: OnConversionStockListener? = null):KonversiStokDialog {
            return KonversiStokDialog().apply {
                arguments = bundleOf(
                        "idProduk" to idProduk,
                        "hasAuthKonversiStok" to hasAuthKonversiStok
                )

                listener?.let {
                    setOnConversionStockListener(it)
                }
            }
        }
    }
    private var mListener: OnConversionStockListener? = null

    private fun setOnConversionStockListener(mListener: OnConversionStockListener) {
        this.mListener = mListener
    }

    interface OnConversionStockListener {
        fun onConversionSuccess()
    }

    /**
     * A missing argument becomes an empty string, so loadStock is still called.
     */
    private val idProduk: String by lazy { arguments?.getString("idProduk") ?: "" }

    /**
     * This defaults to false when absent, which disables manual editing of the output quantity and
     * closes the dialog when no pairing list exists.
     */
    private val hasAuthConversionStock : Boolean by lazy { arguments?.getBoolean("hasAuthKonversiStok") ?: false }

    /**
     * One progress dialog is shared by the save observer and the conversion observer. It is built
     * on the first Loading state and shown again on later ones.
     */
    private var waitDialog: Dialog? = null
    internal val viewModel: KonversiStokVm by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps do not close the dialog. Only the buttons and explicit
        // dismiss() calls in the observers close it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()

        dialog?.also { d ->
            d.window?.also {
                it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // These flags hide the status and navigation bars while the dialog window is
                // shown.
                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      return inflater.inflate(R.layout.dialog_konversi_stok,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load starts before the observers are attached at the end of this method. LiveData
        // hands its latest value to a new observer, so a result that arrives early is still
        // delivered.
        viewModel.loadStock(idProduk)

        btnCancel.setOnClickListener { dismiss() }
        btnProses.setOnClickListener {
            // The checks run in order: product text, input quantity, output quantity, then a
            // selected pairing. The first failure shows a toast and stops.
            if (etSearchProduk.text.toString().trim().isBlank()) {
                toast("Produk belum diisi")
                return@setOnClickListener
            }
            // Only the literal text "0" counts as empty here. "0.0" or "00" pass this check.
            if (etJumlahInput.text.toString().trim().isBlank() || etJumlahInput.text.toString() == "0") {
                toast("Jumlah input belum diisi")
                return@setOnClickListener
            }

            if (etJumlahOutput.text.toString().trim().isBlank() || etJumlahOutput.text.toString() == "0") {
                toast("Jumlah output belum diisi")
                return@setOnClickListener
            }

            if (viewModel.selectedInputProduk == null) {
                toast("Produk tidak tersedia")
                return@setOnClickListener
            }

            // Both answers end in a conversion. "Yes" saves first, and the save's Success state
            // calls processConversionStock. "No" converts right away.
            if (viewModel.canSaveConversion) {
                showAlertSaveConversion()
            } else {
                processConversionStock()
            }
        }

        // Without the auth flag the output can only come from the ratio computed in the input
        // watcher.
        etJumlahOutput.isEnabled = hasAuthConversionStock

        etJumlahInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Until a pairing is chosen, typing in the input field leaves the output
                // untouched.
                val produkPasangan = viewModel.selectedInputProdukLiveData.value ?: return
                var jumlahInput = p0.toString().trim().toDoubleOrZero()
                // Output = input / pairing input × pairing output. For example, with a pairing of
                // 2 → 5 and a typed 4, the result is 4 / 2 × 5 = 10. A pairing input of 0 gives 0
                // instead of dividing by zero.
                val hasilKonversi = if (produkPasangan.jumlah_input == 0.0) 0.0 else (jumlahInput / produkPasangan.jumlah_input) * produkPasangan.jumlah_output
                etJumlahOutput.setText(Util.trimZeroDecimal(hasilKonversi))
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        frameInterceptor.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                // While the loading dot is visible, intercepted touches produce a "please wait"
                // toast.
                if (loadingDot.visibility == View.VISIBLE) {
                    toast(getString(R.string.harap_tunggu))
                }
            }
        })

        observeViewModel()
    }

    private fun showAlertSaveConversion() {
        alert {
            message(R.string.alert_msg_save_conversion)
            setPositiveButton(R.string.ya_simpan) { _, _ -> saveConversionStock() }
            setNegativeButton(R.string.tidak) { _, _ -> processConversionStock() }
        }
    }

    /**
     * The trimmed text is passed unparsed, and the view model receives the same strings as for the
     * conversion.
     */
    private fun saveConversionStock() {
        val jumlahInput = etJumlahInput.text.toString().trim()
        val jumlahOutput = etJumlahOutput.text.toString().trim()

        viewModel.saveConversionStock(idProduk,jumlahInput,jumlahOutput)
    }

    private fun processConversionStock() {

        val jumlahInput = etJumlahInput.text.toString().trim()
        val jumlahOutput = etJumlahOutput.text.toString().trim()

        viewModel.produksiKonversiStok(idProduk,jumlahInput, jumlahOutput)
    }

    private fun observeViewModel() {
        // The title is the product name followed by each non-empty variant, each prefixed with " -
        // ".
        viewModel.stokProdukPair.observe(viewLifecycleOwner, Observer {
            tvProduk.text = StringBuilder().apply {
                append(it.first?.namaproduk)
                if (it.second?.varian1.orEmpty().isNotEmpty()) append(" - ${it.second?.varian1}")
                if (it.second?.varian2.orEmpty().isNotEmpty()) append(" - ${it.second?.varian2}")
            }.toString()
        })

        viewModel.produkPasanganList.observe(viewLifecycleOwner, Observer {
            // When the first flag is set, tapping the search field opens PilihProdukActivity with
            // request code 333. Without the auth flag, an alert is shown and the dialog is
            // dismissed.
            if (it.first) {
                etSearchProduk.setOnItemClickListener(null)
                etSearchProduk.setOnClickListener {
                    log("etSearchProduk clicked")
                    startActivityForResult(Intent(requireContext(), PilihProdukActivity::class.java), 333)
                }

                if (!hasAuthConversionStock) {
                    alert {
                        setMessage(getString(R.string.produk_ini_tidak_memilik_pasangan))

                        setPositiveButton(R.string.tutup, null)
                    }

                    dismiss()
                }

                layoutJumlah.show()
                layoutTombol.show()
            } else {
                // This branch reads index 0, so it needs a non-empty list. The first candidate is
                // preselected before the list size decides what happens next.
                viewModel.selectedInputProduct(it.second[0])
                if (it.second.size > 1) {
                    // With several candidates the user can pick another one from the autocomplete
                    // dropdown. Only the button row is shown here.
                    val adapter = AutoCompleteProductAdapter(requireContext(),it.second)
                    etSearchProduk.setAdapter(adapter)
                    etSearchProduk.setOnItemClickListener { parent, v, position, id ->
                        val item = parent.adapter.getItem(position) as ProdukPasanganItem
                        item.also {
                            viewModel.selectedInputProduct(it)

                            log("Selected ${it.namaproduk_input}, Id : ${it.idproduk_var_input}, jumlah_input : ${it.jumlah_input}, jumlah_output : ${it.jumlah_output}")
                        }
                    }

                    layoutTombol.show()
                } else {
                    // Each setText fires the input watcher. The input write recomputes the output,
                    // and the next line then replaces it with the pairing's own output value.
                    etJumlahInput.setText("${it.second[0].jumlah_input}")
                    etJumlahOutput.setText("${it.second[0].jumlah_output}")

                    // With a single candidate the conversion runs immediately, without waiting for
                    // Proses.
                    processConversionStock()
                }
            }
        })

        viewModel.selectedInputProdukLiveData.observe(viewLifecycleOwner, Observer {
            val produkPasangan = StringBuilder().apply {
                append(it.namaproduk_input)
                if (it.variant1.isNotEmpty()) append(" - ${it.variant1}")
                if (it.variant2.isNotEmpty()) append("-${it.variant2}")
            }.toString()

            etSearchProduk.setText(produkPasangan)

            // Only positive quantities are copied into the fields, so otherwise the current field
            // text remains.
            if (it.jumlah_input > 0) etJumlahInput.setText("${it.jumlah_input}")
            if (it.jumlah_output > 0) etJumlahOutput.setText("${it.jumlah_output}")
        })

        viewModel.saveConversionStockLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ViewState.Loading -> {
                    // The existing progress dialog is reused, with the message it was built with.
                    if (waitDialog != null) {
                        if (!waitDialog!!.isShowing) waitDialog?.show()
                    } else {
                        View.inflate(requireContext(), R.layout.dialog_progress, null).also { view ->
                            view.findViewById<TextView>(R.id.textMessage).text = getString(R.string.menyimpan)
                            waitDialog = AlertDialog.Builder(requireContext())
                                    .setView(view)
                                    .setCancelable(false)
                                    .show()

                        }
                    }
                }
                is ViewState.Failed -> {
                    if (waitDialog?.isShowing == true) {
                        waitDialog?.dismiss()
                    }
                    // After a failed save the dialog stays open, so the user can try again. A
                    // failed conversion, by contrast, closes the dialog below.
                    alert {
                        message(it.message ?: "Terjadi kesalahan")
                        setPositiveButton(R.string.tutup, null)
                    }
                }
                is ViewState.Success -> {
                    if (waitDialog?.isShowing == true) {
                        waitDialog?.dismiss()
                    }

                   toast(it.data.message)
                    // A successful save continues into the conversion with the quantities still in
                    // the fields.
                    processConversionStock()
                }
                is ViewState.Empty -> {}
            }
        })

        viewModel.produksiConversionStockLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ViewState.Loading -> {
                    if (waitDialog != null) {
                        if (!waitDialog!!.isShowing) waitDialog?.show()
                    } else {
                        View.inflate(requireContext(), R.layout.dialog_progress, null).also { view ->
                            view.findViewById<TextView>(R.id.textMessage).text = "Mengkonversi stok..."
                            waitDialog = AlertDialog.Builder(requireContext())
                                    .setView(view)
                                    .setCancelable(false)
                                    .show()

                        }
                    }
                }
                is ViewState.Failed -> {
                    if (waitDialog?.isShowing == true) {
                        waitDialog?.dismiss()
                    }
                    alert {
                        message(it.message ?: "Terjadi kesalahan")
                        setPositiveButton(R.string.tutup, null)
                    }
                    dismiss()
                }
                is ViewState.Success -> {
                    if (waitDialog?.isShowing == true) {
                        waitDialog?.dismiss()
                    }

                    // Synchronization starts as soon as the conversion succeeds. The listener is
                    // called only after the user taps close and the dialog has been dismissed.
                    SynchronizationWorker.startSyncrhronization()
                    alert {
                        message(it.data.message)
                        setCancelable(false)
                        setPositiveButton(R.string.tutup) { _, _ -> dismiss(); mListener?.onConversionSuccess() }
                    }
                }
                is ViewState.Empty -> {}
            }
        })

        // This is observed with the fragment as lifecycle owner rather than viewLifecycleOwner. A
        // null state hides the loading dot.
        viewModel.loadProdukState.observe(this, Observer {
            loadingDot.visibility = if (it != null && it.state == UiState.STATE_LOADING) View.VISIBLE else View.GONE

            // Only a finished load that reports failure shows the alert, and closing that alert
            // closes the dialog.
            if (it != null && it.state == UiState.STATE_LOAD_DONE && !it.success) {
                alert {
                    setMessage(it.message)
                    setPositiveButton("TUTUP") { _, _ -> dismiss() }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 333 matches the one used when the search field opens PilihProdukActivity.
        // Other results and cancelled picks are ignored.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                // A missing extra becomes an empty string.
                val idProdukVar = data?.getStringExtra("extra_result_idproduk_var") ?: ""
                val idProduk = data?.getStringExtra("extra_result_idproduk") ?: ""
                val namaProduk = data?.getStringExtra("extra_result_nama_produk") ?: ""

                // The database lookup runs on the IO dispatcher inside the lifecycle scope. If it
                // returns null, both variants become empty strings.
                val produkVariant = withContext(Dispatchers.IO) {
                    AppDatabase.getInstance().masterDao().getMasterProdukDetailById(idProduk, idProdukVar,Util.selectedOutletId.toString())
                }

                log("SelectProductInput idProdukVar $idProdukVar,idProduk $idProduk, namaProduk $namaProduk - ${produkVariant?.varian1} - ${produkVariant?.varian2}")
                // The picked product is wrapped as a pairing item and passed through
                // selectedInputProduct. That way the selectedInputProdukLiveData observer rewrites
                // the search text.
                viewModel.selectedInputProduct(ProdukPasanganItem(
                        idproduk_var_input = idProdukVar,
                        namaproduk_input = namaProduk,
                        variant1 = produkVariant?.varian1?:"",
                        variant2 = produkVariant?.varian2 ?:""
                ))
            }
        }
    }
}
