/*
 * Holds the product edited by the return-quantity dialog, null until parsing succeeds.
 */
package id.dalvavik.android.main.home.returpenjualan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class JumlahReturDialogVM : ViewModel() {
    var produkLiveData : MutableLiveData<DetilPenjualanResponse.Produk?> = MutableLiveData()
}
