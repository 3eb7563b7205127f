/*
 * Top-level response model holding the Item entries under the JSON key "items".
 */
package id.dalvavik.android.main.home.slide.youtube

import com.google.gson.annotations.SerializedName

data class YoutubeApiResponse (
         @SerializedName("items")
         val items: List<Item> = arrayListOf()
)
