package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

/**
 * All defaults, so a missing JSON key stays "".
 */
data class MasterKategoriDropshipper
    (@SerializedName("IDKATEGORIDROPSHIPPER")
     var IDKATEGORIDROPSHIPPER: String = "",
     @SerializedName("NAMAKATEGORIDROPSHIPPER")
     var NAMAKATEGORIDROPSHIPPER: String = "")
