/*
 * Shows one editable row per giro entry and writes the user's edits straight back into the
 * InputNewGiroItem objects of the list passed in. Each bind fills the row from its item. Clicks on
 * the delete button, bank field and due-date field go to Callback.onItemInputNewGiroClick with the
 * row position and clicked view id. Typed changes to the number and amount are stored in the item
 * and then reported through onEditTextChanged, so the owner reads current values from its own
 * list.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro.tambahgiro

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.databinding.ItemTambahGiroBinding
import id.dalvavik.android.hutangpiutang.InputNewGiroItem

class AdapterListInputGiroItem(val list: List<InputNewGiroItem>, val callback: Callback):
    RecyclerView.Adapter<AdapterListInputGiroItem.InputGiroItemVh>() {

    class InputGiroItemVh(val binding: ItemTambahGiroBinding):
            RecyclerView.ViewHolder(binding.root)

    /**
     * One click method serves three views; the receiver tells them apart by the view id it is
     * given.
     */
    interface Callback {
        fun onItemInputNewGiroClick(pos: Int, viewId: Int)
        fun onEditTextChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InputGiroItemVh {
        val binding = ItemTambahGiroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InputGiroItemVh(binding)
    }

    override fun onBindViewHolder(holder: InputGiroItemVh, position: Int) {
        val item = list[holder.absoluteAdapterPosition]
        val binding = holder.binding

        // The title counts from one, so position 0 shows "Giro 1".
        binding.tvTitle.text = "Giro " + (holder.absoluteAdapterPosition+1)
        binding.tvJatuhTampo.text = item.jatuhtempo
        binding.tvBankGiro.text = item.namabank
        binding.etNoGiro.setText(item.nogiro)
        // An amount of exactly 0.0 shows an empty field rather than a zero.
        binding.etNominal.setText(if (item.jumlah == 0.0) "" else Util.trimZeroDecimal(item.jumlah))

        binding.btDelete.setOnClickListener {
            callback.onItemInputNewGiroClick(holder.absoluteAdapterPosition, it.id)
        }

        binding.tvBankGiro.setOnClickListener {
            callback.onItemInputNewGiroClick(holder.absoluteAdapterPosition, it.id)
        }

        binding.tvJatuhTampo.setOnClickListener {
            callback.onItemInputNewGiroClick(holder.absoluteAdapterPosition, it.id)
        }

        binding.etNoGiro.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // setText during bind also fires this watcher; the focus check keeps those
                // programmatic changes from being written back and reported as user edits.
                if (binding.etNoGiro.isFocused) {
                    list[holder.absoluteAdapterPosition].nogiro = s.toString().trim()
                    callback.onEditTextChanged()
                }
            }
        })

        binding.etNominal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //nothing
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.etNominal.isFocused) {
                    list[holder.absoluteAdapterPosition].jumlah = s.toString().trim().toDoubleOrZero()
                    callback.onEditTextChanged()
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
