/*
 * Gson model wrapping a single user, which defaults to an empty User.
 */
package id.dalvavik.android.main.home

import com.google.gson.annotations.SerializedName

data class Graphql(

    @SerializedName("user")
    val user: User = User()
)
