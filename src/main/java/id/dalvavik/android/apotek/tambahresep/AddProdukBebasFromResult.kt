/*
 * Adds a freely chosen product from the result Intent through the view model. It then suspends
 * briefly, redraws the whole list on the RecyclerView's queue and logs the new list size.
 */
package id.dalvavik.android.apotek.tambahresep

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.R
import id.dalvavik.android.common.log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.addProdukBebasFromResult(activity: TambahResepActivity, data: Intent?) {
    val idproduk_var = data?.getStringExtra("extra_result_idproduk_var")
    val idproduk = data?.getStringExtra("extra_result_idproduk")
    val nama_produk = data?.getStringExtra("extra_result_nama_produk")
    activity.viewModel.tambahProdukBebas(idproduk, idproduk_var, nama_produk)
    // Suspends this coroutine for 300 ms before the redraw, without blocking the thread.
    delay(300)
    // post runs the block on the view's message queue, so the adapter refresh and the log happen
    // on the main thread.
    activity.findViewById<RecyclerView>(R.id.recyclerView).post {
        activity.produkResepListAdapter.notifyDataSetChanged()
        log(
            this@addProdukBebasFromResult,
            "ProdukBebasAdded, Size ${activity.produkResepListAdapter.list.size}"
        )
    }
}
