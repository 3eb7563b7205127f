/*
 * Join table with one row for each product and supplier pair, keyed on both ids.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity

@Entity(primaryKeys = ["idproduk", "idpemasok"])
class MasterProdukPemasok(
    var idproduk : String = "",
    var idpemasok : String = ""
)
