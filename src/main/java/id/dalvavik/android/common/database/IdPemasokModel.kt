/*
 * Gson model carrying one idpemasok string, which is empty until set.
 */
package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

class IdPemasokModel {
    @SerializedName("idpemasok")
    var idpemasok: String = ""
}
