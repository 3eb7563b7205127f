package id.dalvavik.android.main.home

import com.google.gson.annotations.SerializedName

/**
 * One post of the Instagram timeline. A missing node keeps the empty default.
 */
data class Edge(
    @SerializedName("node")
    val node: Node = Node()
)
