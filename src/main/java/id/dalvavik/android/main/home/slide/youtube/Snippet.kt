/*
 * Gson model for an item's display data: the thumbnail set, the title and the description shown in
 * each row.
 */
package id.dalvavik.android.main.home.slide.youtube

import com.google.gson.annotations.SerializedName

data class Snippet (
        @SerializedName("thumbnails")
        val thumbnails : Thumbnails,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description : String
)
