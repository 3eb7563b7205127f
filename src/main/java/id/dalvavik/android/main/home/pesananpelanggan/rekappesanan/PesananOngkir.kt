package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import com.google.gson.annotations.SerializedName

data class PesananOngkir(

        @SerializedName("ALAMATPENERIMA")
        val aLAMATPENERIMA: String="",

        @SerializedName("EMAIL")
        val eMAIL: String="",

        @SerializedName("IDLOGISTIK")
        val iDLOGISTIK: String="",

        @SerializedName("IDNEGARA")
        val iDNEGARA: Int=1,

        @SerializedName("KECAMATAN")
        val kECAMATAN: String="",

        @SerializedName("KODEPOS")
        val kODEPOS: String="",

        @SerializedName("KOTA")
        val kOTA: String="",

        @SerializedName("NAMAPENERIMA")
        val nAMAPENERIMA: String="",

        @SerializedName("NAMASERVISLOGISTIK")
        val nAMASERVISLOGISTIK: String="",

        @SerializedName("TIPESERVISLOGISTIK")
        val TIPESERVISLOGISTIK: String="",

        @SerializedName("NOKONTRAKPENJUALAN")
        val nOKONTRAKPENJUALAN: String="",

        @SerializedName("DESTINATIONNOTE")
        val DESTINATIONNOTE: String="",

        @SerializedName("NORESI")
        val nORESI: String="",

        @SerializedName("PROPINSI")
        val pROPINSI: String="",

        @SerializedName("TELEPON")
        val tELEPON: String="",

        @SerializedName("TIPEPENGIRIMAN")
        val tIPEPENGIRIMAN: Int=0,


        @SerializedName("TOTALBERAT")
        val tOTALBERAT: Double=0.0,

        @SerializedName("tanggalKirim")
        val tanggalKirim: String="",

        @SerializedName("LAT")
        val LAT: String="",

        @SerializedName("LON")
        val LON: String=""
) {
        // Not part of equals/hashCode/copy
        @SerializedName("LOKASI")
        var LOKASI: String=""
}
