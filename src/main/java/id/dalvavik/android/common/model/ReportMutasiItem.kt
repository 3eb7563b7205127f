/*
 * Holds one report line as Gson deserializes it, with dates, times and text kept as strings and
 * jumlahmasuk, jumlahkeluar and saldo as Doubles.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so an absent key leaves an empty string or 0.0.
 */
data class ReportMutasiItem(
    @SerializedName("catatan") val catatan: String = "",
    @SerializedName("jam") val jam: String = "",
    @SerializedName("jumlahkeluar") val jumlahkeluar: Double = 0.0,
    @SerializedName("jumlahmasuk") val jumlahmasuk: Double = 0.0,
    @SerializedName("namatransaksi") val namatransaksi: String = "",
    @SerializedName("nofaktur") val nofaktur: String = "",
    @SerializedName("saldo") val saldo: Double = 0.0,
    @SerializedName("tanggal") val tanggal: String = "",
    @SerializedName("tindakan") val tindakan: String = "",
)
