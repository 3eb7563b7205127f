/*
 * Gson model of the outgoing-transfer reply, adding the transfer number and a share code on top of
 * BaseApiResponse.
 */
package id.dalvavik.android.main.home.transferproduk

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class PostTransferKeluarResponse : BaseApiResponse() {
    @SerializedName("notransferproduk")
    var notransferproduk: String = ""

    @SerializedName("kodeshare")
    var kodeshare: String = ""
}
