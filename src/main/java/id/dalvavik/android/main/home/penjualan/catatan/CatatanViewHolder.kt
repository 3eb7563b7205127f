/*
 * Attaches the holder's single ClickCallback to the whole row and to its radio button, so either
 * tap reports the position set at bind time.
 */
package id.dalvavik.android.main.home.penjualan.catatan

import android.view.View

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R

class CatatanViewHolder(view:View,val clickCallback: CatatanListAdapter.ClickCallback) : RecyclerView.ViewHolder(view)
{
    init
    {
       itemView.setOnClickListener(clickCallback)
       itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).setOnClickListener(clickCallback)
    }
}
