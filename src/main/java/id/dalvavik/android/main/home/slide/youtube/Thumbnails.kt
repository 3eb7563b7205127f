/*
 * Holds only the medium thumbnail, reusing the Thumbnail class from the instagram package.
 */
package id.dalvavik.android.main.home.slide.youtube

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.main.home.slide.instagram.Thumbnail

data class Thumbnails (
        @SerializedName("medium")
        val medium : Thumbnail
)
