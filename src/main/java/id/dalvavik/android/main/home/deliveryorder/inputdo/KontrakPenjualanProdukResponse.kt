/*
 * Gson-mapped server reply for a sales-contract product request, carrying an error code, message,
 * unavailable product names and a product list. toString serializes it back to JSON.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class KontrakPenjualanProdukResponse(
    @SerializedName("errcode")
    var errcode : String = "",
    @SerializedName("message")
    val message : String = "",
    @SerializedName("namaproduktidaktersedia")
    val namaproduktidaktersedia : String = "",
    @SerializedName("listresult")
    val listresult : List<ProdukDoItem>
)
{
    var stockNotRegistered : Boolean = false
       get() = errcode.equals("STOCK_NOT_REGISTERED", true)
       set(value) { field = value }

    var success : Boolean = false
        get() = errcode.equals("ok", true)
        set(value) { field = value }

    override fun toString(): String {

        return Gson().toJson(this)
    }
}
