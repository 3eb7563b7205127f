/*
 * Renders each pair with nama, the input product name joined with its variants. The same text is
 * used in the drop-down rows and, through the filter's convertResultToString, as the text written
 * into the field after a pick. The filter hands back the full list for any constraint, and
 * publishing only refreshes the adapter.
 */
package id.dalvavik.android.konversistok

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

/**
 * Drop-down of the conversion pairs for the spinner-like product field. The field's text never
 * filters the list: every pair stays selectable.
 */
class AutoCompleteProductAdapter(context: Context, private val list: List<ProdukPasanganItem>) :
    ArrayAdapter<ProdukPasanganItem>(context, android.R.layout.simple_dropdown_item_1line, list) {

    /**
     * Example: name "Kopi", variant1 "Botol", variant2 "1L" gives "Kopi - Botol-1L"; with variant1
     * empty and variant2 "1L" it gives "Kopi-1L".
     */
    private fun nama(item: ProdukPasanganItem) = StringBuilder(item.namaproduk_input).apply {
        if (item.variant1.isNotEmpty()) append(" - ${item.variant1}")
        if (item.variant2.isNotEmpty()) append("-${item.variant2}")
    }.toString()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = nama(list[position]) }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) =
            FilterResults().apply { values = list; count = list.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()

        override fun convertResultToString(resultValue: Any?): CharSequence = nama(resultValue as ProdukPasanganItem)
    }
}
