/*
 * Gson model of one media node, whose defaults make a missing JSON key give an empty string or
 * list.
 */
package id.dalvavik.android.main.home

import com.google.gson.annotations.SerializedName

data class Node(
    @SerializedName("shortcode")
    val shortCode: String = "",
    @SerializedName("thumbnail_resources")
    val thumbnailResources: List<ThumbnailResource> = listOf(),
    @SerializedName("thumbnail_src")
    val thumbnailSrc: String = ""
)
