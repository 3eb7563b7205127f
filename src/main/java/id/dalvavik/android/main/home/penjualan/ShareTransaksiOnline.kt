/*
 * Replaces a rekap's stored payment, builds its transaction JSON and posts it to the backend as an
 * online-shop share. The payment row is rewritten first, and then the rekap is reloaded from the
 * database. The JSON total is then adjusted twice: first it is reduced by the shop's free-shipping
 * voucher, and then it may be raised by a small random code. After that the payment block is
 * aligned with the final total. The request runs synchronously inside the calling coroutine. A
 * follow-up job is then started in GlobalScope.
 */
package id.dalvavik.android.main.home.penjualan

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import com.androidnetworking.common.Priority
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.database.dao.PembayaranDao
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Returns the parsed backend response, or null when the rekap row no longer exists.
 */
suspend fun CoroutineScope.shareTransaksiOnline(
    r: RekapUi,
    tipePembayaran: MasterOutletTipePembayaran?,
    vm: BasePenjualanVM,
    useVoucher: Boolean
): ANResponse<*>? {
    log(this, "share aps online rekapid:${r.id} namaPembayaran:${tipePembayaran?.NAMATIPEPEMBAYARAN}")
    val db = AppDatabase.getInstance()
    val pd: PembayaranDao = db.pembayaranDao()
    // Existing payments are removed first, so repeated shares leave at most one payment row for
    // this rekap.
    pd.deletePembayaranByIdRekap(r.id)

    if (tipePembayaran != null) {
        log(this, "Menyimpan pembayaran: ${tipePembayaran.NAMATIPEPEMBAYARAN}")
        val pembayaranEntity = PembayaranEntity().apply {
            idRekap = r.id
            nominal = toRupiah(r.grandTotal.toDouble())
            namaJenisPembayaran = tipePembayaran.NAMATIPEPEMBAYARAN
            jenisPembayaran = tipePembayaran.IDTIPEPEMBAYARAN
        }
        pd.insert(pembayaranEntity)
    }

    // This return comes after the payment rows have already been rewritten, so those changes
    // remain even though nothing is sent.
    val rekapEntity = db.rekapDao().getRekapById(r.id) ?: return null

    val body = Util.createJsonPostBody("SHARE_REKAP_APS_ONLINE")
    // The invoice is set on the entity before the JSON is built, so the JSON carries it.
    rekapEntity.invoiceLocal = Util.generateInvoice("SI")
    val json = RekapUtil.createJsonRekapTransaksi(rekapEntity)
    json.put("idtokoonline", vm.idtokoOnline)
    // tambahkan diskon voucher shipping jika ada
    var kodeVoucher = ""
    var totalFreeOngkir = 0.0
    var tokoOnline: TokoOnline? = null
    // The voucher is applied only when the VM has a shop id that matches an entry in the loaded
    // shop list. Only the first shipping cost is considered.
    vm.idtokoOnline.takeIf { it.isNotEmpty() }?.let { _ ->
        vm.cekMultiTokoOnlineState.value?.data?.let { listtokoonline ->
            listtokoonline.find { it.IDTOKOONLINE == vm.idtokoOnline }?.let { tokoOnlineDb ->
                tokoOnline = tokoOnlineDb
                // voucher shipping diterapkan max 1 voucher
                if (tokoOnlineDb.KODEVOUCHERFREEONGKIR.isNotEmpty() && rekapEntity.ongkirs.isNotEmpty() && useVoucher) {
                    val og = rekapEntity.ongkirs[0]
                    kodeVoucher = tokoOnlineDb.KODEVOUCHERFREEONGKIR
                    val ongkir = og.nominalBiaya
                    val maxFreeOngkir = tokoOnlineDb.MAKSIMUMFREEONGKIR
                    // For example, a shipping cost of 20000 with a maximum of 15000 gives a
                    // discount of 15000.
                    totalFreeOngkir = minOf(ongkir, maxFreeOngkir)
                }
            }
        }
    }
    json.put("kodevoucherfreeongkir", kodeVoucher)
    json.put("totalfreeongkir", toRupiah(totalFreeOngkir))
    // The free-shipping amount is subtracted from the rekap's total before any unique code is
    // added.
    json.put("grandtotal", toRupiah(json.getDouble("grandtotal") - totalFreeOngkir))

    val grandTotalRekap = json.getDouble("grandtotal")
    val grandTotalStr = grandTotalRekap.toLong().toString()
    log(
        this,
        "shareTransaksiOnline grand total bulat string: $grandTotalStr tipePembayaran:${tipePembayaran?.IDTIPEPEMBAYARAN} tipeTransferToko:${tokoOnline?.TIPETRANSFERBANK}"
    )
    //tambahkan kode unik jika transfer bank
    if (tipePembayaran?.IDTIPEPEMBAYARAN == 5 &&
        ((tokoOnline?.TIPETRANSFERBANK == 0 && tokoOnline?.USEKODEUNIKKONFIRMASIMANUAL == 1) ||
            (tokoOnline?.TIPETRANSFERBANK == 1 && tokoOnline?.USEKODEUNIKKONFIRMASIOTOMATIS == 1)) &&
        grandTotalStr.length >= 2
    ) {
        // The value from nextInt(100) falls in 0..99, and values below 10 are raised by 10, giving
        // a range of 10..99. For example, a draw of 7 becomes 17, and 150000 becomes 150017. The
        // same amount is also added to totallainlain.
        var random = Random.nextInt(100)
        if (random < 10) random += 10
        log(this, "shareTransaksiOnline random:$random")
        val grandTotalBaru = grandTotalRekap + random
        log(this, "shareTransaksiOnline new grandTotal:$grandTotalBaru")
        json.put("grandtotal", grandTotalBaru)
        val totalLainLain = json.getDouble("totallainlain")
        json.put("totallainlain", totalLainLain + random)
    }
    val finalGrandTotal = toRupiah(json.getDouble("grandtotal"))

    // Only the first payment entry is overwritten, so that its amount matches the adjusted total.
    val pembayars = json.getJSONArray ("pembayaran")
    if(pembayars.length() > 0) {
        val p = pembayars.getJSONObject(0)
        p.put("jumlah", finalGrandTotal)
        pembayars.put(0, p)
    }
    json.put("pembayaran", pembayars)
    json.put("totalpembayaran", pembayars)
    json.put("kembalian", 0)
    // When a payment exists, nothing remains owed. Otherwise the whole final total is reported as
    // remaining.
    json.put("sisa", if (pembayars.length() > 0) 0 else finalGrandTotal)
    body.put("rekap", json)
    val ir = AndroidNetworking.post("https://api.backend.example/api_app_rekap.php")
        .setOkHttpClient(Tls12SocketFactory.createClent())
        .setPriority(Priority.HIGH)
        .addJSONObjectBody(body)
        .build()
        .executeForObject(PostTransaksiOnlineResponse::class.java)
    // This job is started without waiting for it and is not tied to the caller's scope, so it runs
    // on after this function returns.
    GlobalScope.launch {
        shareTransaksiOnlineCoroutine()
    }
    return ir
}
