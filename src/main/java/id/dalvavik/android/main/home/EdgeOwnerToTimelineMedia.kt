/*
 * Gson model holding a count and a list of edges, both with defaults.
 */
package id.dalvavik.android.main.home

import com.google.gson.annotations.SerializedName

data class EdgeOwnerToTimelineMedia(

    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("edges")
    val edges: List<Edge> = listOf()
)
