/*
 * Deletes a cart line by its position in cartListLiveData through the current recap's
 * hapusCartAsync. It does nothing if either LiveData is empty, and pos must be inside the list.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.app.Application
import id.dalvavik.android.main.home.penjualan.BasePenjualanVM

class RekapActivityVM(app: Application) : BasePenjualanVM(app) {

    fun hapusCart(pos: Int) {
        cartListLiveData.value?.let { carts ->
            rekapLiveData.value?.hapusCartAsync(carts[pos].id)
        }
    }
}
