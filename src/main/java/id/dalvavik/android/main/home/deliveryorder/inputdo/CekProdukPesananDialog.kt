/*
 * Fills a dialog builder for a list of accepted product items. The bound view and a cancel button
 * that finishes the activity are always set, and a continue button is set only when the list has
 * items. Continuing replaces the activity's product list with those items before the adapter
 * refreshes and the total count is shown.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.databinding.DialogCekProdukPesananUntukDoBinding

private class CekProdukPesananDialog(private val listProdukOk: List<ProdukDoItem>,
                                      private val v: DialogCekProdukPesananUntukDoBinding,
                                      private val activity: InputDeliveryOrderActivity) :
        Function1<AlertDialog.Builder, Unit> {
    override fun invoke(builder: AlertDialog.Builder) {
        // With an empty list there is no positive button, so cancelling and closing the activity
        // is the only choice.
        if (listProdukOk.isNotEmpty()) {
            v.tvMessage2.text = "Apakah Anda akan melanjutkan pembuatan DO dengan produk seadanya?"
            builder.setPositiveButton(activity.getString(R.string.ya_lanjutkan)) {_, _ ->
                activity.produkList.clear()
                activity.produkList.addAll(listProdukOk)
                activity.produkDoAdapter.notifyDataSetChanged()
                activity.produkDoAdapter.inputPaketProduk()

                activity.findViewById<TextView>(R.id.tvTotalProduk).text =
                        activity.produkDoAdapter.itemCount.toString()
            }
        }
        builder.setView(v.root)
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            activity.finish()
        }
    }
}
