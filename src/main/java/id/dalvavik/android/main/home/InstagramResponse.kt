/*
 * Gson root model holding the graphql object, which defaults to an empty Graphql.
 */
package id.dalvavik.android.main.home

import com.google.gson.annotations.SerializedName

data class InstagramResponse(

    @SerializedName("graphql")
    val graphql: Graphql = Graphql()
)
