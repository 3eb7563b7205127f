/*
 * Renders an update-saldo report into the 58 mm print layout and captures the printView container
 * as a bitmap. It saves the bitmap as a PNG in the cache and shares it through a FileProvider URI,
 * then closes. onCreate registers the observer, sets noUpdateSaldo and calls getData. Each
 * emission fills the views, colouring outgoing amounts red and incoming ones grey, then schedules
 * generateBitmap 100 ms later.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail.sharingwa

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orStrip
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoSharingModule
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateResponse
import id.dalvavik.android.main.home.updatesaldo.laporan.detail.DetailLaporanUpdateVM

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class WaUpdateSaldoActivity : AppCompatActivity() {
    private val viewModel: DetailLaporanUpdateVM by viewModels()
    /**
     * Read lazily on first use in bindData; it is null if the extra is missing, and a TextView
     * given null text shows nothing.
     */
    private val namaKasbank by lazy { intent.getStringExtra("kasbank") }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Always the 58 mm layout, whatever printer is configured.
        setContentView(R.layout.activity_laporan_print_preview_tf_58)

        observeData()
        viewModel.noUpdateSaldo = intent.getStringExtra("no") ?: ""
        viewModel.getData()
    }

    private fun observeData() {
        viewModel.detailLaporan.observe(this) {
            bindData(it)
        }
    }

    private fun bindData(it: DetailLaporanUpdateResponse) {
        findViewById<TextView>(R.id.tvPembuat).text = it.namaPembuat.orStrip()
        findViewById<TextView>(R.id.tvTanggal).text = "${it.tanggal} : ${it.jam}"
        findViewById<TextView>(R.id.tvNomor).text = viewModel.noUpdateSaldo
        findViewById<TextView>(R.id.tvAkun).text = namaKasbank
        findViewById<TextView>(R.id.tvUpdate).text = it.total.toRupiahString()
        findViewById<TextView>(R.id.tvNamaOutlet).text = it.namaOutlet
        it.listisifaktur.forEach {
            // The match ignores case; penyesuaian rows show the note and transaction name instead
            // of the payment type and invoice number.
            val isPenyesuaian = it.namaTransaksi.equals(UpdateSaldoParam.penyesuaian, true)
            val view = LayoutInflater.from(this).inflate(R.layout.item_laporan_update_saldo_print_preview, null, false)
            // A non-empty jumlahKeluar wins and is shown negative in red; otherwise jumlahMasuk is
            // shown in grey.
            if (it.jumlahKeluar.isNotEmpty()) {
                view.findViewById<TextView>(R.id.tvNominal).text = "-${it.jumlahKeluar.toDouble().toRupiahString()}"
                view.findViewById<TextView>(R.id.tvNominal).setTextColor(ContextCompat.getColor(this, R.color.colorRedApp))
            }else{
                view.findViewById<TextView>(R.id.tvNominal).text = "${it.jumlahMasuk.toDouble().toRupiahString()}"
                view.findViewById<TextView>(R.id.tvNominal).setTextColor(ContextCompat.getColor(this, R.color.grey_8080))
            }
            view.findViewById<TextView>(R.id.tvTipePembayaran).text = if (isPenyesuaian) it.catatan else it.namaTipePembayaran
            view.findViewById<TextView>(R.id.tvTanggal).text = "${it.tanggal}:${it.jam}"
            view.findViewById<AppCompatTextView>(R.id.tvNo).text = if (isPenyesuaian) it.namaTransaksi else it.noFaktur
            findViewById<LinearLayout>(R.id.layoutReport).addView(view)
        }
        // Captures the view after the added rows have had 100 ms to be laid out.
        findViewById<LinearLayout>(R.id.layoutReport).postDelayed({
            generateBitmap()
        },100)
    }

    private fun generateBitmap() {
        // The bitmap matches printView's current size; Bitmap.createBitmap throws
        // IllegalArgumentException if either dimension is zero.
        val bitmap =
            Bitmap.createBitmap(
                findViewById<LinearLayout>(R.id.printView).width,
                findViewById<LinearLayout>(R.id.printView).height,
                Bitmap.Config.ARGB_8888
            )
        log("addViewTo Queue. view.h:${findViewById<LinearLayout>(R.id.printView).height} bm.h:${bitmap.height}")
        val canvas = Canvas(bitmap)
        // Filling with white first means transparent areas of the view come out white in the PNG.
        canvas.drawColor(Color.WHITE)
        findViewById<LinearLayout>(R.id.printView).draw(canvas)

        try {
            val path = File(cacheDir, "images")
            path.mkdirs()
            // The fixed name means each run overwrites the previous image.
            val outputStream = FileOutputStream(path.toString() + "/" + "image.png")
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
        }
        catch (e: IOException) {
            e.printStackTrace()
        }
        val imagePath = File(cacheDir, "images")
        val newFile = File(imagePath, "image.png")
        // getUriForFile throws IllegalArgumentException unless a provider with this authority
        // exposes the cache images folder.
        val contentUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", newFile)
        UpdateSaldoSharingModule.shareImage(this,contentUri)
        findViewById<LinearLayout>(R.id.printView).postDelayed({ finish() }, 50)
    }
}
