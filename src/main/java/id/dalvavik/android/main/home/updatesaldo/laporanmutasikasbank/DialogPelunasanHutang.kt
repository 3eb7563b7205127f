/*
 * Shows a dialog with the details of one debt settlement, looked up by the invoice number passed
 * in the fragment arguments. onCreate copies the arguments into the view model and starts the load
 * before any view exists. onViewCreated then fills the fields that come from the arguments and
 * observes the view model's live data. Each emitted state toggles the loading indicator and, when
 * data is present, fills the header text and refills the two lists that back the invoice and
 * payment adapters.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.DataPelunasanHutang
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.FakturPelunasan
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.Pembayaran

class DialogPelunasanHutang : DialogFragment() {

    /**
     * The view model's nofaktur and namaTransaksi must be set before loadPelunasanHutang is
     * called, which is why onCreate assigns them first.
     */
    private val viewModel: MutasiKasBankVM by viewModels()

    /**
     * The adapter holds this same list object, so the list is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing old rows.
     */
    private val listFaktur = arrayListOf<FakturPelunasan>()
    private val fakturAdapter by lazy {
        FakturAdapter(listFaktur)
    }

    private val listPembayaran = arrayListOf<Pembayaran>()
    private val adapterPembayaran by lazy {
        PembayaranAdapter(listPembayaran)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_info_pelunasan_hutang, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys fall back to an empty string rather than null, so a dialog
        // built without newInstance gets "" for both values.
        viewModel.nofaktur = arguments?.getString("nofaktur", "") ?: ""
        viewModel.namaTransaksi = arguments?.getString("nama_transaksi", "") ?: ""

        // The load runs once per fragment creation, not again each time the view is recreated.
        viewModel.loadPelunasanHutang()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The title and invoice number come from the arguments rather than the loaded data, so
        // they appear before loading finishes.
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text =
            viewModel.namaTransaksi



        requireView().findViewById<AppCompatTextView>(R.id.tvNoFaktur)
            .text = viewModel.nofaktur

        requireView().findViewById<AppCompatImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<RecyclerView>(R.id.rvFaktur).adapter = fakturAdapter
        requireView().findViewById<RecyclerView>(R.id.rvPembayaran).adapter = adapterPembayaran


        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // requireView calls inside do not run without a view.
        viewModel.pelunasanHutangLiveData.observe(viewLifecycleOwner) {
            // state 1 means loading
            requireView().findViewById<LoadingDots>(R.id.loading).isVisible =
                it?.state == UiState2.STATE_LOADING

            if (it != null) {
                // Only the first element is shown; a null or empty list leaves whatever was
                // displayed before unchanged.
                val result = it.data as List<DataPelunasanHutang>?
                if (result != null && result.isNotEmpty()) {
                    val data = result[0]

                    requireView()
                        .findViewById<AppCompatTextView>(R.id.tvNamaOutlet)
                        .text = data.namaoutlet

                    requireView()
                        .findViewById<AppCompatTextView>(R.id.tvPemasok)
                        .text = "${data.namapemasok}\n${data.email}\n${data.telepon}"

                    requireView()
                        .findViewById<AppCompatTextView>(R.id.tvPembuat)
                        .text = data.namapembuat
                    requireView()
                        .findViewById<AppCompatTextView>(R.id.tvCatatan).text = data.catatan
                    requireView()
                        .findViewById<AppCompatTextView>(R.id.tvPembatal).text = data.namapembatal

                    requireView().findViewById<AppCompatTextView>(R.id.tvTotal).text =
                        data.jumlah.toDoubleOrZero().toRupiahString()


                    listFaktur.clear()
                    // Invoices take precedence: kontrabon entries are shown only when list_faktur
                    // is empty, and if both are empty the list stays cleared.
                    if (data.list_faktur.isNotEmpty()) {
                        listFaktur.addAll(data.list_faktur)
                    } else if (data.list_kontrabon.isNotEmpty()) {
                        listFaktur.addAll(data.list_kontrabon)
                    }
                    // The whole list was replaced, so every row is redrawn rather than individual
                    // changes.
                    fakturAdapter.notifyDataSetChanged()


                    listPembayaran.clear()
                    listPembayaran.addAll(data.list_pembayaran)
                    adapterPembayaran.notifyDataSetChanged()


                }
            }


        }
    }


    companion object {
        /**
         * Stores both values under the same keys that onCreate reads.
         */
        fun newInstance(noFaktur: String, title: String): DialogPelunasanHutang {
            return DialogPelunasanHutang().apply {
                arguments = bundleOf("nofaktur" to noFaktur, "nama_transaksi" to title)
            }
        }
    }
}
