/*
 * Extends a package component with its product details and sums their hppbeli cost for the
 * selected outlet.
 */
package id.dalvavik.android.common.model

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterProdukDetail

class MasterPaketProdukPenyusunDetail : MasterPaketProdukPenyusun() {
    var produkDetails: List<MasterProdukDetail> = mutableListOf()

    /**
     * Sums hppbeli times jumlah over the details whose idoutlet equals the selected outlet id as
     * text. For example, matches at 1000 and 1500 with jumlah 2 give 5000, and no match gives 0.0.
     */
    fun getTotalHppBeli(): Double {
        val outletId = Util.getSelectedOutletId()
        var harga = 0.0
        for (produkDetail in produkDetails) {
            if (produkDetail.idoutlet == outletId.toString())
                harga += (produkDetail.hppbeli * jumlah)
        }
        return harga
    }
}
