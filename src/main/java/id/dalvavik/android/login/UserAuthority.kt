/*
 * Holds one module permission from the login reply, a module name with a status code, and lists
 * module names as string constants. LoginResponse.hasAuthority compares a name against namamodul
 * and treats status 1 as granted, so these values must match the server's strings exactly.
 */
package id.dalvavik.android.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Suppresses unused-member warnings for this class, which covers constants that no code refers to.
 */
@Suppress("unused")
class UserAuthority(
    @SerializedName("namamodul") val namamodul : String,
    @SerializedName("status") val status: Int
): Serializable {
    /**
     * Each entry is a const val, so its value is copied into every caller at compile time, and the
     * string value, not the constant name, is what gets compared.
     */
    companion object{
        const val AUTO_GRANTED = "AUTO_GRANTED"
        /**
         * The value is COMON, so this constant matches only an entry whose namamodul is exactly
         * COMON.
         */
        const val COMMON = "COMON"
        const val KASIR = "KASIR"
        const val DP = "DP"
        const val PRODUKSI = "PRODUKSI"
        const val INPUTDOTANPABARCODE = "INPUTDOTANPABARCODE"
        const val EDITPRODUK = "EDITPRODUK"
        const val DAFTARPRODUK = "DAFTARPRODUK"
        const val TRANSFERPRODUK = "TRANSFERPRODUK"
        const val GOONLINE = "GOONLINE"
        const val MASTERPELANGGAN = "MASTERPELANGGAN"
        const val REKAPPENJUALAN = "REKAPPENJUALAN"
        const val MUTASIKASDANBANK = "MUTASIKASDANBANK"
        const val UPDATESALDOKASBANK = "UPDATESALDOKASBANK"
        const val PIUTANG = "PIUTANG"
        const val TXBACKDATE = "TXBACKDATE"
        const val HISTORYLOG = "HISTORYLOG"
        const val PENERIMAANPRODUK = "PENERIMAANPRODUK"
        const val RETURPEMBELIAN = "RETURPEMBELIAN"
        const val RETURPENJUALAN = "RETURPENJUALAN"
        const val LAPORANSTOKOPNAME = "LAPORANSTOKOPNAME"
        const val HARGABERTINGKAT = "HARGABERTINGKAT"
        const val KELOLAPRODUKKONSINYASI = "KELOLAPRODUKKONSINYASI"
        const val DISKONPENJUALAN = "DISKONPENJUALAN"
        const val JUALDIBAWAHHPP = "JUALDIBAWAHHPP"
        const val INPUTHARGAJUALDIBAWAHHPP = "INPUTHARGAJUALDIBAWAHHPP"
        const val TRANSFERSALDO = "TRANSFERSALDO"
        const val PEMBAYARANPIUTANG = "PEMBAYARANPIUTANG"
        const val LAPORANPENJUALAN = "LAPORANPENJUALAN"
        const val DELIVERYORDER = "DELIVERYORDER"
        const val LOYALTYPROGRAM = "LOYALTYPROGRAM"
        const val OMSETDANLABA = "OMSETDANLABA"
        const val SALDOPIUTANGPELANGGAN = "SALDOPIUTANGPELANGGAN"
        const val KINERJABISNISWEB = "KINERJABISNISWEB"
        const val RESEPDOKTER = "RESEPDOKTER"
        const val LIHATHARGADISO = "LIHATHARGADISO"
        const val DOMPETOUTLET = "DOMPETOUTLET"
        const val LAPORANNILAISTOK = "LAPORANNILAISTOK"
        const val BILLING = "BILLING"
        const val KONVERSISTOK = "KONVERSISTOK"
        const val DAFTARKASDANBANK = "DAFTARKASDANBANK"
        const val KATEGORIAKSES = "KATEGORIAKSES"
        const val PROMO = "PROMO"
        const val PENGATURANBAHANBAKU = "PENGATURANBAHANBAKU"
        const val ABSENSI = "ABSENSI"
        const val BATALTRANSAKSI = "BATALTRANSAKSI"
        const val LIHATLAPORANSEMUAPENGGUNA= "LIHATLAPORANSEMUAPENGGUNA"

        /**
         * The constants from here down to MASTEROUTLET keep the same pattern, with each value
         * equal to its name.
         */
        const val EDITHARGAJUALPENJUALAN= "EDITHARGAJUALPENJUALAN"
        const val LIHATGRANDTOTALDILAPORANPESANANPELANGGAN= "LIHATGRANDTOTALDILAPORANPESANANPELANGGAN"
        const val MASTERPENGGUNA= "MASTERPENGGUNA"
        const val LAPORANSALESVENDOR= "LAPORANSALESVENDOR"
        const val SALDODPPELANGGAN= "SALDODPPELANGGAN"
        const val NONVALIDASIKONTRAKPENJUALAN= "NONVALIDASIKONTRAKPENJUALAN"
        const val LIHATHPP= "LIHATHPP"
        const val MULTIPRINTINVOICE= "MULTIPRINTINVOICE"
        const val KONTRAKPENJUALAN= "KONTRAKPENJUALAN"
        const val DELIVERYORDERSAMPLE= "DELIVERYORDERSAMPLE"
        const val LIHATHARGAJUALDILAPORANPENJUALAN= "LIHATHARGAJUALDILAPORANPENJUALAN"
        const val PEMASUKKANPENGELUARAN= "PEMASUKKANPENGELUARAN"
        const val KONTRAKPEMBELIAN= "KONTRAKPEMBELIAN"
        const val PEMBAYARANHUTANG= "PEMBAYARANHUTANG"
        const val LIHATGRANDTOTALDILAPORANPENJUALAN= "LIHATGRANDTOTALDILAPORANPENJUALAN"
        const val KONTRABONHUTANG= "KONTRABONHUTANG"
        const val KONTRABONPIUTANG= "KONTRABONPIUTANG"
        const val KARTUSTOK= "KARTUSTOK"
        const val KARTUHUTANG= "KARTUHUTANG"
        const val LAPORANSTOK= "LAPORANSTOK"
        const val JUALSTOKMINUS= "JUALSTOKMINUS"
        const val PAYROLL= "PAYROLL"
        const val PAKET= "PAKET"
        const val MANAJEMENGIRO= "MANAJEMENGIRO"
        const val EDITPEMILIKUSAHA= "EDITPEMILIKUSAHA"
        const val MASTERLOGISTIK= "MASTERLOGISTIK"
        const val MASTERPEMASOK= "MASTERPEMASOK"
        const val MASTEROUTLET= "MASTEROUTLET"
        /**
         * Unlike the others, this value has mixed case, spaces and an ampersand, so it matches
         * only a namamodul spelled exactly Kas & Bank.
         */
        const val KASANDBANK= "Kas & Bank"
    }
}
