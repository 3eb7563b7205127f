/*
 * Room entity row for the ConnectedAccountKasBank table, keyed by a string id, with jumlah kept as
 * text rather than a number.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ConnectedAccountKasBank")
data class ConnectedAccountKasBankEntity(@PrimaryKey var id: String,
                                         var name: String,
                                         var tipe: String,
                                         var jumlah : String)
