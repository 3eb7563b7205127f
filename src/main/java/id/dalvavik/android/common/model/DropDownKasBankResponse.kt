/*
 * Dropdown response with the account list, plus extensions that copy each AccountModel into a
 * database entity, passing id, name, tipe and jumlah in that order.
 */
package id.dalvavik.android.common.model

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.database.AllAccountKasBankEntity
import id.dalvavik.android.common.database.ConnectedAccountKasBankEntity

data class DropDownKasBankResponse(
    @SerializedName("listresult")
    val listResult: List<AccountModel> = listOf()
) : BaseApiResponse()

/**
 * Maps one-to-one and keeps order; an empty list gives an empty list.
 */
fun List<AccountModel>.parseToAllAccountKasBank() = asSequence()
    .map { AllAccountKasBankEntity(it.id, it.name, it.tipe, it.jumlah) }
    .toList()

fun List<AccountModel>.parseToConnectedAccountKasBank() = asSequence()
    .map { ConnectedAccountKasBankEntity(it.id, it.name, it.tipe, it.jumlah) }
    .toList()
