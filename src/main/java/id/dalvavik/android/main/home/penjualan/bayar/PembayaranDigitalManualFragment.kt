/*
 * Manual digital payment screen where the user picks a payment type from a grid, then pays either
 * the full remaining amount or a custom amount. Both paths always go through the MDR-fee
 * confirmation dialog. Picking a grid item only records the type and starts no payment.
 * onRekapChanged keeps the full-amount button label in step with the remaining balance.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import java.text.NumberFormat
import kotlin.math.abs

class PembayaranDigitalManualFragment : BasePembayaranFragment(),
    PilihanBayarListAdapter.Callback {

    override var layout: Int = R.layout.fragment_pembayaran_digital_manual


    val tipePembayaranList: MutableList<PilihanBayar> = mutableListOf()
    /**
     * The adapter is built from tipePembayaranList and reports selections back through
     * onPilihanBayarSelected.
     */
    private val pilihanTipePembayaranAdapter = PilihanBayarListAdapter(tipePembayaranList, this)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.textView1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView4).setOnClickListener(this)


        requireView().findViewById<RecyclerView>(R.id.rvPilihanTipePembayaran).adapter = pilihanTipePembayaranAdapter
        // Six columns on tablets, three otherwise.
        requireView().findViewById<RecyclerView>(R.id.rvPilihanTipePembayaran).layoutManager = GridLayoutManager(requireActivity(), if (isTablet()) 6 else 3)


    }

    override fun onPilihanBayarSelected(pilihanBayar: PilihanBayar, pos: Int) {
        // Only stores the chosen type; payment begins from the buttons handled in onClick.
        tipePembayaran = pilihanBayar.tipe
    }

    override fun onClick(v: View) {

        val rekapUi = rekapUi ?: return

        when(v.id){

            R.id.textView1->{
                if(abs(rekapUi.sisaBayar)==0.0) return

                // Unlike the card variant, a full payment here goes to the fee confirmation
                // whatever the selected type.
                dialogKonfirmasiMDRfee(rekapUi.sisaBayar)
            }
            R.id.textView4->{
                if(abs(rekapUi.sisaBayar)==0.0) return

                dialogNominalBebas()
            }
        }
    }

    override fun onNominalBebasResult(nominalbebas: DialogNominalBebas.NominalBebas?) {
        if (nominalbebas != null) {

            // Any non-null custom amount goes to the fee confirmation, then the LiveData is
            // cleared so the same result is not handled again; null goes to the base class.
            dialogKonfirmasiMDRfee(nominalbebas.nominal)
            viewModel.nominalBebasLivedata.value = null

        } else {
            super.onNominalBebasResult(nominalbebas)
        }
    }


    override fun onRekapChanged() {
        val sisaBayar = rekapUi?.sisaBayar ?: return
        // Uses the default locale's grouping, e.g. 150000 shows as 150,000 under an English
        // locale.
        requireView().findViewById<AppCompatTextView>(R.id.textView1).text = NumberFormat.getInstance().format(sisaBayar)
    }

}
