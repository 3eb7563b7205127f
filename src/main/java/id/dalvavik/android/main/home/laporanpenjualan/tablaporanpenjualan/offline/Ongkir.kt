/*
 * Carries the shipping details of one offline transaction as Gson reads them from JSON: the
 * recipient's name, contact and address, the chosen logistics service and the total weight.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline

import com.google.gson.annotations.SerializedName

/**
 * The region ids are Double while their names are Strings, and idlogistik is a String. A value
 * such as 5.0 therefore needs converting before use as a whole-number id. Postal code and phone
 * stay Strings, so leading zeros are kept.
 */
data class Ongkir(
    @SerializedName("alamatpenerima")
    val alamatpenerima: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("idkecamatan_ongkir")
    val idkecamatan_ongkir: Double,
    @SerializedName("idkota_ongkir")
    val idkota_ongkir: Double,
    @SerializedName("idlogistik")
    val idlogistik: String,
    @SerializedName("idnegara")
    val idnegara: Double,
    @SerializedName("idpropinsi_ongkir")
    val idpropinsi_ongkir: Double,
    @SerializedName("kecamatan")
    val kecamatan: String,
    @SerializedName("kodepos")
    val kodepos: String,
    @SerializedName("kota")
    val kota: String,
    @SerializedName("namalogistik")
    val namalogistik: String,
    @SerializedName("namapenerima")
    val namapenerima: String,
    @SerializedName("namaservislogistik")
    val namaservislogistik: String,
    @SerializedName("propinsi")
    val propinsi: String,
    @SerializedName("telepon")
    val telepon: String,
    @SerializedName("tipepengiriman")
    val tipepengiriman: Double,
    @SerializedName("totalberat")
    val totalberat: Double
)
