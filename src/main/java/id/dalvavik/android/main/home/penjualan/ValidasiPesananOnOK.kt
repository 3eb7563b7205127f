/*
 * Runs a chain of checks on the current rekap before the order-confirmation dialog may open, as a
 * suspend extension on BasePenjualanActivity. It saves the temporary cart, loads the rekap from
 * the database, and then checks in order: the retur number, the saved PesananDetail against the
 * cart (only when nokontrakpenjualan is set), the back date, the first ongkir entry and, without
 * the JUALDIBAWAHHPP authority, the price against hpp. The first failing check shows a dialog or
 * toast on the main thread and returns. Only when every check passes does KonfirmasiPesananDialog
 * open.
 */
package id.dalvavik.android.main.home.penjualan

import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.PesananDetail
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Database and view-model calls run on the caller's dispatcher, while each UI call switches to
 * Dispatchers.Main. The scope parameter is used only for logging.
 */
suspend fun BasePenjualanActivity.validasiPesananOnOK(scope: CoroutineScope) {
    // This save comes before the database read, so the rekap loaded below is read after the
    // temporary cart is stored.
    baseViewModel.saveTempCartSuspendable()
    // With no rekap in the LiveData, id 0L is queried. A null result ends the check with no
    // message.
    val rekap = AppDatabase.getInstance().rekapDao().getRekapById(baseViewModel.rekapLiveData.value?.id
        ?: 0L) ?: return

    if(rekap.nopenjualan_retur.isEmpty()) {
        if(rekap.nokontrakpenjualan.isNotEmpty()) {

            //ambil dari pref
            val pesananDetailStr = preferences.getString("saved_pesanan_detail", "") ?: ""
            // Only text starting with "{" is parsed. The empty default fails this test and shows
            // the first error toast.
            if (!pesananDetailStr.startsWith(prefix = "{", ignoreCase = true)) {

                withContext(Dispatchers.Main) {
                    showErrorToast()
                }

                scope.log("Tidak ada pesanan detail tersimpan")
                return
            }

            // Declared nullable because Gson can return null, which the next check handles.
            var pesananDetail:PesananDetail? = Gson().fromJson(pesananDetailStr, PesananDetail::class.java)

            if(pesananDetail == null) {

                withContext(Dispatchers.Main) {
                    showSecondErrorToast()
                }

                scope.log("Pesanan detail hasil load dari simpanan null")
                return
            }

            // Only products with jumlahkirim above zero are compared. Products not yet sent skip
            // every check below.
            for (sp in pesananDetail.detailProduk) {

                if (sp.jumlahkirim >0) {
                    var adaDiCart = false
                    var jumlahCart = 0.0

                    // If several cart rows share the variant, the jumlah of the last matching row
                    // is the one kept.
                    for (rc in rekap.carts) {

                        if (rc.idProdukVarian == sp.idprodukVar) {
                            adaDiCart = true
                            jumlahCart = rc.jumlah
                        }
                    }

                    if (!adaDiCart) {
                        withContext(Dispatchers.Main) {
                            showDeleteBlockedAlert(sp)
                        }
                        return
                    }

                    // For example, jumlahkirim 5 with a cart jumlah of 3 blocks the change.
                    if (jumlahCart < sp.jumlahkirim) {
                        withContext(Dispatchers.Main) {
                            showEditBelowSentAlert(sp)
                        }
                        return
                    }

                    for (rc in rekap.carts) {

                        if (rc.idProdukVarian == sp.idprodukVar) {

                            var diskonBerubahMsg = ""

                            // Whether a discount is present must match between the saved detail
                            // and the cart. When both have one, its value is compared by
                            // jenisDiskon.
                            if (sp.diskonRp == 0.0 && rc.diskonRp > 0.0) {
                                diskonBerubahMsg = "Sebelumnya tidak ada diskon. Perubahan tidak boleh sampai menimbulkan ada diskon."
                            } else if (sp.diskonRp > 0.0 && rc.diskonRp == 0.0) {
                                diskonBerubahMsg = "Sebelumnya ada diskon. Perubahan tidak boleh sampai diskon hilang."
                            } else if (sp.diskonRp > 0.0 && rc.diskonRp > 0.0) {

                                // Type 1 compares diskonSatuan with diskon1, type 2 compares unit
                                // potongan and type 4 compares two values. Any other type passes
                                // with no comparison.
                                if (rc.jenisDiskon == 1) {

                                    if (rc.diskonSatuan != sp.diskon1) {
                                        diskonBerubahMsg = "Perubahan tidak boleh menimbulkan nilai diskon berubah"
                                    }
                                } else if (rc.jenisDiskon == 2) {

                                    val potonganCart = rc.potonganHarga
                                    val potonganPesanan = sp.potonganHarga

                                    // Compares the potongan per unit. For example, 10000 over 4 in
                                    // the cart and 5000 over 2 in the order both give 2500, so the
                                    // check passes.
                                    val cartSatuan = potonganCart / rc.jumlah
                                    val pesananSatuan = potonganPesanan / sp.jumlah

                                    if (pesananSatuan != cartSatuan) {
                                        diskonBerubahMsg = "Perubahan tidak boleh menimbulkan nilai potongan harga berubah"
                                    }

                                }else if(rc.jenisDiskon == 4){
                                    if(rc.diskonPlus1!=sp.diskon1 || rc.diskonPlus2!=sp.diskon2){
                                        diskonBerubahMsg = "Perubahan tidak boleh menimbulkan nilai diskon berubah"
                                    }
                                }
                            }

                            // The first changed discount stops the whole check and names the
                            // product in the alert.
                            if(diskonBerubahMsg.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    showSentCountAlert(sp, diskonBerubahMsg)
                                }
                                return
                            }
                        }
                    }
                }
            }
        }

        if(rekap.tanggalTrx.isNotEmpty()){
            val tgl = Util.isBeforeToday(rekap.tanggalTrx)
            // isBeforeToday gives a nullable result. Null counts as not before today, so the
            // back-date step is skipped.
            if(tgl == true){
                withContext(Dispatchers.Main){
                    showProgressDialog()
                }

                // The progress dialog is dismissed before the result is read, so it closes on both
                // success and failure.
                val result = baseViewModel.doPreBackDate()
                withContext(Dispatchers.Main) {
                    progressDialog?.dismiss()
                }

                if(result.success.not()){
                    // The alert is launched without waiting, and the function then returns at
                    // once.
                    lifecycleScope.launch(Dispatchers.Main) {
                        alert {
                            setCancelable(true)
                            setTitle(R.string.dilarang)
                            setMessage(result.message)
                            setPositiveButton("OK", null)
                        }
                    }
                    return
                }

                withContext(Dispatchers.Main){
                    // After a successful pre-back-date step, a notice is shown and the checks go
                    // on.
                    ValidasiPesananPreBackdateToast(this@validasiPesananOnOK, result)()
                }
            }
        }

    }else{
        withContext(Dispatchers.Main){
            ValidasiPesananReturAlert(this@validasiPesananOnOK)()
        }
        return
    }

    //validasi harus ongkir diperbaiki atau tidak
    if(rekap.ongkirs.isNotEmpty()){
        // Only the first ongkir entry is checked.
        val ongkir = rekap.ongkirs[0]

        scope.log("Calculated berat ongkir:"+ongkir.calculatedBerat)

        // Status 3 always blocks. Status 2 blocks only when calculatedBerat differs from
        // totalBerat, for example 12.0 against 10.5.
        if(ongkir.status == 3 || (ongkir.status == 2
                        && ongkir.calculatedBerat != rekap.totalBerat)){
            withContext(Dispatchers.Main){
                ValidasiPesananOngkirAlert(this@validasiPesananOnOK, rekap)()
            }
            return
        }
    }

    //cek harga jual di bawah hpp
    if (auth?.hasAuthority("JUALDIBAWAHHPP") == false) {

        val carts = AppDatabase.getInstance().cartDao().getCartListByIdRekap(rekap.id.toString())
        for (cart in carts) {

            val detailProduk = AppDatabase.getInstance().masterDao().getMasterProdukDetailById(cart.idProduk,cart.idProdukVarian,cart.idOutlet.toString())

            if(detailProduk != null) {
                // Carts with jenisDiskon 3 are exempt, and carts with no master detail are
                // skipped.
                if (cart.hargaJualFinal < detailProduk.hpp && cart.jenisDiskon != 3) {
                    withContext(Dispatchers.Main) {
                        ValidasiPenjualanCartDialog(this@validasiPesananOnOK, cart)()
                    }
                    return
                }
            }
        }
    }

    // Reached only after every earlier check has passed.
    withContext(Dispatchers.Main) {
        KonfirmasiPesananDialog.instance(rekap.id).show(supportFragmentManager, "dialog_konfirmasi_pesanan")
    }
}
