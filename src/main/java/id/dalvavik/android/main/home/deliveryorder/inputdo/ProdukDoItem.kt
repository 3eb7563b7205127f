/*
 * Holds one delivery-order product and its components, with Gson mapping each annotated field to
 * its JSON key. jumlahPaket derives a package count from the components. toString and equals both
 * use the Gson JSON text, so every non-transient field takes part in equality, including jumlah,
 * barcodeUnik and mode.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ProdukDoItem {
  @SerializedName("barcode")
  var barcode = ""

  @SerializedName("idkategoriproduk")
  var idkategoriproduk = ""

  @SerializedName("idproduk")
  var idproduk = ""

  @SerializedName("idproduk_var")
  var idprodukVar = ""

  @SerializedName("idsatuanproduk")
  var idsatuanproduk = ""

  @SerializedName("listprodukpenyusun")
  var listprodukpenyusun: List<ProdukPenyusunDoItem> = ArrayList()

  @SerializedName("namaproduk")
  var namaproduk = ""

  @SerializedName("namasatuanproduk")
  var namasatuanproduk = "pcs"

  @SerializedName("varian1")
  var varian1 = ""

  @SerializedName("varian2")
  var varian2 = ""

  @SerializedName("fotoproduk")
  var image = ""

  @SerializedName("catatan")
  var catatan = ""

  @SerializedName("isprodukdo")
  var isprodukdo = false

  @SerializedName("berat")
  var berat: Double = 0.0

  @SerializedName("diskonproduk")
  var diskonproduk: Double = 0.0

  @SerializedName("hargajual")
  var hargajual: Double = 0.0

  @SerializedName("sisajumlah")
  var sisajumlah: Double = 0.0

  var jumlah: Double = 0.0

  var barcodeUnik = ""

  var mode  = 0

  @Transient
  var vpAdapter: ProdukDoAdapter.VpAdapter? = null

  val isExpandable: Boolean
    get() = !listprodukpenyusun.isNullOrEmpty()

  // Smallest number of complete packages the entered component amounts allow; 0 when there are no components.
  val jumlahPaket: Double
    get() {
      var minimumPaket = Double.MAX_VALUE

      // The sequence is lazy, so the filter reads minimumPaket as the loop updates it and passes
      // only new minima: ratios 3, 2, 4 assign 3, then 2. A zero jumlah gives Infinity or NaN, and
      // neither ever passes.
      val jumlahPaket = listprodukpenyusun
          .asSequence()
          .map { it.jumlahInput / it.jumlah }
          .filter { it < minimumPaket }

      for (jumlah in jumlahPaket) {
        minimumPaket = jumlah
      }

      if (minimumPaket == Double.MAX_VALUE) return 0.0
      else return minimumPaket
    }

  override fun toString(): String {
    return Gson().toJson(this)
  }

  /**
   * Two items are equal when their Gson text matches; vpAdapter is left out because Gson skips
   * transient fields.
   */
  override fun equals(other: Any?): Boolean {
    return this.toString() == other?.toString()
  }
}
