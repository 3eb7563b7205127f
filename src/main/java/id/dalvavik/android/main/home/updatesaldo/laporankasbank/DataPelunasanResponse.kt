/*
 * Extends BaseApiResponse with listresult, a list of DataPelunasanHutang rows that is empty by
 * default.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import id.dalvavik.android.common.model.BaseApiResponse

class DataPelunasanResponse : BaseApiResponse() {
    var listresult : List<DataPelunasanHutang> = ArrayList()
}
