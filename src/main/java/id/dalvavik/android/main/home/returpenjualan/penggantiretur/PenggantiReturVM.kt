/*
 * Takes payments for goods given in place of returned sale items. The sale being returned sits in
 * a LiveData. Each payment is added to its payment list, and once getSisaBayar reports zero or
 * less, the whole return is written to the local database. It is stored as one rekap row, then its
 * cart lines, then its payments. After that, synchronization starts and a finished state carrying
 * the new rekap id is posted.
 */
package id.dalvavik.android.main.home.returpenjualan.penggantiretur

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.bayar.DialogNominalBebas
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.returpenjualan.DetilPenjualanResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PenggantiReturVM : ViewModel() {

    /**
     * The sale being returned. bayar, resetPembayaran and saveTransaksi all read and change this
     * same object, so it must be set before any payment is made.
     */
    val detilPenjualanReturLiveData = MutableLiveData<DetilPenjualanResponse>()

    /**
     * Gets STATE_LOAD_DONE with obj set to the saved rekap id once saveTransaksi has written
     * everything.
     */
    val bayarSelesaiLiveData = MutableLiveData<UiState>()

    /**
     * Adds the payment to the loaded sale and saves once nothing is left to pay. Assigning the
     * same object back makes observers see the longer payment list.
     */
    fun bayar(pembayaranEntity: PembayaranEntity) {
        viewModelScope.launch {
            val v = detilPenjualanReturLiveData.value
            if (v == null) {
                detilPenjualanReturLiveData.value = null
                return@launch
            }
            v.listPembayaran.add(pembayaranEntity)

            val sisaBayar = v.getSisaBayar()

            // fully paid: persist the transaction
            if (sisaBayar <= 0){
                // saveTransaksi reads the LiveData value again on its own coroutine; since v was
                // changed in place, the payment just added is already in that list.
                saveTransaksi()
            }

            detilPenjualanReturLiveData.value = v
        }
    }

    /**
     * Empties the payment list in place and sets the value again so observers refresh; with no
     * sale loaded, nothing is cleared.
     */
    fun resetPembayaran() {
        val v = detilPenjualanReturLiveData.value
        v?.listPembayaran?.clear()

        detilPenjualanReturLiveData.value = v
    }

    /**
     * Runs in GlobalScope, not viewModelScope, so it keeps going after the ViewModel is cleared.
     * The rekap is inserted before the cart lines and payments, which point to it through idRekap.
     */
    fun saveTransaksi() {
        GlobalScope.launch {
            val detilPenjualanResponse = detilPenjualanReturLiveData.value
            log(this, "saving transaksi")
            if (detilPenjualanResponse == null) {
                log(this, "detil penjualan null. exiting...")
                return@launch
            }
            val rekap = RekapEntity()
            rekap.invoiceLocal = Util.generateInvoice("RI")
            rekap.tipeKasir = 7
            val user = Util.getAuth()
            rekap.idPengguna = user?.idpengguna ?: "1"
            // The current time in milliseconds becomes the rekap key that every cart line and
            // payment below is linked to.
            rekap.id = System.currentTimeMillis()
            rekap.hpPelanggan = detilPenjualanResponse.hp1
            rekap.idPelanggan = detilPenjualanResponse.idpelanggan
            rekap.emailPelanggan = detilPenjualanResponse.email
            rekap.namaPelanggan = detilPenjualanResponse.namapelanggan
            // Tax is only marked as used when both the stored total tax and the computed tax
            // amount are above zero.
            rekap.usePajak = detilPenjualanResponse.totaltax > 0 && detilPenjualanResponse.getPajakRp() > 0
            val selectedOutlet =
                AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())

            rekap.namaOutlet = selectedOutlet?.NAMAOUTLET.toString()
            rekap.diskonTransaksi2Persen = detilPenjualanResponse.diskontambahan2
            rekap.diskonTransaksi1Persen = detilPenjualanResponse.diskontambahan1
            rekap.emailPelanggan = detilPenjualanResponse.email
            rekap.idOutlet = Util.selectedOutletId.toString()
            rekap.status = 2
            rekap.tanggal = Util.getCurrentDateString()
            rekap.catatan = detilPenjualanResponse.catatan
            rekap.idKlien = user?.idklien.toString()
            rekap.idSales = detilPenjualanResponse.idsales
            rekap.nopenjualan_retur = detilPenjualanResponse.nopenjualan
            // The note is replaced by a return reference built from nopenjualan, so the customer
            // note assigned above does not end up on the rekap.
            rekap.catatan = "Retur ex ${detilPenjualanResponse.nopenjualan}"
            rekap.nokontrakpenjualan = detilPenjualanResponse.nokontrakpenjualan

            rekap.idpromoinvoice = detilPenjualanResponse.idpromoinvoice
            rekap.iddropshipper = detilPenjualanResponse.iddropshipper

            // With a promo invoice id, the rekap is flagged as promo-discounted even if the promo
            // record is not found; the JSON text is only filled when it is.
            if (rekap.idpromoinvoice.isNotEmpty()) {
                rekap.isDiskonFromPromo = true
                val p = AppDatabase.getInstance().masterDao().getPromoInvoiceById(rekap.idpromoinvoice)
                p?.let {
                    rekap.jsonPromoInvoice = it.toString()
                }
            }

            if (rekap.catatan.isEmpty()) rekap.catatan = "Retur ex ${detilPenjualanResponse.norekap}"

            AppDatabase.getInstance().rekapDao().insert(rekap)

            val allCart = mutableListOf<Cart>()
            // Only products ticked for return become cart lines; unticked ones are skipped.
            detilPenjualanResponse.detilproduk.forEach { p ->
                if (!p.checked) return@forEach
                val cart = Cart(selectedOutlet?.IDOUTLET?.toLongOrNull() ?: 0)
                cart.idRekap = rekap.id
                // Discount types 2 and 3 carry an amount taken from getDiskonRp; every other type
                // stores no money discount here.
                cart.potonganHarga = when (p.getJenisDiskon()) {
                    2,
                    3 -> {
                        p.getDiskonRp()
                    }

                    else -> 0.0
                }
                // returned quantity is stored as a negative amount
                cart.jumlah = p.jumlahRetur * -1
                cart.jenisDiskon = p.getJenisDiskon()
                // Only type 1 keeps diskon1 as the per-unit discount; other types store 0.0.
                cart.diskonSatuan = if (cart.jenisDiskon == 1) p.diskon1 else 0.0
                cart.diskonPlus1 = p.diskon1
                cart.diskonPlus2 = p.diskon2

                cart.idProdukVarian = p.idproduk_var
                cart.idOutlet = selectedOutlet?.IDOUTLET?.toLong() ?: 0
                cart.idProduk = p.idproduk
                cart.catatan = p.catatan
                cart.idpromoproduk = p.idpromoproduk
                cart.hargaJualFinal = p.hargajual

                if (cart.idpromoproduk.isNotEmpty()) {
                    cart.isDiskonFromPromo = true
                    val prom = AppDatabase.getInstance().masterDao().getPromoProdukById(cart.idpromoproduk)
                    prom?.let {
                        cart.jsonPromoProduk = it.toString()
                    }
                }

                allCart.add(cart)
            }
            AppDatabase.getInstance().cartDao().insertAll(allCart)

            // Each payment gets the new rekap id before insert, so it links to this return.
            detilPenjualanResponse.listPembayaran.forEach { p ->
                p.idRekap = rekap.id
            }
            AppDatabase.getInstance().pembayaranDao().insertAll(detilPenjualanResponse.listPembayaran)

            // Started only after the rekap, cart lines and payments are all inserted.
            SynchronizationWorker.startSyncrhronization()
            val uiState = UiState(
                UiState.STATE_LOAD_DONE,
                "",
                true
            )
            uiState.obj = rekap.id
            // postValue is used because this runs off the main thread.
            bayarSelesaiLiveData.postValue(uiState)
        }
    }

    val nominalBebasLiveData = MutableLiveData<DialogNominalBebas.NominalBebas>()

    /**
     * Wraps the free amount for the UI to act on; the constructor takes tipe first, then nominal,
     * then catatan.
     */
    fun bayarNominalBebas(nominal: Double, tipe: Int, catatan: String) {
        nominalBebasLiveData.value = DialogNominalBebas.NominalBebas(tipe, nominal, catatan)
    }
}
