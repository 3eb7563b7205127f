/*
 * Holds the page size shared by the account-list view model.
 */
@file:JvmName("SelecAccountViewModelKt")

package id.dalvavik.android.main.home.transfersaldo.selectaccount

const val DEFAULT_QUERY_LIMIT = 20
