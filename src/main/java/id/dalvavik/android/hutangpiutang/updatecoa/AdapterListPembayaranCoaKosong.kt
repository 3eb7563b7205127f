/*
 * Binds each payment row to a name, a rupiah amount and a spinner whose choices depend on the
 * payment type name. When the user picks an entry, the row position and the chosen index go to the
 * callback, and the owner of the data applies them. On bind, the spinner is also moved to the
 * entry that matches the row's stored COA code or cash-bank id.
 */
package id.dalvavik.android.hutangpiutang.updatecoa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ItemUpdateCoaPembayaranBinding
import id.dalvavik.android.hutangpiutang.PembayaranCoaKosong
import id.dalvavik.android.hutangpiutang.hutang.pembayaran.DropdownCoaModel

class AdapterListPembayaranCoaKosong(
    val list: List<PembayaranCoaKosong>,
    val callback: (PembayaranCoaKosongPosition: Int, DropdownCoaPosition:Int)->Unit
) : RecyclerView.Adapter<AdapterListPembayaranCoaKosong.PembayaranCoaKosongVH>(){

    class PembayaranCoaKosongVH(val binding: ItemUpdateCoaPembayaranBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PembayaranCoaKosongVH {
        val binding = ItemUpdateCoaPembayaranBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return PembayaranCoaKosongVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PembayaranCoaKosongVH, position: Int) {
        val item = list[holder.absoluteAdapterPosition]
        holder.binding.tvNamaPembayaran.setText(item.namatipepembayaran)
        holder.binding.tvNominal.setText(item.jumlah.toRupiahString())
        // Type names are compared ignoring case: "Penyesuaian" rows choose from dropdownCoaList,
        // "DP/uang muka" rows get no new spinner adapter, and every other row chooses from
        // dropdownKasbank.
        if (item.namatipepembayaran.equals("Penyesuaian",true))
            holder.binding.spinnerPilihCoa.adapter = ArrayAdapter(holder.binding.root.context, R.layout.item_spinner_simple, item.dropdownCoaList)
        else if (item.namatipepembayaran.equals("DP/uang muka",true)){
        }else{
            holder.binding.spinnerPilihCoa.adapter = ArrayAdapter(holder.binding.root.context, R.layout.item_spinner_simple, item.dropdownKasbank)
        }
        // The listener is attached before the preselection below, so a selection change made there
        // is reported through the callback too.
        holder.binding.spinnerPilihCoa.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(filter: AdapterView<*>, view: View?, position: Int, id: Long) {
                // -1 is AdapterView's invalid position, so only real entries are forwarded. The
                // row index is read when the user selects, not when the row is bound.
                if (position != -1){
                    callback(
                        holder.absoluteAdapterPosition,
                        position
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // Preselect the entry matching the stored COA / cash-bank account
        if (item.namatipepembayaran.equals("Penyesuaian",true)){
            // An empty kodecoa means nothing is stored, so the spinner keeps its default entry.
            if (item.kodecoa != ""){
                item.dropdownCoaList.forEachIndexed { index, dropdownCoaModel ->
                    if (dropdownCoaModel is DropdownCoaModel){
                        // Only DropdownCoaModel entries are compared. If several share the code,
                        // the last match stays selected.
                        if (dropdownCoaModel.kodecoa == item.kodecoa) holder.binding.spinnerPilihCoa.setSelection(index)
                    }
                }
            }
        }
        else if (item.namatipepembayaran.equals("DP/uang muka",true)){ }
        else{
            // This is the same lookup for cash-bank rows, with AccountModel ids checked against
            // idkasbank. For example, a match at index 2 selects the third entry.
            if (item.idkasbank != "")
                item.dropdownKasbank.forEachIndexed { index, dropdownKasbankModel ->
                    if (dropdownKasbankModel is AccountModel){
                        if (dropdownKasbankModel.id == item.idkasbank) holder.binding.spinnerPilihCoa.setSelection(index)
                    }
                }
        }
    }
}
