/*
 * Gson model keeping just the integer code from a meta object.
 */
package id.dalvavik.android.main.home.slide.instagram

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("code")
    val code: Int
)
