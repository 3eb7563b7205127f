package id.dalvavik.android.main.home.updatesaldo.penyesuaian

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped notes reply carrying errcode and the listcatatan array of notes.
 */
data class CatatanResponse(
    @SerializedName("errcode")
    var errCode: String = "",
    @SerializedName("listcatatan")
    val catatan: List<CatatanPenyesuaian>
)
