/*
 * Room row for a user category, keyed by an integer ID, with no Gson key annotations.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MasterKategoriPengguna {
    @PrimaryKey var idkategoripengguna = 0
    var pemasukkanpengeluaran = 0
    var jabatan = ""
}
