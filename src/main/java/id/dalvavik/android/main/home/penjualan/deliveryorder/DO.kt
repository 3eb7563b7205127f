/*
 * Holds one delivery order record read from or written to JSON: customer and recipient details,
 * shipping and logistics choices, dropshipper data, discounts, tax, service fees and payment
 * totals. Every constructor property is bound to a JSON key of the same spelling through
 * SerializedName. The two body properties are derived, not read from the constructor, and stay
 * empty until splitTanggal is called after the record is filled.
 */
package id.dalvavik.android.main.home.penjualan.deliveryorder

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName value, not the Kotlin property name, is what must match the JSON key, so a
 * property can be renamed only if its annotation is left as is. tipepembulatan is the only
 * property typed nullable. Because pembayaran is a List<Any>, Gson gives its elements generic
 * types such as maps, strings or doubles rather than a specific payment class.
 */
data class DO(
        @SerializedName("adapengiriman") var adapengiriman: Int,
        @SerializedName("alamatpenerima") var alamatpenerima: String,
        @SerializedName("alamatpenerimalain") var alamatpenerimalain: String,
        @SerializedName("biayaservis") var biayaservis: Int,
        @SerializedName("catatan") var catatan: String,
        @SerializedName("destinationnote") var destinationnote: String,
        @SerializedName("diskontambahan1") var diskontambahan1: Double,
        @SerializedName("diskontambahan2") var diskontambahan2: Double,
        @SerializedName("email") var email: String,
        @SerializedName("emaildropshipper") var emaildropshipper: String,
        @SerializedName("grandtotal") var grandtotal: Double,
        @SerializedName("hpdropshipper") var hpdropshipper: String,
        @SerializedName("iddokter") var iddokter: Int,
        @SerializedName("iddropshipper") var iddropshipper: String,
        @SerializedName("idkategoripelanggan") var idkategoripelanggan: String,
        @SerializedName("idkecamatan_ongkir") var idkecamatan_ongkir: String,
        @SerializedName("idkota_ongkir") var idkota_ongkir: String,
        @SerializedName("idlogistik") var idlogistik: String,
        @SerializedName("idnegara") var idnegara: Int,
        @SerializedName("idoutlet") var idoutlet: String,
        @SerializedName("idpelanggan") var idpelanggan: String,
        @SerializedName("idpromoinvoice") var idpromoinvoice: String,
        @SerializedName("idpropinsi_ongkir") var idpropinsi_ongkir: String,
        @SerializedName("idsales") var idsales: String,
        @SerializedName("isdiffrate") var isdiffrate: Int,
        @SerializedName("kecamatan") var kecamatan: String,
        @SerializedName("kembalian") var kembalian: Double,
        @SerializedName("kodepos") var kodepos: String,
        @SerializedName("kota") var kota: String,
        @SerializedName("kurs") var kurs: Int,
        @SerializedName("latpenerima") var latpenerima: String,
        @SerializedName("limitsisapiutang") var limitsisapiutang: Double,
        @SerializedName("lonpenerima") var lonpenerima: String,
        @SerializedName("namadokter") var namadokter: String,
        @SerializedName("namadropshipper") var namadropshipper: String,
        @SerializedName("namalogistik") var namalogistik: String,
        @SerializedName("namapelanggan") var namapelanggan: String,
        @SerializedName("namapenerima") var namapenerima: String,
        @SerializedName("namapesanan") var namapesanan: String,
        @SerializedName("namasales") var namasales: String,
        @SerializedName("namaservislogistik") var namaservislogistik: String,
        @SerializedName("namatokodropshipper") var namatokodropshipper: String,
        @SerializedName("nokontrakpenjualan") var nokontrakpenjualan: String,
        @SerializedName("nolisttx") var nolisttx: String,
        @SerializedName("norekap") var norekap: String,
        @SerializedName("noresi") var noresi: String,
        @SerializedName("pembayaran") var pembayaran: List<Any>,
        @SerializedName("persentasepajak") var persentasepajak: Double,
        @SerializedName("propinsi") var propinsi: String,
        @SerializedName("serviswithtax") var serviswithtax: Int,
        @SerializedName("sisa") var sisa: Double,
        @SerializedName("sisasaldodp") var sisasaldodp: Double,
        @SerializedName("statuskeaktifanpiutang") var statuskeaktifanpiutang: String,
        @SerializedName("subtotal") var subtotal: Double,
        @SerializedName("tanggal") var tanggal: String,
        @SerializedName("tanggalkirim") var tanggalkirim: String,
        @SerializedName("telepon") var telepon: String,
        @SerializedName("tipepembulatan") var tipepembulatan: Int?,
        @SerializedName("tipepengiriman") var tipepengiriman: Int,
        @SerializedName("tipeservislogistik") var tipeservislogistik: String,
        @SerializedName("totalberat") var totalberat: Double,
        @SerializedName("totaldiskonmanualperproduk") var totaldiskonmanualperproduk: Double,
        @SerializedName("totaldiskontambahan") var totaldiskontambahan: Double,
        @SerializedName("totalitem") var totalitem: Double,
        @SerializedName("totallainlain") var totallainlain: Double,
        @SerializedName("totalongkir") var totalongkir: Double,
        @SerializedName("totalpembayaran") var totalpembayaran: Double,
        @SerializedName("totalservis") var totalservis: Double,
        @SerializedName("totaltax") var totaltax: Double,
        @SerializedName("unlimitedpiutang") var unlimitedpiutang: String,
        @SerializedName("usediskontambahan") var usediskontambahan: Int,
        @SerializedName("useongkir") var useongkir: Int,
        @SerializedName("useservis") var useservis: Int,
        @SerializedName("usetax") var usetax: Int,


        ){
    // Declared in the body, so the data class equals, hashCode, copy and toString ignore this
    // property and jam. Gson still writes them under their own names because they are not
    // transient. This one holds the part of tanggal before the space.
    var tanggalyyyyMMdd:String = ""
    // Holds the part of tanggal after the space, shortened to HH:mm when it arrives as HH:mm:ss.
    var jam:String = ""

    // Splits "tanggal" into its date part and time part, trimming the time to HH:mm
    fun splitTanggal(){
        // If tanggal is empty or has no inner space, both derived fields keep their previous
        // values. The trim means a value whose only space is leading or trailing is skipped, for
        // example a date followed by one space.
        if (tanggal.isNotEmpty() && tanggal.trim().contains(" ")) {
            // The split runs on the untrimmed string and breaks at every single space. With extra
            // spaces, only the first and last pieces are used and any middle pieces are dropped.
            var list = tanggal.split(" ")
            tanggalyyyyMMdd = list.first()
            jam = list.last()
            // Only an eight-character time is cut, so "14:30:05" becomes "14:30". Times of any
            // other length, such as "14:30" or "14:30:05.123", are kept unchanged.
            if(jam.length == 8){
                jam = jam.substring(0,5)
            }
        }
    }
}
