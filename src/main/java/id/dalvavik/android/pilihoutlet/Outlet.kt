/*
 * Outlet entry that Gson fills from the IDOUTLET and NAMAOUTLET keys; toString returns the name
 * for list display.
 */
package id.dalvavik.android.pilihoutlet

import com.google.gson.annotations.SerializedName

class Outlet {
    @SerializedName("IDOUTLET")
    var IDOUTLET: String = ""

    @SerializedName("NAMAOUTLET")
    var NAMAOUTLET: String = ""

    var selected: Boolean = false

    override fun toString(): String {
        return NAMAOUTLET
    }
}
