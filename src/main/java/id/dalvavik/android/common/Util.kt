/*
 * Gathers app-wide helpers in one singleton: network checks, cache files, SharedPreferences-backed
 * settings (login session, selected outlet, printer and barcode-reader choices, receipt print
 * flags, closing date), request bodies, QR bitmaps, URI-to-path lookup and date checks. Most
 * overloads without a Context parameter read the Application stored by initApplication, so that
 * call must come first: some of them return a default when it is missing, while those using
 * application!! throw. The session is stored as Base64-encoded JSON and read back with Gson, and
 * getAuth feeds createJsonPostBody and the per-client keys of several print flags. clearAuth ends
 * the session by removing it and the outlet choice, deleting cache files and clearing two report
 * repositories on the main thread.
 */
package id.dalvavik.android.common

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager

import com.androidnetworking.AndroidNetworking
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.LaporanPenjualanRepo
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.LaporanPesananRepo
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.StarMpopBluetoothDevice

import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.net.URISyntaxException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.EnumMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

object Util {

    /**
     * Stores the Application used by every overload that takes no Context. Until this runs,
     * isTablet(), saveToCache, getFromCache, isShouldRecordLogs and isCoaAktif fall back to a
     * default or do nothing, while getAuth(), getSelectedOutletId() and the preference getters and
     * setters that use application!! throw.
     */
    fun initApplication(application: Application) {
        this.application = application
    }

    /**
     * Null until initApplication; it is the only Context that the no-argument helpers below use.
     */
    private var application: Application? = null

    private const val login = "{\n" +
            "  \"errcode\": \"OK\",\n" +
            "  \"message\": \"login sukses\",\n" +
            "  \"token\": \"TOKEN_PLACEHOLDER\",\n" +
            "  \"idpengguna\": \"5\",\n" +
            "  \"namapengguna\": \"Demo user\",\n" +
            "  \"emailpengguna\": \"demo@shop.example\",\n" +
            "  \"idklien\": \"8\",\n" +
            "  \"cashlez\": \"demo\",\n" +
            "  \"isdemoid\": 0,\n" +
            "  \"printertype\": \"\",\n" +
            "  \"printeraddress\": \"\",\n" +
            "  \"printername\": \"\",\n" +
            "  \"idsatuanharga\": \"1\",\n" +
            "  \"satuanharga\": \"Rupiah\",\n" +
            "  \"simbolmatauang\": \"IDR\",\n" +
            "  \"daftaraddonaktif\": [\n" +
            "    {\n" +
            "      \"idaddon\": 1,\n" +
            "      \"namaaddon\": \"pre order\",\n" +
            "      \"statusaddon\": 0,\n" +
            "      \"expire\": \"0000-00-00\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 2,\n" +
            "      \"namaaddon\": \"manajemen produk\",\n" +
            "      \"statusaddon\": 1,\n" +
            "      \"expire\": \"2020-03-21\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 3,\n" +
            "      \"namaaddon\": \"manajemen pengguna\",\n" +
            "      \"statusaddon\": 1,\n" +
            "      \"expire\": \"2020-03-22\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 4,\n" +
            "      \"namaaddon\": \"website toko online\",\n" +
            "      \"statusaddon\": 0,\n" +
            "      \"expire\": \"0000-00-00\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 5,\n" +
            "      \"namaaddon\": \"manajemen promo\",\n" +
            "      \"statusaddon\": 1,\n" +
            "      \"expire\": \"2021-02-01\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 6,\n" +
            "      \"namaaddon\": \"manajemen konsinyasi\",\n" +
            "      \"statusaddon\": 1,\n" +
            "      \"expire\": \"2021-09-09\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 7,\n" +
            "      \"namaaddon\": \"dashboard\",\n" +
            "      \"statusaddon\": 1,\n" +
            "      \"expire\": \"2027-09-02\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 8,\n" +
            "      \"namaaddon\": \"manajemen resep dan paket\",\n" +
            "      \"statusaddon\": 1,\n" +
            "      \"expire\": \"2023-07-30\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 9,\n" +
            "      \"namaaddon\": \"manajemen produksi\",\n" +
            "      \"statusaddon\": 0,\n" +
            "      \"expire\": \"0000-00-00\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 10,\n" +
            "      \"namaaddon\": \"manajemen membership\",\n" +
            "      \"statusaddon\": 0,\n" +
            "      \"expire\": \"0000-00-00\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 11,\n" +
            "      \"namaaddon\": \"manajemen kas dan bank\",\n" +
            "      \"statusaddon\": 1,\n" +
            "      \"expire\": \"2020-04-30\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 12,\n" +
            "      \"namaaddon\": \"manajemen piutang\",\n" +
            "      \"statusaddon\": 0,\n" +
            "      \"expire\": \"0000-00-00\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 13,\n" +
            "      \"namaaddon\": \"manajemen hutang\",\n" +
            "      \"statusaddon\": 0,\n" +
            "      \"expire\": \"0000-00-00\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"idaddon\": 14,\n" +
            "      \"namaaddon\": \"manajemen pesanan\",\n" +
            "      \"statusaddon\": 0,\n" +
            "      \"expire\": \"0000-00-00\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"daftaruserauthority\": [\n" +
            "    {\n" +
            "      \"namamodul\": \"KONTRAKPENJUALAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KONTRAKPEMBELIAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"DP\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KARTUSTOK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"DAFTARPRODUK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"RETURPEMBELIAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"LAPORANNILAISTOK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"LAPORANSTOKOPNAME\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KATEGORIAKSES\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"MASTERPENGGUNA\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"ABSENSI\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KINERJABISNISWEB\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"GOONLINE\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"BATALTRANSAKSI\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"EDITHARGAJUALPENJUALAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"DISKONPENJUALAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"EDITPEMILIKUSAHA\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"MASTEROUTLET\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"MASTERPELANGGAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"MASTERPEMASOK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"MASTERLOGISTIK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"TRANSFERPRODUK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KASIR\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"RETURPENJUALAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"LAPORANSTOK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PENERIMAANPRODUK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PIUTANG\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KONTRABONPIUTANG\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"OMSETDANLABA\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"ABSENSI\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PROMO\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PAKET\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"REKAPPENJUALAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"EDITPRODUK\",\n" +
            "      \"status\": \"0\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KELOLAPRODUKKONSINYASI\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"LAPORANSALESVENDOR\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PENGATURANBAHANBAKU\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PRODUKSI\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"HISTORYLOG\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PAYROLL\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"LOYALTYPROGRAM\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"DAFTARKASDANBANK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"MUTASIKASDANBANK\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"SALDODPPELANGGAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"SALDOPIUTANGPELANGGAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PEMBAYARANPIUTANG\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"MANAJEMENGIRO\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KARTUHUTANG\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"KONTRABONHUTANG\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PEMBAYARANHUTANG\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"PEMASUKKANPENGELUARAN\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"BILLING\",\n" +
            "      \"status\": \"1\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"namamodul\": \"UPDATESALDOKASBANK\",\n" +
            "      \"status\": \"1\"\n" +
            "    }\n" +
            "  ]\n" +
            "}"

    /**
     * Reads a boolean resource, so the answer depends on which resource qualifier matches the
     * current device configuration.
     */
    fun isTablet(c: Context) = c.resources.getBoolean(R.bool.is_tablet)
    /**
     * Same lookup through the stored Application; gives false when initApplication has not run.
     */
    fun isTablet() = application?.resources?.getBoolean(R.bool.is_tablet) ?: false

    /**
     * Check if there are network connection
     */
    fun isNetworkConnected(c: Context): Boolean {
        val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // activeNetworkInfo is null when no network is active, and the safe call turns that into
        // false; a network that exists but is not connected also gives false.
        return activeNetwork?.isConnected ?: false
    }

    /**
     * Check if there are network connection
     */
    fun isNetworkConnected(): Boolean {
        val cm = application?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // Same check as the Context overload, made through the stored Application.
        return activeNetwork?.isConnected ?: false
    }

    val isNetworkConnected: Boolean @JvmName("isNetworkConnectedValue") get() = isNetworkConnected()

    /**
     * Overwrites the named file in the app cache directory with str, because FileWriter is opened
     * without append. clearAuth deletes such files together with every other plain file in that
     * directory.
     */
    fun saveToCache(c: Context, str: String, fileName: String) {
        val f = File(c.cacheDir, fileName)
        val writer = FileWriter(f)
        writer.write(str)
        writer.flush()
        writer.close()
    }

    /**
     * Does nothing when initApplication has not run, whereas the Context overload always writes.
     */
    fun saveToCache(str: String, fileName: String) {
        val c = application ?: return
        val f = File(c.cacheDir, fileName)
        val writer = FileWriter(f)
        writer.write(str)
        writer.flush()
        writer.close()
    }

    /**
     * Returns the whole file as text, or an empty string when the file does not exist, so callers
     * cannot tell a missing file from an empty one.
     */
    fun getFromCache(c: Context, fileName: String): String {
        val f = File(c.cacheDir, fileName)
        var data = ""
        if (f.exists()) {
            val reader = FileReader(f)
            data = reader.readText()
            reader.close()
        }
        return data
    }

    fun getFromCache(fileName: String): String {
        // Also returns an empty string when initApplication has not run.
        val c = application ?: return ""
        val f = File(c.cacheDir, fileName)
        var data = ""
        if (f.exists()) {
            val reader = FileReader(f)
            data = reader.readText()
            reader.close()
        }
        return data
    }

    /**
     * Stores the login JSON Base64-encoded with flag 0 (Base64.DEFAULT) under the session key that
     * getAuth and clearAuth also use. commit() writes synchronously, so a getAuth call right after
     * this one sees the new value.
     */
    fun saveAuth(c: Context, s: String) {
        val auth64 = Base64.encodeToString(s.toByteArray(Charsets.UTF_8), 0)
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(
            "763DDGN",
            auth64
        ).commit()
    }

    /**
     * Decodes the stored value with the same flag and parses it with Gson into LoginResponse. When
     * nothing is saved, the default decodes to text that does not start with '{', so the result is
     * null rather than a parse error.
     */
    fun getAuth(c: Context): LoginResponse? {
        val auth64 = PreferenceManager.getDefaultSharedPreferences(c).getString("763DDGN", "")
        String(Base64.decode(auth64, 0), Charsets.UTF_8).let {
            if (!it.startsWith("{")) return null
            return Gson().fromJson(it, LoginResponse::class.java)
        }
    }

    /**
     * Property form of getAuth(), which reads the stored Application and so needs initApplication
     * first.
     */
    val auth: LoginResponse? @JvmName("authValue") get() = getAuth()

    fun getAuth(): LoginResponse? {
        // Same decode-and-parse path as the Context overload, but it needs initApplication to have
        // run.
        val auth64 = PreferenceManager.getDefaultSharedPreferences(application!!).getString("763DDGN", "")
        String(Base64.decode(auth64, 0), Charsets.UTF_8).let {
            if (!it.startsWith("{")) return null
            return Gson().fromJson(it, LoginResponse::class.java)
        }
    }

    /**
     * Ends the local session in three steps: the session and selected-outlet keys are removed in
     * one synchronous commit, the plain files directly in the cache directory are deleted
     * (subdirectories are left alone), and then the two report repositories are cleared.
     */
    fun clearAuth(c: Context) {
        PreferenceManager.getDefaultSharedPreferences(c).edit().apply {
            remove("763DDGN")
            remove("outlet")
        }.commit()

        val cacheDir = c.cacheDir
        if (cacheDir.exists() && cacheDir.isDirectory) {
            cacheDir.listFiles().forEach {
                if (it.isFile) it.delete()
            }
        }

        // The clearing is launched on GlobalScope and not awaited. It outlives the caller and runs
        // on the main thread later, so the repositories may still hold report data when clearAuth
        // returns.
        GlobalScope.launch(Dispatchers.Main) {
            LaporanPenjualanRepo.getInstance().clearDataLaporan()
            LaporanPesananRepo.getInstance().clearDataLaporan()
        }
    }

    /**
     * Same three steps as the Context overload, done through the stored Application, after first
     * writing a log line.
     */
    fun clearAuth() {
        logE("Cleareng auth")
        PreferenceManager.getDefaultSharedPreferences(application!!).edit().apply {
            remove("763DDGN")
            remove("outlet")
        }.commit()

        val cacheDir = application?.cacheDir
        if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory) {
            cacheDir.listFiles().forEach {
                if (it.isFile) it.delete()
            }
        }

        GlobalScope.launch(Dispatchers.Main) {
            LaporanPenjualanRepo.getInstance().clearDataLaporan()
            LaporanPesananRepo.getInstance().clearDataLaporan()
        }
    }

    /**
     * Saves the outlet id and then starts a synchronization, so every outlet change triggers one.
     * commit() has finished writing the new id before the sync is started.
     */
    fun saveSelectedOutlet(c: Context, outletId: Int) {
        PreferenceManager.getDefaultSharedPreferences(c)
            .edit().putInt("outlet", outletId).commit()
        SynchronizationWorker.startSyncrhronization()
    }

    /**
     * -1 means no outlet is chosen. clearAuth removes the key, which brings back -1.
     */
    fun getSelectedOutletId(c: Context): Int {
        return PreferenceManager.getDefaultSharedPreferences(c).getInt("outlet", -1)
    }

    /**
     * Property form of getSelectedOutletId(), which needs initApplication first.
     */
    val selectedOutletId: Int @JvmName("selectedOutletIdValue") get() = getSelectedOutletId()

    fun getSelectedOutletId(): Int {
        return PreferenceManager.getDefaultSharedPreferences(application!!).getInt("outlet", -1)
    }

    /**
     * Both strings are stored as given, with no format check. getDashboardStartEndDate reads them
     * back under the same two keys.
     */
    fun saveDashboardStartEndDate(c: Context, date: Pair<String, String>) {
        with(PreferenceManager.getDefaultSharedPreferences(c).edit()) {
            putString("dashboard_startDate", date.first)
            putString("dashboard_endDate", date.second)
            commit()
        }
    }

    fun getDashboardStartEndDate(c: Context): Pair<String, String> {
        val pref = PreferenceManager.getDefaultSharedPreferences(c)

        // Each bound falls back on its own to DateUtils.getYesterdayDate(), so a missing start
        // still gives that value even when an end was saved. The ?: "" only satisfies the nullable
        // return type of getString.
        val startDate = pref.getString("dashboard_startDate", DateUtils.getYesterdayDate()) ?: ""
        val endDate = pref.getString("dashboard_endDate", DateUtils.getYesterdayDate()) ?: ""
        return Pair(startDate, endDate)
    }

    /**
     * Builds the shared request body: the request type under both ref and ajax_req_type, the
     * session's token, idklien and idpengguna, and tanggal, which is the current device time in
     * yyyy-MM-dd HH:mm:ss.
     */
    fun createJsonPostBody(auth: LoginResponse, type: String): JSONObject {
        val bodyMap = mapOf(
            "ref" to type,
            "ajax_req_type" to type,
            "token" to auth.token,
            "idklien" to auth.idklien,
            "idpengguna" to auth.idpengguna,
            "tanggal" to getCurrentDateString()
        )

        return JSONObject(bodyMap)
    }

    /**
     * Reads the session itself and also sends the type as tipe. When no session is saved, the
     * three auth entries are built from null values.
     */
    fun createJsonPostBody(type: String): JSONObject {
        val auth = getAuth()
        val bodyMap = mapOf(
            "ajax_req_type" to type,
            "ref" to type,
            "tipe" to type,
            "token" to auth?.token,
            "idklien" to auth?.idklien,
            "idpengguna" to auth?.idpengguna,
            "tanggal" to getCurrentDateString()
        )

        return JSONObject(bodyMap)
    }

    /**
     * Looks up the outlet row for the id stored by saveSelectedOutlet, passed as a string, on
     * Dispatchers.Default. When no outlet is chosen, the lookup is for "-1".
     */
    suspend fun getCurrentOutletDetail(): OutletDetailEntity? {
        return withContext(Dispatchers.Default) {
            AppDatabase.getInstance().outletDao().getOutletDetail(getSelectedOutletId().toString())
        }
    }

    /**
     * Downloads the logo with Glide only when LOGOOUTLET contains "http". Any other value, a
     * missing Application or a failed load gives null. The blocking get() waits for Glide on a
     * Dispatchers.Default thread, off the main thread.
     */
    suspend fun getLogoOutlet(outletDetail: OutletDetailEntity): Bitmap? {
        return withContext(Dispatchers.Default) {
            var bitmap: Bitmap? = null
            if (outletDetail.LOGOOUTLET.contains("http")) {
                application?.let {
                    val service =
                        Glide.with(it).asBitmap().load(outletDetail.LOGOOUTLET).submit()
                    try {
                        bitmap = service.get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failed load is reported through the logE extension on Crashlytics. The
                        // fixed text is used when the exception has no message.
                        FirebaseCrashlytics.getInstance().logE(
                            e.message ?: "Error saat ambil gambar outlet"
                        )
                    }
                }
            }
            bitmap
        }
    }

    /**
     * Returns the forbidden characters found in s, each once and in the order of the list rather
     * than their order in s, so an empty result means none are present. Example: "a%b'c%" gives
     * "'%", because the quote comes before the percent sign in the list.
     */
    fun prohibitedStringChecker(s: String): String {
        val charSequence = "'\"`~!%|\\"
        var charInString = ""

        charSequence.forEach {
            if (s.contains(it, true)) charInString += it
        }

        return charInString
    }

    /**
     * Removes every occurrence of the same eight characters; "a%b'c%" becomes "abc". The two
     * character lists must stay identical, so that a string passing prohibitedStringChecker
     * matches what this method leaves behind.
     */
    fun clearFromProhibitedChars(src: String): String {
        var s = src
        val charSequence = "'\"`~!%|\\"
        charSequence.forEachIndexed { index, c ->
            s = s.replace(charSequence[index].toString(), "")
        }
        return s
    }

    /**
     * Turns a content or file Uri into a filesystem path. Document Uris from the three system
     * providers are rewritten first: external storage returns a path at once, downloads become a
     * public_downloads content Uri keyed by numeric id, and media become the images, video or
     * audio table with an _id selection. Content Uris are then queried for the _data column, file
     * Uris return their path, and anything else gives null.
     */
    @Throws(URISyntaxException::class)
    fun getFilePathFromUri(context: Context, u: Uri): String? {
        var uri = u
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id like "primary:DCIM/a.jpg" is split at the colon. split[1], here
                // "DCIM/a.jpg", is appended to the external storage root; the volume name before
                // the colon is not used.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if (isDownloadsDocument(uri)) {
                // DownloadsProvider
                val id = DocumentsContract.getDocumentId(uri)
                // The document id is parsed as a long to build the content Uri. A non-numeric id
                // throws NumberFormatException out of this method, because the try block below
                // does not cover this line.
                uri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
                )
            } else if (isMediaDocument(uri)) {
                // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // The type is the part before the colon: "image:42" selects the images table with
                // _id=42. Any other type leaves uri as it was but still adds the _id selection.
                val type = split[0]

                when (type) {
                    "image" -> uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        // Document Uris that were not rewritten above reach this point as well, together with
        // plain content and file Uris. A scheme that is neither content nor file gives null.
        if ("content".equals(uri.scheme!!, ignoreCase = true)) {
            val column = "_data"
            val projection = arrayOf(column)
            try {
                val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs,
                        null)
                // A null cursor or a missing _data column throws and lands in the empty catch, and
                // a cursor with no rows skips the return. All three cases give null.
                val column_index = cursor!!.getColumnIndexOrThrow(column)
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index)
                }
            } catch (e: Exception) {
            }
        } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
            return uri.path
        }

        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Maps the saved language code to 1 for "id" and 2 for "en". No saved value, or any other
     * code, gives 1.
     */
    fun getLanguage(c: Context): Int {
        val appLang = PreferenceManager.getDefaultSharedPreferences(c).getString("bahasa", "")

        return when (appLang) {
            "id" -> 1
            "en" -> 2
            else -> 1
        }
    }

    /**
     * Same mapping, read through the stored Application.
     */
    fun getLanguage(): Int {
        val appLang = PreferenceManager.getDefaultSharedPreferences(application!!).getString("bahasa", "")

        return when (appLang) {
            "id" -> 1
            "en" -> 2
            else -> 1
        }
    }

    /**
     * Shows the dialog immediately and returns it, so the caller has to dismiss it. With
     * cancelable at its default of true, the user can also close it with back.
     */
    fun showProgressDialog(c: Context, cancelable: Boolean = true): AlertDialog {
        val alert = AlertDialog.Builder(c)
                .setCancelable(cancelable)
                .setView(R.layout.dialog_progress)
                .show()
        return alert
    }

    /**
     * Returns a new formatter on every call, so no SimpleDateFormat instance is shared between
     * threads. Locale.US keeps the digits ASCII whatever the device locale is.
     */
    fun getDefaultDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    }

    /**
     * Property form of getCurrentDateString().
     */
    val currentDateString: String @JvmName("currentDateStringValue") get() = getCurrentDateString()

    /**
     * Formats the current time in the device's default time zone with the pattern above;
     * createJsonPostBody sends this string as tanggal.
     */
    fun getCurrentDateString(): String {
        return getDefaultDateFormat().format(System.currentTimeMillis())
    }

    /**
     * Builds tipe.AP.<outlet>.<millis>, left-padding the outlet id with zeros to at least three
     * characters. Outlet 7 gives "IV.AP.007.<epoch millis>", 1234 stays "1234", and no chosen
     * outlet (-1) gives "0-1". Uniqueness rests only on the millisecond timestamp.
     */
    fun generateInvoice(tipe: String = "IV"): String {
        var kodeOutlet = getSelectedOutletId().toString()

        while (kodeOutlet.length < 3) {
            kodeOutlet = "0$kodeOutlet"
        }

        val timeStamp = System.currentTimeMillis()
        return "$tipe.AP.$kodeOutlet.$timeStamp"
    }

    /**
     * Asks the Application's InputMethodManager to show the keyboard for v; does nothing when
     * initApplication has not run.
     */
    fun showKeyBoard(v: View) {
        application?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, 0)
        }
    }

    /**
     * Hides the keyboard attached to the window that holds v.
     */
    fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * currentFocus may be null, which passes a null token. Any exception is swallowed, so a call
     * with nothing focused has no visible effect.
     */
    fun hideKeyboard(a: Activity) {
        try {
            val imm = a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                a.currentFocus?.windowToken,
                0
            )

        } catch (e: Exception) {
            // Ignore exception here
        }
    }
    /**
     * Stores the printer's toString() text, or removes the key when printer is null. apply()
     * writes in the background, unlike the commit() calls used for the session.
     */
    fun saveSelectedPrinter(printer: PrinterEntity?) {
        PreferenceManager.getDefaultSharedPreferences(application!!).edit().apply {
            if (printer != null)
                putString("printer", printer.toString())
            else
                remove("printer")
        }.apply()
    }

    /**
     * Renders the contents with ZXing as a black-on-white ARGB_8888 bitmap in any BarcodeFormat
     * the writer supports, not only QR. Zero width or height, or contents rejected with
     * IllegalArgumentException, give null. The hint makes the writer encode the text as UTF-8.
     */
    fun generateQrCode(
        contentsToEncode: String,
        w: Int,
        h: Int,
        format: BarcodeFormat
    ): Bitmap? {

        if (w == 0 || h == 0) return null

        val hints: MutableMap<EncodeHintType, Any> = EnumMap(
            EncodeHintType::class.java
        )
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"

        val bitMatrix: BitMatrix = try {
            MultiFormatWriter().encode(
                contentsToEncode,
                format,
                w,
                h,
                hints
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return null
        }

        // The writer decides the final matrix size, which can differ from w and h, so the bitmap
        // takes the matrix's own dimensions.
        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
        // Pixels are stored row by row: (x, y) sits at y*width + x, so with width 200 the point
        // (3, 2) is at index 403. This matches setPixels with stride bitMatrixWidth.
        for (y in 0 until bitMatrixHeight) {
            val offset: Int = y * bitMatrixWidth
            for (x in 0 until bitMatrixWidth) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap: Bitmap = Bitmap.createBitmap(
            bitMatrixWidth,
            bitMatrixHeight,
            Bitmap.Config.ARGB_8888
        )
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)
        return bitmap
    }

    /**
     * Out-of-range values are pulled to the nearest end: 0 stores 1 (TIPE_KAMERA) and 7 stores 3
     * (TIPE_STAR_MPOP). getBarcodeReaderTipe reads the stored value back.
     */
    fun saveBarcodeReaderType(type: Int) {
        // Keep the type within TIPE_KAMERA..TIPE_STAR_MPOP
        val clampedType = when {
            type < BarcodeReader.TIPE_KAMERA -> BarcodeReader.TIPE_KAMERA
            type > BarcodeReader.TIPE_STAR_MPOP -> BarcodeReader.TIPE_STAR_MPOP
            else -> type
        }
        PreferenceManager.getDefaultSharedPreferences(application!!).edit()
            .putInt("barcode_reader_type", clampedType).apply()
    }

    /** Price visibility on sales screens, see BasePenjualanActivity.isLihatHargaSoAllowed; nothing saved means 1. */
    val lihathargaso: Int get() = PreferenceManager.getDefaultSharedPreferences(application!!).getInt("lihathargaso", 1)

    /**
     * @see BarcodeReader for details
     */
    val barcodeReaderTipe: Int @JvmName("barcodeReaderTipeValue") get() = getBarcodeReaderTipe()

    /**
     * Gives TIPE_KAMERA when nothing is saved, so until a type is chosen the camera reader is
     * assumed.
     */
    fun getBarcodeReaderTipe(): Int {
        return PreferenceManager.getDefaultSharedPreferences(application!!)
            .getInt(
                "barcode_reader_type", BarcodeReader.TIPE_KAMERA
            )
    }

    /**
     * Stores the flag that isAutoStartBarcodeReader reads back; it defaults to false when never
     * set.
     */
    fun setAutoStartBarcodeReader(autoStart: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(application!!).edit()
            .putBoolean("is_auto_start_barcode_reader", autoStart).apply()
    }

    /**
     * Also true when nothing is saved, because the default type is TIPE_KAMERA.
     */
    fun isBarcodeTypeCamera() = getBarcodeReaderTipe() == BarcodeReader.TIPE_KAMERA

    fun isAutoStartBarcodeReader() = PreferenceManager.getDefaultSharedPreferences(application!!)
        .getBoolean("is_auto_start_barcode_reader", false)

    /**
     * Property form of isAutoStartBarcodeReader().
     */
    val isAutoStartBarcodeReader: Boolean @JvmName("isAutoStartBarcodeReaderValue") get() = isAutoStartBarcodeReader()

    /**
     * Stores the device's toString() text, or removes the key for null.
     * getSavedStarMpopBluetoothDevice parses it back with Gson, so that text must be JSON starting
     * with '{' for the round trip to work.
     */
    fun saveStarMpopBluetoothDevice(device: StarMpopBluetoothDevice?) {
        PreferenceManager.getDefaultSharedPreferences(application!!).edit().apply {
            if (device == null) remove("start_mpop_bluetooth_device")
            else putString("start_mpop_bluetooth_device", device.toString())
        }.apply()
    }

    /**
     * Property form of getSavedStarMpopBluetoothDevice().
     */
    val savedStarMpopBluetoothDevice: StarMpopBluetoothDevice? @JvmName("savedStarMpopBluetoothDeviceValue") get() = getSavedStarMpopBluetoothDevice()

    fun getSavedStarMpopBluetoothDevice(): StarMpopBluetoothDevice? {
        val deviceString = PreferenceManager.getDefaultSharedPreferences(application!!)
            .getString("start_mpop_bluetooth_device", "") ?: ""

        // An empty value, or one not starting with '{', means no saved device. A value starting
        // with '{' that Gson cannot map throws from fromJson.
        if (deviceString.isEmpty() || !deviceString.startsWith("{")) return null
        return Gson().fromJson(deviceString, StarMpopBluetoothDevice::class.java)
    }

    /**
     * The next four flag pairs are stored per client by appending idklien to the key, so each
     * client's login reads back its own choices. With no session the suffix is empty, and every
     * logged-out call shares one key.
     */
    fun setCetakInformasiKurirResi(cetak: Boolean = true) {
        val pref = PreferenceManager.getDefaultSharedPreferences(application!!)
        val idKlien = getAuth()?.idklien ?: ""
        pref.edit().putBoolean("cetak_kurir_resi_" + idKlien, cetak)
            .apply()
    }

    /**
     * Defaults to true when never set for this client.
     */
    fun isCetakInformasiKurirResi(): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(application!!)
        val idKlien = getAuth()?.idklien ?: ""
        return pref.getBoolean("cetak_kurir_resi_" + idKlien, true)
    }

    /**
     * Same per-client pattern, with its own key prefix.
     */
    fun setCetakBarcodeResi(cetak: Boolean = true) {
        val pref    = PreferenceManager.getDefaultSharedPreferences(application!!)
        val idKlien = getAuth()?.idklien ?: ""
        pref.edit().putBoolean("cetak_barcode_resi_" + idKlien, cetak)
            .apply()
    }


    /**
     * Defaults to true when never set for this client.
     */
    fun isCetakBarcodeResi(): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(application!!)
        val idKlien = getAuth()?.idklien ?: ""
        return pref.getBoolean("cetak_barcode_resi_" + idKlien, true)
    }

    /**
     * Same per-client pattern, with its own key prefix.
     */
    fun setCetakKasirResi(cetak: Boolean = true) {
        val pref    = PreferenceManager.getDefaultSharedPreferences(application!!)
        val idKlien = getAuth()?.idklien ?: ""
        pref.edit().putBoolean("cetak_kasir_resi_" + idKlien, cetak)
            .apply()
    }

    /**
     * Defaults to true when never set for this client.
     */
    fun isCetakKasirResi(): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(application!!)
        val idKlien = getAuth()?.idklien ?: ""
        return pref.getBoolean("cetak_kasir_resi_" + idKlien, true)
    }

    /**
     * Same per-client pattern, with its own key prefix.
     */
    fun setCetakKeteranganPengirimanResi(cetak: Boolean = true) {
        val pref    = PreferenceManager.getDefaultSharedPreferences(application!!)
        val idKlien = getAuth()?.idklien ?: ""
        pref.edit().putBoolean("cetak_pengiriman_resi_" + idKlien,
            cetak
        ).apply()
    }

    /**
     * Defaults to true when never set for this client.
     */
    fun isCetakKeteranganPengirimanResi(): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(application!!)
        val idKlien = getAuth()?.idklien ?: ""
        return pref.getBoolean("cetak_pengiriman_resi_" + idKlien, true)
    }

    /**
     * This group appends the text saved under a separate preference key, not idklien, to the flag
     * key. The flag therefore follows whatever value that key holds; reader and writer must read
     * the same key so their names match.
     */
    fun cetakBarcode(cetak: Boolean = true) {
        val pref           = PreferenceManager.getDefaultSharedPreferences(application!!)
        val auth64         = pref.getString("jacbjhcb", "") ?: ""
         pref.edit().putBoolean("cetak_barcode_" + auth64, cetak).apply()
    }

    /**
     * Defaults to true when unset.
     */
    fun isCetakBarcode(): Boolean {
        val pref  = PreferenceManager.getDefaultSharedPreferences(application!!)
        val auth64 = pref.getString("jacbjhcb", "") ?: ""
        return pref.getBoolean("cetak_barcode_" + auth64, true)
    }

    /**
     * Unlike the other flags, both the setter's default argument and the read default are false.
     */
    fun cetakAlamatPelanggan(cetak: Boolean = false) {
        val pref  = PreferenceManager.getDefaultSharedPreferences(application!!)
        val auth64 = pref.getString("jacbjhcb", "") ?: ""
        pref.edit().putBoolean("cetak_alamat_pelanggan_" + auth64, cetak).apply()
    }

    /**
     * Defaults to false when unset.
     */
    fun isCetakAlamatPelanggan(): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(application!!)
        val auth64 = pref.getString("jacbjhcb", "") ?: ""
        return pref.getBoolean("cetak_alamat_pelanggan_" + auth64, false)
    }

    /**
     * Defaults to true when unset.
     */
    fun cetakLogoOutlet(cetak: Boolean = true) {
        val pref  = PreferenceManager.getDefaultSharedPreferences(application!!)
        val auth64 = pref.getString("jacbjhcb", "") ?: ""
        pref.edit().putBoolean("cetak_logo_" + auth64, cetak).apply()
    }

    /**
     * Defaults to true when unset.
     */
    fun isCetakLogoOutlet(): Boolean {
        val pref  = PreferenceManager.getDefaultSharedPreferences(application!!)
        val auth64 = pref.getString("jacbjhcb", "") ?: ""
        return pref.getBoolean("cetak_logo_" + auth64, true)
    }

    /**
     * Defaults to false when unset.
     */
    fun isCetakTotalBeratProduk(): Boolean {
        val pref  = PreferenceManager.getDefaultSharedPreferences(application!!)
        val auth64 = pref.getString("jacbjhcb", "") ?: ""
        return pref.getBoolean("cetak_berta_produk_" + auth64, false)
    }

    /**
     * Must build the same key text as isCetakTotalBeratProduk, or the saved choice would never be
     * read back.
     */
    fun setCetakTotalBeratProduk(cetak: Boolean) {
        val pref  = PreferenceManager.getDefaultSharedPreferences(application!!)
        val auth64 = pref.getString("jacbjhcb", "") ?: ""
        pref.edit().putBoolean("cetak_berta_produk_" + auth64, cetak).apply()
    }

    /**
     * Stamps the current epoch milliseconds. getLastUsed returns 0 when nothing has been stamped.
     */
    fun updateLastused() {
        PreferenceManager.getDefaultSharedPreferences(application!!).edit().putLong("last_used", System.currentTimeMillis()).apply()
    }

    fun getLastUsed(): Long {
        return PreferenceManager.getDefaultSharedPreferences(application!!).getLong("last_used", 0)
    }

    /**
     * Formats with at most two decimals, no grouping and no trailing zeros: 1500.0 gives "1500",
     * 2.5 gives "2.5" and 3.14159 gives "3.14". Rounding is DecimalFormat's default HALF_EVEN, so
     * 0.125 gives "0.12". Both 0.0 and -0.0 compare equal to 0.0 and return "0" directly.
     */
    fun trimZeroDecimal(v: Double): String {
        if (v == 0.0) return "0"

        val DF: DecimalFormat = DecimalFormat("0.##", DecimalFormatSymbols(Locale("en_UK")))
        DF.isGroupingUsed = false
        DF.maximumFractionDigits = 2

        val formatted = DF.format(v)

        if (formatted.endsWith(".0") || formatted.endsWith(",0")) {
            return formatted.substring(0, formatted.length - 2)
        }

        if (formatted.endsWith(".00") || formatted.endsWith(",00")) {
            return formatted.substring(0, formatted.length - 3)
        }

        return formatted
    }

    /**
     * Puts s on the clipboard as plain text labelled "text", through the stored Application.
     */
    fun copyToClipboard(s: String) {
        val clipboard = application?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", s)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * [minggu, senin, selasa, rabu, kamis, jumat, sabtu]
     */
    val currentDayName: String @JvmName("currentDayNameValue") get() = getCurrentDayName()

    /**
     * Maps Calendar.DAY_OF_WEEK, from SUNDAY (1) to SATURDAY (7), to the names listed above. The
     * day comes from the device's default time zone.
     */
    fun getCurrentDayName(): String {
        val cal = Calendar.getInstance()
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "minggu"
            Calendar.MONDAY -> "senin"
            Calendar.TUESDAY -> "selasa"
            Calendar.WEDNESDAY -> "rabu"
            Calendar.THURSDAY -> "kamis"
            Calendar.FRIDAY -> "jumat"
            Calendar.SATURDAY -> "sabtu"
            else -> "sabtu"
        }
    }

    /**
     * Returns false, not an exception, when initApplication has not run; also false when never
     * set.
     */
    fun isShouldRecordLogs(): Boolean {
        val pref = application ?: return false
        return PreferenceManager.getDefaultSharedPreferences(pref)
            .getBoolean("pref_enable_logging", false)
    }

    /**
     * Does nothing when initApplication has not run.
     */
    fun setShouldRecordLogs(record: Boolean) {
        val pref = application ?: return
        PreferenceManager.getDefaultSharedPreferences(pref)
            .edit()
            .putBoolean("pref_enable_logging", record)
            .apply()
    }

    /**
     * Per-client flag stored as coa_<idklien>. It is false without an Application, without a
     * session, or when nothing has been saved.
     */
    fun isCoaAktif(): Boolean {
        val p = application ?: return false
        val auth = getAuth() ?: return false
        return PreferenceManager.getDefaultSharedPreferences(p)
            .getBoolean("coa_" + auth.idklien, false)
    }

    /**
     * Property form of isCoaAktif().
     */
    val isCoaAktif: Boolean @JvmName("isCoaAktifValue") get() = isCoaAktif()

    /**
     * Writes with commit(), so the value is stored before the call returns. Without an Application
     * or a session nothing is stored.
     */
    fun saveCoaAktif(isCoaAktif: Boolean) {
        val p = application ?: return
        val auth = getAuth() ?: return
        PreferenceManager.getDefaultSharedPreferences(p)
            .edit()
            .putBoolean("coa_" + auth.idklien, isCoaAktif)
            .commit()
    }

    /**
     * Gives null for null or dash-free input. Otherwise it compares year, month and day of the
     * parsed date with now in the default time zone. parse reads only the leading yyyy-MM-dd, so
     * trailing text such as " 10:30" is ignored; text with a dash that cannot be parsed throws
     * ParseException.
     */
    @Throws(ParseException::class)
    fun isToday(rawDate: String?): Boolean? {
        if (rawDate == null || !rawDate.contains('-')) return null

        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = formatter.parse(rawDate) ?: return null

        val calDate = Calendar.getInstance().apply { time = date }
        val today   = Calendar.getInstance()

        return calDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Gives true only when the parsed date, taken as midnight plus 100 ms, lies after 23:59:59.999
     * today, so tomorrow and later give true and today gives false. Null input or input without a
     * dash gives null; unparseable text with a dash throws ParseException.
     */
    fun isAfterToday(rawDate: String?): Boolean? {
        if (rawDate == null || !rawDate.contains('-')) return null

        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val parsedTime = formatter.parse(rawDate) ?: return null

        val rawDateCalendar = Calendar.getInstance().apply { time = parsedTime }
        rawDateCalendar.timeInMillis += 100

        val todayTime = Calendar.getInstance().apply {
            this[Calendar.HOUR_OF_DAY] = 23
            this[Calendar.MINUTE] = 59
            this[Calendar.SECOND] = 59
            this[Calendar.MILLISECOND] = 999
        }

        return rawDateCalendar.timeInMillis > todayTime.timeInMillis
    }

    /**
     * @return Null if invalid date or parsing error
     */
    fun isBeforeToday(rawDate: String?): Boolean? {
        if (rawDate == null || !rawDate.contains('-')) return null

        val formatter   = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val parsedTime  = formatter.parse(rawDate) ?: return null

        val rawDateCalendar = Calendar.getInstance().apply { time = parsedTime }
        val todayHour = Calendar.getInstance().apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }

        return rawDateCalendar.timeInMillis < todayHour.timeInMillis
    }

    /**
     * An empty input is replaced by the date five years before today in yyyy-MM-dd, so even an
     * empty save leaves a date that getTanggalTutupBuku can parse. commit() makes the value
     * visible at once.
     */
    fun saveTanggalTutupBukuTerakhir(tanggal: String) {
        var date = tanggal

        if (date.isEmpty()) {
            val now = Calendar.getInstance().apply {
                this[Calendar.YEAR]  = this[Calendar.YEAR] - 5
            }
            date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now.timeInMillis)
        }

        PreferenceManager.getDefaultSharedPreferences(application!!).edit()
            .putString("tutup_buku", date)
            .commit()
    }

    /**
     * @return Null if no saved date before
     */
    val tanggalTutupBuku: Calendar? @JvmName("tanggalTutupBukuValue") get() = getTanggalTutupBuku()

    /**
     * Unset gives the default "", which the dash check turns into null. Parse errors also give
     * null here, because this method catches them, unlike the isToday family.
     */
    fun getTanggalTutupBuku(): Calendar? {
        val pref = PreferenceManager.getDefaultSharedPreferences(application!!)
        val date = pref.getString("tutup_buku", "") ?: return null
        if (!date.contains('-')) return null

        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val parsed = format.parse(date) ?: return null
            val cal = Calendar.getInstance()
            cal.time = parsed
            return cal
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Sends the shared body plus lat and lon with a blocking executeForJSONObject on
     * Dispatchers.Default, using the client from Tls12SocketFactory.createClent(). It returns addr
     * only when the reply has errcode equal to ok in any letter case and also has addr. A failed
     * request or any other reply gives null.
     */
    suspend fun getAddressFromLocation(latitude: Double, longitude: Double): String? {
        return withContext(Dispatchers.Default) {
            val postBody = Util.createJsonPostBody("GET_ADDRESS_FROM_LATLON")
            postBody.put("lat", latitude)
            postBody.put("lon", longitude)

            val loc = AndroidNetworking.post("https://api.shop.example/api_app_global.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(postBody)
                .build()
                .executeForJSONObject()

            if (loc.isSuccess) {
                val res = loc.result as JSONObject
                return@withContext if (res.has("errcode") &&
                    res.getString("errcode").lowercase(Locale.getDefault()) == "ok" && res.has("addr")
                ) {
                    res.getString("addr")
                } else null
            } else null
        }
    }

    /**
     * Holds the three reader-type codes used by saveBarcodeReaderType and getBarcodeReaderTipe.
     * The clamp in saveBarcodeReaderType treats TIPE_KAMERA as the lowest and TIPE_STAR_MPOP as
     * the highest code, so a new type must fall inside that range or the clamp must change.
     */
    class BarcodeReader {
        companion object {
            /**
             * Mendeteksi barcode pada kamera handphone
             */
            const val TIPE_KAMERA = 1

            /**
             * Barcode reader yang terhubung melalui OTG atau Bluetooth.
             * Hid type devices
             */
            const val TIPE_OTG_OR_BLUETOOTH_HID = 2

            /**
             * Barcode terhubung ke printer Star Mpop.
             */
            const val TIPE_STAR_MPOP = 3
        }
    }
}
