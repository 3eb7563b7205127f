/*
 * With a rekap and a loaded temp cart list, saves the cart only when it has items, then runs
 * checkAddonAndShareTransaksi.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import id.dalvavik.android.main.home.penjualan.kasir.CartUi

internal suspend fun PenjualanLandActivity.simpanTempCartDanCekAddon() {
    if (rekapUi != null) {
        val list = baseViewModel.tempCartListLiveData.value as List<CartUi>?
        if (list != null) {
            if (list.isNotEmpty()) {
                baseViewModel.saveTempCartSuspendable()
            }
            checkAddonAndShareTransaksi()
        }
    }

}
