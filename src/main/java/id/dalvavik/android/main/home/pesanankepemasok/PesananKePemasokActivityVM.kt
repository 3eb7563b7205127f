/*
 * Holds state shared by this activity and its fragments. isCopyTransaksi is set from the launching
 * intent, and products picked in a dialog are published through produkDetilFromDialogLiveData.
 */
package id.dalvavik.android.main.home.pesanankepemasok

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan.DataPesananSimple
import id.dalvavik.android.main.home.pesanankepemasok.rekappesanan.DetilprodukPesanan

class PesananKePemasokActivityVM : ViewModel() {
    var isCopyTransaksi = false
    var batalKan = true
    val cameraBarcodeIsOnLiveData = MutableLiveData<Boolean>()
    val produkDetilFromDialogLiveData = MutableLiveData<DetilprodukPesanan>()
    val pesananSimpleLiveData = MutableLiveData<DataPesananSimple>()

    fun saveProduk(produk:DetilprodukPesanan){
        // LiveData.setValue must be called on the main thread, and it notifies active observers at
        // once.
        produkDetilFromDialogLiveData.value = produk
    }
}
