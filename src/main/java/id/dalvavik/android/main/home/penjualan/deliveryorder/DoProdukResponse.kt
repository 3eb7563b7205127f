/*
 * API response whose isidata list holds DoProduk records, empty by default.
 */
package id.dalvavik.android.main.home.penjualan.deliveryorder

import id.dalvavik.android.common.model.BaseApiResponse

class DoProdukResponse: BaseApiResponse(){
    var isidata = mutableListOf<DoProduk>()
}
