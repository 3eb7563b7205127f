/*
 * One slider item as parsed by Gson, with each field read from the upper-case JSON key of the same
 * name.
 */
package id.dalvavik.android.main.home.slide.addon

import com.google.gson.annotations.SerializedName

data class AddOn(
    @SerializedName("FOTOSLIDER") val FOTOSLIDER: String,
    @SerializedName("JENISUSAHA") val JENISUSAHA: String,
    @SerializedName("NAMASLIDER") val NAMASLIDER: String,
    @SerializedName("NO") val NO: String,
    @SerializedName("TIPE") val TIPE: String,
    @SerializedName("TIPEADDON") val TIPEADDON: String,
    @SerializedName("URL") val URL: String
)
