/*
 * Builds and holds the state of a navigation drawer: a permission-filtered menu tree, the outlets
 * the signed-in user may pick, and the spinner position of the outlet saved in preferences. On
 * construction it registers a preference listener and a permanent observer on the database outlet
 * list, then builds the menu once from the cached auth. onCleared removes both registrations
 * again. Database changes go through the observer, which filters outlets by the user's allowed
 * list and posts them to outletListLiveData; the preference listener then looks up the saved
 * outlet id in that list to post a spinner position. The report shortcut list is built separately
 * on demand and is a plain list, not LiveData.
 */
package id.dalvavik.android.common.view.menusamping

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ResepDokterActivity
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangActivity
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangActivity
import id.dalvavik.android.main.FlutterMainActivity
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderActivity
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporantransferproduk.LaporanTransferProdukActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.PemasukanPengeluaranActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity
import id.dalvavik.android.main.home.transferproduk.TransferProdukActivity
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Must be constructed on the main thread, because init ends in populateMenuList, which sets
 * menuListLiveData by direct assignment, and LiveData allows that only on the main thread.
 */
class MenuSampingViewModel(app: Application) : AndroidViewModel(app) {
    // LiveData
    val outletListLiveData = MutableLiveData<List<OutletDetailEntity>>()
    /**
     * Holds an index into the current outletListLiveData list, not an outlet id. It is posted only
     * when the index changes, so observers get no repeated emission for the same outlet.
     */
    val outletSpinnerPositionLiveData = MutableLiveData<Int>()
    /**
     * Top-level drawer entries. toggleExpandState changes their expanded flags in place and then
     * reassigns the same list to notify observers.
     */
    val menuListLiveData = MutableLiveData<List<MenuItemParent>>()

    /**
     * Read once on first use and then cached for the ViewModel's lifetime, so every menu and
     * shortcut list reflects the auth present at that first read. A null result hides every entry
     * that checks auth.
     */
    private val auth by lazy {
        Util.getAuth()
    }

    /**
     * Filled only by populateShortcutLaporanList and read directly by callers. Because it is not
     * observable, callers must read it after calling that method.
     */
    val shortCutLaporanList = mutableListOf<MenuItemParent>()

    private val preferences: SharedPreferences
    /**
     * Kept as a field because SharedPreferences holds registered listeners only weakly. A listener
     * held in a local variable could be collected and stop receiving changes.
     */
    val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener

    /**
     * Kept as fields together with its observer so onCleared can remove exactly this observer from
     * exactly this LiveData. observeForever has no lifecycle owner that would end the
     * subscription.
     */
    private val dbOutletListLiveData: LiveData<List<OutletDetailEntity>>
    private val dbOutletListObserver: Observer<List<OutletDetailEntity>>

    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(app)

        // Reacts only to the "outlet" key. Changes to any other preference are ignored.
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if(key == "outlet") {
                viewModelScope.launch(Dispatchers.Default) {
                    // -1 means no outlet is saved. In that case nothing is posted and the spinner
                    // keeps its current position.
                    var outletId = sharedPreferences.getInt(key, -1)
                    var pos = -1

                    if(outletId != -1) {
                        // Reads the last filtered list. If the database observer has not posted
                        // yet, the list is null and pos stays -1, so this change is dropped rather
                        // than retried when the list arrives.
                        val outletList = outletListLiveData.getValue()

                        // Example: filtered outlets with IDOUTLET 3, 5 and 9 and a saved id of 5
                        // give pos 1. An id that is not in the user's filtered list gives -1 and
                        // nothing is posted.
                        outletList?.let { outletList ->
                            pos = outletList.indexOfFirst { outlet ->
                                outlet.IDOUTLET.toInt() == outletId
                            }
                        }

                        if(pos != -1) {
                            val currentOutletPos = outletSpinnerPositionLiveData.value

                            // Skips the post when the spinner already shows this index, so saving
                            // the same outlet again does not re-trigger observers.
                            if(currentOutletPos == null || pos != currentOutletPos)
                                // Uses postValue because this coroutine runs on
                                // Dispatchers.Default, off the main thread.
                                outletSpinnerPositionLiveData.postValue(pos)
                        }
                    }
                }
            }
        }

        // Emissions of this database LiveData feed the observer below. Nothing reaches
        // outletListLiveData until an emission has been filtered there.
        dbOutletListLiveData = AppDatabase.getInstance().outletDao().getOutletDetailListLiveData()

        // Calls Util.getAuth() again on each emission instead of using the lazy auth field, so the
        // filter uses whatever auth is current at that moment. Example: table outlets 1, 2 and 3
        // with a user list of [2, 3] post outlets 2 and 3, in table order.
        dbOutletListObserver = Observer { outletStoreList ->
            viewModelScope.launch(Dispatchers.Default) {
                // If there is no auth or no matching user row, nothing is posted and
                // outletListLiveData keeps its previous value.
                Util.getAuth()?.let { auth ->
                    AppDatabase.getInstance().penggunaDao().getPengguna(auth.idpengguna)?.let { pengguna ->
                        // Hanya outlet milik user yang sedang login
                        val outletList = outletStoreList.filter { it.IDOUTLET.toInt() in pengguna.daftaroutlet }

                        // Update menu samping drawer
                        outletListLiveData.postValue(outletList)
                    }
                }
            }
        }

        // Registered only after both the listener and the observer are assigned above, so neither
        // can fire before it exists.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        // Nothing stops an observeForever subscription automatically. onCleared must remove it, or
        // the ViewModel keeps receiving database updates after it is cleared.
        dbOutletListLiveData.observeForever(dbOutletListObserver)
        // The menu is built only here, because populateMenuList is private and has no other
        // caller. Later auth changes do not rebuild it.
        populateMenuList()
    }

    /**
     * Assembles the drawer tree in display order: Home, an optional Dashboard, Laporan, Penjualan,
     * Pembelian and Produk, then Kas dan Bank, Apotek and Hutang Piutang, each of those last three
     * only when its addon is present. Children are gated by authority strings or addons. The
     * Laporan, Pembelian, Produk, Kas dan Bank and Hutang Piutang parents are added even when
     * their sub-lists stay empty.
     */
    private fun populateMenuList() {
        // Populate Main list menu samping
        val menuList: MutableList<MenuItemParent> = mutableListOf(
            MenuItemParent(
                R.drawable.ic_home,
                R.string.home,
                FlutterMainActivity::class.java,
                "tabPosition",
                "0"
            )
        )

        // Dashboard requires both addon 7 and the KINERJABISNISWEB authority. A null auth skips
        // it.
        auth?.let { auth ->
            if (auth.hasAddon(7) && auth.hasAuthority("KINERJABISNISWEB"))
                menuList.add(
                    MenuItemParent(
                        R.drawable.ic_dashboard,
                        R.string.dashboard,
                        FlutterMainActivity::class.java,
                        "tabPosition",
                        "1"
                    )
                )
        }

        // Laporan menu
        val menuLaporan = MenuItemParent(R.drawable.ic_menu_laporan, R.string.laporan, null).apply {
            // Starts empty; each check below may append a child.
            subList = mutableListOf()
        }

        // The == true comparison is needed because the safe call yields a nullable Boolean. A null
        // auth therefore counts as having no permission.
        if (auth?.hasAuthority("LAPORANPENJUALAN") == true) {
            menuLaporan.subList.add(
                MenuItemChild(
                    R.drawable.ic_laporan_penjualan_dkgrey,
                    R.string.laporan_penjualan,
                    FlutterMainActivity::class.java,
                    "route",
                    "/laporanPenjualan"
                )
            )
        }

        if (auth?.hasAuthority("KONTRAKPENJUALAN") == true) {
            menuLaporan.subList.add(
                MenuItemChild(
                    R.drawable.ic_laporan_penjualan_dkgrey,
                    R.string.laporan_pesanan_pelangganan,
                    FlutterMainActivity::class.java,
                    "route",
                    "/homePage/laporanPesananPelanggan"
                )
            )

        }

        // Gated by addon 4 instead of by an authority.
        if (auth?.hasAddon(4) == true)
            menuLaporan.subList.add(
                MenuItemChild(
                    R.drawable.ic_footer_pesanan_online_aktif,
                    R.string.laporan_penjualan_toko_online,
                    LaporanPenjualanActivity::class.java,
                    "pos",
                    "2"
                )
            )

        if (auth?.hasAuthority("PENERIMAANPRODUK") == true)
            menuLaporan.subList.add(
                MenuItemChild(
                    R.drawable.ic_laporan_trnsfer_produk_dkgrey,
                    R.string.laporan_penerimaan,
                    LaporanPembelianActivity::class.java,
                    "pos",
                    "0"
                )
            )

        if (auth?.hasAuthority("KONTRAKPEMBELIAN") == true)
            menuLaporan.subList.add(
                MenuItemChild(
                    R.drawable.ic_laporan_trnsfer_produk_dkgrey,
                    R.string.laporan_pesanan_pembelian,
                    LaporanPembelianActivity::class.java,
                    "pos",
                    "1"
                )
            )

        // This child passes no key and value, unlike the other report children.
        if (auth?.hasAuthority("TRANSFERPRODUK") == true)
            menuLaporan.subList.add(
                MenuItemChild(
                    R.drawable.ic_laporan_trnsfer_produk_dkgrey,
                    R.string.laporan_transfer,
                    LaporanTransferProdukActivity::class.java,
                )
            )

        // Added whether or not any report child was permitted, so a user without report rights
        // still sees an empty Laporan parent.
        menuList.add(menuLaporan)

        // Menu Penjualan
        menuList.addAll(
            listOf(
                MenuItemParent(R.drawable.ic_penjualan, R.string.penjualan, null).apply {
                    // Kasir is always present. Each Penjualan child opens the landscape activity
                    // on tablets and the portrait one otherwise, and the children are told apart
                    // by extra_tipe values 4 to 7.
                    subList = mutableListOf(
                        MenuItemChild(
                            R.drawable.ic_cart,
                            R.string.kasir,
                            if (Util.isTablet()) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java,
                            "extra_tipe",
                            "4"
                        )
                    )

                    if (auth?.hasAuthority("KONTRAKPENJUALAN") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_pre_order_submenu,
                                R.string.pesanan_pelangganan,
                                if (Util.isTablet()) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java,
                                "extra_tipe",
                                "5"
                            )
                        )

                    // The online shop entry is unconditional, unlike the customer order entry
                    // above it.
                    subList.add(
                        MenuItemChild(
                            R.drawable.ic_submenu_pesanan_online,
                            R.string.menu_toko_online,
                            if (Util.isTablet()) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java,
                            "extra_tipe",
                            "6"
                        )
                    )

                    if (auth?.hasAuthority("RETURPENJUALAN") == true)
                        // On phones, retur opens PenjualanPortraitActivity with extra_tipe 7,
                        // while tablets open ReturPenjualanActivity.
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_footer_retur_off,
                                R.string.retur_penjualan,
                                if (Util.isTablet()) ReturPenjualanActivity::class.java else PenjualanPortraitActivity::class.java,
                                "extra_tipe",
                                "7"
                            )
                        )

                    if (auth?.hasAuthority("DELIVERYORDER") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_icon_ekspedisi,
                                R.string.delivery_order,
                                DeliveryOrderActivity::class.java
                            )
                        )
                },
                MenuItemParent(R.drawable.ic_penerimaan, R.string.pembelian, null).apply {
                    // Every Pembelian child opens PenerimaanActivity and differs only by ui_mode
                    // 1, 2 or 3.
                    subList = mutableListOf()

                    if (auth?.hasAuthority("PENERIMAANPRODUK") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_penerimaan_off,
                                R.string.penerimaan,
                                PenerimaanActivity::class.java,
                                "ui_mode",
                                "1"
                            )
                        )

                    if (auth?.hasAuthority("KONTRAKPEMBELIAN") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_laporan_trnsfer_produk_dkgrey,
                                R.string.pesanan_pembelian,
                                PenerimaanActivity::class.java,
                                "ui_mode",
                                "2"
                            )
                        )

                    if (auth?.hasAuthority("RETURPEMBELIAN") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_retur_pembelian_off,
                                R.string.retur_pembelian,
                                PenerimaanActivity::class.java,
                                "ui_mode",
                                "3"
                            )
                        )
                },
                MenuItemParent(R.drawable.ic_produk_side_menu, R.string.produk, null).apply {
                    subList = mutableListOf()

                    if (auth?.hasAuthority("DAFTARPRODUK") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_produk_off,
                                R.string.daftar_produk,
                                FlutterMainActivity::class.java,
                                "route",
                                "/daftarProduk"
                            )
                        )

                    // Wraps a single child in addAll, which behaves the same as add.
                    if (auth?.hasAuthority("TRANSFERPRODUK") == true)
                        subList.addAll(
                            listOf(
                                MenuItemChild(
                                    R.drawable.ic_footer_tf_keluar_non_aktif,
                                    R.string.transfer_keluar,
                                    TransferProdukActivity::class.java,
                                    "mode",
                                    "0"
                                )
                            )
                        )

                    // Reuses the DAFTARPRODUK check, so Stok Opname appears exactly when Daftar
                    // Produk does.
                    if (auth?.hasAuthority("DAFTARPRODUK") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_produk_off,
                                R.string.stok_opname,
                                ProdukActivity::class.java,
                                "tab_pos",
                                "2"
                            )
                        )

                    // Both ProdukActivity children select a tab through tab_pos, 2 for stock
                    // opname and 3 for the stock card.
                    if (auth?.hasAuthority("KARTUSTOK") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_produk_off,
                                R.string.menu_kartu_stok,
                                ProdukActivity::class.java,
                                "tab_pos",
                                "3"
                            )
                        )
                },
            )
        )

        // Menu Kas dan Bank
        if (auth?.hasAddon(11) == true) {
            // Built only with addon 11. Inside this block auth cannot be null, because hasAddon
            // has already returned true, so the inner safe calls always reach hasAuthority.
            val menuKasDanBank =
                MenuItemParent(R.drawable.ic_kas_bank, R.string.kas_bank, null).apply {
                    subList = mutableListOf()

                    if (auth?.hasAuthority("PEMASUKKANPENGELUARAN") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_pemasukan_pengeluaran_drawer,
                                R.string.pemasukan_pengeluaran,
                                PemasukanPengeluaranActivity::class.java
                            )
                        )

                    if (auth?.hasAuthority("DAFTARKASDANBANK") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_kas_bank_drawer,
                                R.string.kas_bank,
                                UpdateSaldoActivity::class.java,
                                "pos",
                                "0"
                            )
                        )

                    // One authority adds four entries at once: update saldo and its report on
                    // UpdateSaldoActivity, and transfer saldo and its report on
                    // TransferSaldoActivity. Each entry is selected by pos.
                    if (auth?.hasAuthority("UPDATESALDOKASBANK") == true)
                        subList.addAll(
                            listOf(
                                MenuItemChild(
                                    R.drawable.ic_update_saldo_drawer,
                                    R.string.update_saldo,
                                    UpdateSaldoActivity::class.java,
                                    "pos",
                                    "1"
                                ),
                                MenuItemChild(
                                    R.drawable.ic_laporan_trnsfer_produk_dkgrey,
                                    R.string.laporan_update_saldo,
                                    UpdateSaldoActivity::class.java,
                                    "pos",
                                    "2"
                                ),
                                MenuItemChild(
                                    R.drawable.ic_transfer_saldo_drawer,
                                    R.string.menu_transfer_saldo,
                                    TransferSaldoActivity::class.java,
                                    "pos",
                                    "0"
                                ),
                                MenuItemChild(
                                    R.drawable.ic_laporan_trnsfer_produk_dkgrey,
                                    R.string.menu_report_transfer_saldo,
                                    TransferSaldoActivity::class.java,
                                    "pos",
                                    "2"
                                ),
                            )
                        )
                }

            menuList.add(menuKasDanBank)
        }

        // Menu Apotek
        if (auth?.hasAddon(17) == true) {
            // Once addon 17 is present, both Apotek children are unconditional.
            val menuApotek =
                MenuItemParent(R.drawable.ic_apotek_side_menu, R.string.apotek, null).apply {
                    subList = mutableListOf(
                        MenuItemChild(
                            R.drawable.ic_resep_dokter,
                            R.string.resep_dokter,
                            ResepDokterActivity::class.java
                        ),
                        MenuItemChild(R.drawable.ic_orang, R.string.dokter, DokterActivity::class.java),
                    )
                }

            menuList.add(menuApotek)
        }

        // Menu Hutang Piutang
        if (auth?.hasAddon(12) == true) {
            // Built only with addon 12. The parent is still added when both authorities below are
            // missing.
            val menuHutangPiutang =
                MenuItemParent(R.drawable.ic_manajemen_hutangpiutang, R.string.hutang_piutang, null).apply {
                    subList = mutableListOf()

                    if (auth?.hasAuthority("PEMBAYARANHUTANG") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_manajemen_hutang_sub,
                                R.string.manajemen_hutang,
                                ManajemenHutangActivity::class.java
                            )
                        )

                    if (auth?.hasAuthority("PEMBAYARANPIUTANG") == true)
                        subList.add(
                            MenuItemChild(
                                R.drawable.ic_manajemen_piutang_sub,
                                R.string.manajemen_piutang,
                                ManajemenPiutangActivity::class.java
                            )
                        )
                }

            menuList.add(menuHutangPiutang)
        }

        // Example: a user with only LAPORANPENJUALAN and no addons gets five parents: Home,
        // Laporan with one child, Penjualan with Kasir and the online shop, and empty Pembelian
        // and Produk.
        menuListLiveData.value = menuList
    }

    /**
     * Undoes both registrations made in init. Without this, the preferences and the database
     * LiveData would keep references to this ViewModel.
     */
    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        dbOutletListLiveData.removeObserver(dbOutletListObserver)

        super.onCleared()
    }

    /**
     * Gives accordion behaviour, so at most one parent is expanded after a call. Example: with
     * parent 2 expanded, toggleExpandState(2) collapses everything and toggleExpandState(3)
     * expands only 3. An out-of-range index collapses all parents, and a null list makes this a
     * no-op.
     */
    fun toggleExpandState(parentPos: Int) {
        menuListLiveData.value?.let { menuList ->
            for (i in menuList.indices)
                menuList[i].expanded = i == parentPos && !menuList[i].expanded

            // Reassigns the same list instance so observers hear about the in-place flag changes.
            // This is a direct assignment, so it must run on the main thread.
            menuListLiveData.value = menuList
        }
    }

    /**
     * SimpleDateFormat.parse declares ParseException, and the annotation exposes that to Java
     * callers.
     */
    @Throws(ParseException::class)
    fun populateShortcutLaporanList() {
        // Cleared first so repeated calls rebuild the list instead of appending duplicates.
        shortCutLaporanList.clear()

        // True only while the current time is before a fixed cutoff parsed from a literal. The
        // result is passed as isAppPage to the two Flutter-route children below only.
        val isAccessable = System.currentTimeMillis() < (SimpleDateFormat("yyyy-MM-dd").parse("2022-12-01") ?: Date()).time

        val menuParentPenjualan =
            MenuItemParent(R.drawable.bt_shorcut_laporan_penjualan, R.string.penjualan, null).apply {
                subList = mutableListOf()

                if (auth?.hasAuthority("LAPORANPENJUALAN") == true)
                    // Passes the named arguments route and isAppPage instead of the key and value
                    // used by the drawer entries.
                    subList.add(
                        MenuItemChild(
                            R.drawable.bt_shorcut_laporan_penjualan,
                            R.string.penjualan,
                            FlutterMainActivity::class.java,
                            route = "/laporanPenjualan",
                            isAppPage = isAccessable
                        )
                    )

                if (auth?.hasAuthority("KONTRAKPENJUALAN") == true)
                    subList.add(
                        MenuItemChild(
                            R.drawable.bt_shortcut_laporan_pesanan_pelanggan,
                            R.string.pesanan_pelangganan,
                            FlutterMainActivity::class.java,
                            route = "/homePage/laporanPesananPelanggan",
                            isAppPage = isAccessable
                        )
                    )

                // This child keeps its key and value and does not take isAccessable.
                if (auth?.hasAddon(4) == true)
                    subList.add(
                        MenuItemChild(
                            R.drawable.bt_shortcut_laporan_pesanan_online,
                            R.string.pesanan_online,
                            LaporanPenjualanActivity::class.java,
                            "pos",
                            "2"
                        )
                    )
            }

        // Parents with no permitted children are left out here, unlike in the drawer menu.
        // Example: a user with only PENERIMAANPRODUK gets a single shortcut parent, Pembelian,
        // with one child.
        if (menuParentPenjualan.subList.isNotEmpty())
            shortCutLaporanList.add(menuParentPenjualan)

        val menuParentPenerimaan =
            MenuItemParent(R.drawable.bt_shortcut_laporan_penerimaan, R.string.pembelian, null).apply {
                subList = mutableListOf()

                if (auth?.hasAuthority("PENERIMAANPRODUK") == true)
                    subList.add(
                        MenuItemChild(
                            R.drawable.bt_shortcut_laporan_penerimaan,
                            R.string.penerimaan,
                            LaporanPembelianActivity::class.java,
                            "pos",
                            "0"
                        )
                    )

                if (auth?.hasAuthority("KONTRAKPEMBELIAN") == true)
                    subList.add(
                        MenuItemChild(
                            R.drawable.bt_shortcut_laporan_pesanan_pelanggan,
                            R.string.pesanan_pembelian,
                            LaporanPembelianActivity::class.java,
                            "pos",
                            "1"
                        )
                    )
            }

        if (menuParentPenerimaan.subList.isNotEmpty())
            shortCutLaporanList.add(menuParentPenerimaan)

        val menuParentProduk =
            MenuItemParent(R.drawable.bt_shortcut_laporan_transfer_produk, R.string.produk, null).apply {
                subList = mutableListOf()

                if (auth?.hasAuthority("DAFTARPRODUK") == true)
                    // Passes no key or value, so ProdukActivity opens without a tab selection.
                    subList.add(
                        MenuItemChild(
                            R.drawable.bt_shortcut_laporan_pesanan_online,
                            R.string.produk,
                            ProdukActivity::class.java
                        )
                    )

                if (auth?.hasAuthority("TRANSFERPRODUK") == true)
                    subList.add(
                        MenuItemChild(
                            R.drawable.bt_shortcut_laporan_transfer_produk,
                            R.string.transfer_produk,
                            LaporanTransferProdukActivity::class.java
                        )
                    )
            }

        // Same rule as the other parents: the Produk shortcut appears only if DAFTARPRODUK or
        // TRANSFERPRODUK added a child.
        if (menuParentProduk.subList.isNotEmpty())
            shortCutLaporanList.add(menuParentProduk)
    }
}
