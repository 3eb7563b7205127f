/*
 * Holds one condition row of an invoice promo: a quantity with two discounts, linked to the promo
 * by idpromoinvoice. The id has no SerializedName, so Gson maps it under "id".
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Entity
class MasterPromoInvoiceSyaratPromo() {
    @SerializedName("diskon1")
    var diskon1 : Double = .0

    @SerializedName("diskon2")
    var diskon2 : Double = .0

    @PrimaryKey var id : Long = 0

    @SerializedName("jumlah")
    var jumlah : Double = .0

    @SerializedName("idpromoinvoice")
    var idpromoinvoice : String = ""

    override fun toString(): String {
        val json = Gson().toJson(this)
        return json
    }
}
