/*
 * Gson model for the outlet-list response, adding daftaruseroutlet to the BaseApiResponse fields.
 */
package id.dalvavik.android.pilihoutlet

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import java.util.ArrayList

class PilihanOutletApiResponse : BaseApiResponse() {
    @SerializedName("daftaruseroutlet")
    var daftaruseroutlet = ArrayList<Outlet>()
}
