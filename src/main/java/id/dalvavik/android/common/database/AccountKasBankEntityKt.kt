/*
 * Maps lists of the two account-table entities to AccountModel lists, copying id, name, tipe and
 * jumlah in that order; an empty list yields an empty list.
 */
@file:JvmName("AccountKasBankEntityKt")

package id.dalvavik.android.common.database

import id.dalvavik.android.common.model.AccountModel

fun List<AllAccountKasBankEntity>.wrapAll(): List<AccountModel> {
  return asSequence().map {
    AccountModel(
        it.id, it.name, it.tipe, it.jumlah
    )
  }.toList()
}


fun List<ConnectedAccountKasBankEntity>.parseAll(): List<AccountModel> {
  return asSequence().map {
    AccountModel(
        it.id, it.name, it.tipe, it.jumlah
    )
  }.toList()
}
