/*
 * Groups the callback contracts for these screens. AdapterListiner carries item clicks out of a
 * list adapter, and FragmentListiner carries blocking, refresh, multi-select, session and add-on
 * events from a fragment to its host.
 */
package id.dalvavik.android.main.home.laporanpembelian

import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.Detillaporan

interface LaporanPembelianContract {

    interface AdapterListiner {
        fun onItemLapClick(rowLaporan: Detillaporan?,position: Int,id: Int)
    }
    interface FragmentListiner {
        fun onViewBlocked(isBlocked: Boolean)
        fun onSwipeRefresh()
        fun onItemLongClick(isMultiSelect: Boolean)
        fun onSessionInvalid()
        fun onAuthFragment(position: Int, hasAddon: Boolean,dataAddOn: DataAddOn?)

    }

}
