package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

open class MasterKategoriPelanggan {

    @SerializedName("idkategoripelanggan")
    var idkategoripelanggan = ""

    @SerializedName("namakategoripelanggan")
    var namakategoripelanggan = ""

    /**
     * Returns only the name, so the id never appears in the text form.
     */
    override fun toString(): String {
        return namakategoripelanggan
    }
}
