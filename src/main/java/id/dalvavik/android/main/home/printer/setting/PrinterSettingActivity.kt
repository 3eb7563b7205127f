/*
 * Shows and edits one printer's settings, taking the printer as JSON from the launching intent
 * into the view model's printerEntity. Each radio group, checkbox and text field is filled from
 * that entity, and their listeners write changes straight back into the same object. The category
 * list comes from a database LiveData keyed by the printer id. Both test-print buttons and the
 * back button copy the two text fields into the entity and save it first; the test prints then
 * queue content through PrintWorker and start printing.
 */
package id.dalvavik.android.main.home.printer.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.activity_printer_setting.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrinterSettingActivity : BaseLogedinActivity(){
    /**
     * Assigned at the end of onCreate; the click handler only reads it after onCreate has
     * returned.
     */
    private lateinit var requestBluetoothScanLauncher: ActivityResultLauncher<String>
    companion object{
        const val EXTRA_PRINTER = "extra_printer"
        // Only consumed in onActivityResult, where it is handled by doing nothing.
        const val PICK_KATEGORI_REQUEST_CODE = 1
    }
    val viewModel : PrinterSettingActivityVM by viewModels()

    private val list = mutableListOf<KategoriProdukPrinterEntity>()
    /**
     * The adapter holds this same list instance, so the observer below mutates it in place and
     * then calls notifyDataSetChanged.
     */
    private val adapter by lazy { KategoriProdukListAdapter(list) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_setting)
        recyclerView.adapter = adapter
        val extra = intent.getStringExtra(EXTRA_PRINTER)?:""
        // A missing or non-JSON extra leaves printerEntity as it already was in the view model.
        if(extra.startsWith("{")){
            viewModel.printerEntity = Gson().fromJson(extra, PrinterEntityUI::class.java)
        }

        // On a null entity the screen stays open, but the whole let block below is skipped, so
        // only back and the category button get listeners.
        if(viewModel.printerEntity ==null){
            toast(this, getString(R.string.terjadi_kesalahan))
            log(this, "Printer entity UI is null")
        }

        viewModel.printerEntity?.let { printer->
            tvIpOrMacAddr.text = when(printer.typeConnection){
                PrinterEntity.TYPE_CONNECTION_BLUETOOTH-> printer.btAddress
                PrinterEntity.TYPE_CONNECTION_LAN-> printer.ipAddress
                PrinterEntity.TYPE_CONNECTION_USB-> printer.usbDevPath
                else-> "-"
            }

            editTextNama.setText(printer.customName)
            // Any width other than 58 or 80 selects the 75 button.
            rgUkuranKertas.check(when(printer.paperWidth){
                PrinterEntity.PAPER_WIDTH_58 -> R.id.rbKertas58
                PrinterEntity.PAPER_WIDTH_80-> R.id.rbKertas80
                else->R.id.rbKertas75
            })
            cbDotMatrix.isChecked = printer.isDotMatrix75
            rgTipePrinter.check(when(printer.typePrinting){
                PrinterEntity.TYPE_PRINTING_KASIR -> R.id.rbTipePrinterKasir
                PrinterEntity.TYPE_PRINTING_KITCHEN -> R.id.rbTipePrinterKitchen
                else-> R.id.rbTipePrinterLainLain
            })
            rgSetelanProduk.check(
                if(printer.setelanProduk == PrinterEntity.SETELAN_PRODUK_KATEGORI_TERTENTU) R.id.rbPrintKategoriProdukTertentu
                else R.id.rbPrintSemuaKategoriProduk
            )
            rbPrintKategoriProdukTertentu.setOnCheckedChangeListener { _, check ->
                if(check){
                    recyclerView.show()
                    btPilihKategori.show()
                }else{
                    recyclerView.gone()
                    btPilihKategori.gone()
                }
            }
            if(rbPrintKategoriProdukTertentu.isChecked){
                recyclerView.show()
                btPilihKategori.show()
            }else{
                recyclerView.gone()
                btPilihKategori.gone()
            }

            rgPrintMode.check(
                if(printer.printMode == PrinterEntity.PRINT_MODE_TEXT) R.id.rbPrintModeText else R.id.rbPrintModeGambar
            )


            etJumlahKarakterPerline.setText(printer.rowCharNumber.toString())

            // Attached after the initial check calls, so loading the screen does not trigger the
            // 32-to-48 bump or rewrite the entity.
            rgUkuranKertas.setOnCheckedChangeListener { _, checkId ->
                val paperWidth = when(checkId){
                    R.id.rbKertas58-> PrinterEntity.PAPER_WIDTH_58
                    R.id.rbKertas80-> {
                        // widen the default 32-character row for 80 mm paper
                        val rowCharNumber = etJumlahKarakterPerline.text.toString().trim().toIntOrNull()?: 32
                        if (rowCharNumber == 32 ){
                            etJumlahKarakterPerline.setText("48")
                        }
                        PrinterEntity.PAPER_WIDTH_80
                    }
                    else-> PrinterEntity.PAPER_WIDTH_DOTMATRIX_75
                }
                // printer is the object held in viewModel.printerEntity, so this and the other
                // listener writes are what later save calls persist.
                printer.paperWidth = paperWidth
            }
            cbDotMatrix.setOnCheckedChangeListener { _, b ->
                printer.isDotMatrix75 = b
            }
            rgTipePrinter.setOnCheckedChangeListener { _, checkedId ->
                printer.typePrinting = when(checkedId){
                    R.id.rbTipePrinterKasir-> PrinterEntity.TYPE_PRINTING_KASIR
                    R.id.rbTipePrinterKitchen-> PrinterEntity.TYPE_PRINTING_KITCHEN
                    else-> PrinterEntity.TYPE_PRINTING_OTHER
                }
            }
            rgSetelanProduk.setOnCheckedChangeListener { _, checkedId ->
                printer.setelanProduk = if(checkedId == R.id.rbPrintKategoriProdukTertentu) PrinterEntity.SETELAN_PRODUK_KATEGORI_TERTENTU
                else PrinterEntity.SETELAN_PRODUK_SEMUA_KATEGORI
            }
            rgPrintMode.setOnCheckedChangeListener { _, checkedId ->
                printer.printMode = if(checkedId == R.id.rbPrintModeGambar) PrinterEntity.PRINT_MODE_GAMBAR else PrinterEntity.PRINT_MODE_TEXT
            }

            // Observed with the activity as lifecycle owner; each emission replaces the whole
            // list, and a null emission leaves it empty.
            AppDatabase.instance.kategoriProdukPrinterDao().getKategoriListLiveDataByIdPrinter(printer.id).observe(this
            ) {
                list.clear()
                it?.let { datas->
                    list.addAll(datas)
                }
                log(this, "list kategori produk changed. size:${list.size}")
                adapter.notifyDataSetChanged()
            }


            layoutTestPrint.setOnClickListener {
                // From Android 12 (API 31), BLUETOOTH_SCAN is a runtime permission; if it is
                // missing, the request is made and printing waits for the launcher result.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.BLUETOOTH_SCAN
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestBluetoothScanLauncher.launch(Manifest.permission.BLUETOOTH_SCAN)
                        return@setOnClickListener
                    }
                }
                doTestPrint()
            }
            // This path checks no permission and prints with the captured printer, not the entity
            // returned by the save.
            btTestPrintJumlahKarakter.setOnClickListener {
                lifecycleScope.launch {
                    viewModel.printerEntity?.customName = editTextNama.text.toString().trim()
                    // An empty or unparsable count is stored as 0, not as a default.
                    viewModel.printerEntity?.rowCharNumber = etJumlahKarakterPerline.text.toString().trim().toIntOrNull() ?: 0
                    viewModel.saveSuspandable()

                    val list = mutableListOf<String>()


                    list += "[L]Ambil nilai yang seleruh teks pas muat dalam satu baris. Tidak terpotong menjadi dua baris"
                    list += ""
                    // A stored 0 is not null, so the 32 fallback does not apply; the clamp then
                    // raises it to 12.
                    var charCount = viewModel.printerEntity?.rowCharNumber ?: 32
                    if (charCount < 12 ) charCount = 12
                    val listRow = mutableListOf<String>()
                    // Builds the rows from charCount down to charCount-5 and drops any below 12;
                    // for 32 that is 32..27, and for 12 only 12 survives.
                    for (i in charCount downTo charCount-5){
                        if (i >= 12){
                            // Each row is exactly i characters: for i=32, "<-32 huruf" (10 chars)
                            // is padded with dashes to 31, then ">" makes 32.
                            val text = ("<-" + i +" huruf").padEnd(i - 1, '-') + ">"
                            listRow += "[L]$text"
                            listRow += ""
                        }
                    }
                    // Reversed so the shorter rows print first, in ascending width, before the
                    // wider ones.
                    list.addAll(listRow.reversed())
                    list += ""
                    // Five rows wider than the setting, e.g. 33..37 for 32, each built the same
                    // way so it should wrap on the printer.
                    for (i in charCount+1 .. charCount+5){
                        val text = "<-" + i +" huruf"
                        val teks = text.padEnd(i - 1, '-') + ">"
                        list += "[L]$teks"
                        list += ""
                    }

                    PrintWorker.addFormatedTextOrView(list, printer, true)
                    PrintWorker.startPrint(printer)
                }
            }
        }

        imageViewBack.setOnClickListener { onBackPressed() }

        // Shown with an empty tag.
        btPilihKategori.setOnClickListener {
            val cmd = DaftarKategoriDialogFragment()
            cmd.show(supportFragmentManager, "")
        }

        // Registered during onCreate, before the activity is started, as the result API requires;
        // a refusal leads to no print.
        requestBluetoothScanLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it){
                doTestPrint()
            }
        }
    }

    /**
     * Saves first and prints whatever saveSuspandable returns; a null result stops the test.
     */
    private fun doTestPrint() {
        lifecycleScope.launch {
            viewModel.printerEntity?.customName = editTextNama.text.toString().trim()
            viewModel.printerEntity?.rowCharNumber = etJumlahKarakterPerline.text.toString().trim().toIntOrNull() ?: 0
            viewModel.saveSuspandable().let { printerEntity ->
                if (printerEntity == null) return@let

                // Image mode renders live layouts from this screen instead of text lines.
                if (printerEntity!!.printMode == PrinterEntity.PRINT_MODE_GAMBAR) {
                    //gambar / views
                    testPrintGambar(printerEntity!!)
                }
                else{
                    //text
                    val time = System.currentTimeMillis()
                    // Lines use [L]/[C]/[R]/[CB]/[QRC] prefixes; the name falls back to name when
                    // customName is empty, and day, time and year come from one timestamp.
                    val list = listOf(
                        "[CB]TEXT MODE TESTING",
                        "",
                        "[L]Printer name[R]${if (printerEntity!!.customName.isNotEmpty()) printerEntity.customName else printerEntity.name}",
                        "[L]${SimpleDateFormat("EEEE", Locale.getDefault()).format(time)}[C]${
                            SimpleDateFormat(
                                "H:mm",
                                Locale.getDefault()
                            ).format(time)
                        }[R]${SimpleDateFormat("yyyy", Locale.getDefault()).format(time)}",
                        "".padStart(printerEntity!!.rowCharNumber, '-'),
                        "[L]SSA (Sample Shop App) adalah aplikasi mobile, system manajemen stok dan auto reporting",
                        "[QRC]Sample Shop App",
                        "[C]Sample Shop App"

                    )
                    PrintWorker.addFormatedTextOrView(list, printerEntity!!, true)
                    PrintWorker.startPrint(printerEntity!!)

                }


            }





        }
    }
    /**
     * Runs on the IO dispatcher; printing starts only from onDone, after PrintWorker has taken the
     * two views.
     */
    private fun testPrintGambar(printer: PrinterEntity) {
        lifecycleScope.launch(Dispatchers.IO) {
            PrintWorker.addViewsToQueu(
                printer, listOf(
                    layoutNamaPrinter, layoutUkuranKertas
                ), callback = object : PrintWorker.Callback {
                    override fun onDone() {
                        PrintWorker.startPrint(printer)
                    }
                }, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            // Request code 1 is swallowed; every other code goes to the superclass.
            PICK_KATEGORI_REQUEST_CODE->{
                // result not used
            }
            else-> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Radio and checkbox changes are already in the entity; only the two text fields need copying
     * before the save.
     */
    override fun onBackPressed() {
        viewModel.printerEntity?.customName = editTextNama.text.toString().trim()
        viewModel.printerEntity?.rowCharNumber = etJumlahKarakterPerline.text.toString().trim().toIntOrNull() ?: 0
        // Called before super.onBackPressed so the edits are saved before the screen closes.
        viewModel.save()
        super.onBackPressed()
    }

}
