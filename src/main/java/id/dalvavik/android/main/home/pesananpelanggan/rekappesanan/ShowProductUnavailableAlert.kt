/*
 * Builds a cancelable refusal dialog for a ProdukPesananDetail by filling a string resource with
 * its display name, masterProdukDetail.jumlah formatted with toRupiahString, and satuan.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.toRupiahString

suspend fun  RekapPesananFragment.showProductUnavailableAlert(produk: ProdukPesananDetail, masterProdukDetail: MasterProdukDetail, satuan: String){
  alert {
    setCancelable(true)
    setTitle(R.string.dilarang)
    var namaproduk = produk.namaproduk
    // As in the minimum-sales alert, varian2 is shown only after a non-empty varian1.
    if (produk.varian1.isNotEmpty()) {
      namaproduk += " - ${produk.varian1}"
      if (produk.varian2.isNotEmpty()) {
        namaproduk += " - ${produk.varian2}"
      }
    }
    setMessage(getString(R.string.produk_n_hanya_tersedia_n, namaproduk, masterProdukDetail.jumlah.toRupiahString(), satuan))
    setPositiveButton("Ok", null)
  }
}
