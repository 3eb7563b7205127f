/*
 * Defines the fixed catalogue of menu entries as an array of untyped maps, one per feature screen.
 * Each map carries an integer id, a string resource for the title, an icon resource, the Activity
 * class to open, a module key in namaModule and a status flag. Status is 0 for exactly five
 * entries (ids 9, 10, 24, 25 and 27), and each of those opens OnProgressActivity; every other
 * entry has status 1 and its own screen. Callers get a newly built array from daftar() and cast
 * each value from Any to its real type.
 */
package id.dalvavik.android.main.home

import id.dalvavik.android.R
import id.dalvavik.android.apotek.ResepDokterActivity
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.dropshipper.DropshipperActivity
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangActivity
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangActivity
import id.dalvavik.android.main.OnProgressActivity
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporantransferproduk.LaporanTransferProdukActivity
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.PemasukanPengeluaranActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.semuafasilitas.SemuaFasilitasActivity
import id.dalvavik.android.main.home.transferproduk.TransferProdukActivity
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import id.dalvavik.android.mdr.MdrActivity

import kotlin.jvm.JvmStatic

/**
 * Has no fields, so there is nothing to initialise or reset. The array is rebuilt on each daftar()
 * call, so a caller that filters, sorts or replaces elements of its copy does not change what the
 * next caller receives.
 */
object DaftarMenu{
    @JvmStatic
    fun daftar() : Array<Map<String,Any>> {
        // Entries are in display order, not id order. There are 38 maps with ids running from 1 to
        // 99, with gaps (11, 14, 20, 21, 26 and 28 are absent) and no repeats, so id identifies an
        // entry while its array position does not match it. The class does not identify an entry:
        // PenjualanPortraitActivity backs ids 2, 3, 4 and 23, and several other activities serve
        // two or more ids. namaModule also repeats, for example KASIR for ids 2, 5 and 23, so only
        // id and title are sure to differ between entries.
        return arrayOf(
            mapOf(
                "id" to 1,
                "title" to R.string.menu_produk,
                "drawable" to R.drawable.ic_produk,
                "class" to ProdukActivity::class.java,
                "namaModule" to "DAFTARPRODUK",
                "status" to 1
            ),
            mapOf(
                "id" to 2,
                "title" to R.string.menu_penjualan,
                "drawable" to R.drawable.ic_penjualan,
                "class" to PenjualanPortraitActivity::class.java,
                "namaModule" to "KASIR",
                "status" to 1
            ),
            mapOf(
                "id" to 3,
                "title" to R.string.pesanan_pelangganan,
                "drawable" to R.drawable.ic_menu_utama_pesanan_pelanggan,
                "class" to PenjualanPortraitActivity::class.java,
                "namaModule" to "KONTRAKPENJUALAN",
                "status" to 1
            ),
            mapOf(
                "id" to 4,
                "title" to R.string.menu_retur_penjualan,
                "drawable" to R.drawable.ic_retur_penjualan,
                "class" to PenjualanPortraitActivity::class.java,
                "namaModule" to "RETURPENJUALAN",
                "status" to 1
            ),
            mapOf(
                "id" to 5,
                "title" to R.string.menu_laporan_penjualan,
                "drawable" to R.drawable.ic_laporan_penjualan,
                "class" to LaporanPenjualanActivity::class.java,
                "namaModule" to "KASIR",
                "status" to 1
            ),


            mapOf(
                "id" to 6,
                "title" to R.string.transfer_masuk,
                "drawable" to R.drawable.ic_footer_tf_masuk_aktif,
                "class" to TransferProdukActivity::class.java,
                "namaModule" to "TRANSFERPRODUK",
                "status" to 1
            ),

            mapOf(
                "id" to 7,
                "title" to R.string.menu_laporan_transfer_produk,
                "drawable" to R.drawable.ic_laporan_transfer_produk,
                "class" to LaporanTransferProdukActivity::class.java,
                "namaModule" to "TRANSFERPRODUK",
                "status" to 1
            ),

            mapOf(
                "id" to 12,
                "title" to R.string.menu_daftar_pelanggan,
                "drawable" to R.drawable.ic_daftar_pelanggan,
                "class" to DaftarPelangganActivity::class.java,
                "namaModule" to "MASTERPELANGGAN",
                "status" to 1
            ),
            mapOf(
                "id" to 13,
                "title" to R.string.menu_printer,
                "drawable" to R.drawable.ic_printer,
                "class" to PrinterActivity::class.java,
                "namaModule" to "AUTO_GRANTED",
                "status" to 1
            ),

            mapOf(
                "id" to 17,
                "title" to R.string.laporan_pesanan_pelangganan,
                "drawable" to R.drawable.ic_laporan_pesanan_pelanggan_aktif,
                "class" to LaporanPenjualanActivity::class.java,
                "namaModule" to "KONTRAKPENJUALAN",
                "status" to 1
            ),

            mapOf(
                "id" to 10,
                "title" to R.string.menu_daftar_outlet,
                "drawable" to R.drawable.ic_daftar_outlet,
                "class" to OnProgressActivity::class.java,
                "namaModule" to "MASTEROUTLET",
                "status" to 0
            ),
            mapOf(
                "id" to 23,
                "title" to R.string.pesanan_online,
                "drawable" to R.drawable.ic_toko_online,
                "class" to PenjualanPortraitActivity::class.java,
                "namaModule" to "KASIR",
                "status" to 1
            ),
            mapOf(
                "id" to 24,
                "title" to R.string.menu_kategori_dan_akses_pengguna,
                "drawable" to R.drawable.ic_kategori_akses,
                "class" to OnProgressActivity::class.java,
                "namaModule" to "KATEGORIAKSES",
                "status" to 0
            ),

            mapOf(
                "id" to 15,
                "title" to R.string.menu_daftar_pemasok,
                "drawable" to R.drawable.ic_daftar_pemasok,
                "class" to PemasokActivity::class.java,
                "namaModule" to "MASTERPEMASOK",
                "status" to 1
            ),
            mapOf(
                "id" to 25,
                "title" to R.string.menu_logistik,
                "drawable" to R.drawable.ic_logistik,
                "class" to OnProgressActivity::class.java,
                "namaModule" to "MASTERLOGISTIK",
                "status" to 0
            ),

            mapOf(
                "id" to 8,
                "title" to R.string.menu_penerimaan,
                "drawable" to R.drawable.ic_penerimaan,
                "class" to PenerimaanActivity::class.java,
                "namaModule" to "PENERIMAANPRODUK",
                "status" to 1
            ),

            mapOf(
                "id" to 16,
                "title" to R.string.menu_retur_pembelian,
                "drawable" to R.drawable.ic_retur_pembelian,
                "class" to PenerimaanActivity::class.java,
                "namaModule" to "RETURPEMBELIAN",
                "status" to 1
            ),

            mapOf(
                "id" to 18,
                "title" to R.string.laporan_penerimaan,
                "drawable" to R.drawable.ic_laporan_penerimaan_aktif,
                "class" to LaporanPembelianActivity::class.java,
                "namaModule" to "PENERIMAANPRODUK",
                "status" to 1
            ),
            mapOf(
                "id" to 19,
                "title" to R.string.menu_kartu_stok,
                "drawable" to R.drawable.ic_kartu_stok,
                "class" to ProdukActivity::class.java,
                "namaModule" to "KARTUSTOK",
                "status" to 1
            ),
        mapOf(
            "id" to 27,
            "title" to R.string.menu_evaluasi_nilai_stok,
            "drawable" to R.mipmap.ic_launcher,
            "class" to OnProgressActivity::class.java,
            "namaModule" to "LAPORANNILAISTOK",
            "status" to 0
        ),
            mapOf(
                "id" to 9,
                "title" to R.string.menu_laporan_stok_opname,
                "drawable" to R.drawable.ic_laporan_stok_opname,
                "class" to OnProgressActivity::class.java,
                "namaModule" to "LAPORANSTOKOPNAME",
                "status" to 0
            ),
            mapOf(
                "id" to 22,
                "title" to R.string.menu_pesanan_ke_pemasok,
                "drawable" to R.drawable.ic_pesanan_pembelian,
                "class" to PenerimaanActivity::class.java,
                "namaModule" to "KONTRAKPEMBELIAN",
                "status" to 1
            ),
            mapOf(
                "id" to 29,
                "title" to R.string.pemasukan_pengeluaran,
                "drawable" to R.drawable.ic_pemasukan_pengeluaran,
                "class" to PemasukanPengeluaranActivity::class.java,
                "namaModule" to "PEMASUKKANPENGELUARAN",
                "status" to 1
            ),
            mapOf(
                "id" to 30,
                "title" to R.string.menu_transfer_saldo,
                "drawable" to R.drawable.ic_transfer_saldo,
                "class" to TransferSaldoActivity::class.java,
                "namaModule" to "TRANSFERSALDO",
                "status" to 1
            ),

            mapOf(
                "id" to 33,
                "title" to R.string.menu_report_transfer_saldo,
                "drawable" to R.drawable.ic_laporan_transfer_saldo,
                "class" to TransferSaldoActivity::class.java,
                "namaModule" to "TRANSFERSALDO",
                "status" to 1
            ),

            mapOf(
                "id" to 31,
                "title" to R.string.menu_update_saldo,
                "drawable" to R.drawable.ic_footer_update_saldo_aktif,
                "class" to UpdateSaldoActivity::class.java,
                "namaModule" to "AUTO_GRANTED",
                "status" to 1
            ),
            mapOf(
                "id" to 32,
                "title" to R.string.kas_bank,
                "drawable" to R.drawable.ic_kas_bank,
                "class" to UpdateSaldoActivity::class.java,
                "namaModule" to "Kas & Bank",
                "status" to 1
            ),

            mapOf(
                "id" to 34,
                "title" to R.string.laporan_penjualan_toko_online,
                "drawable" to R.drawable.ic_footer_pesanan_online_aktif,
                "class" to LaporanPenjualanActivity::class.java,
                "namaModule" to "GOONLINE",
                "status" to 1
            ),

            mapOf(
                "id" to 35,
                "title" to R.string.laporan_pesanan_pembelian,
                "drawable" to R.drawable.ic_pesanan,
                "class" to LaporanPembelianActivity::class.java,
                "namaModule" to "AUTO_GRANTED",
                "status" to 1
            ),

            mapOf(
                "id" to 36,
                "title" to R.string.transfer_keluar,
                "drawable" to R.drawable.ic_footer_tf_keluar_aktif,
                "class" to TransferProdukActivity::class.java,
                "namaModule" to "TRANSFERPRODUK",
                "status" to 1
            ),

            mapOf(
                "id" to 37,
                "title" to R.string.laporan_update_saldo,
                "drawable" to R.drawable.ic_laporan_update_saldo,
                "class" to UpdateSaldoActivity::class.java,
                "namaModule" to "UPDATESALDOKASBANK",
                "status" to 1
            ),
            mapOf(
                "id" to 38,
                "title" to R.string.dropshipper,
                "drawable" to R.drawable.ic_dropshipper_more,
                "class" to DropshipperActivity::class.java,
                "namaModule" to "AUTO_GRANTED",
                "status" to 1
            ),
            mapOf(
                "id" to 39,
                "title" to R.string.mdr_fee,
                "drawable" to R.drawable.ic_more_edit_hpp,
                "class" to MdrActivity::class.java,
                "namaModule" to "AUTO_GRANTED",
                "status" to 1
            ),
            mapOf(
                "id" to 40,
                "title" to R.string.resep_dokter,
                "drawable" to R.drawable.ic_resep_dokter,
                "class" to ResepDokterActivity::class.java,
                "namaModule" to "RESEPDOKTER",
                "status" to 1
            ),
            mapOf(
                "id" to 41,
                "title" to R.string.dokter,
                "drawable" to R.drawable.ic_pelanggan,
                "class" to DokterActivity::class.java,
                "namaModule" to "AUTO_GRANTED",
                "status" to 1
            ),
            mapOf(
                "id" to 42,
                "title" to R.string.manajemen_hutang,
                "drawable" to R.drawable.ic_manajamen_hutang,
                "class" to ManajemenHutangActivity::class.java,
                "namaModule" to "AUTO_GRANTED",
                "status" to 1
            ),
            mapOf(
                "id" to 43,
                "title" to R.string.manajemen_piutang,
                "drawable" to R.drawable.ic_manajemen_piutang,
                "class" to ManajemenPiutangActivity::class.java,
                "namaModule" to "AUTO_GRANTED",
                "status" to 1
            ),
            mapOf(
                "id" to 99,
                "title" to R.string.menu_semua_fasilitas,
                "drawable" to R.drawable.ic_more_menu_utama,
                "class" to SemuaFasilitasActivity::class.java,
                "namaModule" to "COMON",
                "status" to 1
            )
        )
    }
}
