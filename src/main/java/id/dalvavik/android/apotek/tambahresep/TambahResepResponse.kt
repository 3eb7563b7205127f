/*
 * API response for adding a recipe. It adds the noresepdokter field, mapped by Gson, which keeps
 * its empty default when the key is absent.
 */
package id.dalvavik.android.apotek.tambahresep

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class TambahResepResponse : BaseApiResponse() {
    @SerializedName("noresepdokter")
    var noresepdokter: String = ""
}
