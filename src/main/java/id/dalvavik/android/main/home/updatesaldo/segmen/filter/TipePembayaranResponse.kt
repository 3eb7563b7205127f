/*
 * Gson model for the payment-type reply: the JSON array under "listresult" fills results, which
 * stays empty if the key is missing.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen.filter

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.updatesaldo.common.TipePembayaran

class TipePembayaranResponse : BaseApiResponse() {
    @SerializedName("listresult")
    var results: List<TipePembayaran> = ArrayList()
}
