/*
 * Describes one entry of the cashier's extra-options menu: an integer type code that names the
 * action, plus string and drawable resource ids for its label and icon. MoreOptionListAdapter
 * shows these entries and hands the type code back when one is tapped.
 */
package id.dalvavik.android.main.home.penjualan.kasir.more

class MoreOption(val type:Int,
                  val titleRes:Int,
                  val iconRes:Int) {
    /**
     * Type codes are distinct integers from 1 to 22, not declared in numeric order; the click
     * callback receives one of them.
     */
    companion object {
        const val TYPE_SIMPAN_TRANSAKSI = 5
        const val TYPE_SYNC_PRODUK = 4
        const val TYPE_CLEAR_REKAP = 3
        const val TYPE_ONGKIR = 2
        const val TYPE_DISKON = 1
        const val TYPE_BUKA_TRANSAKSI = 6
        const val TYPE_SALES = 7
        const val TYPE_BUKA_CASH_DRAWER = 8
        const val TYPE_CATATAN_TRANSAKSI = 9
        const val TYPE_TF_PRODUK_KELUAR = 10
        const val TYPE_TF_PRODUK_MASUK = 11
        const val TYPE_RETUR_PENJUALAN = 12
        const val TYPE_SETTINGS = 13
        const val TYPE_NO_SURAT_JALAN = 14
        const val TYPE_DROPSHIPPPER = 15
        const val TYPE_BUKA_RESEP_DOKTER = 16
        const val TYPE_BUKA_DELIVERYORDER = 17
        const val TYPE_HARGA_BERTINGKAT = 18
        const val TYPE_COPY_TRANSAKSI = 19
        const val TYPE_UPDATE_HARGAJUAL = 20
        const val TYPE_INPUT_TANNGAL = 21
        const val TYPE_TAMBAH_DP_PESANAN = 22
    }
}
