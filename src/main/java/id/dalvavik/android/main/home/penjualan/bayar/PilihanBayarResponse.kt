/*
 * Carries the general payment types and a separate ApsPay list from an API response, and prints
 * itself as Gson JSON.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.Gson
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.updatesaldo.common.TipePembayaran

class PilihanBayarResponse : BaseApiResponse() {
  var listtipepembayaran = mutableListOf<TipePembayaran>()

  var listtipepembayaran_apspay = mutableListOf<TipePembayaran>()

  override fun toString(): String {
    return Gson().toJson(this)
  }
}
