/*
 * Immutable data record pairing idpengguna with namapengguna, both read by Gson and defaulting to
 * empty strings.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

data class PenggunaItem(
    @SerializedName("idpengguna")
    val idpengguna: String = "",
    @SerializedName("namapengguna")
    val namapengguna: String = "",
)
