/*
 * The API response carrying the list of payable invoices.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon.addkontrabon

import id.dalvavik.android.common.model.BaseApiResponse

class LaporanHutangResponse: BaseApiResponse() {
    /**
     * It defaults to empty when the field is absent.
     */
    var listresult: List<LaporanHutang> = arrayListOf()
}
