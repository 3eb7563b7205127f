/*
 * Gson model wrapping the user's timeline media, where a missing key gives a default
 * EdgeOwnerToTimelineMedia.
 */
package id.dalvavik.android.main.home

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("edge_owner_to_timeline_media")
    val edgeOwnerToTimelineMedia: EdgeOwnerToTimelineMedia = EdgeOwnerToTimelineMedia()
)
