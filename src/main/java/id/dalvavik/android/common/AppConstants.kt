/*
 * Holds the app's shared compile-time string constants: a dashboard endpoint, help page addresses,
 * two base hosts and many feature endpoints, plus a character set and several identifier strings.
 * Most endpoints are built with string templates on either BASE_API or BASE_BO_API, so each
 * endpoint's host depends only on which prefix its template uses. Because every member is a const
 * val, the templates are expanded at compile time, and any change to a base host reaches its
 * derived endpoints only after recompiling.
 */
package id.dalvavik.android.common

object AppConstants{
    /**
     * This is a full literal rather than a template, so changing BASE_API does not move it to
     * another host.
     */
    const val ENDPOINT_DASHBOARD = "https://api.vendorpos.example/api_app_dashboard.php"

    const val HELP_TICKET_SUPPORT_URL = "https://help.vendorpos.example/ticket-support"
    const val HELP_TUTORIAL_PC_URL = "https://help.vendorpos.example/category/pc"
    const val HELP_TUTORIAL_MOBILE_URL = "https://help.vendorpos.example/category/mobile"
    const val HELP_TUTORIAL_TABLET_URL = "https://help.vendorpos.example/category/tablet"

    const val SAVED_DEMO_ID = "iuduhdap"
    const val SAVED_DEMO_PASS = "wytsgshj"
    const val SAVED_EMAIL = "jacbjhcb"
    /**
     * The endpoints below split between these two hosts; moving an endpoint to the other host
     * means swapping the prefix in its template, not changing its path.
     */
    const val BASE_API = "https://api.vendorpos.example"
    const val BASE_BO_API = "https://member.vendorpos.example"

    /**
     * A const val may only reference other constants, which is why these templates can use the
     * base hosts; this one becomes BASE_API followed by "/api_app_laporan.php".
     */
    const val API_APP_LAPORAN = "$BASE_API/api_app_laporan.php"
    const val API_CATATAN = "$BASE_API/api_app_catatan.php"
    const val API_COA = "$BASE_BO_API/api_coa.php"

    const val API_DATA_SQLITE_SYNCHRONIZATION = "$BASE_API/sqliteapi.php"
    const val API_DELIVERY_ORDER = "$BASE_BO_API/api_deliveryorder.php"
    const val API_DOMPET_OUTLET = "$BASE_BO_API/api_dompetoutlet.php"
    const val API_DROPSHIPPER = "$BASE_API/api_app_dropshipper.php"

    /**
     * Unlike the other endpoints, this path goes through a subdirectory under the host root.
     */
    const val API_EVALUASI_PRODUK_PAKET = "$BASE_BO_API/stok_opname/ekspor.php"
    const val API_GLOBAL = "$BASE_API/api_app_global.php"
    const val API_GOSEND = "$BASE_BO_API/api_gosend.php"
    const val API_HOME = "$BASE_BO_API/api_home.php"
    const val API_HUTANG_PIUTANG = "$BASE_BO_API/api_hutangpiutang.php"

    const val API_IN_APP_PURCHASE = "$BASE_BO_API/api_app_inapppurchase.php"
    const val API_KARTU_STOK = "$BASE_BO_API/api_kartustok.php"
    const val API_KAS_DAN_BANK = "$BASE_BO_API/api_kasbank.php"
    const val API_KATALOG_PRODUK = "$BASE_API/api_katalogproduk.php"
    const val API_KONTRAK_PENJUALAN_KASIR = "$BASE_API/api_app_kontrak_penjualan_kasir.php"

    const val API_KONVERSI_STOCK = "$BASE_BO_API/api_konversistok.php"
    const val API_LAPORAN_PENERIMAAN = "$BASE_API/api_app_laporanpenerimaan.php"
    const val API_LAPORAN_TOKO_ONLINE = "$BASE_BO_API/api_laporanapsonline.php"
    const val API_LAPORAN_TRANSFER_PRODUK = "$BASE_API/api_laporantransferproduk_baru.php"

    const val API_MARKETPLACE = "$BASE_BO_API/api_marketplace.php"
    const val API_MIDRANTS = "$BASE_BO_API/api_midtrans.php"
    const val API_ONGKIR = "$BASE_API/api_app_ongkir.php"
    const val API_PAYMENT = "$BASE_BO_API/api_payment.php"
    const val API_PEMASUKAN_PENGELUARAN = "$BASE_BO_API/api_pemasukkanpengeluaran.php"
    const val API_PENGATURAN = "$BASE_API/api_app_pengaturan.php"
    const val API_PRODUK = "$BASE_API/api_app_produk.php"
    const val API_PRODUK_BO = "$BASE_BO_API/api_produk.php"
    const val API_REGISTER = "$BASE_BO_API/api_pendaftaran_APS.php"
    const val API_REKAP = "$BASE_API/api_app_rekap.php"
    const val API_RESEP_DOKTER = "$BASE_BO_API/api_resepdokter.php"
    const val API_STORY_IG = "$BASE_API/instagram_story.php"
    const val API_TRANSFER_PRODUK = "$BASE_API/api_transferproduk_android.php"
    const val API_WA = "$BASE_BO_API/api_wa.php"
    const val API_LAPORAN_PESANAN_PELANGGAN = "$BASE_API/api_app_laporanpesananpelanggan.php"
    const val API_LAPORAN_PESANAN_PELANGGAN_BO = "$BASE_BO_API/api_laporanpesananpelanggan.php"
    const val API_GET_SEMUA_OUTLET = "$BASE_API/api_daftaroutlet.php"

    /**
     * After the Kotlin escapes are resolved this holds eight characters: single quote, double
     * quote, backtick, tilde, exclamation mark, percent, pipe and one backslash.
     */
    const val PROHIBITED_CHARS = "'\"`~!%|\\"
    const val FCM_TOKEN = "fcm_token"

    /**
     * Like the help addresses, this is a full literal that does not depend on either base host.
     */
    const val REGISTER_WEB_URL = "https://www.vendorpos.example/mulai-sekarang/"

    const val EXTRA_PRINTER_ENTITY_UI = "extra_printer_entity_ui"
}
