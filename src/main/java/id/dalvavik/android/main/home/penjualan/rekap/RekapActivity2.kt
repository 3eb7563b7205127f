/*
 * Shows the sales recap for a temporary cart: product rows plus summary rows for transaction
 * discount, shipping, service, tax and note, with totals and a checkout button. Two LiveData
 * values from baseViewModel drive it. tempCartListLiveData holds the working cart and
 * rekapLiveData the recap, and a change to either rebuilds cartList through bindTempCartList. The
 * cashier type (4, 5 or 6), chosen with the bottom navigation, sets the button's colour, label and
 * action. The temp cart is saved before leaving, before opening other screens and before
 * validation, in several places only when its grand total or item count differs from the recap.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomnavigation.BottomNavigationView

import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.removeWindowInset
import id.dalvavik.android.common.show
import id.dalvavik.android.common.showTips
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.main.home.penjualan.BasePenjualanActivity
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirActivity

import it.sephiroth.android.library.xtooltip.Tooltip

import kotlinx.android.synthetic.main.activity_rekap_produk.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

/**
 * The activity is both the adapter callback for row taps and the bottom navigation listener, so
 * row taps and tab changes all arrive here.
 */
class RekapActivity2 : BasePenjualanActivity(), CartListAdapter.Callback,
    BottomNavigationView.OnNavigationItemSelectedListener {

    private lateinit var cartListAdapter: CartListAdapter
    /**
     * Holds a mix of CartUi and DiskonTransaksiDanLainLain rows. The adapter is given this same
     * list, so it is cleared and refilled rather than replaced, and each refill ends with
     * notifyDataSetChanged.
     */
    private lateinit var cartList: ArrayList<Any>
    var kunciPelangganDialog: AlertDialog? = null

    override var layout: Int = R.layout.activity_rekap_produk

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cartList = arrayListOf()
        cartListAdapter = CartListAdapter(cartList, this)
        // Rows hide their prices when the user may not see prices.
        cartListAdapter.hideHarga = !isLihatHargaSoAllowed
        recyclerView.adapter = cartListAdapter
        // The observers call bindTempCartList, which uses cartListAdapter, so the adapter is set
        // up before they are registered.
        observerViewModel()

        imageViewBack.setOnClickListener {
            onBackPressed()
        }
        // Checkout does nothing while either LiveData has no value, and only shows a toast when
        // the temp cart is empty.
        cardView.setOnClickListener { buttonView ->
            val rekapUi = baseViewModel.rekapLiveData.value ?: return@setOnClickListener
            val tempCart = baseViewModel.tempCartListLiveData.value ?: return@setOnClickListener
            if (tempCart.isEmpty()) {
                toast(getString(R.string.keranjang_belanja_kosong))
                return@setOnClickListener
            }
            // The button is made invisible so it can't be tapped again while the save and
            // validation run. It is shown again at the end.
            buttonView.visibility = View.INVISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                // The work moves straight to the main thread. Because saveTempCartSuspendable
                // suspends, the save completes before validation starts.
                withContext(Dispatchers.Main) {
                    // save the temp cart first only when it differs from the rekap
                    if (rekapUi.tipeKasir == 5) {
                        // Pre-order saves only when the recap no longer matches the temp cart. For
                        // example, a recap total of 50,000 against a temp cart that now totals
                        // 65,000 triggers a save.
                        if (rekapUi.grandTotal != rekapUi.getGrandTotal(tempCart)
                            || rekapUi.jumlahItem != rekapUi.getJumlahItem(tempCart)
                        ) {
                            baseViewModel.saveTempCartSuspendable()
                        }
                        validasiPesanan()
                    } else if (rekapUi.tipeKasir == 4) {
                        // Cashier type 4 goes to validation without saving the temp cart first.
                        validasiPenjualan()
                    } else if (rekapUi.tipeKasir == 6) {
                        if (rekapUi.grandTotal != rekapUi.getGrandTotal(tempCart)
                            || rekapUi.jumlahItem != rekapUi.getJumlahItem(tempCart)
                        ) {
                            baseViewModel.saveTempCartSuspendable()
                        }
                        checkAddonAndShareTransaksi()
                    }
                    // For a tipeKasir other than 4, 5 or 6, nothing runs and the button simply
                    // reappears.
                    buttonView.show()
                }
            }
        }
        imageTambahPelanggan.setOnClickListener {
            tambahPelanggan()
        }
        textViewNamaPelanggan.setOnClickListener {
            tambahPelanggan()
        }
        // A null tint list keeps the icons in their own colours.
        bottomNavigationView.itemIconTintList = null
        removeWindowInset(bottomNavigationView)
        // The retur tab is hidden on this screen.
        bottomNavigationView?.menu?.findItem(R.id.menuRetur)?.isVisible = false
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
    }

    /**
     * Both observers rebind the list, because the rows depend on the temp cart and also on the
     * recap's discount, shipping, service, tax and note.
     */
    private fun observerViewModel() {
        baseViewModel.tempCartListLiveData.observe(this) { cartTemp ->
            log(this, "tempCart changed: $cartTemp")
            bindTempCartList()
        }
        baseViewModel.rekapLiveData.observe(this) { rekapUi ->
            bindTempCartList()
            val namaPelanggan: String
            val tipeKasir: Int
            var namaPromoInvoice = ""
            if (rekapUi != null) {
                tipeKasir = rekapUi.tipeKasir
                // A name is shown only for a non-empty idPelanggan other than "1". Any other id,
                // or a null name, leaves the field empty.
                namaPelanggan =
                    if (rekapUi.idPelanggan.isNotEmpty() && rekapUi.idPelanggan != "1") {
                        rekapUi.namaPelanggan ?: ""
                    } else {
                        ""
                    }
            } else {
                // Without a recap, the screen falls back to cashier type 4 and shows no customer.
                tipeKasir = 4
                namaPelanggan = ""
            }
            when (tipeKasir) {
                4 -> {
                    cardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                    textViewBayar.text = getString(R.string.bayar)
                    // Setting selectedItemId calls onNavigationItemSelected, which calls
                    // setTipeKasir. Changing it only when it differs keeps the tab matched to the
                    // recap without repeating that call.
                    if (bottomNavigationView.selectedItemId != R.id.menuKasir) {
                        bottomNavigationView.selectedItemId = R.id.menuKasir
                    }
                }
                5 -> {
                    cardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorButtonPesan
                        )
                    )
                    textViewBayar.text = getString(R.string.pesan)
                    if (bottomNavigationView.selectedItemId != R.id.menuPreOrder) {
                        bottomNavigationView.selectedItemId = R.id.menuPreOrder
                    }
                }
                6 -> {
                    cardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorButtonShare
                        )
                    )
                    textViewBayar.text = getString(R.string.share)
                    if (bottomNavigationView.selectedItemId != R.id.menuPesananOnline) {
                        bottomNavigationView.selectedItemId = R.id.menuPesananOnline
                    }
                }
            }
            textViewNamaPelanggan.text = namaPelanggan
            // Type 7 hides every customer view. Other types show the name field, plus the person
            // icon when there is a name or the add icon when there isn't.
            if (tipeKasir == 7) {
                imageTambahPelanggan.visibility = View.INVISIBLE
                imageViewOrang.visibility = View.INVISIBLE
                textViewNamaPelanggan.visibility = View.INVISIBLE
            } else {
                log(this, "tipe kasir bukan retur. Nama pelanggan: $namaPelanggan")
                ViewUtil.setViewVisible(textViewNamaPelanggan, true)
                if (namaPelanggan.isNotEmpty()) {
                    imageTambahPelanggan.gone()
                    imageViewOrang.show()
                } else {
                    imageTambahPelanggan.show()
                    imageViewOrang.gone()
                }
            }
            // The label is the promo name followed by its id in brackets. For example, namapromo
            // "Hemat" and idpromoinvoice "7" give "Hemat (7)".
            if (rekapUi?.promoInvoiceObject != null) {
                val promoInvoiceObject = rekapUi.promoInvoiceObject!!
                namaPromoInvoice =
                    "${promoInvoiceObject.namapromo} (${promoInvoiceObject.idpromoinvoice})"
            }
            tvNamaPromoInvoice.text = namaPromoInvoice
            // The label shows only when a promo exists and the discount does not come from it.
            // rekapUi!! is reached only with a non-empty label, which needs a non-null rekapUi.
            if (namaPromoInvoice.isNotEmpty() && !rekapUi!!.isDiskonFromPromo) {
                tvNamaPromoInvoice.setBackgroundColor(Color.TRANSPARENT)
                tvNamaPromoInvoice.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextNormal
                    )
                )
                tvNamaPromoInvoice.show()
            } else {
                tvNamaPromoInvoice.gone()
            }
        }
    }

    private fun tambahPelanggan() {
        pilihPelanggan()
    }

    /**
     * The handler dispatches on the tapped view's id. pos indexes cartList as built by
     * bindTempCartList: product rows first, summary rows after them.
     */
    override fun onCartItemClick(view: View, pos: Int) {
        when (view.id) {
            R.id.editTextJumlah -> {
                editCartQuantity(cartList[pos] as CartUi, baseViewModel.rekapLiveData.value, pos)
            }
            R.id.imageViewPlus, R.id.viewPlus -> {
                val cartUi = cartList[pos] as CartUi
                baseViewModel.incrementJumlahCart(cartUi)
            }
            R.id.imageViewMin, R.id.viewMin -> {
                val cartUi = cartList[pos] as CartUi
                // Tapping minus at quantity 1 asks to delete the item instead of lowering the
                // quantity to zero.
                if (cartUi.jumlah > 1) {
                    baseViewModel.decrementJumlahCart(cartUi)
                } else {
                    alert {
                        setTitle(R.string.konfirmasi)
                        setMessage(R.string.barang_dengan_jumlah_kurang_dari_satu_akan_dihapus)
                        setNegativeButton(R.string.batal, null)
                        setPositiveButton(R.string.ok_hapus) { _, _ ->
                            baseViewModel.hapusCartTemp(cartUi)
                        }
                    }
                }
            }
            R.id.imageViewHapus -> {
                val objectClicked = cartList[pos]
                if (objectClicked is CartUi) {
                    alert {
                        setTitle(R.string.konfirmasi)
                        setMessage(R.string.barang_dengan_jumlah_kurang_dari_satu_akan_dihapus)
                        setNegativeButton(R.string.batal, null)
                        setPositiveButton(R.string.ok_hapus) { _, _ ->
                            baseViewModel.hapusCartTemp(objectClicked)
                        }
                    }
                } else if (objectClicked is DiskonTransaksiDanLainLain) {
                    when (objectClicked.type) {
                        1 -> {
                            baseViewModel.hapusDiskonTransaksi()
                        }
                        2 -> {
                            baseViewModel.rekapLiveData.value?.hapusOngkir()
                        }
                        3 -> {
                            konfirmasiHapusService()
                        }
                        4 -> {
                            konfirmasiHapusPajak()
                        }
                        5 -> {
                            val rekapUi = baseViewModel.rekapLiveData.value
                            rekapUi?.run {
                                catatan = ""
                                idCatatan = ""
                                updateAsync()
                            }
                        }
                    }
                }
            }
            // Shows the product's note in a dialog that can be dismissed by tapping outside.
            R.id.imageViewCatatan -> {
                alert {
                    setTitle(R.string.catatan_produk)
                    setMessage((cartList[pos] as CartUi).catatan)
                    setCancelable(true)
                }
            }
            else -> {
                // Positions follow the list built in bindTempCartList. The row is read at the tap,
                // on the main thread that clears and refills cartList. The `as CartUi` casts in the
                // branches above assume the clicked row is a product row.
                val objectClicked = cartList[pos]
                lifecycleScope.launch(Dispatchers.IO) {
                    val rekapUi = baseViewModel.rekapLiveData.value ?: return@launch
                    val tempCartList = baseViewModel.tempCartListLiveData.value ?: return@launch
                    log(
                        this,
                        "item click:rekapGrandTotal:${rekapUi.grandTotal}\n" +
                                "rekapGrandTotalTemp:${rekapUi.getGrandTotal(tempCartList)}" +
                                "\nrekapGetJumlah:${rekapUi.jumlahItem}\n" +
                                "rekapJumlahTemp:${rekapUi.getJumlahItem(tempCartList)}"
                    )
                    // A non-empty temp cart is stored before any other screen opens from this tap.
                    if (tempCartList.isNotEmpty()) {
                        baseViewModel.saveTempCartSuspendable()
                    }

                    if (objectClicked is CartUi) {
                        // Without price permission, product detail is blocked and a tooltip
                        // appears below the tapped view.
                        if (!isLihatHargaSoAllowed) {
                            withContext(Dispatchers.Main) {
                                showTips(
                                    view,
                                    getString(R.string.dilarang),
                                    Tooltip.Gravity.BOTTOM
                                )
                            }
                            return@launch
                        }
                        // The detail screen is given the cart row id and its recap id.
                        val intent = Intent(
                            this@RekapActivity2,
                            DetailProdukActivity::class.java
                        )
                        intent.putExtra("idCart", objectClicked.id)
                        intent.putExtra("idRekap", objectClicked.idRekap)
                        log(this, "Opendetial: cartid:${objectClicked.id}")
                        startActivity(intent)
                    } else if (objectClicked is DiskonTransaksiDanLainLain) {
                        // Type 1 opens the discount dialog on the main thread. Type 2 opens
                        // OngkirActivity with request 444. Type 5 opens CatatanActivity with
                        // request 1, passing the existing note only when it has text. Tapping a
                        // service or tax row does nothing.
                        when (objectClicked.type) {
                            1 -> {
                                withContext(Dispatchers.Main) {
                                    dialogDiskonTransaksi()
                                }
                            }
                            2 -> {
                                val intent = Intent(
                                    this@RekapActivity2,
                                    OngkirActivity::class.java
                                )
                                intent.putExtra(
                                    "idRekap",
                                    baseViewModel.rekapLiveData.value?.id
                                )
                                startActivityForResult(intent, 444)
                            }
                            5 -> {
                                val intent = Intent(
                                    this@RekapActivity2,
                                    CatatanActivity::class.java
                                )
                                intent.putExtra("extra_tipe", 1)
                                val rekapUi = baseViewModel.rekapLiveData.value
                                if (rekapUi != null && rekapUi.catatan.isNotEmpty()) {
                                    intent.putExtra("isiCatatan", rekapUi.catatan)
                                }
                                startActivityForResult(intent, 1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds cartList from scratch and refreshes the counters and total. When the temp cart is
     * null, the list stays empty and the counters keep their previous text.
     */
    @SuppressLint("SetTextI18n")
    fun bindTempCartList() {
        log(this, "bind temp")
        cartList.clear()
        val tempCartList = baseViewModel.tempCartListLiveData.value
        if (tempCartList != null) {
            log(this, "temp cart size: ${tempCartList.size}")
            // Example: rows A (jumlah 2, berat 0.5), A (jumlah 1, berat 0.5) and B (jumlah 3,
            // berat 1.0). These give 2 product kinds, a quantity of 6 and a weight of 1.0 + 0.5 +
            // 3.0 = 4.5.
            val totalJumlah = tempCartList.map { it.jumlah }.sum()
            val totalBerat = tempCartList.map { it.berat * it.jumlah }.sum()
            // Keeps the first row for each idProduk; only the resulting count is used.
            val productUnique = hashSetOf<Any?>()
            val productIds = arrayListOf<Any>()
            for (i in tempCartList) {
                if (productUnique.add(i.idProduk)) {
                    productIds.add(i)
                }
            }
            val jumlahJenisProduk = productIds.size
            // The weight section is hidden for an empty cart.
            layoutBerat.isGone = tempCartList.isEmpty()
            tvJenisProdukValue.text = jumlahJenisProduk.toRupiahString()
            tvJumlahProdukValue.text = totalJumlah.toRupiahString()
            tvBeratProdukValue.text = totalBerat.toRupiahString()
            cartList.addAll(tempCartList)
            val rekapUi = baseViewModel.rekapLiveData.value
            if (rekapUi != null) {
                // The total is computed from the temp cart, not from the stored grandTotal, so it
                // reflects unsaved edits. It is blank when prices are hidden.
                textViewNilaiBayar.text =
                    if (isLihatHargaSoAllowed) rekapUi.getGrandTotal(tempCartList).toRupiahString() else ""
            }
            if (cartList.isNotEmpty()) {
                // Products are reversed, so the temp cart's last row shows first. Summary rows are
                // appended afterwards and are built only when the cart has products.
                cartList.reverse()
                val rekapUi = baseViewModel.rekapLiveData.value
                rekapUi?.run {
                    // A discount row appears only for a positive first percentage. Its type is not
                    // set here and keeps the class default, which the tap handlers compare with 1.
                    if (diskonTransaksi1Persen > 0.0) {
                        val diskonTransaksiDanLainLain = DiskonTransaksiDanLainLain()
                        diskonTransaksiDanLainLain.diskon1 = diskonTransaksi1Persen
                        diskonTransaksiDanLainLain.diskon2 = diskonTransaksi2Persen
                        diskonTransaksiDanLainLain.text = "Diskon per Transaksi"
                        diskonTransaksiDanLainLain.totalRp = getNilaiDiskonTransaksiRp(tempCartList)
                        diskonTransaksiDanLainLain.isDiskonFromPromo = isDiskonFromPromo
                        promoInvoiceObject?.run {
                            diskonTransaksiDanLainLain.namaPromo = "$namapromo($idpromoinvoice)"
                        }
                        cartList.add(diskonTransaksiDanLainLain)
                    }
                    // A shipping row appears only when the first ongkir has status 2.
                    if (ongkirs.isNotEmpty() && ongkirs[0].status == 2) {
                        val diskonTransaksiDanLainLain = DiskonTransaksiDanLainLain()
                        diskonTransaksiDanLainLain.text = "Ongkir"
                        diskonTransaksiDanLainLain.diskon1 = 0.0
                        diskonTransaksiDanLainLain.totalRp = nominalOngkir
                        diskonTransaksiDanLainLain.type = 2
                        cartList.add(diskonTransaksiDanLainLain)
                    }
                    // Service and tax rows need price permission and a non-zero amount. abs lets
                    // negative amounts show as well.
                    if (isLihatHargaSoAllowed) {
                        if (abs(getServiceRp(tempCartList)) > 0) {
                            val diskonTransaksiDanLainLain = DiskonTransaksiDanLainLain()
                            diskonTransaksiDanLainLain.text = "Service"
                            diskonTransaksiDanLainLain.diskon1 = servicePersen
                            diskonTransaksiDanLainLain.totalRp = getServiceRp(tempCartList)
                            diskonTransaksiDanLainLain.type = 3
                            cartList.add(diskonTransaksiDanLainLain)
                        }
                        if (abs(getPajakRp(tempCartList)) > 0) {
                            val diskonTransaksiDanLainLain = DiskonTransaksiDanLainLain()
                            diskonTransaksiDanLainLain.text = "Pajak"
                            diskonTransaksiDanLainLain.diskon1 = pajakPersen
                            diskonTransaksiDanLainLain.totalRp = getPajakRp(tempCartList)
                            diskonTransaksiDanLainLain.type = 4
                            cartList.add(diskonTransaksiDanLainLain)
                        }
                    }
                    // The note row carries the note text in obj rather than in text.
                    if (catatan.isNotEmpty()) {
                        val diskonTransaksiDanLainLain = DiskonTransaksiDanLainLain()
                        diskonTransaksiDanLainLain.text = "Catatan"
                        diskonTransaksiDanLainLain.type = 5
                        diskonTransaksiDanLainLain.obj = catatan
                        cartList.add(diskonTransaksiDanLainLain)
                    }
                }
            }
        }
        // Runs even when the temp cart is null, so the cleared list shows as empty.
        cartListAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the temp cart whenever the screen comes back, for example after returning from
        // the detail screen. The observers then rebind the list.
        baseViewModel.loadTempCartList()
    }

    override fun onBackPressed() {
        simpanDanKeluar()
    }

    /**
     * Finishes at once if either LiveData has no value. A non-empty cart is saved before
     * finishing, and an empty one finishes without saving.
     */
    private fun simpanDanKeluar() {
        val rekapUi = baseViewModel.rekapLiveData.value ?: return finish()
        val tempCartList = baseViewModel.tempCartListLiveData.value ?: return finish()
        log(
            this,
            "Simpan dan keluar rekapGrandTotal:${rekapUi.grandTotal}\n" +
                    "rekapGrandTotalTemp:${rekapUi.getGrandTotal(tempCartList)}" +
                    "\nrekapGetJumlah:${rekapUi.jumlahItem}\n" +
                    "rekapJumlahTemp:${rekapUi.getJumlahItem(tempCartList)}"
        )
        if (tempCartList.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                baseViewModel.saveTempCartSuspendable()
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Maps the tab to a cashier type: pre-order gives 5, online orders give 6 and anything
        // else gives 4. Returning true keeps the tapped tab selected.
        val tipeKasir = when (menuItem.itemId) {
            R.id.menuPreOrder -> 5
            R.id.menuPesananOnline -> 6
            else -> 4
        }
        baseViewModel.setTipeKasir(tipeKasir)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request 111 closes this screen too. Other results only reach super.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * The temp cart is saved before the base class handles the item.
     */
    override fun onMoreItemClick(type: Int) {
        lifecycleScope.launch {
            baseViewModel.saveTempCartSuspendable()
            super.onMoreItemClick(type)
        }
    }

    /**
     * Compares the recap total with the temp cart total. It also compares the summed quantities in
     * cartListLiveData (0.0 when absent) with the temp cart's quantities. For example, 3.0 against
     * 4.0 starts a save.
     */
    override fun onPause() {
        val tempCartList = baseViewModel.tempCartListLiveData.value
        if (tempCartList != null) {
            val rekapUi = baseViewModel.rekapLiveData.value
            if (rekapUi != null) {
                val rekapGrandTotal = rekapUi.grandTotal
                val rekapGrandTotalTemp = rekapUi.getGrandTotal(tempCartList)
                val rekapJumlah = baseViewModel.cartListLiveData.value?.map { it.jumlah }?.sum() ?: 0.0
                val rekapJumlahTemp = tempCartList.map { it.jumlah }.sum()
                if (rekapGrandTotal != rekapGrandTotalTemp || rekapJumlah != rekapJumlahTemp) {
                    // The async save is used here because onPause cannot suspend.
                    baseViewModel.saveTempCartAsync()
                }
            }
        }
        // super.onPause runs after the save has been started, not after it finishes.
        super.onPause()
    }

    companion object {
        const val REQUEST_TAMBAH_PELANGGAN = 102
    }
}
