/*
 * Response whose listresult Gson fills with report records; it starts as an empty list.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

import java.util.ArrayList

class LaporanPelunasanHutangResponse : BaseApiResponse() {
    @SerializedName("listresult")
    var listresult: List<LaporanPelunasanHutang> = ArrayList()
}
