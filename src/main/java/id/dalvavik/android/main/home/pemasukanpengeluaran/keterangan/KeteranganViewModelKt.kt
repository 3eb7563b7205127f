/*
 * Page size of the keterangan list: the first limit and each loadMore step.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan

const val DEFAULT_QUERY_LIMIT = 20
