/*
 * Holds one Int per authority key from a JSON object. Gson fills each property from the key named
 * in its @SerializedName, so a property can be renamed without changing parsing. This class has no
 * no-argument constructor, so Gson builds it without calling the constructor. A key missing from
 * the JSON therefore leaves its property at 0 instead of failing.
 */
package id.dalvavik.android.login

import com.google.gson.annotations.SerializedName

/**
 * Two properties read keys spelled differently from their own names: KARTUSTOK comes from
 * "KARTUSOTOK" and MASTEROUTLET from "MASTEROOUTLET". Any edit must keep those exact key strings,
 * or the values will parse as 0.
 */
data class Listauthority(
        @SerializedName("ABSENSI")
        val ABSENSI: Int,
        @SerializedName("BATALTRANSAKSI")
        val BATALTRANSAKSI: Int,
        @SerializedName("DAFTARPRODUK")
        val DAFTARPRODUK: Int,
        @SerializedName("DISKONPENJUALAN")
        val DISKONPENJUALAN: Int,
        @SerializedName("DP")
        val DP: Int,
        @SerializedName("EDITHARGAJUALPENJUALAN")
        val EDITHARGAJUALPENJUALAN: Int,
        @SerializedName("EDITPEMILIKUSAHA")
        val EDITPEMILIKUSAHA: Int,
        @SerializedName("GOONLINE")
        val GOONLINE: Int,
        @SerializedName("KARTUSOTOK")
        val KARTUSTOK: Int,
        @SerializedName("KASIR")
        val KASIR: Int,
        @SerializedName("KINERJABISNISWEB")
        val KINERJABISNISWEB: Int,
        @SerializedName("KONTRABONPIUTANG")
        val KONTRABONPIUTANG: Int,
        @SerializedName("KONTRAKPEMBELIAN")
        val KONTRAKPEMBELIAN: Int,
        @SerializedName("KONTRAKPENJUALAN")
        val KONTRAKPENJUALAN: Int,
        @SerializedName("LAPORANNILAISTOK")
        val LAPORANNILAISTOK: Int,
        @SerializedName("LAPORANSTOK")
        val LAPORANSTOK: Int,
        @SerializedName("LAPORANSTOKOPNAME")
        val LAPORANSTOKOPNAME: Int,
        @SerializedName("MASTERLOGISTIK")
        val MASTERLOGISTIK: Int,
        @SerializedName("MASTEROOUTLET")
        val MASTEROUTLET: Int,
        @SerializedName("MASTERPEMASOK")
        val MASTERPEMASOK: Int,
        @SerializedName("MASTERPENGGUNA")
        val MASTERPENGGUNA: Int,
        @SerializedName("OMSETDANLABA")
        val OMSETDANLABA: Int,
        @SerializedName("PENERIMAANPRODUK")
        val PENERIMAANPRODUK: Int,
        @SerializedName("PIUTANG")
        val PIUTANG: Int,
        @SerializedName("RETURPEMBELIAN")
        val RETURPEMBELIAN: Int,
        @SerializedName("RETURPENJUALAN")
        val RETURPENJUALAN: Int,
        @SerializedName("TRANSFERPRODUK")
        val TRANSFERPRODUK: Int,
        @SerializedName("LIHATLAPORANSEMUAPENGGUNA")
        val LIHATLAPORANSEMUAPENGGUNA: Int
)
