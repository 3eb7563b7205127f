/*
 * Parses a JSON recap from the dialog arguments, sorts its products into the consignment and
 * non-consignment lists by their flag, and publishes the recap to the view model. Two checks can
 * each show a "forbidden" alert and dismiss the dialog: a recap mixing both product kinds, and a
 * null, empty or "1" customer id when the selected outlet's PEMBAYARANPENERIMAAN is 2. Execution
 * continues after either dismissal, so the recap is still posted.
 */
package id.dalvavik.android.main.home.penerimaan

import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ValidasiPenerimaanDialogFragment.muatRekap() {
    val rekapStr = arguments?.getString("rekap") ?: ""
    // Only text beginning with "{" is parsed; a missing argument becomes "" and skips everything,
    // so nothing is posted.
    if (rekapStr.startsWith("{")) {
        val gson = Gson()
        val penerimaanRekap = gson.fromJson(rekapStr, PenerimaanRekap::class.java)

        for (produk in penerimaanRekap.dataproduk) {
            // A flag of 1 selects the consignment list; any other value goes to the
            // non-consignment list. Both lists are only appended to here, never cleared.
            val toList = if (produk.isprodukkonsinyasi == 1) produkKonsinyasiList
            else produkNonKonsinyasiList
            toList.add(produk)
        }

        if (produkKonsinyasiList.isNotEmpty() && produkNonKonsinyasiList.isNotEmpty()) {
            // UI calls must run on the main thread, so only the alert and dismiss switch
            // dispatchers.
            withContext(Dispatchers.Main){
                alert {
                    setCancelable(true)
                    setTitle(R.string.dilarang)
                    setPositiveButton(android.R.string.ok, null)
                    setMessage(R.string.produk_konsinyasi_dan_nonkonsinyasi_tidak_)
                }
                dismiss()
            }
        }

        
        if (penerimaanRekap.idpelanggan == null || penerimaanRekap.idpelanggan.isEmpty() || penerimaanRekap.idpelanggan == "1") {
            // The outlet lookup runs in the caller's coroutine context; a null result skips the
            // payment-mode check.
            val outletDetail = AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())
            if (outletDetail != null) {
                if (outletDetail.PEMBAYARANPENERIMAAN == 2) {
                    withContext(Dispatchers.Main){
                        alert {
                            setCancelable(true)
                            setTitle(R.string.dilarang)
                            setPositiveButton(android.R.string.ok, null)
                            setMessage("Pesanan ini harus menggunakan pemasok")
                        }
                        dismiss()
                    }
                }
            }
        }
        // postValue is used because this point may be reached off the main thread.
        viewModel.penerimaanRekapLiveData.postValue(penerimaanRekap)
    }
}
