/*
 * Response body whose datapesananpembelian holds the date groups. The message read in the view
 * model comes from BaseApiResponse.
 */
package id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan

import id.dalvavik.android.common.model.BaseApiResponse

data class DaftarPesananResponse(
    val datapesananpembelian: List<DaftarPesananParent>,
) : BaseApiResponse()
