/*
 * Holds one contact category's id and name as read from JSON.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import com.google.gson.annotations.SerializedName

class KategoriKontak {
    @SerializedName("idkategorikontak")
    var idkategorikontak: String = "3"
    @SerializedName("namakategorikontak")
    var namakategorikontak: String = "Direksi"

    /**
     * Returns only the name, so any text built from this object shows the name instead of the id.
     */
    override fun toString(): String {
        return namakategorikontak;
    }

}
