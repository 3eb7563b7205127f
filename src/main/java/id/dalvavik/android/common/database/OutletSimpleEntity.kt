package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

class OutletSimpleEntity {
    @SerializedName("IDOUTLET")
    var IDOUTLET: String = ""

    @SerializedName("NAMAOUTLET")
    var NAMAOUTLET: String = ""

    @SerializedName("LAT")
    var LAT: Double = 0.0

    @SerializedName("LON")
    var LON: Double = 0.0

    /**
     * Any string conversion of this object shows only the outlet name, not its id or coordinates.
     */
    override fun toString(): String {
        return NAMAOUTLET
    }
}
