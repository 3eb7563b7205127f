/*
 * Holds the customer order count as a string, matched to the JSON key "jumlahpesanan" by its
 * property name.
 */
package id.dalvavik.android.main.dashboard

import id.dalvavik.android.common.model.BaseApiResponse

data class PesananPelangganResponse(
    val jumlahpesanan: String = "",
) : BaseApiResponse()
