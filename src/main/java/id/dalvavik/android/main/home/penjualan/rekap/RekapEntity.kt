/*
 * A Room entity for one sales recap: its customer, outlet, discount, promo and status fields, plus
 * helpers that write through AppDatabase DAOs. createNewRekap builds an unsaved draft from the
 * current login and the selected outlet. update, hapusPembayaran and deleteOngkirSynchronous act
 * on the database using this recap or its id. loadPromoInvoice resets any applied promo, finds
 * promos for the current date, time, customer category and outlet, keeps those active today and
 * stores the first one's text. getPromoInvoiceObject parses that text back with Gson.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPromoInvoice
import id.dalvavik.android.common.log
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Entity
open class RekapEntity {

    companion object {
        const val TIPE_KASIR_NORMAL = 4
        const val TIPE_KASIR_PESANAN = 5
        const val TIPE_KASIR_SHARE = 6
        const val TIPE_KASIR_RETUR = 7
        
        const val STATUS_DRAFT = 1
        const val STATUS_SELESAI = 2
        const val STATUS_TERKIRIM = 3
        const val STATUS_GAGAL = 0

        /**
         * Returns null when there is no login or no outlet detail for the selected outlet. The id
         * comes from the clock, so rows built here do not rely on autoGenerate. Nothing is
         * inserted.
         */
        fun createNewRekap(tipe: Int = TIPE_KASIR_NORMAL): RekapEntity? {
            val login = Util.auth ?: return null
            val outletDetail = AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString()) ?: return null
            
            val rekap = RekapEntity()
            rekap.id = System.currentTimeMillis()
            rekap.idPengguna = login.idpengguna
            // Service is on only when USESERVIS is exactly "1".
            rekap.useService = outletDetail.USESERVIS == "1"
            rekap.namaOutlet = outletDetail.NAMAOUTLET
            rekap.tipeKasir = tipe
            rekap.tanggal = Util.getCurrentDateString()
            rekap.status = STATUS_DRAFT
            rekap.idKlien = login.idklien
            rekap.idOutlet = outletDetail.IDOUTLET
            rekap.invoiceLocal = Util.generateInvoice()
            // Tax is on only when USETAX is "1" and PERSENTASEPAJAK parses to a positive float.
            // For example, "10" gives true, while "0" or "abc" give false.
            rekap.usePajak = if(outletDetail.USETAX == "1") outletDetail.PERSENTASEPAJAK.toFloatOrNull()?.let { it > 0f } ?: false else false
            
            log(this, "new rekap created. tipeKasir:" + rekap.tipeKasir)
            return rekap
        }
    }

    @PrimaryKey(autoGenerate = true) var id: Long = 0
    var idKlien = ""
    var idOutlet = ""
    /**
     * loadPromoInvoice treats "1" the same as empty: it skips the customer lookup and keeps
     * category "1".
     */
    var idPelanggan = "1"
    var idPengguna = ""
    var idSales = ""
    var diskonTransaksi1Persen = 0.0
    var diskonTransaksi2Persen = 0.0
    var status = STATUS_DRAFT
    var catatan = ""
    var idCatatan = ""
    var invoiceLocal = ""
    var invoiceServer = ""
    var url = ""
    var tanggal = ""
    var tipepenjualan = 0
    var totalOngkir = 0.0
    var useService = true
    var usePajak = true
    var namaPelanggan: String? = ""
    var namaOutlet = ""
    var emailPelanggan = ""
    var namaKategoriPelanggan = ""
    var hpPelanggan = ""
    var nopenjualan_retur = ""
    var tipeKasir = TIPE_KASIR_NORMAL
    var namakontrak = ""
    var nokontrakpenjualan = ""
    @ColumnInfo(name = "rekap_mode") var rekapMode = "kasir"
    var isBayarPesanan = false
    var idpromoinvoice = ""
    var isDiskonFromPromo = false
    var jsonPromoInvoice = ""
    var idPembuatSo = ""
    var iddropshipper = ""
    var namaDropshipper = ""
    var noresepdokter = ""
    var nodeliveryorder = ""
    var idKategoriHargaBertingkat = 0
    var tanggalTrx = ""
    @ColumnInfo(name = "isUlangTrx") var ulangTrx = 0

    /**
     * Fire-and-forget in GlobalScope. The caller gets no completion signal or error.
     */
    fun updateAsync() {
        GlobalScope.launch { update() }
    }

    fun update() {
        AppDatabase.getInstance().rekapDao().update(this)
    }

    fun hapusPembayaran() {
        AppDatabase.getInstance().pembayaranDao().deletePembayaranByIdRekap(id)
    }

    fun deleteOngkirSynchronous() {
        AppDatabase.getInstance().ongkirDao().deleteOngkirByIdRekap(id)
    }

    fun getPromoInvoiceObject(): MasterPromoInvoice? {
        // Text not starting with "{", including the empty string left after a promo is cleared,
        // gives null without calling Gson. Malformed JSON also gives null.
        if (!jsonPromoInvoice.startsWith("{")) return null
        return try {
            Gson().fromJson(jsonPromoInvoice, MasterPromoInvoice::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * Fields are changed in place on Dispatchers.Default. The reset below is saved only if a new
     * promo is found, since the only update call is inside that branch.
     */
    suspend fun loadPromoInvoice() = withContext(Dispatchers.Default) {
        // Clear any previously applied promo before looking up the current one
        if (idpromoinvoice.isNotEmpty()) {
            idpromoinvoice = ""
            isDiskonFromPromo = false
            diskonTransaksi1Persen = 0.0
            diskonTransaksi2Persen = 0.0
            jsonPromoInvoice = ""
        }

        // Two separate clock reads are taken, so date and time can straddle a boundary by a
        // moment.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())
        val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
        val namaHari = Util.currentDayName

        val db = AppDatabase.getInstance()
        var kategoriPelanggan = "1"
        log(this, "idPelanggan:$idPelanggan")

        // A customer whose record is missing also keeps category "1".
        if (idPelanggan.isNotEmpty() && idPelanggan != "1") {
            val pelanggan = db.masterDao().getMasterPelanggan(idPelanggan)
            if (pelanggan != null) kategoriPelanggan = pelanggan.idkategoripelanggan
        }

        val tmp = db.masterDao().getPromoInvoice(date, time, kategoriPelanggan, idOutlet)
        log(this, "date:$date time:$time  namaHari:$namaHari idOutlet:$idOutlet kategoriPelanggan:$kategoriPelanggan")
        log(this, "PromoInvoice size:" + tmp.size + ":" + tmp)

        // The DAO filters by date, time, category and outlet. Day-of-week activity is checked here
        // against Util.currentDayName.
        val promoInvoice = tmp.filter { it.isDayActive(namaHari) }
        log(this, "Final promoInvoice list: $promoInvoice")

        if (promoInvoice.isNotEmpty()) {
            // The first match wins, in the order the DAO returns.
            idpromoinvoice = promoInvoice[0].idpromoinvoice
            jsonPromoInvoice = promoInvoice[0].toString()
            // Inside withContext, plain this is the coroutine scope, so the entity must be named
            // explicitly.
            db.rekapDao().update(this@RekapEntity)
        }
    }
}
