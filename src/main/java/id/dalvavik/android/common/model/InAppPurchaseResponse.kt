/*
 * Carries the DataAddOn list found under the JSON key data, which stays empty when the key is
 * absent.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.database.DataAddOn

data class InAppPurchaseResponse(
    @SerializedName("data")
    val data: List<DataAddOn> = emptyList()

) : BaseApiResponse()
