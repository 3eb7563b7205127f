/*
 * Gson target for the report reply, adding the listresult entries to BaseApiResponse's fields.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class LaporanKontrabonHutangResponse: BaseApiResponse() {
    @SerializedName("listresult")var listresult:List<LaporanKontrabonHutang> = ArrayList()
}
