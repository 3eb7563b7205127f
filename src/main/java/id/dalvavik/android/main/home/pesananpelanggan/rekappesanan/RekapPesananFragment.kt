/*
 * Shows the products of one customer order, lets the user pick products and change quantities, and
 * turns the order into this outlet's local draft rekap, either for editing on the rekap screen or
 * for payment on BayarActivity. Order data arrives through activityViewModel.pesananDetailLiveData
 * and fills listProdukDll, which the adapter draws. Row clicks come back through onItemClick and
 * go to the view model, which publishes a new order state. The Bayar button validates on a
 * background dispatcher in doBayarPesanan and then calls doEditPesanan(true); the Edit button
 * calls doEditPesanan() directly. When a cancel-and-copy finishes successfully, the cancellation
 * observer clicks the Edit button itself, and a BayarActivity result with code 111 reloads the
 * order.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.pesananpelanggan.BasePesananPelangganFragment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the adapter's Callback, so clicks on row views reach onItemClick with the clicked
 * view and its adapter position.
 */
class RekapPesananFragment: BasePesananPelangganFragment(), ProdukPesananListAdapter.Callback {

    /**
     * Layout resource this fragment hands to its base class.
     */
    override var layout: Int = R.layout.fragment_pesanan_pelanggan_rekap
    /**
     * Rows shown by the list, typed as Any; the code tests rows with "is ProdukPesananDetail", so
     * other row types may appear. The adapter holds this same list, so every change must be
     * followed by an adapter notify call.
     */
    internal val listProdukDll = mutableListOf<Any>()
    /**
     * Built over listProdukDll with this fragment as callback, so the adapter and the fragment
     * share one list instance.
     */
    internal val adapter = ProdukPesananListAdapter(listProdukDll, this)
    /**
     * While false, the select-all checkbox listener ignores changes, so setting isChecked from
     * code does not call selectAll or deSelectAll.
     */
    internal var listenCheckboxChange = true

    /**
     * Polls for the cancel step of a copy transaction: it acts only while isCopyTransaksi is true.
     * Once batalKan is set it calls batalkanPesanan; until then it schedules itself again, so it
     * keeps checking about every 300 ms. Polling stops as soon as isCopyTransaksi is false.
     */
    val runnubleBatalkanPesanan: Runnable = object: Runnable {
        override fun run() {
            if (activityViewModel.isCopyTransaksi) {
                if (activityViewModel.batalKan) {
                    activityViewModel.batalkanPesanan()
                } else {
                    // Two hops: the view waits 300 ms, then the main-looper handler posts this
                    // same runnable again.
                    requireView().findViewById<CardView>(R.id.buttonEdit).postDelayed({
                        handlerBatalkanPesanan.post(this@RekapPesananFragment.runnubleBatalkanPesanan)
                    }, 300)
                }
            }
        }
    }

    /**
     * Bound to the main looper, so the runnable and its view lookups run on the UI thread.
     */
    val handlerBatalkanPesanan = Handler(Looper.getMainLooper())


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh reloads the order detail; the spinner is switched off again by the
        // loadStateLiveData observer, not here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayoutDaftarProduk).setOnRefreshListener {
            activityViewModel.loadDetailPesanan()
        }

        // The adapter was built at construction over listProdukDll, so rows appear once the order
        // observer fills that list.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProduk).adapter = adapter

        // Each keystroke stores the trimmed text as the view model's filter, with an empty string
        // when the text is null; filtering itself happens in the view model.
        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextListener(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                activityViewModel.filter = s?.toString()?.trim() ?: ""
            }
        })

        // Select-all checkbox: a user toggle selects or deselects every row in the view model,
        // unless listenCheckboxChange is false while the code updates the box.
        requireView().findViewById<AppCompatCheckBox>(R.id.checkbox)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (listenCheckboxChange) {
                    if (isChecked) {
                        activityViewModel.selectAll()
                    } else {
                        activityViewModel.deSelectAll()
                    }
                }
            }

        // Total text is colored at runtime with the app's primary color.
        requireView().findViewById<TextView>(R.id.textViewTotal).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        // Edit shows the loading dots and calls doEditPesanan with bayar false, which opens the
        // rekap screen with the ordered quantities; nothing here hides the dots again.
        requireView().findViewById<CardView>(R.id.buttonEdit).setOnClickListener {
            requireView().findViewById<LoadingDots>(R.id.loadingDotEdit).show()
            doEditPesanan()
        }

        // Payment needs the KASIR authority; without it only an alert appears and none of the
        // checks in doBayarPesanan run.
        requireView().findViewById<CardView>(R.id.buttonBayar).setOnClickListener {
            if (!auth.hasAuthority("KASIR")) {
                alert {
                    setMessage("Anda tidak memiliki akses kasir")
                    setPositiveButton("OK", null)
                }
                return@setOnClickListener
            }
            doBayarPesanan()
        }
    }

    /**
     * Runs its database checks on Dispatchers.Default and switches to Main for each toast or
     * dialog. The checks run in this order: an order is loaded, it has a dynamic product list, at
     * least one product is selected, stock is sufficient, and ordered quantities are not exceeded
     * without confirmation. The first failing check ends the launch.
     */
    private fun doBayarPesanan() {
        lifecycleScope.launch(Dispatchers.Default) {
            // No loaded order means nothing to pay; the coroutine stops after the toast.
            val pesanan = activityViewModel.pesananDetailLiveData.value ?: run {
                withContext(Dispatchers.Main) {
                    toast("Silakan pilih pesanan terlebih dahulu")
                }
                return@launch
            }

            // The dynamic product list holds the selection and the final quantities; when it is
            // null the same message is shown as for a missing order.
            val produk = pesanan.dinamicProdukPesananDetail ?: run {
                withContext(Dispatchers.Main) {
                    toast("Silakan pilih pesanan terlebih dahulu")
                }
                return@launch
            }

            // A selected product with a final quantity of 0 does not count, so selecting only
            // zero-quantity rows still gives "pilih produk".
            val ada = produk.any { it.selected && it.jumlahFinal > 0.0 }
            if (!ada) {
                withContext(Dispatchers.Main) {
                    toast("Silakan pilih produk terlebih dahulu")
                }
                return@launch
            }

            val db = AppDatabase.getInstance()

            // Stock check for each selected product with a positive final quantity. It is skipped
            // when the product is gone from the master table, has no detail row for the order's
            // outlet, or has a tipe other than "0"; tipe "0" is also the only tipe whose stock
            // doEditPesanan reduces.
            for (pp in produk) {
                if (pp.selected && pp.jumlahFinal > 0) {
                    val masterProduk = db.masterDao().getMasterprodukById(
                        pp.idproduk
                    )
                    if (masterProduk != null) {
                        val masterProdukDetail = db.masterDao().getMasterProdukDetailById(
                            pp.idproduk,
                            pp.idprodukVar,
                            pesanan.IDOUTLET
                        )

                        if (masterProdukDetail != null && masterProduk.tipe == "0") {
                            // For example, a stock of 3 with a final quantity of 5 stops payment
                            // with "Stok <name> tersisa 3 <unit>". The first product that runs
                            // short ends the whole check.
                            if (masterProdukDetail.jumlah < pp.jumlahFinal) {
                                val masterSatuan = db.masterDao().getMasterSatuanProduk(masterProduk.idsatuanproduk)
                                // Falls back to the word "barang" when the product's unit is not
                                // found.
                                val namaSatuan = masterSatuan?.namasatuanproduk ?: "barang"
                                withContext(Dispatchers.Main) {
                                    toast("Stok ${pp.namaproduk} tersisa ${masterProdukDetail.jumlah} $namaSatuan")
                                }
                                return@launch
                            }
                        }
                    }
                }
            }

            // Collects every product, selected or not, whose final quantity exceeds its ordered
            // quantity. Names are separated by newlines. The second variant is appended only when
            // the first is non-empty, giving for example "Produk Kopi-L-Dingin".
            var namaProduk = ""
            for (pp in produk) {
                if (pp.jumlahFinal > pp.jumlah) {
                    if (namaProduk.isNotEmpty()) {
                        namaProduk += "\n"
                    }
                    namaProduk += "Produk ${pp.namaproduk}"
                    if (pp.varian1.isNotEmpty()) {
                        namaProduk += "-${pp.varian1}"
                        if (pp.varian2.isNotEmpty()) {
                            namaProduk += "-${pp.varian2}"
                        }
                    }
                }
            }
            // Any over-ordered product needs confirmation: OK continues to doEditPesanan(true) on
            // the main thread, and Batal only closes the dialog.
            if (namaProduk.isNotEmpty()) {
                namaProduk += "\n\n${getString(R.string.akan_dikirim_melebihi_jumlah_pesanan)}"
                val pesan = namaProduk
                withContext(Dispatchers.Main) {
                    alert {
                        setMessage(pesan)
                        setPositiveButton("OK") { _, _ -> doEditPesanan(true) }
                        setNegativeButton("Batal", null)
                    }
                }
                return@launch
            }

            // Nothing exceeds the order, so payment goes ahead without a dialog.
            doEditPesanan(true)
        }
    }

    /**
     * Loads the order into this outlet's draft rekap and leaves this screen. With bayar true,
     * carts come only from selected products at their final quantities, go through price checks,
     * and BayarActivity opens. Otherwise carts come from every ordered product at its ordered
     * quantity, the rekap screen opens, and this activity finishes. This runs in GlobalScope, not
     * in the fragment's lifecycle scope: when the screen is left before it ends, the rekap is
     * still written, but no screen opens.
     */
    fun doEditPesanan(bayar: Boolean = false) {
        // Reads the order once on the caller's thread; all later steps use this snapshot even if
        // the LiveData changes meanwhile.
        val pesanan = activityViewModel.pesananDetailLiveData.value ?: run {
            toast("Silakan pilih pesanan terlebih dahulu")
            return
        }

        GlobalScope.launch {
            // All reads and writes below are direct database calls made inside this coroutine.
            val db = AppDatabase.getInstance()

            // One draft rekap per client id and selected outlet is reused. If it exists, its
            // shipping rows are deleted, its retur number is cleared and its cart is emptied
            // before it is refilled.
            var rekap = db.rekapDao().getDraftRekapUiByKlienAndOutletId(
                auth.idklien, Util.selectedOutletId.toString())

            if (rekap != null) {
                db.ongkirDao().deleteOngkirByIdRekap(rekap.id)
                rekap.nopenjualan_retur = ""
                rekap.hapusSemuaIsiKeranjang()

            } else {
                // When no draft exists, a new one is inserted; if createNewRekap returns null,
                // nothing is inserted and the lookup below fails.
                RekapEntity.createNewRekap()?.let {
                    db.rekapDao().insert(it)
                }
            }

            // Read again, so both branches continue with the stored record and its id, which the
            // carts, shipping and payments refer to.
            rekap = db.rekapDao().getDraftRekapUiByKlienAndOutletId(
                auth.idklien, Util.selectedOutletId.toString()
            )

            // Still null means the draft could not be created: a toast appears if the fragment has
            // a context, and the launch ends with nothing else written.
            if (rekap == null) {
                log("rekap null")
                withContext(Dispatchers.Main) {
                    context?.toast("Gagal membuat rekap")
                }
                return@launch
            }
            log("setting up rekap")
            rekap.let {
                it?.let { rekap ->
                    rekap.isBayarPesanan = bayar && !activityViewModel.isCopyTransaksi
                    rekap.status = 1
                    // A copy is not tied to the original contract, so the contract number and name
                    // are cleared and the date becomes today.
                    rekap.nokontrakpenjualan = if (activityViewModel.isCopyTransaksi) "" else pesanan.NOKONTRAKPENJUALAN
                    rekap.namakontrak = if (activityViewModel.isCopyTransaksi) "" else pesanan.NAMAKONTRAK
                    rekap.catatan = pesanan.CATATAN
                    rekap.idPelanggan = pesanan.IDPELANGGAN
                    rekap.idOutlet = pesanan.IDOUTLET
                    rekap.idSales = pesanan.IDSALES
                    rekap.diskonTransaksi1Persen = pesanan.DISKONTAMBAHAN1
                    rekap.diskonTransaksi2Persen = pesanan.DISKONTAMBAHAN2
                    // 5 for plain editing of an existing order, otherwise 4; this matches the
                    // extra_tipe sent to the rekap screen below when not paying.
                    rekap.tipeKasir = if (!bayar && !activityViewModel.isCopyTransaksi) 5 else 4
                    rekap.emailPelanggan = pesanan.EMAIL
                    rekap.rekapMode = "kontrak penjualan"
                    rekap.hpPelanggan = pesanan.HP1

                    rekap.tanggal = if (activityViewModel.isCopyTransaksi) Util.getCurrentDateString() else pesanan.TANGGAL
                    rekap.namaPelanggan = pesanan.NAMAPELANGGAN
                    // The order stores tax and service use as numbers; only the value 1 turns them
                    // on.
                    rekap.usePajak = pesanan.USETAX == 1
                    rekap.useService = pesanan.USESERVIS == 1
                    rekap.iddropshipper = pesanan.idDropshipper
                    rekap.idpromoinvoice = pesanan.idPromoInvoice

                    rekap.idPembuatSo = pesanan.CREATEDBY

                    //buat promo invoice
                    if (rekap.idpromoinvoice != null && rekap.idpromoinvoice?.length ?: 0 > 5) {
                        rekap.isDiskonFromPromo = true
                        db.masterDao().getPromoInvoiceById(rekap.idpromoinvoice!!)?.let { promo ->
                            rekap.jsonPromoInvoice = promo.toString()
                        }
                    }

                    // The customer category name is set only when both the customer and its
                    // category are found; otherwise the rekap keeps its previous value.
                    db.masterDao().getMasterPelanggan(rekap.idPelanggan)?.let { pel ->
                        db.masterDao().getMasterKategoriPelanggan(pel.idkategoripelanggan)?.let { kat ->
                            rekap.namaKategoriPelanggan = kat.namakategoripelanggan
                        }
                    }

                    // The header is saved before any cart is inserted.
                    rekap.update()
                    // Cart ids come from the clock but are forced to rise: maxOf(now, last + 1).
                    // Two carts made in the same millisecond 1000 get 1000 and 1001.
                    var lastCartId = 0L

                    // Payment path: carts are built only from selected products, at their final
                    // quantities. A product missing from the master table, or without a detail row
                    // for the rekap's outlet, is skipped without notice.
                    if (bayar) {
                        pesanan.dinamicProdukPesananDetail?.let { dinProduk ->
                            for (pp in dinProduk) {
                                if (pp.selected) {
                                    //check if item still exists in master
                                    val masterProduk = db.masterDao().getMasterprodukById(
                                        pp.idproduk)

                                    if (masterProduk == null) {
                                        continue
                                    }
                                    val masterProdukDetail = db.masterDao().getMasterProdukDetailById(
                                        pp.idproduk,
                                        pp.idprodukVar,
                                        rekap.idOutlet
                                    )

                                    if (masterProdukDetail != null) {
                                        val cart = Cart(pesanan.IDOUTLET.toLong()).also { cart ->
                                            cart.jumlah = pp.jumlahFinal
                                            pp.catatan?.let { cart.catatan = it}
                                            cart.diskonPlus1 = pp.diskon1
                                            cart.diskonPlus2 = pp.diskon2
                                            // When diskon1 is null, the per-unit discount falls
                                            // back to 0.0.
                                            cart.diskonSatuan = pp.diskon1 ?: 0.0
                                            // A price cut in rupiah is carried only for discount
                                            // types 2 and 3; every other type gets 0.0.
                                            cart.potonganHarga = if (pp.jenisDiskon == 2 || pp.jenisDiskon == 3) {
                                                pp.diskonRp
                                            } else {
                                                0.0
                                            }
                                            cart.jenisDiskon = pp.jenisDiskon ?: 0
                                            cart.hargaJualFinal = pp.hargajual
                                            cart.id = maxOf(System.currentTimeMillis(), lastCartId + 1).also { id -> lastCartId = id }
                                            cart.idRekap = rekap.id
                                            // The cart's outlet comes from the selected outlet,
                                            // while the constructor argument and the stock lookup
                                            // use the order's outlet.
                                            cart.idOutlet = Util.selectedOutletId.toLong()
                                            cart.idProduk = pp.idproduk
                                            cart.idProdukVarian = pp.idprodukVar

                                            cart.isUseCatatan = pp.catatan?.length ?: 0 > 0
                                            cart.jumlahKirim = pp.jumlahkirim
                                            cart.jumlahRetur = pp.jumlahretur
                                            cart.berat = masterProdukDetail.berat
                                            cart.jumlahSo = pp.jumlah
                                            cart.hpp = masterProdukDetail.hpp

                                            //check if has promo
                                            if (pp.idPromoProduk?.length ?: 0 > 5) {
                                                cart.idpromoproduk = pp.idPromoProduk
                                                cart.isDiskonFromPromo = true
                                                cart.disk1SebelumEdit = pp.diskon1
                                                cart.disk2SebelumEdit = pp.diskon2
                                                cart.potonganSebelumEdit = pp.potonganHarga ?: 0.0
                                            }

                                            //check harga minimum & hpp
                                            val bgHargaMin = BigDecimal(cart.jumlah.toString()).multiply(
                                                BigDecimal(masterProdukDetail.hargaJualMinimum.toString())
                                            )
                                            val bgSubtotal = BigDecimal(cart.jumlah.toString()).multiply(
                                                BigDecimal(cart.hargaJualFinal.toString())
                                            )
                                            val bghpp = BigDecimal(cart.jumlah.toString()).multiply(
                                                BigDecimal(cart.hpp.toString())
                                            )

                                            // The item discount in rupiah, as the cart reports it
                                            // after the fields above are set.
                                            val totalDiskon = cart.diskonRp

                                            // Label used only in the rejection alerts: 1 shows a
                                            // percentage, 4 shows two chained percentages, and
                                            // unknown types show nothing.
                                            val keteranganDiskon = with(cart) {
                                                when (jenisDiskon) {
                                                    1 -> "Diskon ${diskonSatuan.toInt()}%"
                                                    2 -> "Potongan harga"
                                                    3 -> "Gratis produk ${gratisProduk}"
                                                    4 -> "Diskon ${diskonPlus1.toInt()}% + ${diskonPlus2.toInt()}%"
                                                    else -> ""
                                                }
                                            }

                                            // Base for the transaction discounts: the subtotal
                                            // minus this item's discount.
                                            val total = bgSubtotal.toDouble() - totalDiskon
                                            var totalDiskonTambahan = 0.0
                                            // The transaction discounts chain: the second
                                            // percentage applies to what is left after the first.
                                            // With a total of 100000, 10% gives 10000, then 5% of
                                            // 90000 gives 4500, so 14500 in all. Neither applies
                                            // while the first percentage is 0.
                                            if (rekap.diskonTransaksi1Persen != 0.0) {
                                                var bgDiskonTambahan1 = BigDecimal(rekap.diskonTransaksi1Persen.toString()).multiply(
                                                    BigDecimal(BigDecimal(total.toString()).toPlainString())
                                                ).divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)

                                                if (rekap.diskonTransaksi2Persen > 0) {
                                                    val hasilDikon2 = BigDecimal(rekap.diskonTransaksi2Persen.toString()).multiply(
                                                        BigDecimal(BigDecimal(total.toString()).toPlainString()).subtract(bgDiskonTambahan1)
                                                    ).divide(BigDecimal.valueOf(100), RoundingMode.HALF_EVEN)

                                                    bgDiskonTambahan1 = bgDiskonTambahan1.add(hasilDikon2)
                                                }

                                                totalDiskonTambahan = bgDiskonTambahan1.toDouble()
                                            }

                                            // This label is built on every pass but shown only in
                                            // the alerts; the second percentage is appended as a
                                            // whole number when it is positive.
                                            var keteranganDiskonTambahan = "Disk tambahan ${Util.trimZeroDecimal(rekap.diskonTransaksi1Persen)}%"

                                            if (rekap.diskonTransaksi2Persen > 0) {
                                                keteranganDiskonTambahan += "+${rekap.diskonTransaksi2Persen.toInt()}%"
                                            }

                                            val keteranganTambahan = keteranganDiskonTambahan
                                            // The minimum-price check runs only when a minimum is
                                            // set (above 0). Returning ends the whole edit. Carts
                                            // already written for earlier products in this loop
                                            // are deleted and their stock given back first, and the
                                            // payment screen is not opened.
                                            if (bgHargaMin.toDouble() > 0 && (bgSubtotal.toDouble() - totalDiskon - totalDiskonTambahan) < bgHargaMin.toDouble()) {
                                                db.rekapDao().getDraftRekapUiByKlienAndOutletId(auth.idklien, Util.selectedOutletId.toString())?.hapusSemuaIsiKeranjang(false)
                                                withContext(Dispatchers.Main) {
                                                    context?.alert {
                                                        setTitle("Harga di bawah harga minimum")
                                                        setMessage("Subtotal: ${bgSubtotal.toDouble()}\n$keteranganDiskon: $totalDiskon\n$keteranganTambahan: $totalDiskonTambahan\nHarga minimum: ${bgHargaMin.toDouble()}")
                                                        setPositiveButton("OK", null)
                                                    }
                                                }
                                                return@launch
                                            } else if (!auth.hasAuthority("JUALDIBAWAHHPP")) {
                                                if (bghpp.toDouble() > 0 && (bgSubtotal.toDouble() - totalDiskon - totalDiskonTambahan) < bghpp.toDouble()) {
                                                    db.rekapDao().getDraftRekapUiByKlienAndOutletId(auth.idklien, Util.selectedOutletId.toString())?.hapusSemuaIsiKeranjang(false)
                                                    withContext(Dispatchers.Main) {
                                                        context?.alert {
                                                            setTitle("Harga di bawah HPP")
                                                            setMessage("Subtotal: ${bgSubtotal.toDouble()}\n$keteranganDiskon: $totalDiskon\n$keteranganTambahan: $totalDiskonTambahan")
                                                            setPositiveButton("OK", null)
                                                        }
                                                    }
                                                    return@launch
                                                }
                                            }
                                            // A cart is stored only after both price checks pass.
                                            db.cartDao().insert(cart)

                                            // Only tipe "0" products use stock: the outlet's stock
                                            // drops by the cart quantity and is written back at
                                            // once, so a later rejection depends on emptying the
                                            // cart to restore it.
                                            if (masterProduk.tipe == "0") {
                                                masterProdukDetail.jumlah -= cart.jumlah
                                                db.masterDao().updateMasterProdukDetail(masterProdukDetail)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Edit path: every ordered product is used at its ordered quantity, with
                        // no selection filter and no price checks. The rupiah cut comes from
                        // potonganHarga instead of diskonRp.
                        for (pp in pesanan.detailProduk) {
                            //check if item still exists in master
                            val masterProduk = db.masterDao().getMasterprodukById(
                                pp.idproduk)

                            if (masterProduk == null) {
                                continue
                            }

                            val masterProdukDetail = db.masterDao().getMasterProdukDetailById(
                                pp.idproduk,
                                pp.idprodukVar,
                                rekap.idOutlet
                            )

                            if (masterProdukDetail != null) {
                                val cart = Cart(pesanan.IDOUTLET.toLong()).also { cart ->
                                    cart.jumlah = pp.jumlah
                                    pp.catatan?.let { cart.catatan = it}
                                    cart.diskonPlus1 = pp.diskon1
                                    cart.diskonPlus2 = pp.diskon2
                                    cart.diskonSatuan = pp.diskon1 ?: 0.0
                                    cart.potonganHarga = pp.potonganHarga
                                    cart.jenisDiskon = pp.jenisDiskon ?: 0
                                    cart.hargaJualFinal = pp.hargajual
                                    cart.id = maxOf(System.currentTimeMillis(), lastCartId + 1).also { id -> lastCartId = id }
                                    cart.idRekap = rekap.id
                                    cart.idOutlet = Util.selectedOutletId.toLong()
                                    cart.idProduk = pp.idproduk
                                    cart.idProdukVarian = pp.idprodukVar

                                    cart.isUseCatatan = pp.catatan?.length ?: 0 > 0
                                    cart.jumlahKirim = pp.jumlahkirim
                                    cart.jumlahRetur = pp.jumlahretur
                                    cart.jumlahSo = pp.jumlah
                                    cart.berat = masterProdukDetail.berat

                                    // Records whether the order line is already used by a delivery
                                    // order or an invoice.
                                    cart.isUsedByDoOrInvoice = pp.isused
                                    cart.hpp = masterProdukDetail.hpp

                                    log("edit pesanan. idPromoProduk:${pp.idPromoProduk}")
                                    // Promo handling by id length. Shorter than 4 characters with
                                    // no rupiah discount, the cart loads a promo itself. Longer
                                    // than 4, the given promo is attached. A length of exactly 4
                                    // takes neither branch.
                                    if (pp.idPromoProduk?.length ?: 0 < 4 && pp.diskonRp == 0.0) {
                                        cart.loadPromoProduk()
                                    } else if (pp.idPromoProduk?.length ?: 0 > 4) {
                                        cart.idpromoproduk = pp.idPromoProduk
                                        if (pp.diskonRp.toDouble() > 0.0) {
                                            cart.isDiskonFromPromo = true
                                        }
                                        // For a known promo, the cart's discount type is
                                        // overridden from the promo type: 1 stays 1, 2 becomes 4,
                                        // and any other value becomes 2.
                                        db.masterDao().getPromoProdukById(pp.idPromoProduk)?.let { promo ->
                                            cart.jsonPromoProduk = promo.toString()
                                            cart.jenisDiskon = when (promo.jenispromo) {
                                                1 -> 1
                                                2 -> 4
                                                else -> 2
                                            }
                                            log("edit pesanan masterPromo:$promo jenisDiskon:${cart.jenisDiskon}")
                                        }

                                    }
                                }

                                // Inserted for every ordered product that has a master detail row
                                // at this outlet, followed by the same stock deduction for tipe
                                // "0".
                                db.cartDao().insert(cart)

                                if (masterProduk.tipe == "0") {
                                    masterProdukDetail.jumlah -= cart.jumlah
                                    db.masterDao().updateMasterProdukDetail(masterProdukDetail)
                                }

                            }
                        }
                    }

                    log("ongkir: ${pesanan.ongkir}")
                    val ongkir = pesanan.ongkir
                    // Shipping from the order replaces any shipping already on the rekap. The
                    // district is looked up by exact name, with city and province matched as
                    // wildcard patterns.
                    if (ongkir != null) {

                        rekap.deleteOngkirSynchronous()

                        val ongkirEntity = OngkirEntity()

                        val kecamatan = db.masterDao().getKecamatanByName(
                            ongkir.KECAMATAN,
                            "%${ongkir.KOTA}%",
                            "%${ongkir.PROPINSI}%"
                        )

                        ongkirEntity.idRekap = rekap.id
                        ongkirEntity.tipepengiriman = ongkir.TIPEPENGIRIMAN
                        ongkirEntity.namapenerima = ongkir.NAMAPENERIMA
                        ongkirEntity.alamatpenerima = ongkir.ALAMATPENERIMA
                        ongkirEntity.kodepos = ongkir.KODEPOS
                        ongkirEntity.idnegara = ongkir.IDNEGARA
                        // Region ids are parsed from the lookup; they become 0 when the district
                        // is not found or its id is not numeric.
                        ongkirEntity.idpropinsi_ongkir = kecamatan?.idpropinsi?.toIntOrNull() ?: 0
                        ongkirEntity.propinsi = ongkir.PROPINSI
                        ongkirEntity.idkota_ongkir = kecamatan?.idkota?.toIntOrNull() ?: 0
                        ongkirEntity.kota = ongkir.KOTA
                        ongkirEntity.idkecamatan_ongkir = kecamatan?.idkecamatan?.toIntOrNull() ?: 0
                        ongkirEntity.kecamatan = ongkir.KECAMATAN

                        ongkirEntity.telepon = ongkir.TELEPON
                        ongkirEntity.email = ongkir.EMAIL
                        ongkirEntity.idlogistik = ongkir.IDLOGISTIK
                        ongkirEntity.namalogistik = ongkir.NAMASERVISLOGISTIK
                        ongkirEntity.namaservislogistik = ongkir.NAMASERVISLOGISTIK
                        ongkirEntity.totalberat = ongkir.TOTALBERAT
                        // An empty date or "0000-00-00" means no delivery date, and
                        // pakeTanggalKirim is 1 only when a date is kept.
                        ongkirEntity.tanggalkirim = if (ongkir.tanggalKirim.isNotEmpty() && ongkir.tanggalKirim != "0000-00-00") ongkir.tanggalKirim else ""
                        ongkirEntity.pakeTanggalKirim = if (ongkirEntity.tanggalkirim.isNotEmpty()) 1 else 0
                        ongkirEntity.nominalBiaya = pesanan.TOTALONGKIR

                        ongkirEntity.lat = ongkir.LAT.toDoubleOrZero()
                        ongkirEntity.lon = ongkir.LON.toDoubleOrZero()

                        ongkirEntity.tipeservislogistik = ongkir.TIPESERVISLOGISTIK
                        ongkirEntity.tipepengiriman = ongkir.TIPEPENGIRIMAN
                        ongkirEntity.destinationnote = ongkir.DESTINATIONNOTE

                        // Instant couriers are recognized by logistics id: "gosend" gives 1,
                        // "grab" gives 2, and anything else gives 0.
                        ongkirEntity.idKurirInstant = when (ongkirEntity.idlogistik) {
                            "gosend" -> 1
                            "grab" -> 2
                            else -> 0
                        }

                        ongkirEntity.lokasi = ongkir.LOKASI

                        ongkirEntity.status = 2

                        // The calculated weight starts as the order's total weight.
                        ongkirEntity.calculatedBerat = ongkirEntity.totalberat

                        db.ongkirDao().insert(ongkirEntity)
                    } else {
                        //draft ongkir dari id pelanggan
                        log("ongkir null buat draft ongkir dari id pelanggan")
                        // Without order shipping, a draft is filled from the customer, reusing the
                        // rekap's shipping row if one exists. It is saved only when the customer
                        // id is non-empty, is not "1", and the customer is found; otherwise
                        // nothing is written.
                        val ongkir = db.ongkirDao().getOngkirByIdrekap(rekap.id) ?: OngkirEntity()
                        if (pesanan.IDPELANGGAN.isNotEmpty() && pesanan.IDPELANGGAN != "1") {
                            db.commonDao().queryPelangganById(pesanan.IDPELANGGAN)?.let { pelanggan ->
                                ongkir.also { ong ->
                                    ong.namapenerima = pelanggan.namapelanggan
                                    ong.alamatpenerima = pelanggan.alamat
                                    ong.telepon = pelanggan.hp1
                                    // The second phone number is appended only when both numbers
                                    // are non-empty, giving for example "0812 - 0813"; with the
                                    // first empty, the second is ignored.
                                    if (pelanggan.hp1.isNotEmpty() && pelanggan.hp2.isNotEmpty()) {
                                        ong.telepon = ong.telepon + " - ${pelanggan.hp2}"
                                    }
                                    ong.kodepos = pelanggan.kodepos
                                    ong.propinsi = pelanggan.propinsi
                                    ong.kecamatan = pelanggan.kecamatan
                                    ong.kota = pelanggan.kota

                                    ong.idRekap = rekap.id

                                    ong.lat = pelanggan.lat.toDoubleOrZero()
                                    ong.lon = pelanggan.lon.toDoubleOrZero()

                                    // Region ids are set only when a district name is present and
                                    // found; otherwise they keep the values the row already had.
                                    if (!ong.kecamatan.isNullOrBlank()) {
                                        db.masterDao().getKecamatanByName(
                                            ong.kecamatan!!,
                                            "%${ong.kota}%",
                                            "%${ong.propinsi}%"
                                        )?.let { kec ->
                                            ong.idkecamatan_ongkir = kec.idkecamatan?.toIntOrNull() ?: 0
                                            ong.idkota_ongkir = kec.idkota?.toIntOrNull() ?: 0
                                            ong.idpropinsi_ongkir = kec.idpropinsi?.toIntOrNull() ?: 0
                                        }
                                    }

                                    // The draft's shipping cost starts at 0.
                                    ong.nominalBiaya = 0.0

                                    log("Saving draft ongkir...")
                                    db.ongkirDao().insert(ong)
                                }
                            }
                        }
                    }

                    // Down payments are copied only when editing a real order, not when paying and
                    // not for a copy. Each one becomes a payment row flagged fromEditPesanan.
                    if (pesanan.pembayaran.isNotEmpty() && !bayar && !activityViewModel.isCopyTransaksi) {
                        val dpList = mutableListOf<PembayaranEntity>()
                        for (dp in pesanan.pembayaran) {
                            dpList.add(
                                PembayaranEntity().also { d ->
                                    d.fromEditPesanan = true
                                    d.apprcode = dp.apprCode
                                    d.biayacharge = 0.0
                                    d.catatan = dp.catatan
                                    // Ids come from the clock; the delay(10) after each row keeps
                                    // consecutive ids apart.
                                    d.id = System.currentTimeMillis()
                                    d.idRekap = rekap.id
                                    d.jenisPembayaran = dp.idTipePembayaran
                                    d.kolompilihan = 1
                                    d.nominal = dp.jumlah
                                    d.waktu = Util.getCurrentDateString()
                                    d.namaJenisPembayaran = dp.namatipepembayaran

                                    //pisahkan biaya charge dari nominal DP
                                    if (d.jenisPembayaran == 4 && d.nominal > 0.0) {
                                        db.outletDao().getOutletDetail(Util.selectedOutletId.toString())?.let { outlet ->
                                            if (outlet.USECHARGE != "0" && (outlet.PERSENTASECHARGE.toFloatOrNull() ?: 0f) > 0f) {
                                                var nilaiDp = dp.jumlah
                                                while (nilaiDp + ((nilaiDp * (outlet.PERSENTASECHARGE.toFloatOrNull() ?: 0f) / 100)) > d.nominal) {
                                                    nilaiDp -= 1
                                                }

                                                d.biayacharge = dp.jumlah - nilaiDp
                                            }
                                        }
                                    }
                                }
                            )

                            delay(10)
                        }

                        // All payment rows are stored in one call after the loop.
                        db.pembayaranDao().insertAll(dpList)
                    }

                    // Payment opens BayarActivity for request code 111; if no context remains, the
                    // launch ends with the rekap already written. "ada_dp" tells that screen the
                    // order has down payments.
                    if (bayar) {
                        val intent = Intent(context ?: return@launch, BayarActivity::class.java)

                        if (pesanan.pembayaran.isNotEmpty()) {
                            intent.putExtra("ada_dp", true)
                        }

                        startActivityForResult(intent, 111)
                    } else {
                        //pindah ke kontrak penjualan
                        // The order is saved as a string in preferences before this activity
                        // finishes, also when the user has left the screen meanwhile.
                        preferences.edit().putString("saved_pesanan_detail", pesanan.toString()).apply()
                        // Editing opens the landscape sales screen on tablets and RekapActivity2
                        // otherwise. CLEAR_TOP is set and the hosting activity finishes, so this
                        // screen is gone afterwards; the launch ends early when no activity
                        // remains.
                        val intent = Intent(
                            activity ?: return@launch,
                            if (isTablet()) {
                                PenjualanLandActivity::class.java
                            } else {
                                RekapActivity2::class.java
                            }
                        )
                        // Tells the rekap screen whether this is a copy (4) or an edit (5).
                        intent.putExtra("extra_tipe", if (activityViewModel.isCopyTransaksi) 4 else 5)
                        intent.also { i ->
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        startActivity(
                            intent
                        )
                        activity?.finish()
                    }

                }
            }
        }
    }

    override fun onObserveViewModel() {
        // The refresh spinner follows the loading state, and the button area is dimmed to 0.3
        // while loading. It returns to full opacity only on a successful finish; a failure shows
        // the message as a toast and leaves the buttons dimmed.
        activityViewModel.loadStateLiveData.observe(this) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayoutDaftarProduk).isRefreshing = (it?.state == UiState.STATE_LOADING)

            if (it?.state == UiState.STATE_LOADING) {
                requireView().findViewById<ConstraintLayout>(R.id.layoutButton).alpha = 0.3f
            }

            if (it?.state == UiState.STATE_LOAD_DONE) {
                if (!it.success) {
                    this@RekapPesananFragment.toast(it.message.toString())
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.layoutButton).alpha = 1.0f
                }
            }
        }

        // The list is rebuilt in a coroutine on the fragment's lifecycle scope each time the order
        // changes.
        activityViewModel.pesananDetailLiveData.observe(this) {
            lifecycleScope.launch {
                // An order also brings its summary rows, its total and a pending cancel-and-copy.
                if (it != null) {
                    ObserveViewModelTask(this@RekapPesananFragment, it)()
                    return@launch
                }
                // With no order, the list is emptied and redrawn.
                listProdukDll.clear()
                it?.dinamicProdukPesananDetail?.let { produk -> listProdukDll.addAll(produk) }
                adapter.notifyDataSetChanged()

                //perbarui checkbox tanpa memicu selectAll / deSelectAll
                listenCheckboxChange = false
                // Checked only when the list is non-empty and every row is a selected
                // ProdukPesananDetail; an empty list unchecks the box.
                requireView().findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked =
                    listProdukDll.isNotEmpty() && listProdukDll.all { item -> item is ProdukPesananDetail && item.selected }
                listenCheckboxChange = true
            }
        }

        // Progress for cancelling an order. Loading shows one waiting dialog, built on first use
        // and reused later. Done closes it; a failure shows the message, and a success clicks Edit
        // 300 ms later, which runs doEditPesanan to open the rekap.
        activityViewModel.pembatalanPesananStateLiveData.observe(this) {
            if (it?.state == UiState.STATE_LOADING) {
                if (pembatalanDialog == null) {
                    val frameLayout = FrameLayout(requireContext())
                    val loadingDots = LoadingDots(requireContext())
                    // The dots take the primary color, and the frame centers them horizontally
                    // inside the dialog.
                    loadingDots.setDotsColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))

                    frameLayout.addView(
                        loadingDots,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).also {
                            it.gravity = Gravity.CENTER_HORIZONTAL
                        }
                    )

                    pembatalanDialog = AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.harap_tunggu))
                        .setView(frameLayout)
                        .create()
                }

                pembatalanDialog?.let {
                    if (!it.isShowing) {
                        it.show()
                    }
                }
            } else if (it?.state == UiState.STATE_LOAD_DONE) {
                pembatalanDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                if (!it.success) {
                    val state = it
                    alert {
                        setMessage(state.message.toString())
                        setPositiveButton("OK", null)
                    }
                } else {
                    requireView().findViewById<CardView>(R.id.buttonEdit).postDelayed ({
                        requireView().findViewById<CardView>(R.id.buttonEdit).callOnClick()
                    }, 300)
                }

                // Clearing the value keeps a finished state from being handled again, since
                // LiveData hands its last value to observers that start observing later.
                activityViewModel.pembatalanPesananStateLiveData.value = null
            }
        }
    }

    /**
     * Waiting dialog for cancellation, created lazily by the observer above and kept for reuse.
     */
    var pembatalanDialog: Dialog? = null
    /**
     * Routes clicks by the clicked view's id: minus and plus change the quantity at that position,
     * the radio button toggles selection, and any other view opens the quantity dialog.
     */
    override fun onItemClick(view: View, position: Int) {
        log("onItemClick. Pos:$position")
        when (view.id) {
            R.id.imageViewHapus -> {}

            R.id.imageViewMin -> {
                activityViewModel.decrement(position)
            }

            R.id.imageViewPlus -> {
                activityViewModel.increment(position)
            }

            R.id.radioButton -> {
                if (listProdukDll[position].let {
                    // A ProdukPesananDetail with nothing left (sisa 0.0) cannot be toggled; rows
                    // of any other type can.
                    if (it is ProdukPesananDetail && it.sisa == 0.0) {
                        false
                    } else {
                        true
                    }
                }) {
                    activityViewModel.invertSelection(position)
                } else {
                    toast("Item ini sudah dikirim semua")
                    // Redraws the row so its radio button shows the unchanged selection again.
                    adapter.notifyItemChanged(position)
                }
            }
            else -> {
                // Lets the user type a quantity for this position in a child dialog.
                val fragment = JumlahPesananDialog.getInstance(position)
                fragment.show(childFragmentManager, "jumlahpesanan")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the request code used when opening BayarActivity; only a successful payment
        // reloads the order, and other results leave the screen as it is.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                activityViewModel.loadDetailPesanan()
            }
        }
    }

}
