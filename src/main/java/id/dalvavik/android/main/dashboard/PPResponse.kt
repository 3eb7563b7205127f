package id.dalvavik.android.main.dashboard

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

data class PPResponse(
    @SerializedName("pemasukanbank")
    val pemasukanBank: String = "",
    @SerializedName("pemasukankas")
    val pemasukanKas: String = "",
    @SerializedName("pengeluarankas")
    val pengeluaranKas: String = "",
    @SerializedName("pengeluaranbank")
    val pengeluaranBank: String = "",
    @SerializedName("pengeluaranpembelian")
    val pengeluaranPembelian: String = ""
) : BaseApiResponse() {

    /**
     * A one-item list wrapping four of the five amounts, built on each read so it holds the values
     * Gson set. PPModel has no field for pengeluaranPembelian, so it is left out.
     */
    val data get() = listOf(
        PPModel(
            pemasukanBank = pemasukanBank,
            pemasukanKas = pemasukanKas,
            pengeluaranKas = pengeluaranKas,
            pengeluaranBank = pengeluaranBank
        )
    )
}
