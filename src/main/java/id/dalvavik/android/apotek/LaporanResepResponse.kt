/*
 * Extends BaseApiResponse with a listresult of ResepDokterSimple, empty by default.
 */
package id.dalvavik.android.apotek

import id.dalvavik.android.common.model.BaseApiResponse

class LaporanResepResponse: BaseApiResponse() {
    var listresult: MutableList<ResepDokterSimple> = mutableListOf()
}
