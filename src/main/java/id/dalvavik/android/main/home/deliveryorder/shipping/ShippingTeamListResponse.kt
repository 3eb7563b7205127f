/*
 * Holds a shipping team list from an API reply, empty by default.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

import id.dalvavik.android.common.model.BaseApiResponse

data class ShippingTeamListResponse(
        var listresult: List<AddShippingItem> = emptyList()
): BaseApiResponse()
