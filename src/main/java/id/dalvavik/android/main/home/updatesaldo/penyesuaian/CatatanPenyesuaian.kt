package id.dalvavik.android.main.home.updatesaldo.penyesuaian

import com.google.gson.annotations.SerializedName

/**
 * Note entry parsed by Gson, mapping server JSON keys such as isicatatan onto Kotlin property
 * names. isi is the text the note list shows.
 */
data class CatatanPenyesuaian(
    @SerializedName("idcatatanpemasukkanpengeluaran")
    var idCatatan: Int,
    @SerializedName("tipecatatan")
    var type: String,
    @SerializedName("isicatatan")
    var isi: String,
    @SerializedName("kodecoa")
    var kodeCoa: String
)
