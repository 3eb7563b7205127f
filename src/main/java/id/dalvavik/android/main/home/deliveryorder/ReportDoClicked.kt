/*
 * Bundles a LaporanDo with its parentPos and childPos as one value with equality.
 */
package id.dalvavik.android.main.home.deliveryorder

import id.dalvavik.android.main.home.deliveryorder.reports.LaporanDo

data class ReportDoClicked(
        val parentPos : Int,
        val childPos  : Int,
        val laporanDo : LaporanDo
)
