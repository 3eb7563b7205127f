/*
 * Holds one shipment-status record whose properties Gson fills from JSON keys of the same names;
 * Serializable lets it go through Java serialization.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * absent keys keep "", 0 or 0.0; only nopenjualan is var, so it alone can be reassigned after
 * parsing.
 */
data class StatusPengiriman(
    @SerializedName("namadriver")
    val namadriver:String = "",
    @SerializedName("namalogistik")
    val namalogistik:String = "",
    @SerializedName("idlogistik")
    val idlogistik:String = "",
    @SerializedName("namapelanggan")
    val namapelanggan:String = "",
    @SerializedName("nopenjualan")
    var nopenjualan:String = "",
    @SerializedName("noresi")
    val noresi:String = "",
    @SerializedName("status")
    val status:String = "",
    @SerializedName("statuslogistik")
    val statuslogistik:String = "",
    @SerializedName("telepondriver")
    val telepondriver:String = "",
    @SerializedName("statusdeskripsi")
    val statusdeskripsi:String = "",
    @SerializedName("tipepengiriman")
    val tipepengiriman:Int = 0,
    @SerializedName("totalongkir")
    val totalongkir:Double = 0.0,
) : Serializable
