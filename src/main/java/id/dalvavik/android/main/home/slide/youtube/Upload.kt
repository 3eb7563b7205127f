/*
 * Carries the videoId that a row tap appends to the watch URL.
 */
package id.dalvavik.android.main.home.slide.youtube

import com.google.gson.annotations.SerializedName

data class Upload (
         @SerializedName("videoId")
         val videoId : String
)
