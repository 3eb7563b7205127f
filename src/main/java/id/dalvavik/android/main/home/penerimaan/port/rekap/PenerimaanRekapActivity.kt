/*
 * Shows the cart summary held in basePenerimaanVM.penerimaanRekapLiveData as a list of product
 * rows followed by extra rows for transaction discount, ongkir, service, pajak and catatan, along
 * with the product count, quantity, weight and grand total. onPenerimaanChanged takes a record and
 * rebuilds isiKeranjangList, which keranjangAdapter reads by reference. Row taps come back through
 * onCartItemClick and are passed to view-model methods. The main card and the bottom navigation
 * both key off uiMode, where 1 selects the receive action and 2 the order action. Pending changes
 * are saved through savePerubahanPenerimaanEntity on pause and before finishing on back.
 */
package id.dalvavik.android.main.home.penerimaan.port.rekap

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import id.dalvavik.android.R
import id.dalvavik.android.common.removeWindowInset
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penerimaan.BasePenerimaanActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanRekap
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class PenerimaanRekapActivity :
    BasePenerimaanActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener, PenerimaanKeranjangAdapter.Callback {

    /**
     * Stays false until onAuthReady runs; while false, every path through onPenerimaanChanged
     * leaves the pay value text empty instead of showing an amount.
     */
    private var isLihatHppAllowed: Boolean = false

    override var layout = R.layout.activity_rekap_produk

    override fun onAuthReady() {
        super.onAuthReady()
        // A null auth counts as not allowed.
        isLihatHppAllowed = auth?.hasAuthority("LIHATHPP") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            basePenerimaanVM.loadPenerimaanFromDatabase()
        }

        findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).setOnClickListener { pilihPemasok() }
        findViewById<TextView>(R.id.textViewNamaPelanggan).setOnClickListener { pilihPemasok() }

        // The action depends on the current uiMode; a null record or any mode other than 1 or 2
        // makes the tap do nothing.
        findViewById<MaterialCardView>(R.id.cardView).setOnClickListener {
            val penerimaan = basePenerimaanVM.penerimaanRekapLiveData.value
            when (penerimaan?.uiMode) {
                1 -> validasiPenerimaan()
                2 -> validasiPesanan()
            }
        }

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        if (bottomNavigationView != null) {
            // A null tint list lets the menu icons keep their own colors instead of the navigation
            // view's tint.
            bottomNavigationView.itemIconTintList = null
            bottomNavigationView.removeWindowInset()
            // The first two menu items are renamed by position, so the menu resource's order
            // decides which entry gets which title.
            val menuKasir = bottomNavigationView.menu.getItem(0)
            menuKasir?.title = getString(R.string.penerimaan)
            val menuPesanan = bottomNavigationView.menu.getItem(1)
            menuPesanan?.title = getString(R.string.pesanan_pembelian)
            bottomNavigationView.menu.findItem(R.id.menuRetur)?.isVisible = false
            bottomNavigationView.menu.findItem(R.id.menuPesananOnline)?.isVisible = false
            bottomNavigationView.setOnNavigationItemSelectedListener(this)
        }

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = keranjangAdapter
    }

    override fun onPenerimaanChanged(penerimaanRekap: PenerimaanRekap?) {
        super.onPenerimaanChanged(penerimaanRekap)
        lifecycleScope.launch {
            isiKeranjangList.clear()

            // With no record, the cart is already cleared above, so the adapter shows an empty
            // list and the value reads zero when allowed.
            if (penerimaanRekap == null) {
                findViewById<TextView>(R.id.textViewNilaiBayar).text =
                    if (isLihatHppAllowed) 0.0.toRupiahString() else ""
                keranjangAdapter.notifyDataSetChanged()
                return@launch
            }

            // Worked example: rows (idproduk 7, jumlah 2, berat 0.5), (7, 1, 0.5) and (9, 3, 2.0)
            // give totalItem 6, totalBerat 1.0 + 0.5 + 6.0 = 7.5 and itemCount 2, because
            // distinctBy counts id 7 only once.
            var totalItem = 0.0
            var totalBerat = 0.0

            penerimaanRekap.dataproduk.forEach {
                totalItem += it.jumlah
                totalBerat += (it.berat * it.jumlah)
            }
            val itemCount = penerimaanRekap.dataproduk.distinctBy { it.idproduk }.size

            findViewById<MaterialCardView>(R.id.layoutBerat).visibility =
                if (penerimaanRekap.dataproduk.isEmpty()) View.GONE else View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvJenisProdukValue).text = itemCount.toRupiahString()
            findViewById<AppCompatTextView>(R.id.tvJumlahProdukValue).text = totalItem.toRupiahString()
            findViewById<AppCompatTextView>(R.id.tvBeratProdukValue).text = totalBerat.toRupiahString()

            // An idpelanggan of "1" is treated the same as a blank name, so the add icon is shown
            // instead of a name.
            if (penerimaanRekap.namapelanggan.isBlank() || penerimaanRekap.idpelanggan == "1") {
                findViewById<TextView>(R.id.textViewNamaPelanggan).visibility = View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.imageViewOrang).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.textViewNamaPelanggan).text = penerimaanRekap.namapelanggan
                findViewById<TextView>(R.id.textViewNamaPelanggan).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.imageViewOrang).visibility = View.VISIBLE
            }

            val nilaiBayar = penerimaanRekap.getGrandTotal()

            when (penerimaanRekap.uiMode) {
                1 -> {
                    findViewById<MaterialCardView>(R.id.cardView).setCardBackgroundColor(ContextCompat.getColor(this@PenerimaanRekapActivity, R.color.colorPrimary))
                    findViewById<TextView>(R.id.textViewBayar)?.text = getString(R.string.terima)
                }

                2 -> {
                    findViewById<MaterialCardView>(R.id.cardView).setCardBackgroundColor(ContextCompat.getColor(this@PenerimaanRekapActivity, R.color.colorButtonPesan))
                    findViewById<TextView>(R.id.textViewBayar)?.text = getString(R.string.pesan)

                    // Keeps the bottom navigation in line with uiMode 2; the check avoids
                    // reselecting an item that is already selected.
                    val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                    if (bottomNavigationView != null && bottomNavigationView.selectedItemId != R.id.menuPreOrder) {
                        bottomNavigationView.selectedItemId = R.id.menuPreOrder
                    }
                }
            }

            // For an empty cart, the back action is scheduled after 500 ms, which saves and then
            // finishes, while the value and the already cleared list are still refreshed now.
            if (penerimaanRekap.dataproduk.isEmpty()) {
                // Leave the screen shortly after the cart becomes empty
                lifecycleScope.launch {
                    delay(500)
                    onBackPressed()
                }
                findViewById<TextView>(R.id.textViewNilaiBayar).text =
                    if (isLihatHppAllowed) nilaiBayar.toRupiahString() else ""
                keranjangAdapter.notifyDataSetChanged()
                return@launch
            }

            // Products are listed in the reverse of their dataproduk order, and the extra rows are
            // appended afterwards so they always sit below every product.
            isiKeranjangList.addAll(penerimaanRekap.dataproduk)
            isiKeranjangList.reverse()

            if (abs(penerimaanRekap.diskonTransaksiRp) > 0) {
                isiKeranjangList.add(
                    DiskonTransaksiDanLainLain().apply {
                        // When usediskonplusperinvoice is 1, the first shown rate comes from
                        // diskonperinvoicediskonplus1 instead of diskonperinvoicediskon.
                        diskon1 = if (penerimaanRekap.usediskonplusperinvoice == 1) penerimaanRekap.diskonperinvoicediskonplus1 else penerimaanRekap.diskonperinvoicediskon
                        diskon2 = penerimaanRekap.diskonperinvoicediskonplus2
                        text = "Diskon per Transaksi"
                        totalRp = penerimaanRekap.diskonTransaksiRp
                    }
                )
            }

            // Unlike service and pajak, the ongkir row is added whenever useongkir is 1, even if
            // its total is zero.
            if (penerimaanRekap.useongkir == 1) {
                isiKeranjangList.add(
                    DiskonTransaksiDanLainLain().apply {
                        text = "Ongkir"
                        diskon1 = 0.0
                        totalRp = penerimaanRekap.ongkir.total
                        type = 2
                    }
                )
            }

            if (penerimaanRekap.useservis == 1 && abs(penerimaanRekap.getServiceRp()) > 0) {
                isiKeranjangList.add(
                    DiskonTransaksiDanLainLain().apply {
                        text = "Service"
                        diskon1 = penerimaanRekap.servicePersen
                        totalRp = penerimaanRekap.getServiceRp()
                        type = 3
                    }
                )
            }

            if (penerimaanRekap.usePajak && abs(penerimaanRekap.getPajakRp()) > 0) {
                isiKeranjangList.add(
                    DiskonTransaksiDanLainLain().apply {
                        text = "Pajak"
                        diskon1 = penerimaanRekap.pajakPersen
                        totalRp = penerimaanRekap.getPajakRp()
                        type = 4
                    }
                )
            }

            if (penerimaanRekap.catatan.isNotEmpty()) {
                isiKeranjangList.add(
                    DiskonTransaksiDanLainLain().apply {
                        text = "Catatan"
                        type = 5
                        obj = penerimaanRekap.catatan
                    }
                )
            }

            findViewById<TextView>(R.id.textViewNilaiBayar).text =
                if (isLihatHppAllowed) nilaiBayar.toRupiahString() else ""
            keranjangAdapter.notifyDataSetChanged()
        }
    }

    /**
     * menuKasir maps to uiMode 1 and any other item maps to 2.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val penerimaanRekap = basePenerimaanVM.penerimaanRekapLiveData.value
        if (penerimaanRekap != null) {
            val nextUiMode = if (item.itemId == R.id.menuKasir) 1 else 2
            // This guard stops a loop: when onPenerimaanChanged selects menuPreOrder for uiMode 2,
            // the resulting callback finds the mode unchanged and does nothing.
            if (penerimaanRekap.uiMode != nextUiMode) {
                penerimaanRekap.uiMode = nextUiMode
                basePenerimaanVM.penerimaanRekapLiveData.value = penerimaanRekap
            }
        }
        // Returning true lets the tapped item show as selected.
        return true
    }

    override fun onPause() {
        // GlobalScope is used instead of lifecycleScope so the save is not cancelled if the
        // activity is destroyed right after pausing.
        GlobalScope.launch {
            basePenerimaanVM.savePerubahanPenerimaanEntity()
        }
        super.onPause()
    }

    /**
     * super is not called, so finishing happens only after savePerubahanPenerimaanEntity has
     * completed inside the coroutine.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            basePenerimaanVM.savePerubahanPenerimaanEntity()
            finish()
        }
    }

    /**
     * position indexes isiKeranjangList directly, so the adapter's positions must match the order
     * built in onPenerimaanChanged.
     */
    override fun onCartItemClick(viewId: Int, position: Int) {
        val item = isiKeranjangList[position]
        if (item is PenerimaanDataProduk) {
            when (viewId) {
                R.id.viewPlus -> basePenerimaanVM.increaseJumlah(item)
                R.id.viewMin -> basePenerimaanVM.decreaseJumlah(item)
                // Any tap other than plus, minus or delete on a product row opens that product's
                // detail by idproduk_var.
                R.id.imageViewHapus -> basePenerimaanVM.deleteProduk(item)
                else -> simpanPerubahanDanBukaProdukDetail(item.idproduk_var)
            }
        } else if (item is DiskonTransaksiDanLainLain) {
            // Deleting service (type 3) or pajak (type 4) goes through a confirmation first, while
            // the other types are removed at once.
            if (viewId == R.id.imageViewHapus) {
                when (item.type) {
                    1 -> basePenerimaanVM.hapusDiskonTransaksi()
                    2 -> basePenerimaanVM.hapusOnkir()
                    3 -> konfirmasiHapusService()
                    4 -> konfirmasiHapusPajak()
                    5 -> basePenerimaanVM.hapusCatatan()
                }
            } else {
                // A non-delete tap opens the editor only for the discount (1) and catatan (5)
                // rows; ongkir, service and pajak rows ignore it.
                when (item.type) {
                    1 -> onMoreItemClick(1)
                    5 -> onMoreItemClick(9)
                }
            }
        }
    }

    /**
     * Holds both PenerimaanDataProduk and DiskonTransaksiDanLainLain rows, which is why the
     * element type is Any and rows are checked with is.
     */
    private val isiKeranjangList: MutableList<Any> = mutableListOf()
    /**
     * Created on first access in onCreate and shares isiKeranjangList by reference, so changes to
     * the list show up only after notifyDataSetChanged.
     */
    private val keranjangAdapter: PenerimaanKeranjangAdapter by lazy {
        PenerimaanKeranjangAdapter(isiKeranjangList, this)
    }
}
