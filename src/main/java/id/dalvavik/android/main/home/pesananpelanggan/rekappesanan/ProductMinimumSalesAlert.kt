/*
 * Implemented as a function on AlertDialog.Builder so a caller can pass it to a builder-based
 * helper. Invoking it sets the title, the message and an OK button, but it never creates or shows
 * the dialog.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.main.home.penjualan.kasir.Cart

import kotlin.jvm.internal.Ref

// Builds the dialog shown when a sale falls below the product's minimum selling price.
internal class ProductMinimumSalesAlert(
  private val masterProduk: MasterProduk,
  private val masterProdukDetail: MasterProdukDetail,
  private val cart: Cart,
  private val subTotalMin: Double,
  private val subTotalActual: Double,
  private val diskonProduk: Double,
  private val namaDiskon: String,
  private val diskonTambahan: Double,
  private val namaDiskonTambahan: Ref.ObjectRef<String?>
): (AlertDialog.Builder)-> Unit {
  override fun invoke(builder: AlertDialog.Builder) {
    with(builder) {
      setTitle(R.string.dilarang)
      setCancelable(true)
      var namaproduk = masterProduk.namaproduk
      // Variants are appended in order, and varian2 is shown only when varian1 is non-empty, e.g.
      // "Kaos - Merah - XL".
      if (masterProdukDetail.varian1.isNotEmpty()) {
        namaproduk += " - ${masterProdukDetail.varian1}"
        if (masterProdukDetail.varian2.isNotEmpty()) {
          namaproduk += " - ${masterProdukDetail.varian2}"
        }
      }
      // Both subtotals come from the caller, and this line only shows them beside quantity and
      // unit price.
      var s = "Nilai penjualan tidak boleh kurang dari batas minimum\n" +
        "Produk $namaproduk\n" +
        "Minimum penjualan ${cart.jumlah.toRupiahString()} x ${masterProdukDetail.hargaJualMinimum.toRupiahString()} = " +
        "${subTotalMin.toRupiahString()}\n\nPenjualan saat ini:\n" +
        "${cart.jumlah.toRupiahString()} x ${cart.hargaJualFinal.toRupiahString()} = ${subTotalActual.toRupiahString()}\n"
      if (diskonProduk > 0.0)
        s += "$namaDiskon = ${diskonProduk.toRupiahString()}\n"
      if (diskonTambahan > 0.0)
        // The discount name is read from the shared Ref at invoke time, and a null element prints
        // as "null".
        s += "${namaDiskonTambahan.element} = ${diskonTambahan.toRupiahString()}\n"
      // The total line appears only if some discount is positive, e.g. 100000 - 5000 - 2000 =
      // 93000.
      if (diskonProduk > 0.0 || diskonTambahan > 0.0) s += "Total = ${(subTotalActual - diskonProduk - diskonTambahan).toRupiahString()}\n"
      setMessage(s)
      setPositiveButton(android.R.string.ok, null)
    }
  }
}
