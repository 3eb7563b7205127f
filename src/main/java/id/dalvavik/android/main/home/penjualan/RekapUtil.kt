/*
 * Builds the JSON payloads for finished sales recaps. It reads rows through AppDatabase DAOs and
 * turns each RekapUi, with its carts, payments, shipping and discounts, into a JSONObject. The
 * public list getters query the recap DAO, in most cases copy each row's tanggal into tanggalTrx,
 * and pass every row through createJsonRekapTransaksi, which calls the private builders for
 * products, discounts, shipping and payments. saveToJsonAndDelete stores one such payload as a
 * DoneRekapJsonEntity and then empties the recap. Building a product line can also launch a
 * background low-stock notification.
 */
package id.dalvavik.android.main.home.penjualan

import android.content.SharedPreferences
import com.google.gson.Gson
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.fcm.SaveNotifWorker
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.pesananpelanggan.rekappesanan.PesananDetail
import id.dalvavik.android.main.notifications.NotifikasiEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.absoluteValue

/**
 * Holds no state of its own. Every method reaches the database through AppDatabase.instance, and
 * the DAO calls run on the caller's thread, except inside the notification coroutine.
 */
object RekapUtil {

    /**
     * Collects every row from getDoneTransaksiList into one array. Unlike the paged getters, it
     * leaves tanggalTrx as loaded, so the "tanggal" field falls back to the full current date-time
     * whenever tanggalTrx is empty.
     */
    fun getPendingRekapJsonArray(): JSONArray {
        val rekapDoneArr = JSONArray()
        val transaksiList = AppDatabase.instance.rekapDao().getDoneTransaksiList()
        for (transaksi in transaksiList) {
            val transaksiJson = createJsonRekapTransaksi(transaksi)
            rekapDoneArr.put(transaksiJson)
        }
        return rekapDoneArr
    }

    /**
     * Pages by growing the result rather than by moving an offset. The DAO receives limit * page
     * and 0, so page 3 with limit 20 passes 60 and 0. The search text is wrapped in % on both
     * sides to form a pattern.
     */
    fun getFailedTransactionJsonArray(search: String, page: Int, limit: Int): JSONArray{
        val failedTransactionList = AppDatabase.instance.rekapDao().getFailedTransaction("%$search%", limit * page, 0)
        val failedTransactionArr = JSONArray()
        for(failedTransaction in failedTransactionList){
            // Copies the stored date into tanggalTrx so that createJsonRekapTransaksi appends the
            // current time to it, instead of using the full current date-time.
            failedTransaction.tanggalTrx = failedTransaction.tanggal
            val failedTransactionJson = createJsonRekapTransaksi(failedTransaction)
            failedTransactionArr.put(failedTransactionJson)
        }
        return failedTransactionArr
    }

    /**
     * Uses the same cumulative paging as getFailedTransactionJsonArray. Each entry also carries
     * the server invoice number.
     */
    fun getSentRekapJsonArray(search: String, page: Int, limit: Int): JSONArray{
        val sentTransactionList = AppDatabase.instance.rekapDao().getSentTransactions("%$search%", limit * page, 0)
        val sentTransactionArr = JSONArray()
        for(sentTransaction in sentTransactionList){
            sentTransaction.tanggalTrx = sentTransaction.tanggal
            val jsonRekapTransaksi = createJsonRekapTransaksi(sentTransaction)
            // Added after building because createJsonRekapTransaksi only puts the local invoice,
            // under norekap.
            jsonRekapTransaksi.put("nopenjualan", sentTransaction.invoiceServer)
            sentTransactionArr.put(jsonRekapTransaksi)
        }
        return sentTransactionArr
    }

    /**
     * Follows the same pattern over the combined sent-and-done query, with the same nopenjualan
     * tag.
     */
    fun getSentAndDoneRekapJsonArray(search: String, page: Int, limit: Int): JSONArray{
        val sentAndDoneTransactionList = AppDatabase.instance.rekapDao().getSentAndDoneTransactions("%$search%", limit * page, 0)
        val sentAndDoneTransactionArr = JSONArray()
        for(sentAndDoneTransaction in sentAndDoneTransactionList){
            sentAndDoneTransaction.tanggalTrx = sentAndDoneTransaction.tanggal
            val jsonRekapTransaction = createJsonRekapTransaksi(sentAndDoneTransaction)
            jsonRekapTransaction.put("nopenjualan", sentAndDoneTransaction.invoiceServer)
            sentAndDoneTransactionArr.put(jsonRekapTransaction)
        }
        return sentAndDoneTransactionArr
    }

    /**
     * Returns only the rows for one local recap number, with the same tanggalTrx copy and
     * nopenjualan tag as the sent list.
     */
    fun getOfflineTransaction(norekap: String): JSONArray{
        val transaksiOfflineList = AppDatabase.instance.rekapDao().getOfflineTransaction(norekap)
        val transaksiOfflineArr = JSONArray()
        for(transaksiOffline in transaksiOfflineList){
            transaksiOffline.tanggalTrx = transaksiOffline.tanggal
            val jsonRekapTransaction = createJsonRekapTransaksi(transaksiOffline)
            jsonRekapTransaction.put("nopenjualan", transaksiOffline.invoiceServer)
            transaksiOfflineArr.put(jsonRekapTransaction)
        }
        return transaksiOfflineArr
    }

    /**
     * Snapshots one recap into a stored JSON row, then empties the recap. It returns without doing
     * anything when the id is not found. The JSON is built before the cart, payments and shipping
     * are cleared, so the stored payload still holds them; clearing first would save an empty
     * transaction.
     */
    fun saveToJsonAndDelete(idRekap: Long, pref: SharedPreferences) {
        val rekapDao = AppDatabase.instance.rekapDao()
        val doneRekapJsonDao = AppDatabase.instance.doneRekapJsonDao()
        val ongkirDao = AppDatabase.instance.ongkirDao()

        val rekap = rekapDao.getRekapById(idRekap) ?: return
        rekap.tanggal = Util.getCurrentDateString()
        var jsonRekap = RekapUtil.createJsonRekapTransaksi(rekap)
        log(RekapUtil, "create json rekap result: $jsonRekap")


        // Applies to contract sales only. When preferences hold a saved order detail for the same
        // non-empty contract number, and the built payload shows zero total payment, the payment
        // array is rebuilt from that saved detail.
        if (rekap.rekapMode.equals("kontrak penjualan", true)) {
            val savedPesanan = pref.getString("saved_pesanan_detail", "")
            // The "{" check skips empty or non-object preference values before Gson parses them.
            if (savedPesanan != null && savedPesanan.startsWith("{")) {
                val pesananDetail = Gson().fromJson(savedPesanan, PesananDetail::class.java)
                if (pesananDetail.NOKONTRAKPENJUALAN == rekap.nokontrakpenjualan && rekap.nokontrakpenjualan.isNotEmpty()) {
                    // Reads back the value put by createJsonRekapTransaksi; getDouble also accepts
                    // a numeric string.
                    val totalPay = jsonRekap.getDouble("totalpembayaran")
                    log(RekapUtil, "totalPembayaran: $totalPay")
                    // For example, a contract recap whose payment rows were lost yields
                    // totalpembayaran 0.0. With two saved payments, the array is replaced by two
                    // entries copied from the backup.
                    if (totalPay == 0.0 && pesananDetail.pembayaran.isNotEmpty()) {
                        val pembayaranArr = JSONArray()
                        for (pesananPembayaran in pesananDetail.pembayaran) {
                            val pembayaranJson = JSONObject()
                            pembayaranJson.put("nopembayaran", pesananPembayaran.nopembayaran)
                            pembayaranJson.put("idtipepembayaran", pesananPembayaran.idTipePembayaran)
                            pembayaranJson.put("namatipepembayaran", pesananPembayaran.namatipepembayaran)
                            pembayaranJson.put("jumlah", pesananPembayaran.jumlah)
                            pembayaranJson.put("apprcode", pesananPembayaran.apprCode)
                            pembayaranJson.put("catatan", pesananPembayaran.catatan)
                            // The saved detail has no charge or wallet fields, so they are filled
                            // with zero or empty values, and noref marks each entry as recreated
                            // from the backup.
                            pembayaranJson.put("biayacharge", 0)
                            pembayaranJson.put("kolompilihan", "")
                            pembayaranJson.put("nominalcharge", 0)
                            pembayaranJson.put("persentasecharge", 0)
                            pembayaranJson.put("idmdr", "")
                            pembayaranJson.put("idtipepembayaranwallet","")
                            pembayaranJson.put("namatipepembayaranwallet","")
                            pembayaranJson.put("nohp","")
                            pembayaranJson.put("noref","missing pembayaran. created from backup")
                            pembayaranJson.put("idpembayaranwallet","")
                            pembayaranJson.put("catatandompet","")

                            pembayaranArr.put(pembayaranJson)
                        }
                        jsonRekap.put("pembayaran", pembayaranArr)

                    }
                }
            }
        }

        // The entity keeps both invoice numbers next to the payload string, keyed by the recap id.
        val doneRekapJsonEntity = DoneRekapJsonEntity()
        doneRekapJsonEntity.rekapId = rekap.id
        doneRekapJsonEntity.invoiceLocal = rekap.invoiceLocal
        doneRekapJsonEntity.invoiceServer = rekap.invoiceServer
        doneRekapJsonEntity.jsonRekap = jsonRekap.toString()

        doneRekapJsonDao.insert(doneRekapJsonEntity)
        // Cleanup runs only after insert returns. Setting status 3 and calling updateAsync then
        // persist the emptied recap.
        ongkirDao.deleteOngkirByIdRekap(rekap.id)
        rekap.hapusSemuaIsiKeranjang()
        rekap.hapusPembayaran()
        rekap.status = 3
        rekap.updateAsync()
    }

    /**
     * Maps a RekapUi to one flat JSON object. Money fields go through toRupiah, while kurs,
     * isdiffrate, totaldiskondaripromo, noshareproduk and the donation fields are fixed values.
     * The nested dataproduk, ongkir and pembayaran parts come from the private builders below.
     */
    fun createJsonRekapTransaksi(transaksi: RekapUi): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("norekap", transaksi.invoiceLocal)
        jsonObject.put("idoutlet", transaksi.idOutlet)

        // When tanggalTrx holds a date, the current time of day is appended after a space, as
        // HH:mm:ss. Otherwise Util.getCurrentDateString() is used whole.
        val tanggalResult = if (transaksi.tanggalTrx.isNotEmpty()) {
            val pattern = "HH:mm:ss"
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            transaksi.tanggalTrx + " " + simpleDateFormat.format(System.currentTimeMillis())
        }else Util.getCurrentDateString()

        jsonObject.put("tanggal", tanggalResult)

        jsonObject.put("idpelanggan", transaksi.idPelanggan)
        jsonObject.put("namapelanggan", transaksi.namaPelanggan)
        jsonObject.put("idsales", transaksi.idSales)
        // Only the first sales entry's name is used; an empty list gives "".
        jsonObject.put("namaSales", if (transaksi.sales.isEmpty()) "" else transaksi.sales[0].namapengguna)
        jsonObject.put("tipepenjualan", transaksi.tipepenjualan)
        jsonObject.put("noshareproduk", "")
        jsonObject.put("kurs", 1)
        // Falls back to 1 when there is no auth or it has no price unit.
        jsonObject.put("idsatuanharga", Util.getAuth()?.idsatuanharga ?: 1)
        jsonObject.put("isdiffrate", 0)
        jsonObject.put("subtotal", transaksi.subTotal.toRupiah())
        jsonObject.put("totaldiskonmanualperproduk", transaksi.totalDiskonProduk.toRupiah())

        jsonObject.put("totaldiskondaripromo", 0)

        // Each flag is 1 only for a positive percentage; zero or a negative value gives 0.
        jsonObject.put(
            "usediskonperinvoice",
            if (transaksi.diskonTransaksi1Persen > 0) 1 else 0
        )
        jsonObject.put(
            "usediskonplusperinvoice",
            if (transaksi.diskonTransaksi2Persen > 0) 1 else 0
        )
        jsonObject.put("diskonperinvoicediskon", transaksi.diskonTransaksi1Persen.toRupiah())
        jsonObject.put("diskonperinvoicediskonplus1", transaksi.diskonTransaksi1Persen.toRupiah())
        jsonObject.put("diskonperinvoicediskonplus2", transaksi.diskonTransaksi2Persen.toRupiah())

        // Outlet settings come from the first outlet detail only. With none, useservis,
        // serviswithtax and persentasepajak all fall back to "0".
        val outletDetails = transaksi.outletDetails.firstOrNull()

        //service
        val useServiceInt = if (!transaksi.useService) "0" else outletDetails?.USESERVIS ?: "0"
        jsonObject.put("useservis", useServiceInt)
        jsonObject.put(
            "biayaservis",
            if (jsonObject.get("useservis") == "1") transaksi.servicePersen else 0.0
        )
        jsonObject.put("serviswithtax", outletDetails?.SERVISWITHTAX ?: "0")
        jsonObject.put("totalservis", if (jsonObject.get("useservis") == "1") transaksi.serviceRp else 0)

        // ongkir
        val jsonOngkir = createJsonOngkir(transaksi)
        // useongkir is 1 only when the first shipping entry has status 2. totalongkir, by
        // contrast, sums nominalBiaya over every entry, whatever its status.
        val useOngkir = if (transaksi.ongkirs.size > 0 && transaksi.ongkirs[0].status == 2) 1 else 0
        jsonObject.put("useongkir", useOngkir)
        val totalOngkir = transaksi.ongkirs.sumOf { it.nominalBiaya }
        jsonObject.put("totalongkir", totalOngkir.toRupiah())

        //tax / pajak
        val usePajak = transaksi.usePajak
        // The tax percentage is "0" when the transaction does not use tax; otherwise it is the
        // outlet's PERSENTASEPAJAK, or "0" if that is missing.
        val persentasePajak = if (!usePajak) "0" else outletDetails?.PERSENTASEPAJAK ?: "0"
        jsonObject.put("persentasepajak", persentasePajak)

        //donasi
        jsonObject.put("usedonasi", "0")
        jsonObject.put("totaldonasi", "0")

        jsonObject.put("grandtotal", transaksi.grandTotal.toRupiah())
        jsonObject.put("totalpembayaran", transaksi.totalPembayaran.toRupiah())
        jsonObject.put("kembalian", transaksi.kembalian.toRupiah())
        jsonObject.put("sisa", transaksi.sisaBayar.toRupiah())
        jsonObject.put("catatan", transaksi.catatan)
        jsonObject.put("idpengguna", transaksi.idPengguna)
        jsonObject.put("totaltax", transaksi.pajakRp.toRupiah())

        val jsonArrayDataProduk = createJsonArrayRekapDataProduk(transaksi)
        jsonObject.put("dataproduk", jsonArrayDataProduk)
        jsonObject.put("ongkir", jsonOngkir)

        val jsonArrayPembayaran = createJsonArrayPembayaran(transaksi)
        jsonObject.put("pembayaran", jsonArrayPembayaran)

        //lain-lain
        val totalLain = transaksi.pembayaranList.sumOf { it.biayacharge.toDouble() }
        jsonObject.put("totallainlain", totalLain.toRupiah())
        //diskon transaksi /tambahan
        jsonObject.put("totaldiskontambahan", transaksi.nilaiDiskonTransaksiRp.toRupiah())

        jsonObject.put("usetax", if (transaksi.usePajak) 1 else 0)
        jsonObject.put("nopenjualan_retur", transaksi.nopenjualan_retur)
        // The promo id is sent only when the invoice discount came from a promo.
        jsonObject.put("idpromoinvoice", if(transaksi.isDiskonFromPromo) transaksi.idpromoinvoice else "")


        jsonObject.put("namakontrak",transaksi.namakontrak)
        jsonObject.put("nokontrakpenjualan", transaksi.nokontrakpenjualan)
        // tipeKasir 5 maps to "kontrak penjualan" and any other value to "kasir".
        // saveToJsonAndDelete checks the rekapMode property for that same text.
        jsonObject.put("rekap_mode", if(transaksi.tipeKasir == 5) "kontrak penjualan" else "kasir")

        jsonObject.put("iddropshipper", transaksi.iddropshipper)
        jsonObject.put("noresepdokter", transaksi.noresepdokter)
        jsonObject.put("nodeliveryorder", transaksi.nodeliveryorder)

        return jsonObject

    }

    /**
     * Produces one entry per cart, in cart order, numbered from 1 through noitem.
     */
    private fun createJsonArrayRekapDataProduk(transaksi: RekapUi): JSONArray{
        val arr = JSONArray()

        val outletDetails = transaksi.outletDetails.firstOrNull()

        for (i in transaksi.carts.indices) {
            val cart = transaksi.carts[i]

            val produkJson = createJsonRekapFromCart(i + 1, cart, transaksi.tipeKasir)

            arr.put(produkJson)
        }
        return arr
    }

    /**
     * Builds one product line. Master product fields appear only when getMasterprodukById finds
     * the product. Variant, barcode, hpp, price and stock fields appear only when the detail row
     * for that product, variant and outlet exists; missing rows leave those keys out.
     */
    private fun createJsonRekapFromCart(index: Int, cart: Cart, tipeKasir: Int = 4) : JSONObject {
        log(this, "createJsonRekapFromCart")
        val jsonObject = JSONObject()
        jsonObject.put("noitem", index)
        jsonObject.put("idproduk_var", cart.idProdukVarian)
        jsonObject.put("idproduk", cart.idProduk)
        jsonObject.put("jumlah", cart.jumlah)

        val masterDao = AppDatabase.instance.masterDao()
        val masterProduk = masterDao.getMasterprodukById(cart.idProduk)
        if (masterProduk != null){
            jsonObject.put("idkategoriproduk", masterProduk.idkategoriproduk)
            jsonObject.put("idsatuanproduk", masterProduk.idsatuanproduk)
            jsonObject.put("berat", cart.berat)
            jsonObject.put("deskripsiproduk", masterProduk.deskripsiproduk)
            jsonObject.put("isprodukkonsinyasi", masterProduk.isprodukkonsinyasi)
            jsonObject.put("persentasekonsinyasi", masterProduk.persentasekonsinyasi)
            jsonObject.put("isprodukfavoritpelanggan", masterProduk.isprodukfavoritpelanggan)
            jsonObject.put("idpelanganprodukfavorit", masterProduk.idpelanganprodukfavorit)
            // idpromoproduk is set only for a discounted cart whose discount came from a promo.
            jsonObject.put("idpromoproduk", if (cart.jenisDiskon > 0 && cart.isDiskonFromPromo) cart.idpromoproduk else "")
            jsonObject.put("minvar", cart.minvar)
            jsonObject.put("namaProduk", masterProduk.namaproduk)
            jsonObject.put("tipe", masterProduk.tipe)
        }

        val masterProdukDetail = masterDao.getMasterProdukDetailById(cart.idProduk, cart.idProdukVarian, cart.idOutlet.toString())
        if(masterProdukDetail != null){
            jsonObject.put("tipeCatatan", 2)
            jsonObject.put("namaproduk_var", masterProdukDetail.varian1)
            jsonObject.put("barcode", masterProdukDetail.barcode)
            jsonObject.put("hpp", masterProdukDetail.hpp.toRupiah())
            jsonObject.put("hargajual", cart.hargaJualFinal.toRupiah())
            jsonObject.put("sisastok", masterProdukDetail.jumlah.toRupiah())
            jsonObject.put("isprodukfavorit", masterProdukDetail.isprodukfavorit)
            jsonObject.put("namaVarian1", masterProdukDetail.varian1)
            jsonObject.put("namaVarian2", masterProdukDetail.varian2)

            // Stock at or below the threshold, for a product whose tipe is "0", queues a low-stock
            // notification. For example, stock 3 with threshold 5 triggers it and stock 6 does
            // not. The call returns at once because the work runs in a coroutine.
            if(masterProdukDetail.jumlah <= masterProdukDetail.notifikasiMinimalStok && masterProduk?.tipe == "0"){
                buatNotifikasiMinimalStok(masterProduk, masterProdukDetail)
            }
        }
        // catatan is "" unless the cart uses notes.
        jsonObject.put("catatan", if (cart.isUseCatatan) cart.catatan else "")

        val createJsonDiskon = createDiskonJson(cart)
        jsonObject.put("diskonproduk", createJsonDiskon)

        return jsonObject
    }

    /**
     * jenisDiskon decides which flag is 1: 1 for percent discount, 2 for price cut, 3 for free
     * product, 4 for discount plus. The values behind every flag are written whatever the type.
     */
    private fun createDiskonJson(cart: Cart): JSONObject {
        val jsonObject = JSONObject()

        //diskon produk
        val usediskon = cart.jenisDiskon == 1
        jsonObject.put("usediskon", if(usediskon) 1 else 0)
        jsonObject.put("diskon", Util.trimZeroDecimal(cart.diskonSatuan))

        //potongan harga
        val usePotHarga = cart.jenisDiskon == 2
        jsonObject.put("usepotonganharga", if(usePotHarga) 1 else 0)
        // For a free-product discount, the price cut is the value of the free items; 2 free items
        // at 10000 give 20000. Otherwise the cart's potonganHarga is used.
        var potHargaValue = if(cart.jenisDiskon == 3){
            cart.gratisProduk * cart.hargaJualFinal
        }else cart.potonganHarga
        // For a return line (negative jumlah), a positive cut is negated, so the 20000 above
        // becomes -20000.
        jsonObject.put("potonganharga", if(cart.jumlah < 0.0 && potHargaValue > 0.0) (potHargaValue * -1).toRupiah() else potHargaValue.toRupiah())

        //gratis produk
        val useGratisProduk = cart.jenisDiskon == 3
        jsonObject.put("usegratisproduk", if(useGratisProduk) 1 else 0)
        jsonObject.put("gratisproduk", cart.gratisProduk)
        //diskon plus
        val useDiskonPlus = cart.jenisDiskon == 4
        jsonObject.put("usediskonplus", if(useDiskonPlus) 1 else 0)
        jsonObject.put("diskonplus1", Util.trimZeroDecimal(cart.diskonPlus1))
        jsonObject.put("diskonplus2", Util.trimZeroDecimal(cart.diskonPlus2))
        //total
        jsonObject.put("totaldiskonproduk", cart.diskonRp.toRupiah())
        return jsonObject
    }

    /**
     * Uses only the first shipping entry; with none, the result is an empty object.
     */
    private fun createJsonOngkir(transaksi: RekapUi): JSONObject {
        val ongkirJson = JSONObject()

        if (transaksi.ongkirs.isNotEmpty()) {
            val ongkirEntity = transaksi.ongkirs[0]
            ongkirJson.put("tipepengiriman", ongkirEntity.tipepengiriman)
            ongkirJson.put("namapenerima", ongkirEntity.namapenerima)
            ongkirJson.put("alamatpenerima", ongkirEntity.alamatpenerima)
            ongkirJson.put("kodepos", ongkirEntity.kodepos)
            ongkirJson.put("idnegara", ongkirEntity.idnegara)
            ongkirJson.put("idpropinsi_ongkir", ongkirEntity.idpropinsi_ongkir)
            ongkirJson.put("propinsi", ongkirEntity.propinsi)
            ongkirJson.put("idkota_ongkir", ongkirEntity.idkota_ongkir)
            ongkirJson.put("kota", ongkirEntity.kota)
            ongkirJson.put("idkecamatan_ongkir", ongkirEntity.idkecamatan_ongkir)
            ongkirJson.put("kecamatan", ongkirEntity.kecamatan)
            ongkirJson.put("telepon", ongkirEntity.telepon)
            ongkirJson.put("email", ongkirEntity.email)
            ongkirJson.put("idlogistik", ongkirEntity.idlogistik)
            ongkirJson.put("namalogistik", ongkirEntity.namalogistik)
            ongkirJson.put("namaservislogistik", ongkirEntity.namaservislogistik)

            // The delivery time is appended after a space only when jamKirim is set.
            val strTanggalKirim = if(ongkirEntity.jamKirim.isEmpty()) ongkirEntity.tanggalkirim else ongkirEntity.tanggalkirim + " " + ongkirEntity.jamKirim

            ongkirJson.put("tanggalkirim", strTanggalKirim)
            ongkirJson.put("noresi", ongkirEntity.noresi)
            ongkirJson.put("lat", ongkirEntity.lat)
            ongkirJson.put("lon", ongkirEntity.lon)
            ongkirJson.put("destinationnote", ongkirEntity.destinationnote)
            ongkirJson.put("tipeservislogistik", ongkirEntity.tipeservislogistik)
            ongkirJson.put("lokasi", ongkirEntity.lokasi)

            // Total weight is the sum of jumlah * berat over carts whose master product exists. It
            // uses BigDecimal built from the decimal strings, so 3 × 0.1 adds exactly 0.3 rather
            // than a binary double approximation.
            var totalBerat = BigDecimal(0.0.toString())
            for (cart in transaksi.carts) {
                val masterProduk = AppDatabase.instance.masterDao().getMasterprodukById(cart.idProduk)
                if (masterProduk != null) {
                    val bigJumlah = BigDecimal(cart.jumlah.toString())
                    val bigBerat = BigDecimal(cart.berat.toString())
                    val multiplied = bigJumlah.multiply(bigBerat)
                    totalBerat = totalBerat.add(multiplied)
                }
            }

            ongkirJson.put("totalberat", Util.trimZeroDecimal(totalBerat.toDouble()))

        }

        return ongkirJson
    }

    /**
     * Payments are numbered from 1. A negative grand total is passed down so every payment amount
     * is sent as negative.
     */
    private fun createJsonArrayPembayaran(transaksi: RekapUi) : JSONArray {
        val arr = JSONArray()
        for (i in transaksi.pembayaranList.indices) {
            val p = transaksi.pembayaranList[i]
            val pembayaranJson = createJsonPembayaran(i + 1, p, transaksi.grandTotal < 0.0)
            arr.put(pembayaranJson)
        }
        return arr
    }

    private fun createJsonPembayaran(urut: Int, pembayaran: PembayaranEntity, totalMinus: Boolean): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("nopembayaran", urut)
        jsonObject.put("idtipepembayaran", pembayaran.jenisPembayaran)
        jsonObject.put("namatipepembayaran", pembayaran.namaJenisPembayaran)
        val nominal = pembayaran.nominal
        // With a negative grand total, the amount is forced negative whatever its sign, so 5000
        // and -5000 both give -5000, and it is put as a raw number. Otherwise it goes through
        // toRupiah.
        jsonObject.put("jumlah", if (totalMinus) nominal.absoluteValue * -1 else nominal.toRupiah())
        jsonObject.put("apprcode", pembayaran.apprcode)
        jsonObject.put("catatan", pembayaran.catatan)
        jsonObject.put("biayacharge", pembayaran.biayacharge)
        jsonObject.put("kolompilihan", pembayaran.kolompilihan)
        jsonObject.put("nominalcharge", pembayaran.nominalcharge.toRupiah())
        jsonObject.put("persentasecharge", pembayaran.persentasecharge)
        jsonObject.put("idmdr", pembayaran.idmdr)
        jsonObject.put("idtipepembayaranwallet", pembayaran.idtipepembayaranwallet)
        jsonObject.put("namatipepembayaranwallet", pembayaran.namatipepembayaranwallet)
        jsonObject.put("nohp", pembayaran.nohp)
        jsonObject.put("noref", pembayaran.noref)
        jsonObject.put("idpembayaranwallet", pembayaran.idpembayaranwallet)
        jsonObject.put("catatandompet", pembayaran.catatandompet)

        return jsonObject
    }

    /**
     * Runs in GlobalScope, so it is tied to no lifecycle and the caller never waits for it.
     */
    private fun buatNotifikasiMinimalStok(
        masterProduk: MasterProduk,
        masterProdukDetail: MasterProdukDetail
    ){
        GlobalScope.launch {
            val notifikasiEntity = NotifikasiEntity()
            // The current time in milliseconds serves as the notification id.
            notifikasiEntity.id = System.currentTimeMillis()
            notifikasiEntity.type = 4
            notifikasiEntity.title = "Minimal Stok"
            // Variant names are appended with "|" separators, the second only when the first is
            // present. For example, a product with variants 1kg and Merah becomes name|1kg|Merah.
            var notif = masterProduk.namaproduk

            if(masterProdukDetail.varian1.isNotEmpty()){
                notif += "|${masterProdukDetail.varian1}"

                if(masterProdukDetail.varian2.isNotEmpty()){
                    notif += "|${masterProdukDetail.varian2}"
                }
            }

            val satuanProduk = AppDatabase.instance.masterDao().getMasterSatuanProduk(masterProduk.idsatuanproduk)
            // The first sentence states the remaining stock and its unit, and the threshold
            // follows on a new line. A missing unit row prints as "null".
            notif = "Stok $notif sisa ${masterProdukDetail.jumlah} ${satuanProduk?.namasatuanproduk}."
            notifikasiEntity.message = notif + "\nMinimal stok adalah ${masterProdukDetail.notifikasiMinimalStok} ${satuanProduk?.namasatuanproduk}"

            notifikasiEntity.idKlien = Util.getAuth()?.idklien.toString()

            // skip if an identical notification already exists
            if(notif.isNotEmpty()){
                // Searches stored notifications for any that contain this first sentence; any
                // match ends the coroutine without saving. Because the sentence includes the
                // current stock, a different stock level still produces a new notification.
                val list = AppDatabase.instance.notifikasiDao().searchNotifikasi("%$notif%")
                if(list.isNotEmpty()) return@launch
            }

            SaveNotifWorker.saveNotif(notifikasiEntity, true)
        }
    }
}
