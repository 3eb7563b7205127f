/*
 * Join table linking promo invoices to customer categories; as a data class, equality compares
 * both ids.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["idpromoinvoice", "idkategoripelanggan"])
data class MasterPromoInvoiceKategoriPelanggan(

    @SerializedName("idkategoripelanggan")
    var idkategoripelanggan : String = "",

    @SerializedName("idpromoinvoice")
    var idpromoinvoice : String = ""
)
