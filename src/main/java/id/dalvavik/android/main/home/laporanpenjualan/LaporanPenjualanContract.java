/*
 * Groups two callback interfaces. One lets a fragment react to a long-click selection change, an
 * invalid session and a swipe refresh. The other lets an adapter report taps and long presses on a
 * Detillaporan entry, with two index arguments.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan;

public interface LaporanPenjualanContract  {

    interface FragmentListiner{
        void onItemLongClick(boolean isadd);
        void onSessionInvalid();
        void onSwipeRefresh();
    }

    interface AdapterListiner{
        void onItemLapClick(Detillaporan detillaporan, int parent, int posistion);
        void onItemLapLongClick(Detillaporan detillaporan, int parent, int position);
    }



}
