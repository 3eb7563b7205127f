/*
 * Gson model holding only the integer count read from key count.
 */
package id.dalvavik.android.main.home.slide.instagram

import com.google.gson.annotations.SerializedName

data class Likes(
    @SerializedName("count")
    val count: Int
)
