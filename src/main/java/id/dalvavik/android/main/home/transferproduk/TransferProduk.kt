/*
 * Room entity for a locally stored transfer record, with constants for its type, status and
 * statusfasilitas values and helpers that write it back through AppDatabase.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.room.Entity
import androidx.room.PrimaryKey

import id.dalvavik.android.common.database.AppDatabase

import kotlin.concurrent.thread

@Entity
open class TransferProduk {

    /**
     * Left at 0 so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var idOutlet: String = ""
    var idOutletPenerima: String = ""
    var namaOutletPenerima: String = ""
    /**
     * New records default to TYPE_TRANSFER_KELUAR, STATUS_DRAFT and STATUS_FASILITAS_INSERT.
     */
    var typeTransfer: Int = TYPE_TRANSFER_KELUAR

    var statusfasilitas: String = STATUS_FASILITAS_INSERT
    var status: Int = STATUS_DRAFT
    var catatan: String = ""

    companion object {
        const val TYPE_TRANSFER_MASUK = 0
        const val TYPE_TRANSFER_KELUAR = 1

        const val STATUS_DRAFT = 3
        const val STATUS_SENT = 4

        const val STATUS_FASILITAS_INSERT = "insert"
        const val STATUS_FASILITAS_EDIT = "edit"
    }

    /**
     * Runs update on a new thread and returns at once; no result reaches the caller.
     */
    fun updateAsync() {
        thread {
            update()
        }
    }

    fun update() {
        AppDatabase.getInstance().transferProdukDao().update(this)
    }
}
