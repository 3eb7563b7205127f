/*
 * Carries the shipping package list under "dataongkir" and a token description; both start empty.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class GetPaketListResponse : BaseApiResponse() {
  @SerializedName("dataongkir")
  var dataongkir: List<PaketLogistik> = arrayListOf()
  @SerializedName("tokendescription")
  var tokendescription: String = ""
}
