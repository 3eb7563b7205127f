package id.dalvavik.android.main.home.transferproduk

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys idoutlet and namaoutlet bind by SerializedName, not by property name.
 */
data class AllOutletEntity (
    @SerializedName("idoutlet")
    val idoutlet: Int,
    @SerializedName("namaoutlet")
    val namaoutlet: String
)
