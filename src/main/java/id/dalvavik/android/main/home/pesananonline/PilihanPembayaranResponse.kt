/*
 * Parses the server reply into the base response fields plus a data list of payment types, which
 * starts out empty.
 */
package id.dalvavik.android.main.home.pesananonline

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.model.BaseApiResponse

class PilihanPembayaranResponse : BaseApiResponse(){
    @SerializedName("data")
    var data : List<MasterOutletTipePembayaran> = mutableListOf()
}
