/*
 * A Room row that stores one transaction's recap as a JSON string, together with local and server
 * invoice numbers, an invoice URL and a status. It is keyed by rekapId, and new rows start with
 * status 2.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.room.Entity
import androidx.room.PrimaryKey
import id.dalvavik.android.common.database.AppDatabase

@Entity(tableName = AppDatabase.TABLE_DONE_REKAP_JSON)
class DoneRekapJsonEntity {
    @PrimaryKey
    var rekapId: Long = 0//id rekap suatu transaksi
    var invoiceLocal: String = ""
    var invoiceServer: String = ""
    var jsonRekap: String = ""
    var status = 2
    var invoiceUrl = ""
}
