/*
 * API response whose listresult key holds the Bank entries.
 */
package id.dalvavik.android.hutangpiutang

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse
import java.util.ArrayList

class DaftarBankResponse : BaseApiResponse() {
    /**
     * An empty list until Gson fills it from the response.
     */
    @SerializedName("listresult")
    var listresult: List<Bank> = ArrayList()
}
