/*
 * Gson model of one thumbnail size and its source, where absent keys leave zeros or an empty
 * string.
 */
package id.dalvavik.android.main.home

import com.google.gson.annotations.SerializedName

data class ThumbnailResource(
    @SerializedName("config_height")
    val configHeight: Int = 0,
    @SerializedName("config_width")
    val configWidth: Int = 0,
    @SerializedName("src")
    val src: String = ""
)
