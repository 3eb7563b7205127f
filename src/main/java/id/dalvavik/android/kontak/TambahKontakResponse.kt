/*
 * Response to a contact save, adding the idkontak field to the base response fields.
 */
package id.dalvavik.android.kontak

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class TambahKontakResponse() : BaseApiResponse() {
    @SerializedName("idkontak")
    var idkontak: String = ""
}
