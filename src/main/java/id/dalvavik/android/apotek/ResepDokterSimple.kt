/*
 * Carries a short prescription summary that Gson fills from JSON keys, including the uppercase
 * TANGGAL key, and that can be passed between Android components as a Parcelable.
 */
package id.dalvavik.android.apotek

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResepDokterSimple  (@SerializedName("TANGGAL")
                   var TANGGAL : String = "",
                               @SerializedName("jam")
                   var jam : String = "",
                               @SerializedName("noresepdokter")
                   var noresepdokter : String = "",
                               @SerializedName("namaresep")
                   var namaresep : String = "",
                               @SerializedName("totalharga")
                   var totalharga : Double = 0.0,
                               @SerializedName("totalresep")
                   var totalresep : Int = 1,
                               @SerializedName("statuskeaktifan")
                   var statuskeaktifan : String = "") : Parcelable {

    // UI selection state; not part of the parcel
    var selected : Boolean = false
}
