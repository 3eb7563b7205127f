/*
 * Gson model for a JSON object naming an account by full name, id, profile picture and username.
 */
package id.dalvavik.android.main.home.slide.instagram

import com.google.gson.annotations.SerializedName

data class From(
    @SerializedName("full_name")
    val full_name: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("profile_picture")
    val profile_picture: String,
    @SerializedName("username")
    val username: String
)
