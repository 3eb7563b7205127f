/*
 * Gson response model; data sits in the class body, so the generated equals, copy and toString
 * skip it.
 */
package id.dalvavik.android.main.home.slide.instagram

import com.google.gson.annotations.SerializedName

data class RecentResponse(
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("pagination")
    val pagination: Pagination
) {
    @SerializedName("data")
    val data: List<Data> = mutableListOf()
}
