/*
 * Gson maps lowercase JSON keys onto these camel-case properties through @SerializedName; every
 * property is a String defaulting to empty, and it keeps that value when its key is absent.
 */
package id.dalvavik.android.main.home.updatesaldo.common

import com.google.gson.annotations.SerializedName

class DetailLaporanSaldo {

    @SerializedName("tanggal")
    var tanggal = ""

    @SerializedName("jam")
    var jam = ""

    @SerializedName("nofaktur")
    var noFaktur = ""

    @SerializedName("namatransaksi")
    var namaTransaksi = ""

    @SerializedName("namatipepembayaran")
    var namaTipePembayaran = ""

    @SerializedName("jumlahmasuk")
    var jumlahMasuk = ""

    @SerializedName("jumlahkeluar")
    var jumlahKeluar = ""

    @SerializedName("catatan")
    var catatan = ""
}
