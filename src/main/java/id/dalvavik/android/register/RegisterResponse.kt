/*
 * Register reply that Gson fills by the serialized names, adding urllinkkonfirmasi and a mutable
 * kodekonfirmasi to BaseApiResponse.
 */
package id.dalvavik.android.register

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

data class RegisterResponse(
    @SerializedName("urllinkkonfirmasi")
    val urllinkkonfirmasi: String,
    @SerializedName("kodekonfirmasi")
    var kodekonfirmasi: String = "",
) : BaseApiResponse()
