/*
 * Extends BaseApiResponse with listresult, which stays an empty list when the JSON lacks that key.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

import id.dalvavik.android.common.model.BaseApiResponse

class LaporanHutangLainnyaResponse : BaseApiResponse() {
    var listresult: List<LaporanHutangLainnya> = mutableListOf()
}
