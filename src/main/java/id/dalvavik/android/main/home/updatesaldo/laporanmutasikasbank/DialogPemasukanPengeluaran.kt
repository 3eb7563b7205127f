/*
 * Shows one income or expense entry in a dialog. The view model is shared with the hosting
 * activity. onCreate writes the invoice number and title from the arguments into that shared
 * instance and starts the load. The observer shows loading dots while the load is in progress.
 * Once it finishes, the observer shows the returned message as an error when the load did not
 * succeed, and fills the fields from the returned entry.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.pemasukanpengeluaran.laporan.LaporanInOutItem

class DialogPemasukanPengeluaran: DialogFragment() {

    companion object {
        fun newInstance(noFaktur: String, title: String): DialogPemasukanPengeluaran {
            return DialogPemasukanPengeluaran().apply {
                arguments = bundleOf(
                    "nofaktur" to noFaktur,
                    "nama_transaksi" to title
                )
            }
        }
    }

    /**
     * activityViewModels() returns the activity's instance, so nofaktur and namaTransaksi set here
     * also replace any values another screen stored in it.
     */
    private val viewModel: MutasiKasBankVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument is stored as an empty string.
        viewModel.nofaktur = arguments?.getString("nofaktur","") ?: ""
        viewModel.namaTransaksi = arguments?.getString("nama_transaksi","") ?: ""
        viewModel.loadPemasukkanPengeluaran()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_info_pemasukkan_pengeluaran, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        // The title comes from the shared field set in onCreate, so it shows before the load
        // finishes.
        requireView().findViewById<AppCompatTextView>(R.id.tvNamaTransaksi).text = viewModel.namaTransaksi
        viewModel.pemasukkanPengeluaranLiveData.observe(viewLifecycleOwner) { state ->
            requireView().findViewById<LoadingDots>(R.id.loading).visibility = if(state?.state == UiState2.STATE_LOADING) View.VISIBLE else View.GONE
            // The content is only updated once loading is done. Other states only switch the
            // loading dots.
            if (state.state == UiState2.STATE_LOAD_DONE) {
                // The message is always written, but it is only visible when success is false.
                requireView().findViewById<TextView>(R.id.tvError).text = state.message
                requireView().findViewById<TextView>(R.id.tvError).visibility = if (state.success) View.GONE else View.VISIBLE
                // A null entry leaves the detail fields as they were, while the error text above
                // is still updated.
                val data = state.data as LaporanInOutItem?
                if(data != null) {
                    requireView().findViewById<AppCompatTextView>(R.id.tvNamaKasBank).text = data.namakasbank
                    // Date and time are joined by a single space into one line.
                    requireView().findViewById<TextView>(R.id.tvTanggal).text = "${data.tanggal} ${data.jam}"
                    requireView().findViewById<TextView>(R.id.tvNominal).text = data.jumlah.toDoubleOrZero().toRupiahString()
                    requireView().findViewById<AppCompatTextView>(R.id.tvCatatan).text = data.catatan
                    requireView().findViewById<AppCompatTextView>(R.id.tvNoFaktur).text = data.noFaktur
                    requireView().findViewById<AppCompatTextView>(R.id.tvPembuat).text = data.namapengguna
                }
            }
        }
    }
}
