/*
 * Adds one unit of a product variant to the VM's working cart. It copies the current cart list and
 * either increments the line for that variant or builds a new line. The new list is posted back,
 * and the carts of the live rekap are replaced with it. A new line may first create and store a
 * fresh rekap when none is loaded. Tiered pricing is then applied, followed by the invoice and
 * product promos.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPromoProduk
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.tambahProduk(
    barcodeUnik: String,
    vm: BasePenjualanVM,
    produkDetail: ProdukItemDetail,
    produk: ProdukItem
) {
    log(this, "tambahProduk barcodeUnik: $barcodeUnik")
    val listProdukClone = mutableListOf<CartUi>()
    vm.tempCartListLiveData.value?.let {
        listProdukClone.addAll(it)
    }
    // Lines are matched by variant id, so each variant has at most one cart line.
    val cart = listProdukClone.find { it.idProdukVarian == produkDetail.idproduk_var }
    if (cart != null) {
        // A line with a negative quantity is reported through its LiveData, and the cart is left
        // unchanged.
        if (cart.jumlah < 0) {
            vm.tukarBarangSamaDilarangLiveData.postValue(cart)
            return
        }
        log(this, " tambahProduk Cart sudah ada. incrementing jumlah...")
        if (cart.jenisDiskon == 2 && cart.diskonRp > 0) {
            // For discount type 2, the per-unit share is added. For example, diskonRp 6000 over a
            // quantity of 2 adds 3000.
            val d = (cart.diskonRp / cart.jumlah)
            cart.potonganHarga += d
        }
        // Barcodes containing "aps" in any case are kept as one string joined by "___", such as
        // "APS1___APS2___".
        if (barcodeUnik.contains("aps", true)) {
            val existingBarcode = mutableListOf<String>()
            if (cart.barcodeUnik.contains("___", true)) {
                val splitBarcode = cart.barcodeUnik.split("___")
                existingBarcode.addAll(splitBarcode)
            }
            // A barcode that was already scanned is rejected without increasing the quantity.
            if (existingBarcode.contains(barcodeUnik)) {
                vm.produkDahMasukLiveData.postValue(UiState(UiState.STATE_LOAD_DONE, "Produk sudah masuk"))
                return
            }
            cart.barcodeUnik = cart.barcodeUnik + barcodeUnik + "___"
        }
        cart.jumlah++
        vm.tempCartListLiveData.postValue(listProdukClone)
        // tanpa rekap aktif, cart yang ada tetap dipakai
        vm.rekapLiveData.value?.run {
            // When rekapLiveData is null, the list keeps only the incremented line.
            carts.clear()
            carts.addAll(listProdukClone)
            cart.kalkulasiDiskonPromoProduk(vm.rekapLiveData.value)
        }
        return
    }

    log(this, "tambahProduk Buat cart baru. Loaded idRekap:${vm.idRekap}")
    // The new line's id comes from the current time in milliseconds.
    val newCart = CartUi(produkDetail.idoutlet.toLong())
    newCart.apply {
        id = System.currentTimeMillis()
        idRekap = vm.idRekap
        idProdukVarian = produkDetail.idproduk_var
        jumlah = 1.0
        varian1 = produkDetail.varian1
        varian2 = produkDetail.varian2
        tipe = produk.tipe
        namaproduk = produk.namaproduk
        hargajual = produkDetail.hargajual
        hargaJualFinal = produkDetail.hargajual
        totalStok = produkDetail.totalStok
        idProduk = produk.idproduk
        idOutlet = idOutlet
        berat = produkDetail.berat
        isProdukPaket = produk.isprodukpaket == 1
        this.hpp = produkDetail.hpp
        berat = produkDetail.berat
    }
    if (barcodeUnik.contains("aps", true)) {
        newCart.barcodeUnik = barcodeUnik + "___"
    }

    // buat rekap kosong baru jika idRekap < 1
    if (vm.idRekap < 1) {
        // The cart is inserted under the new rekap id, and vm.idRekap is updated so later calls
        // reuse that rekap. When creation returns null, the failure is only logged.
        RekapEntity.createNewRekap()?.apply {
            newCart.idRekap = id
            AppDatabase.getInstance().cartDao().insert(newCart)
            vm.idRekap = id
            AppDatabase.getInstance().rekapDao().insert(this)
        } ?: run {
            log(this, "tidak berhasil membuat rekap baru")
        }
    }

    val liveRekap = vm.rekapLiveData.value
    val rekapDao = AppDatabase.getInstance().rekapDao()
    // When no rekap is held in LiveData, the rekap is read from the database.
    val activeRekap = liveRekap ?: rekapDao.getRekapById(vm.idRekap)
    activeRekap?.apply {
        // A non-zero tier category replaces the final price with the price of the first matching
        // tier row.
        if (idKategoriHargaBertingkat != 0) {
            val productHargaBertingkat = AppDatabase.getInstance().masterDao()
                .getMasterHargaBertingkat(Util.selectedOutletId, newCart.idProdukVarian)
            val findMasterHargaBertingkat = productHargaBertingkat.filter {
                it.idKategoriHargaBertingkat == activeRekap.idKategoriHargaBertingkat
            }
            if (findMasterHargaBertingkat.isNotEmpty()) {
                newCart.hargaJualFinal = findMasterHargaBertingkat[0].hargaJual
            }
        }

        // The rekap is saved only when an invoice promo was actually applied.
        if (loadDanTerapkanPromoInvoiceJikaAda() == MasterPromoProduk.Companion.SetPromoResult.PROMO_BERHASIL_DITERAPKAN) {
            rekapDao.update(this)
        }
    }

    newCart.loadDanTerapkanPromoProdukJikaAda(vm.rekapLiveData.value)
    listProdukClone.add(newCart)
    vm.tempCartListLiveData.postValue(listProdukClone)
    vm.rekapLiveData.value?.apply {
        carts.clear()
        carts.addAll(listProdukClone)
        // The old percentages are kept so that the rekap is written to the database only when
        // recalculation changes them.
        val diskonTransaksi1PersenLama = diskonTransaksi1Persen
        val diskonTransaksi2PersenLama = diskonTransaksi2Persen
        kalkulasiDiskonPromoInvoice()
        if (diskonTransaksi1Persen != diskonTransaksi1PersenLama || diskonTransaksi2Persen != diskonTransaksi2PersenLama) {
            AppDatabase.getInstance().rekapDao().update(this)
        }
    }
}
