/*
 * Wraps the coa dropdown reply. listresult starts empty, so a reply without that key yields no
 * entries.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class DropdownCoaResponse: BaseApiResponse() {
    @SerializedName("listresult")
    var listresult: List<DropdownCoaModel> = ArrayList()
}
