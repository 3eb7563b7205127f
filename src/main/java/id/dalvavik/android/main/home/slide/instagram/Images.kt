/*
 * Gson model that groups three sized variants of one image, each read from its own snake_case JSON
 * key.
 */
package id.dalvavik.android.main.home.slide.instagram

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("low_resolution")
    val low_resolution: LowResolution,
    @SerializedName("standard_resolution")
    val standard_resolution: StandardResolution,
    @SerializedName("thumbnail")
    val thumbnail: Thumbnail
)
