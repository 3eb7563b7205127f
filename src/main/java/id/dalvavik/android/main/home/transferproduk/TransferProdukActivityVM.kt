/*
 * Holds LiveData fields that a transfer activity and its screens share: scanner state, the
 * selected transfer detail, search text, the mode and start and stop signals.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TransferProdukActivityVM : ViewModel() {
    val onStopBarcodeLiveData = MutableLiveData<Boolean>()
    var isBarcodeScannerRunningLiveData = MutableLiveData<Boolean>()
    val selectedDetailLaporanLiveData = MutableLiveData<GetTransferMasukResponse.DetailLaporan>()
    val modeLiveData = MutableLiveData<Int>()
    val queryTextLiveData = MutableLiveData<String>()
    val onStartTranferProdukMasalLiveData = MutableLiveData<Boolean>()
    val onStartScannerLiveData = MutableLiveData<Boolean>()
    val onNewBarcodeCapturedLiveData = MutableLiveData<String>()

    init {
        // Mode starts at 0, so its observers get a value before anything else sets it.
        modeLiveData.value = 0
    }
}
