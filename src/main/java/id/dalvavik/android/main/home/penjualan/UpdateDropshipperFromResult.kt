/*
 * Copies a dropshipper, parsed from JSON in the extra_result extra, into the current rekap record
 * and saves it.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.Intent

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

internal suspend fun BasePenjualanActivity.updateDropshipperFromResult(data: Intent?) {
  try {
    val gson = Gson()
    // Gson returns null for a null input, so a null intent or a missing extra leads to nothing
    // being saved.
    val dropshipper = gson.fromJson(
      data?.getStringExtra("extra_result"),
      MasterDropshipper::class.java
    )
    if (dropshipper != null) {
      val ui: RekapUi? = baseViewModel.rekapLiveData.value
      if (ui != null) {
        val dao = AppDatabase.getInstance().rekapDao()
        // The object held by rekapLiveData is changed in place, not copied, before it is written.
        ui.apply {
          iddropshipper = dropshipper.IDDROPSHIPPER
          namaDropshipper = dropshipper.NAMADROPSHIPPER
        }.let {
          dao.update(it)
        }
      }
    }
  } catch (e: JsonSyntaxException) {
    // malformed result is ignored
  }
}
