/*
 * Builds the grouped menu for the all-features screen and publishes it through LiveData. A caller
 * runs populateMenu from a coroutine with a Resources object; the menu is built on a background
 * dispatcher and the finished list of groups is posted to menuItemListLiveData for observers. Each
 * group is a MenuItemParent holding its MenuItemChild entries in display order. The stored auth
 * object decides whether two optional parts are added: the stock card entry and the pharmacy
 * group. Labels come from the caller's Resources, while icons load through the Application
 * context.
 */
package id.dalvavik.android.main.home.semuafasilitas

import android.app.Application
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ResepDokterActivity
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.common.Util
import id.dalvavik.android.dropshipper.DropshipperActivity
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangActivity
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangActivity
import id.dalvavik.android.main.OnProgressActivity
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderActivity
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporantransferproduk.LaporanTransferProdukActivity
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.PemasukanPengeluaranActivity
import id.dalvavik.android.main.home.penerimaan.land.PenerimaanLandActivity
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.returpembelian.ReturPembelianActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity
import id.dalvavik.android.main.home.transferproduk.TransferProdukActivity
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import id.dalvavik.android.mdr.MdrActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uses AndroidViewModel so the Application is always available for loading drawables without
 * keeping any Activity reference.
 */
class SemuaFasilitasActivityVM(app: Application) : AndroidViewModel(app) {
    /**
     * Returns null instead of throwing when AppCompatResources cannot resolve the id, so
     * MenuItemChild has to accept a nullable icon.
     */
    private fun getDrawable(resId: Int): Drawable? = AppCompatResources.getDrawable(getApplication(), resId)

    /**
     * Util.getAuth() runs only on the first access. Its result, including null, is then reused by
     * every later populateMenu call on this ViewModel.
     */
    private val auth by lazy {
        Util.getAuth()
    }
    /**
     * Holds the most recently built list of groups; nothing is posted here until populateMenu
     * succeeds.
     */
    val menuItemListLiveData: MutableLiveData<List<MenuItemParent>> = MutableLiveData()

    /**
     * Does all the building on Dispatchers.Default and returns Unit. Every entry gets a numeric
     * id, a label, an icon, a target activity class and, for some entries, a trailing pair of
     * strings. One activity can back several entries that differ only in that pair, such as
     * LaporanPenjualanActivity with "pos" set to "0", "1" or "2".
     */
    suspend fun populateMenu(resources: Resources) = withContext(Dispatchers.Default) {
        // Any exception thrown while building, for example Resources.NotFoundException from
        // getString, skips the postValue below, so observers keep whatever value they had before.
        try {
            // The product group is built separately as a mutable list because one of its entries
            // is conditional and must sit between the fixed ones.
            val produkItems = arrayListOf(
                    MenuItemChild(1, resources.getString(R.string.daftar_produk), getDrawable(R.drawable.ic_produk), ProdukActivity::class.java)
            )

            // When auth is null the apply block never runs, so the stock card entry is left out
            // just as if the authority were missing.
            auth?.apply {
                // Inserted right after the product list entry, so position matters. With this
                // authority the product group has 5 entries, and without it the group has 4.
                if (hasAuthority("KARTUSTOK")) {
                    produkItems.add(MenuItemChild(19, resources.getString(R.string.menu_kartu_stok), getDrawable(R.drawable.ic_kartu_stok), ProdukActivity::class.java, "tab_pos", "3"))
                }
            }

            // The transfer entries all open TransferProdukActivity and are told apart only by
            // "mode" being "1" or "0", plus the separate transfer report activity.
            produkItems.addAll(listOf(
                    MenuItemChild(6, resources.getString(R.string.transfer_masuk), getDrawable(R.drawable.ic_footer_tf_masuk_aktif), TransferProdukActivity::class.java, "mode", "1"),
                    MenuItemChild(36, resources.getString(R.string.transfer_keluar), getDrawable(R.drawable.ic_footer_tf_keluar_aktif), TransferProdukActivity::class.java, "mode", "0"),
                    MenuItemChild(7, resources.getString(R.string.menu_laporan_transfer_produk), getDrawable(R.drawable.ic_laporan_transfer_produk), LaporanTransferProdukActivity::class.java)
            ))

            // The fixed groups come first in this order: sales, purchasing, products, then cash
            // and bank. Util.isTablet() is checked separately for each entry that has a landscape
            // and a portrait activity, and the result picks between them.
            val parentList = mutableListOf(
                    MenuItemParent(resources.getString(R.string.penjualan), listOf(
                            MenuItemChild(2, resources.getString(R.string.penjualan), getDrawable(R.drawable.ic_penjualan), if (Util.isTablet()) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java),
                            MenuItemChild(3, resources.getString(R.string.pesanan_pelangganan), getDrawable(R.drawable.ic_menu_utama_pesanan_pelanggan), if (Util.isTablet()) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java, "extra_tipe", "5"),
                            MenuItemChild(23, resources.getString(R.string.pesanan_online), getDrawable(R.drawable.ic_toko_online), if (Util.isTablet()) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java, "extra_tipe", "6"),
                            MenuItemChild(4, resources.getString(R.string.retur_penjualan), getDrawable(R.drawable.ic_retur_penjualan), if (Util.isTablet()) ReturPenjualanActivity::class.java else PenjualanPortraitActivity::class.java, "extra_tipe", "7"),
                            MenuItemChild(5, resources.getString(R.string.laporan_penjualan), getDrawable(R.drawable.ic_laporan_penjualan), LaporanPenjualanActivity::class.java, "pos", "0"),
                            MenuItemChild(17, resources.getString(R.string.laporan_pesanan_pelangganan), getDrawable(R.drawable.ic_laporan_pesanan_pelanggan_aktif), LaporanPenjualanActivity::class.java, "pos", "1"),
                            MenuItemChild(34, resources.getString(R.string.laporan_penjualan_toko_online), getDrawable(R.drawable.ic_footer_pesanan_online_aktif), LaporanPenjualanActivity::class.java, "pos", "2"),
                            MenuItemChild(42, resources.getString(R.string.delivery_order), getDrawable(R.drawable.ic_icon_ekspedisi), DeliveryOrderActivity::class.java)
                    )),
                    MenuItemParent(resources.getString(R.string.pembelian), listOf(
                            MenuItemChild(8, resources.getString(R.string.penerimaan), getDrawable(R.drawable.ic_penerimaan), if (Util.isTablet()) PenerimaanLandActivity::class.java else PenerimaanPortActivity::class.java),
                            MenuItemChild(22, resources.getString(R.string.menu_pesanan_ke_pemasok), getDrawable(R.drawable.ic_pesanan_pembelian), if (Util.isTablet()) PenerimaanLandActivity::class.java else PenerimaanPortActivity::class.java, "ui_mode", "2"),
                            MenuItemChild(16, resources.getString(R.string.retur_pembelian), getDrawable(R.drawable.ic_retur_pembelian), if (Util.isTablet()) ReturPembelianActivity::class.java else PenerimaanPortActivity::class.java, "ui_mode", "3"),
                            MenuItemChild(18, resources.getString(R.string.laporan_penerimaan), getDrawable(R.drawable.ic_laporan_penerimaan_aktif), LaporanPembelianActivity::class.java, "pos", "0"),
                            MenuItemChild(35, resources.getString(R.string.laporan_pesanan_pembelian), getDrawable(R.drawable.ic_pesanan), LaporanPembelianActivity::class.java, "pos", "1"),
                            MenuItemChild(15, resources.getString(R.string.menu_daftar_pemasok), getDrawable(R.drawable.ic_daftar_pemasok), PemasokActivity::class.java)
                    )),
                    MenuItemParent(resources.getString(R.string.produk), produkItems),
                    MenuItemParent(resources.getString(R.string.kas_bank), listOf(
                            MenuItemChild(29, resources.getString(R.string.pemasukan_pengeluaran), getDrawable(R.drawable.ic_pemasukan_pengeluaran), PemasukanPengeluaranActivity::class.java),
                            MenuItemChild(32, resources.getString(R.string.kas_bank), getDrawable(R.drawable.ic_kas_bank), UpdateSaldoActivity::class.java, "pos", "0"),
                            MenuItemChild(31, resources.getString(R.string.menu_update_saldo), getDrawable(R.drawable.ic_footer_update_saldo_aktif), UpdateSaldoActivity::class.java, "pos", "1"),
                            MenuItemChild(37, resources.getString(R.string.laporan_update_saldo), getDrawable(R.drawable.ic_laporan_update_saldo), UpdateSaldoActivity::class.java, "pos", "2"),
                            MenuItemChild(30, resources.getString(R.string.menu_transfer_saldo), getDrawable(R.drawable.ic_transfer_saldo), TransferSaldoActivity::class.java, "pos", "0"),
                            MenuItemChild(33, resources.getString(R.string.menu_report_transfer_saldo), getDrawable(R.drawable.ic_laporan_transfer_saldo), TransferSaldoActivity::class.java, "pos", "2")
                    ))
            )

            // The pharmacy group depends on hasAddon(17) and is appended after cash and bank. A
            // null auth also leaves it out. With the add-on the final list has 8 groups, and
            // without it the list has 7.
            auth?.apply {
                if (hasAddon(17)) {
                    parentList.add(
                            MenuItemParent(resources.getString(R.string.apotek), listOf(
                                    MenuItemChild(40, resources.getString(R.string.resep_dokter), getDrawable(R.drawable.ic_resep_dokter), ResepDokterActivity::class.java),
                                    MenuItemChild(41, resources.getString(R.string.dokter), getDrawable(R.drawable.ic_pelanggan), DokterActivity::class.java)
                            ))
                    )
                }
            }

            // Appended after the optional pharmacy group, so this group's position in the list
            // depends on whether that group was added.
            parentList.add(
                    MenuItemParent(resources.getString(R.string.hutang_piutang), listOf(
                            MenuItemChild(42, resources.getString(R.string.manajemen_hutang), getDrawable(R.drawable.ic_manajamen_hutang), ManajemenHutangActivity::class.java),
                            MenuItemChild(43, resources.getString(R.string.manajemen_piutang), getDrawable(R.drawable.ic_manajemen_piutang), ManajemenPiutangActivity::class.java)
                    ))
            )

            // These miscellaneous entries each open their own activity and carry no trailing
            // string pair.
            parentList.add(
                    MenuItemParent(resources.getString(R.string.lain_lain), listOf(
                            MenuItemChild(12, resources.getString(R.string.pelanggan), getDrawable(R.drawable.ic_daftar_pelanggan), DaftarPelangganActivity::class.java),
                            MenuItemChild(38, resources.getString(R.string.dropshipper), getDrawable(R.drawable.ic_dropshipper_more), DropshipperActivity::class.java),
                            MenuItemChild(39, resources.getString(R.string.mdr_fee), getDrawable(R.drawable.ic_more_edit_hpp), MdrActivity::class.java),
                            MenuItemChild(13, resources.getString(R.string.printer), getDrawable(R.drawable.ic_printer), PrinterActivity::class.java)
                    ))
            )

            // Every entry in this last group opens OnProgressActivity. Only the id, label and icon
            // differ between them.
            parentList.add(
                    MenuItemParent(resources.getString(R.string.akses_via_web_backoffice), listOf(
                            MenuItemChild(10, resources.getString(R.string.menu_daftar_outlet), getDrawable(R.drawable.ic_daftar_outlet), OnProgressActivity::class.java),
                            MenuItemChild(24, resources.getString(R.string.menu_kategori_dan_akses_pengguna), getDrawable(R.drawable.ic_kategori_akses), OnProgressActivity::class.java),
                            MenuItemChild(25, resources.getString(R.string.menu_logistik), getDrawable(R.drawable.ic_logistik), OnProgressActivity::class.java),
                            MenuItemChild(27, resources.getString(R.string.menu_evaluasi_nilai_stok), getDrawable(R.drawable.ic_evaluasi_nilai_stok), OnProgressActivity::class.java),
                            MenuItemChild(9, resources.getString(R.string.menu_laporan_stok_opname), getDrawable(R.drawable.ic_laporan_stok_opname), OnProgressActivity::class.java)
                    ))
            )

            // Uses postValue instead of setting the value directly because this code runs off the
            // main thread. postValue hands the list to the main thread, and if several values are
            // posted before it runs, only the last one reaches observers.
            menuItemListLiveData.postValue(parentList)
        } catch (e: Exception) {
            // The failure is only printed. Callers get no signal, and the LiveData stays
            // unchanged.
            e.printStackTrace()
        }
    }
}
