/*
 * Shows the settlement details of one receivable invoice in a dialog. newInstance puts the invoice
 * number and title into the fragment arguments. onCreate copies them into a view model scoped to
 * this fragment and starts the load. onViewCreated fills the header, attaches the two lists and
 * observes the result. When a non-empty list arrives, its first entry fills the text views and
 * refills the invoice and payment lists in place, because each adapter reads the same list object
 * it was given.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.DataPelunasanPiutang
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.FakturPelunasan
import id.dalvavik.android.main.home.updatesaldo.laporankasbank.Pembayaran

class DialogPelunasanPiutang: DialogFragment() {

    companion object {
        /**
         * The keys "nofaktur" and "nama_transaksi" must match the ones read in onCreate. Arguments
         * are kept when the fragment is recreated, so the dialog can rebuild itself from them.
         */
        fun newInstance(noFaktur: String, title: String): DialogPelunasanPiutang {
            return DialogPelunasanPiutang().apply {
                arguments = bundleOf(
                    "nofaktur" to noFaktur,
                    "nama_transaksi" to title
                )
            }
        }
    }

    /**
     * Obtained with viewModels(), so this state belongs to this dialog alone and is not shared
     * with the activity-scoped instance used by DialogPemasukanPengeluaran.
     */
    private val viewModel: MutasiKasBankVM by viewModels()
    /**
     * Passed to FakturAdapter by reference, so the observer must clear and refill this same object
     * rather than assign a new list.
     */
    private val listFaktur = arrayListOf<FakturPelunasan>()
    private val fakturAdapter by lazy { FakturAdapter(listFaktur) }

    /**
     * Same pattern as listFaktur: PembayaranAdapter holds this object and only sees changes made
     * to it in place.
     */
    private val listPembayaran = arrayListOf<Pembayaran>()
    private val adapterPembayaran by lazy { PembayaranAdapter(listPembayaran) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to an empty string, so the view model fields are never
        // null.
        viewModel.nofaktur = arguments?.getString("nofaktur","") ?: ""
        viewModel.namaTransaksi = arguments?.getString("nama_transaksi","") ?: ""
        // The load starts before the view exists. The result reaches the screen through
        // pelunasanPiutangLiveData, which is only observed in onViewCreated.
        viewModel.loadPelunasanPiutang()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_info_pelunasan_piutang, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These header texts come from the arguments, so they appear before any data has loaded.
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = viewModel.namaTransaksi
        requireView().findViewById<AppCompatTextView>(R.id.tvNoFaktur).text = viewModel.nofaktur
        requireView().findViewById<AppCompatImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.rvFaktur).adapter = fakturAdapter
        requireView().findViewById<RecyclerView>(R.id.rvPembayaran).adapter = adapterPembayaran
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A new view
        // receives the latest value again.
        viewModel.pelunasanPiutangLiveData.observe(viewLifecycleOwner) { state ->
            requireView().findViewById<LoadingDots>(R.id.loading).visibility = if(state?.state == UiState2.STATE_LOADING) View.VISIBLE else View.GONE
            // A null state or a null or empty list leaves the previously shown texts and rows
            // untouched.
            if (state != null) {
                // Only the first element is shown. Any further entries in the list are ignored.
                val list = state.data as List<DataPelunasanPiutang>?
                if(list != null && list.isNotEmpty()) {
                    val data = list[0]
                    requireView().findViewById<AppCompatTextView>(R.id.tvNamaOutlet).text = data.namaoutlet
                    // Name, email and phone are joined with newlines into one three-line text.
                    requireView().findViewById<AppCompatTextView>(R.id.tvPelanggan).text =
                        data.namapelanggan + "\n" + data.email + "\n" + data.telepon
                    requireView().findViewById<AppCompatTextView>(R.id.tvPembuat).text = data.namapembuat
                    requireView().findViewById<AppCompatTextView>(R.id.tvCatatan).text = data.catatan
                    requireView().findViewById<AppCompatTextView>(R.id.tvPembatal).text = data.namapembatal
                    requireView().findViewById<AppCompatTextView>(R.id.tvTotal).text = data.jumlah.toDoubleOrZero().toRupiahString()
                    // Clearing first keeps repeated emissions from appending duplicate rows.
                    listFaktur.clear()
                    // Use the kontrabon list when there are no invoices
                    if(data.list_faktur.isNotEmpty()) listFaktur.addAll(data.list_faktur)
                    else if(data.list_kontrabon.isNotEmpty()) listFaktur.addAll(data.list_kontrabon)
                    // Every row is redrawn because the whole list was replaced. If both source
                    // lists are empty, the invoice list stays empty.
                    fakturAdapter.notifyDataSetChanged()
                    // Payments are always copied from list_pembayaran, with no fallback list.
                    listPembayaran.clear()
                    listPembayaran.addAll(data.list_pembayaran)
                    adapterPembayaran.notifyDataSetChanged()
                }
            }
        }
    }
}
