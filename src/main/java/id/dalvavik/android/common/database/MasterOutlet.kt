/*
 * Plain Gson model without @Entity, so Room makes no table for it; lat and lon are strings.
 */
package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

open class MasterOutlet {
    @SerializedName("idoutlet") var idoutlet: String = ""
    @SerializedName("namaoutlet") var namaoutlet: String = ""
    @SerializedName("lat") var lat: String = ""
    @SerializedName("lon") var lon: String = ""
}
