/*
 * RecyclerView adapter that shows one editable giro card per entry of a list it shares with its
 * caller, writing user edits straight back into those entries. Taps on the delete, bank and
 * due-date views go to the callback with the row position and the tapped view's id, so the caller
 * decides what each tap does. Text edits change the entry first and then notify the callback.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro.tambahgiro

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.databinding.ItemTambahGiroBinding
import id.dalvavik.android.hutangpiutang.InputNewGiroItem

class AdapterListInputGiroItem(
    val list: MutableList<InputNewGiroItem>,
    val callback: Callback
) : RecyclerView.Adapter<AdapterListInputGiroItem.InputGiroItemVh>() {

    class InputGiroItemVh(val binding : ItemTambahGiroBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputGiroItemVh {
        return InputGiroItemVh(
            ItemTambahGiroBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: InputGiroItemVh, position: Int) {
        // The entry is looked up by the holder's current absolute position, the same index the
        // listeners below use when writing back.
        val item = list[holder.absoluteAdapterPosition]
        val binding = holder.binding
        binding.run {

            // The title is one-based, so position 0 shows "Giro 1".
            tvTitle.text = "Giro ${holder.absoluteAdapterPosition + 1}"

            tvJatuhTampo.text = item.jatuhtempo
            tvBankGiro.text = item.namabank
            etNoGiro.setText(item.nogiro)
            // A zero amount shows an empty field instead of a number, so a new entry starts blank.
            etNominal.setText(if (item.jumlah == 0.0) "" else Util.trimZeroDecimal(item.jumlah))

            // These three listeners share one callback method, and the view id tells the taps
            // apart; the position is read when the tap happens, not when the row is bound.
            btDelete.setOnClickListener { callback.onItemInputNewGiroClick(holder.absoluteAdapterPosition, it.id) }

            tvBankGiro.setOnClickListener { callback.onItemInputNewGiroClick(holder.absoluteAdapterPosition, it.id) }

            tvJatuhTampo.setOnClickListener { callback.onItemInputNewGiroClick(holder.absoluteAdapterPosition, it.id) }

            // Only edits made by the user (focused field) update the item
            etNoGiro.addTextChangedListener(object: TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    if(etNoGiro.isFocused) {
                        // The card number is stored trimmed of surrounding spaces.
                        list[holder.absoluteAdapterPosition].nogiro = s.toString().trim()
                        callback.onEditTextChanged()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })

            etNominal.addTextChangedListener(object: TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    if(etNominal.isFocused) {
                        list[holder.absoluteAdapterPosition].jumlah = s.toString().trim().toDoubleOrZero()
                        callback.onEditTextChanged()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface Callback{
        fun onItemInputNewGiroClick(pos: Int, viewId: Int)
        /**
         * Called only after a focused edit has been written into its entry, so the listener can
         * read the updated list.
         */
        fun onEditTextChanged()
    }
}
