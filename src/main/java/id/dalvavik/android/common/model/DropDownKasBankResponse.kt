package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName

/**
 * A response without listresult leaves an empty account list.
 */
data class DropDownKasBankResponse(
    @SerializedName("listresult")
    val listResult: List<AccountModel> = listOf()
) : BaseApiResponse()
