/*
 * Models an order's detail as parsed from JSON by Gson and computes its money figures. Selected
 * product lines give the subtotal and product discount. Stacked transaction discounts, service and
 * tax build on that base, with service and tax rounded by the selected outlet's rule from
 * AppDatabase. Payments and their extra charges are summed from pembayaranList. The suspend
 * methods switch to Dispatchers.Default and query the database, so they must be called from a
 * coroutine, and totals are zero until dinamicProdukPesananDetail is set.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.toRupiah
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * As a data class, equals, hashCode and copy cover only the constructor properties, so body
 * properties such as DISKONTAMBAHAN1, detailProduk and pembayaranList are left out of them.
 */
data class PesananDetail(
        @SerializedName("BIAYASERVIS") val bIAYASERVIS: Double = 0.0,
        @SerializedName("CATATAN") val CATATAN: String = "",
        @SerializedName("DISKONTAMBAHAN2") val DISKONTAMBAHAN2: Double = 0.0,
        @SerializedName("EMAIL") val EMAIL: String = "",
        @SerializedName("HP1") val HP1: String = "",
        @SerializedName("IDOUTLET") val IDOUTLET: String = "",
        @SerializedName("IDPELANGGAN") val IDPELANGGAN: String = "",
        @SerializedName("IDSALES") val IDSALES: String = "",
        @SerializedName("IDSATUANHARGA") val iDSATUANHARGA: String = "",
        @SerializedName("ISDIFFRATE") val iSDIFFRATE: String = "",
        @SerializedName("KEMBALIAN") val kEMBALIAN: Double = 0.0,
        @SerializedName("KURS") val kURS: String = "",
        @SerializedName("NAMAKONTRAK") val NAMAKONTRAK: String = "",
        @SerializedName("NAMAPELANGGAN") val NAMAPELANGGAN: String = "",
        @SerializedName("NAMAPENGGUNA") val nAMAPENGGUNA: String = "",
        @SerializedName("NOKONTRAKPENJUALAN") val NOKONTRAKPENJUALAN: String = "",
        @SerializedName("PERSENTASEPAJAK") val pERSENTASEPAJAK: Double = 0.0,

        @SerializedName("SERVISWITHTAX") val sERVISWITHTAX: Int = 0,
        @SerializedName("SISA") val sISA: Double = 0.0,
        @SerializedName("SUBTOTAL") val sUBTOTAL: Double = 0.0,
        @SerializedName("TANGGAL") val TANGGAL: String = "",
        @SerializedName("TOTALDISKONDARIPROMO") val tOTALDISKONDARIPROMO: Double = 0.0,
        @SerializedName("TOTALDISKONMANUALPERPRODUK") val tOTALDISKONMANUALPERPRODUK: Double = 0.0,
        @SerializedName("TOTALDISKONTAMBAHAN") val tOTALDISKONTAMBAHAN: Double = 0.0,
        @SerializedName("TOTALHARGA") val tOTALHARGA: Double = 0.0,
        @SerializedName("TOTALLAINLAIN") val tOTALLAINLAIN: Double = 0.0,
        @SerializedName("TOTALONGKIR") val TOTALONGKIR: Double = 0.0,
        @SerializedName("TOTALPEMBAYARAN") val tOTALPEMBAYARAN: Double = 0.0,
        @SerializedName("TOTALSERVIS") val tOTALSERVIS: Double = 0.0,
        @SerializedName("TOTALTAX") val tOTALTAX: Double = 0.0,
        @SerializedName("USEDISKONTAMBAHAN") val uSEDISKONTAMBAHAN: Int = 0,
        @SerializedName("USEONGKIR") val USEONGKIR: Int = 0,
        @SerializedName("USESERVIS") val USESERVIS: Int = 0,
        @SerializedName("USETAX") val USETAX: Int = 0,

        @SerializedName("pembayaran") var pembayaran: List<PesananPembayaran> = arrayListOf(),

        @SerializedName("IDDROPSHIPPER") val idDropshipper: String = "",
        @SerializedName("IDPROMOINVOICE") val idPromoInvoice: String = ""
) {
    @SerializedName("DISKONTAMBAHAN1")
    var DISKONTAMBAHAN1: Double = 0.0

    // Every product-based total counts only items with selected set; while this is null those
    // totals are 0.
    var dinamicProdukPesananDetail: MutableList<ProdukPesananDetail>? = null
    var ongkir: PesananOngkir? = null

    @SerializedName("CREATEDBY")
    var CREATEDBY: String = ""

    @SerializedName("detail_produk")
    var detailProduk: List<ProdukPesananDetail> = emptyList()

    // All payment sums read this list, not the JSON pembayaran list above.
    var pembayaranList: List<PembayaranEntity> = arrayListOf()

    fun getJumlahItem(): Double {
        // abs makes negative quantities count by size, so jumlah values of -2 and 3 give 5.
        return toRupiah(dinamicProdukPesananDetail?.filter { it.selected }
                ?.sumByDouble { abs(it.jumlah) } ?: 0.0)
    }

    fun getSubTotal(): Double = toRupiah(dinamicProdukPesananDetail?.filter { it.selected }?.sumByDouble {
        it.totalRp
    } ?: 0.0)

    // Base is subtotal minus product discount minus transaction discount, then service, tax,
    // shipping and charges are added; getServiceRp and getPajakRp each recompute the transaction
    // discount, so one call queries the database several times.
    suspend fun getGrandTotal(): Double {

        return toRupiah(
                (getSubTotal() - totalDiskonProduk - getNilaiDiskonTransaksiRp())
                        .plus(getServiceRp())
                        .plus(getPajakRp())
                        .plus(getNominalOngkir())
                        .plus(getTotalLainLain()))
    }

    // Same sum as getGrandTotal without the payment charges and without toRupiah rounding.
    suspend fun getGrandTotalTanpaLain2(): Double {
        return (getSubTotal() - totalDiskonProduk - getNilaiDiskonTransaksiRp())
                .plus(getServiceRp())
                .plus(getPajakRp())
                .plus(getNominalOngkir())
    }

    val totalDiskonProduk: Double
        get() = dinamicProdukPesananDetail?.filter { it.selected }?.sumByDouble {
            it.diskonRp
        } ?: 0.0

    // Two stacked percentages, e.g. subtotal 100000, no product discount, DISKONTAMBAHAN1 10 and
    // DISKONTAMBAHAN2 5 give 10000 plus 5% of 90000 = 4500, so 14500; when DISKONTAMBAHAN1 is 0
    // the result is 0 even if DISKONTAMBAHAN2 is set.
    suspend fun getNilaiDiskonTransaksiRp(): Double = withContext(Dispatchers.Default) {
        if (DISKONTAMBAHAN1 == 0.0) return@withContext 0.0

        //diskon tambahan -> tambahan1
        val diskonDasar = getSubTotal() - totalDiskonProduk
        val diskon1Rp = (if (DISKONTAMBAHAN1 > 0.0 && abs(diskonDasar) > 0.0) (DISKONTAMBAHAN1 * diskonDasar) / 100 else 0.0)

        //diskon tambahan -> tambahan2
        val diskonDasar2 = diskonDasar - diskon1Rp
        // The second percentage applies to the amount left after the first, while its guard tests
        // the first base.
        val diskon2Rp = (if (DISKONTAMBAHAN2 > 0.0 && abs(diskonDasar) > 0.0) (DISKONTAMBAHAN2 * diskonDasar2) / 100 else 0.0)

        var jumlah = diskon1Rp + diskon2Rp


        // A promo is looked up only for ids longer than five characters; if none is found, jumlah
        // stays unrounded.
        if (idPromoInvoice != null && idPromoInvoice.length > 5) {
            //ada promo invoice
            val promo = AppDatabase.getInstance().masterDao().getPromoInvoiceById(idPromoInvoice)
            promo?.let {
                // Rounding works on the magnitude and the sign is restored afterwards, so -14500.4
                // with tipepembulatan 2 becomes -14501 and with 3 becomes -14500; other types
                // leave the value as is.
                val nilaiAbsPembulatan = abs(jumlah)
                if (nilaiAbsPembulatan > 0) {
                    var jumlahBulat: Double
                    if (it.tipepembulatan == 2) {
                        //pembulatan ke atas (+)
                        jumlahBulat = ceil(nilaiAbsPembulatan)
                    } else if (it.tipepembulatan == 3) {
                        jumlahBulat = floor(nilaiAbsPembulatan)
                    } else {
                        jumlahBulat = nilaiAbsPembulatan
                    }

                    jumlah = if (jumlah < 0) {
                        jumlahBulat * -1
                    } else {
                        jumlahBulat
                    }
                }
            }
        }

        toRupiah(jumlah)
    }

    fun getNominalOngkir(): Double {
        return TOTALONGKIR
    }


    fun getServicePersen(): Double {
        return bIAYASERVIS
    }

    // Service is charged only when USESERVIS is 1 and the percent is positive, on the same base as
    // the grand total, e.g. 10% of 85500 gives 8550.
    suspend fun getServiceRp(): Double = withContext(Dispatchers.Default) {
        var jumlah = 0.0
        if (USESERVIS == 1) {
            // + service
            if (getServicePersen() > 0) {
                val jumlahServicePersen: Double = (getSubTotal() - totalDiskonProduk - getNilaiDiskonTransaksiRp()) * getServicePersen()
                if (abs(jumlahServicePersen) > 0) {
                    jumlah = jumlahServicePersen / 100
                }
            }
        }

        // The outlet comes from Util.selectedOutletId rather than IDOUTLET, and its rounding runs
        // even when jumlah is 0.
        val outlet = AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())
        if (outlet != null) {
            //bulatkan service
            jumlah = outlet.bulatkanPajakOrService(jumlah)
        }

        toRupiah(jumlah)
    }

    fun getPajakPersen(): Double {
        return pERSENTASEPAJAK
    }

    suspend fun getPajakRp(): Double = withContext(Dispatchers.Default) {
        var jumlah = 0.0

        // Returns before any outlet rounding when tax is off.
        if (USETAX == 0) return@withContext 0.0

        val baseUntukPajak = getSubTotal() - totalDiskonProduk - getNilaiDiskonTransaksiRp()

        // Service joins the tax base only for a positive base with SERVISWITHTAX 1, e.g. 85500
        // plus 8550 at 11% gives 10345.5 before outlet rounding.
        val baseUntukPajakPlusService = if (baseUntukPajak > 0.0 && sERVISWITHTAX == 1) {
            baseUntukPajak.plus(getServiceRp())
        } else baseUntukPajak

        val jumlahPersentase = baseUntukPajakPlusService * getPajakPersen()

        if (abs(jumlahPersentase) > 0) {
            jumlah = jumlahPersentase / 100
        }

        val outlet = AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())
        if (outlet != null) {
            //bulatkan pajak
            jumlah = outlet.bulatkanPajakOrService(jumlah)
        }
        toRupiah(jumlah)
    }

    // Sum of nominal values, passed through toRupiah.
    fun getTotalPembayaran(): Double {
        var jumlah = 0.0
        for (byr in pembayaranList) {
            jumlah += byr.nominal
        }
        return toRupiah(jumlah)
    }

    // Same sum as getTotalPembayaran but left unrounded.
    fun getTotalPembayaranTanpaMdrFee(): Double {
        var jumlah = 0.0
        for (byr in pembayaranList) {
            jumlah += byr.nominal
        }
        return jumlah
    }


    // These per-payment charges are added into getGrandTotal.
    fun getTotalLainLain(): Double {
        var jumlah = 0.0
        for (byr in pembayaranList) {
            jumlah += byr.biayacharge
        }
        return jumlah
    }

    // Compares magnitudes so returns work too: a grand total of -50000 with -20000 paid gives
    // 30000, then negated to -30000; any overpayment yields 0.
    suspend fun getSisaBayar(): Double {
        val grandTotal = getGrandTotal()
        val terbayar = getTotalPembayaran()

        var jumlah = abs(grandTotal) - abs(terbayar)

        if (jumlah < 0) {
            jumlah = 0.0
        }
        if (jumlah > 0 && grandTotal < 0) {
            // retur
            jumlah = jumlah * (-1)
        }
        return toRupiah(jumlah)
    }

    fun getMdrFeePercent(): Float {
        return 0.0f
    }

    // Uses magnitudes, so a return is settled once the refunded amount reaches the grand total's
    // size.
    suspend fun isLunas(): Boolean {
        val byr = abs(getTotalPembayaran())
        val invoice = abs(getGrandTotal())
        return if (byr >= invoice) {
            true
        } else {
            false
        }
    }

    // For a positive grand total the result is grand minus paid, e.g. 100000 with 120000 paid
    // gives -20000; otherwise it is the absolute gap between the two magnitudes.
    suspend fun getKembalian(): Double {
        val grandTotal = getGrandTotal()
        val terbayar = getTotalPembayaran()
        return if (grandTotal > 0) {
            grandTotal.minus(terbayar)
        } else {
            abs(abs(grandTotal) - abs(terbayar))
        }
    }

    // Serializes the whole object with Gson, including body fields without SerializedName under
    // their field names.
    override fun toString(): String {
        return Gson().toJson(this)
    }

}
