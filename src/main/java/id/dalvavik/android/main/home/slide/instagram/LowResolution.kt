/*
 * Gson model for one image variant, giving its pixel height and width plus its URL string.
 */
package id.dalvavik.android.main.home.slide.instagram

import com.google.gson.annotations.SerializedName

data class LowResolution(
    @SerializedName("height")
    val height: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int
)
