/*
 * Join table with one row for each promo invoice and outlet pair, keyed on both ids.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["idpromoinvoice", "idoutlet"])
class MasterPromoInvoiceOutlet {
    @SerializedName("idpromoinvoice")
    var idpromoinvoice : String = ""

    @SerializedName("idoutlet")
    var idoutlet : String = ""
}
