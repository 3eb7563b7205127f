/*
 * One list entry: contentDetails supplies the video id, snippet supplies title, description and
 * thumbnail.
 */
package id.dalvavik.android.main.home.slide.youtube

import com.google.gson.annotations.SerializedName

data class Item (

        @SerializedName("contentDetails")
        val contentDetails : ContentDetails,
        @SerializedName("snippet")
        val snippet : Snippet
)
