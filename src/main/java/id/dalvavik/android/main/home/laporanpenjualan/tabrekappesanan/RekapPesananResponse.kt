/*
 * Extends BaseApiResponse with a list of Daftarproduk rows and a jumlahtransaksi number that Gson
 * fills by key, read through getters, with a setter only for the list.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tabrekappesanan

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class RekapPesananResponse : BaseApiResponse() {
        /**
         * Starts as an empty list, so getDaftarproduk returns emptyList() rather than null when
         * the key is absent.
         */
        @SerializedName("daftarproduk")
        private var daftarproduk : List<Daftarproduk> = emptyList()

        @SerializedName("jumlahtransaksi")
        private var jumlahtransaksi : Double  = 0.0

        fun getJumlahtransaksi(): Double { return jumlahtransaksi }



        fun getDaftarproduk(): List<Daftarproduk> {
                return daftarproduk
        }

        fun setDaftarproduk(daftarproduk: List<Daftarproduk>) {
                this.daftarproduk = daftarproduk
        }



}
