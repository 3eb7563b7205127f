/*
 * Gson maps the JSON keys namakategoriteamekspedisi and namateamekspedisi onto two non-null String
 * properties.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import com.google.gson.annotations.SerializedName

data class ListTeamEkspedisi (
    @SerializedName("namakategoriteamekspedisi") val namakategoriteamekspedisi: String,
    @SerializedName("namateamekspedisi") val namateamekspedisi: String
)
