/*
 * Room entity for the PENGATURAN_AKUN table, keyed by the string column _id; every field is a
 * non-null Kotlin type, so Room makes each column NOT NULL.
 */
package id.dalvavik.android.common.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PENGATURAN_AKUN")
data class AllAccountKasBankEntity(
  @PrimaryKey @ColumnInfo(name = "_id") var id: String,

  @ColumnInfo(name = "name")
  var name: String,

  @ColumnInfo(name = "tipe")
  var tipe: String,

  @ColumnInfo(name = "jumlah")
  var jumlah: String,
)
