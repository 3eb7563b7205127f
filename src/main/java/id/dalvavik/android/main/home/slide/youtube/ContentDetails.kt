/*
 * Gson model holding the nested upload object, read from JSON key "upload".
 */
package id.dalvavik.android.main.home.slide.youtube

import com.google.gson.annotations.SerializedName

data class ContentDetails (
         @SerializedName("upload")
         val upload : Upload
)
