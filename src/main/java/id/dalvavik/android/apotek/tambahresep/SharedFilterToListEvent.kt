/*
 * Holds one mutable LaporanResepFilter, the same shape as SharedFilterToDetailEvent but a distinct
 * type, so the two never compare equal.
 */
package id.dalvavik.android.apotek.tambahresep

import id.dalvavik.android.apotek.LaporanResepFilter

data class SharedFilterToListEvent (var filter : LaporanResepFilter)
