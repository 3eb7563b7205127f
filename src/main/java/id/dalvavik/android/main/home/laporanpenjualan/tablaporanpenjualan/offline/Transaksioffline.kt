/*
 * Holds one sales transaction record as a data class with read-only constructor values, nesting
 * lists of Dataproduk and Pembayaran entries plus one Ongkir value; some fields such as
 * persentasepajak and totaldonasi are Strings, not numbers.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline

/**
 * Generated equals, hashCode and copy use only these constructor values, and the two lists compare
 * element by element.
 */
data class Transaksioffline(

    val biayaservis: Double,
    val catatan: String,
    val dataproduk: List<Dataproduk>,
    val diskonperinvoicediskon: Double,
    val diskonperinvoicediskonplus1: Double,
    val diskonperinvoicediskonplus2: Double,
    val grandtotal: Double,
    val idoutlet: String,
    val idpelanggan: String,
    val idpengguna: String,
    val idsales: String,
    val idsatuanharga: Double,
    val isdiffrate: Double,
    val kembalian: Double,
    val kurs: Double,
    val namapelanggan: String,
    val nokontrakpenjualan: String,
    val norekap: String,
    val noshareproduk: String,
    val ongkir: Ongkir,
    val pembayaran: List<Pembayaran>,
    val persentasepajak: String,
    val serviswithtax: String,
    val sisa: Double,
    val subtotal: Double,
    val tanggal: String,
    val tipepenjualan: Double,
    val totaldiskondaripromo: Double,
    val totaldiskonmanualperproduk: Double,
    val totaldiskontambahan: Double,
    val totaldonasi: String,
    val totallainlain: Double,
    val totalongkir: Double,
    val totalpembayaran: Double,
    val totalservis: Double,
    val totaltax: Double,
    val usediskonperinvoice: Int,
    val usediskonplusperinvoice: Int,
    val usedonasi: String,
    val useongkir: Int,
    val useservis: String,
    val usetax: String
){
    /**
     * Declared in the body, so it is mutable and left out of equals, hashCode, toString and copy;
     * a copy() result gets "1" again, whatever the source held.
     */
    var statusKeaktifan: String = "1"
}
