/*
 * Takes a product picked on another screen from the result Intent, adds it through the view model,
 * and redraws only one list row.
 */
package id.dalvavik.android.apotek.tambahresep

import android.content.Intent

fun TambahResepActivity.addObatPenyusunFromResult(data: Intent?) {
    val idproduk_var = data?.getStringExtra("extra_result_idproduk_var")
    val idproduk = data?.getStringExtra("extra_result_idproduk")
    val nama_produk = data?.getStringExtra("extra_result_nama_produk")
    viewModel.tambahObatPenyusun(idproduk, idproduk_var, nama_produk)
    // Only the row at posisiProdukRacikan is redrawn. A null Intent still reaches the view model,
    // with all three values null.
    produkResepListAdapter.notifyItemChanged(viewModel.posisiProdukRacikan)
}
