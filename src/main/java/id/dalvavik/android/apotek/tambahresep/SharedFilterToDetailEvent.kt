/*
 * Wraps one mutable LaporanResepFilter in a data class, so two instances are equal when their
 * filters are equal.
 */
package id.dalvavik.android.apotek.tambahresep

import id.dalvavik.android.apotek.LaporanResepFilter

data class SharedFilterToDetailEvent (var filter : LaporanResepFilter)
