/*
 * Maps a notification row in the Room table notifikasi. tanggalNotif turns the id into a relative
 * date label using the shared formatters. setReaded marks the row read and saves it through the
 * DAO on a background coroutine.
 */
package id.dalvavik.android.main.notifications

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson

import id.dalvavik.android.common.database.AppDatabase

import java.util.Calendar

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Entity(tableName = "notifikasi")
class NotifikasiEntity {
	@PrimaryKey var id: Long = 0L
	var title: String = ""
	@ColumnInfo(name = "key") var uniqKey: String = ""
	@ColumnInfo(name = "msg") var message: String = ""
	var readed: Boolean = false
	@ColumnInfo(name = "addon") var idAddon: Int = -1
	var namaAddon: String = ""
	@ColumnInfo(name = "targetid") var idKlien: String = ""
	/**
	 * Defaults to TYPE_PESAN; values 1 to 7 are already used by the constants below.
	 */
	var type: Int = 2

	companion object {
		const val TYPE_ADDON = 1
		const val TYPE_PESAN = 2
		const val TYPE_PENJUALAN_TOKO_ONLINE = 3
		const val TYPE_TRANSAKSI_DAN_PRODUK = 6
		const val TYPE_TRANSAKSI_GAGAL = 7
		const val MINIMAL_STOK = 4
		const val MAKSIMAL_STOK = 5
	}

	// The id holds the notification time in milliseconds
	val tanggalNotif: String
		get() {
			val hariIni = Calendar.getInstance()
			hariIni.set(Calendar.HOUR_OF_DAY, 0)
			hariIni.set(Calendar.MINUTE, 0)
			hariIni.set(Calendar.SECOND, 0)
			hariIni.set(Calendar.MILLISECOND, 0)
			val kemarin = Calendar.getInstance()
			// Yesterday's midnight is today's midnight minus 86,400,000 ms, so an id from
			// yesterday at 21:30 gives "Kemarin 21:30".
			kemarin.timeInMillis = hariIni.timeInMillis - 24 * 60 * 60 * 1000

			// Checked newest first, so a future id also gets Hari Ini.
			return  when{
				id>=hariIni.timeInMillis->{
					"Hari Ini ${FORMAT_JAM.format(id)}"
				}
				id>=kemarin.timeInMillis->{
					"Kemarin ${FORMAT_JAM.format(id)}"
				}else -> {
					"${FORMAT_TANGGAL.format(id)} ${FORMAT_JAM.format(id)}"
				}
			}
		}

	override fun toString(): String {
		return Gson().toJson(this)
	}

	fun setReaded(){
		// readed flips on this object only when the coroutine runs, not before setReaded returns.
		GlobalScope.launch {
			AppDatabase.getInstance().notifikasiDao().update(
				this@NotifikasiEntity.apply { readed = true }
			)
		}
	}
}
