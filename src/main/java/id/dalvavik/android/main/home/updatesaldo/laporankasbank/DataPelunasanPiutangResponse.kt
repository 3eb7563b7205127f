/*
 * Extends BaseApiResponse with listresult, a list of DataPelunasanPiutang rows that is empty by
 * default.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import id.dalvavik.android.common.model.BaseApiResponse

class DataPelunasanPiutangResponse : BaseApiResponse() {
    var listresult : List<DataPelunasanPiutang> = ArrayList()
}
