/*
 * Carries a customer's remaining credit limit and whether credit is unlimited, mapped from API
 * fields by Gson.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class PiutangPelangganResponse : BaseApiResponse() {
  @SerializedName("limitsisapiutang")
  var limitsisapiutang = 0.0

  @SerializedName("unlimitedpiutang")
  var unlimitedpiutang = false
}
