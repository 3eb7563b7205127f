/*
 * Edits one product line of a receiving record held in an activity-scoped view model: its
 * quantity, purchase price, one active discount type, a note and an expiry date. onCreate reads
 * the variant id from the intent, starts loading the record and observes the record's LiveData.
 * Each emission finds the matching line, caches it with its list index and rebinds the views.
 * Every edit changes the cached object and calls updateLiveDatProduk, which pushes the record back
 * into the LiveData and so triggers another rebind. Leaving through onBackPressed saves the record
 * before the activity closes.
 */
package id.dalvavik.android.main.home.penerimaan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.show
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * One OnClickListener serves every clickable view; onClick tells them apart by view id.
 */
class PenerimaanProdukDetailActivity : BaseLogedinActivity(), View.OnClickListener{

    companion object {
        /**
         * Intent extra key holding the idproduk_var of the line to edit; a missing or empty value
         * shows an error toast and finishes the activity at once.
         */
        const val EXTRA_ID_PRODUK_VAR = "extra_id_produk_var"
        /**
         * Request code for CatatanActivity; onActivityResult only takes results that carry this
         * code and RESULT_OK.
         */
        const val REQUEST_CATATAN_PRODUK = 111

    }

    /**
     * Its penerimaanRekapLiveData holds the whole record, and that record's dataproduk list
     * contains the line edited here.
     */
    private val basePenerimaanVM: BasePenerimaanVM by viewModels()


    /**
     * Null until the first emission that contains the matching id, so every handler guards with
     * dataProduk?.let and does nothing before then. The observer takes it straight from the list,
     * so changing its fields changes the list element itself.
     */
    private var dataProduk: PenerimaanDataProduk? = null

    private var idProdukVar: String = ""

    //binding boolean
    private var jumlahBinded = false
    /**
     * One-shot flags: quantity and price fields are filled from the model once, so later rebinds
     * do not overwrite what the user is typing. If the price already equals the model value on the
     * first emission, hargaJualBinded stays false and a later emission may still fill the field.
     */
    var hargaJualBinded = false
    /**
     * Position of dataProduk inside dataproduk, -1 until the observer finds a match;
     * updateLiveDatProduk writes back at this index.
     */
    private var indexProduk = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_produk_penerimaan)

        // show layout kadaluarsa

        findViewById<LinearLayout>(R.id.layoutKadaluarsa).show()
        // On this screen the expiry section is shown and the conversion button is hidden.
        findViewById<OvalCardView>(R.id.btKonversi).gone()

        idProdukVar = intent.getStringExtra(EXTRA_ID_PRODUK_VAR) ?: ""

        if(idProdukVar.isEmpty()) {
            toast(this, getString(R.string.terjadi_kesalahan))
            finish()
            return
        }

        // setting textview
        findViewById<TextView>(R.id.textTitleHargaJual).text =  getString(R.string.harga_beli)

        // LiveData hands its current value to an observer when that observer becomes active, so
        // registering after this launch still receives the loaded record.
        lifecycleScope.launch {
            basePenerimaanVM.loadPenerimaanFromDatabase()
        }

        observeViewModel()

        // set onclick
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener(this)

        //min plus jumlah
        findViewById<ImageView>(R.id.imageViewMin).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageViewPlus).setOnClickListener(this)

        //edittexthargajual bisa fokus
        findViewById<TextInputEditText>(R.id.editTextHargaJual).isFocusableInTouchMode = true

        // diskon seragam
        // radio button
        findViewById<RelativeLayout>(R.id.layoutRbDiskon).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imageViewResetDiskon).setOnClickListener(this)
        findViewById<TextView>(R.id.textView5Persen).setOnClickListener(this)
        findViewById<TextView>(R.id.textView10Persen).setOnClickListener(this)
        findViewById<TextView>(R.id.textView50Persen).setOnClickListener(this)
        findViewById<TextView>(R.id.textView100Persen).setOnClickListener(this)

        findViewById<AppCompatTextView>(R.id.tvKadaluarsa).setOnClickListener(this)

        // edit textDiskonPersen
        findViewById<EditText>(R.id.editTextInputDiskonPersen).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Input above 100 is stored as 100, so typing 150 stores 100 while the field still
            // shows 150. The inequality check stops the observer from starting another update when
            // it rewrites this field with a value already stored.
            override fun afterTextChanged(p0: Editable?) {
                dataProduk?.let {
                    var value = p0.toString().trim().toDoubleOrZero()
                    if(value > 100.0){
                        value = 100.0
                    }

                    if(it.diskonproduk.diskon != value){
                        it.diskonproduk.diskon = value
                        updateLiveDatProduk(it)
                    }
                }
            }
        })

        // diskon variatif (show hide form input)
        // radio button
        findViewById<RelativeLayout>(R.id.layoutRbPotonganHarga).setOnClickListener(this)
        // imageview reset
        findViewById<AppCompatImageView>(R.id.imageViewResetPotonganHarga).setOnClickListener(this)
        // textview 5000, 10.000, 50.000, 100.000
        findViewById<TextView>(R.id.textView5000).setOnClickListener(this)
        findViewById<TextView>(R.id.textView10000).setOnClickListener(this)
        findViewById<TextView>(R.id.textView50000).setOnClickListener(this)
        findViewById<TextView>(R.id.textView100000).setOnClickListener(this)
        // edittext potongan harga
        findViewById<EditText>(R.id.editTextInputPotonganHarga).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                dataProduk?.let {
                    // Empty or non-numeric text stores 0.0, so clearing the field clears the cut;
                    // for example "12.5" stores 12.5.
                    val value = p0.toString().trim().toDoubleOrNull() ?: 0.0
                    if(it.diskonproduk.potonganharga != value){
                        it.diskonproduk.potonganharga = value
                        updateLiveDatProduk(it)
                    }
                }
            }
        })

        // diskon gratis produk
        // radio button
        findViewById<RelativeLayout>(R.id.layoutRbGratisProduk).setOnClickListener(this)
        // imageview reset
        findViewById<AppCompatImageView>(R.id.imageViewResetPotonganHargaGratisProduk).setOnClickListener(this)
        // imagview min, plus
        findViewById<ImageView>(R.id.imageViewMinGratisProduk).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageViewPlusGratisProduk).setOnClickListener(this)
        // edittext tidak bisa fokus dan tidak bisa diedit
        findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).apply {
            isFocusableInTouchMode = false
            isEnabled = false
        }


        // diskon +-
        // radio button
        findViewById<RelativeLayout>(R.id.layoutRbDiskonPersenPersen).setOnClickListener(this)
        // edittext plus 1
        findViewById<EditText>(R.id.editTextDiskonPlus1).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Same pattern as the percentage field but with no 100 cap; the observer shows an
            // empty field when the stored value is 0.
            override fun afterTextChanged(p0: Editable?) {
                dataProduk?.let {
                    val value = p0.toString().trim().toDoubleOrZero()
                    if(it.diskonproduk.diskonplus1 != value){
                        it.diskonproduk.diskonplus1 = value
                        updateLiveDatProduk(it)
                    }
                }
            }
        })


        // set length filter
        findViewById<EditText>(R.id.editTextDiskonPlus1).apply {
            // Appends a four-character LengthFilter, so a value such as 12.5 fits but 100.5 cannot
            // be typed.
            filters = this@PenerimaanProdukDetailActivity.findViewById<EditText>(R.id.editTextDiskonPlus2).filters.plus(InputFilter.LengthFilter(4))
        }

        findViewById<EditText>(R.id.editTextDiskonPlus2).apply {
            filters = this@PenerimaanProdukDetailActivity.findViewById<EditText>(R.id.editTextDiskonPlus2).filters.plus(InputFilter.LengthFilter(4))
        }

        // edittext plus 2
        findViewById<EditText>(R.id.editTextDiskonPlus2).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                dataProduk?.let {
                    val value = p0.toString().trim().toDoubleOrZero()
                    if(it.diskonproduk.diskonplus2 != value){
                        it.diskonproduk.diskonplus2 = value
                        updateLiveDatProduk(it)
                    }
                }
            }
        })

        // catatan
        findViewById<RelativeLayout>(R.id.layoutRbCatatan).setOnClickListener(this)
        findViewById<ShowHideLayout>(R.id.layoutCatatan).setOnClickListener(this)

        // harga jual
        val updateHargaJualRunnable = Runnable {
            // Runs 500 ms after the last price keystroke. When a cut exists and the old price is
            // non-zero, the cut is kept as the same percentage of the new price. Example: cut
            // 2000, quantity 2, old price 10000 gives 1000 per unit, which is 10 percent; a new
            // price of 12000 gives 10 × 12000 / 100 × 2 = 2400.
            dataProduk?.let {
                val ph = findViewById<TextInputEditText>(R.id.editTextHargaJual).text.toString().trim().toDoubleOrZero()
                // An unchanged price returns early, so the observer filling this field does not
                // recompute the cut.
                if (ph == it.hppbeli) return@let
                //jika potongan harga juga maka hitung ulang
                if (it.diskonproduk.potonganharga > 0.0 && it.hppbeli != 0.0){
                    val hitungulang = it.diskonproduk.potonganharga / it.jumlah
                    val persen = hitungulang * 100.0 / it.hppbeli
                    it.diskonproduk.potonganharga = toRupiah(BigDecimal((persen * ph / 100.0 * it.jumlah).toString()).toDouble())
                }
                // The price is stored only after the rescale, because the rescale still reads the
                // old price.
                it.hppbeli = ph
                updateLiveDatProduk(it)
            }
        }

        findViewById<TextInputEditText>(R.id.editTextHargaJual).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                    // Each keystroke cancels the pending update and posts it again, so only the
                    // last edit within 500 ms is applied.
                    findViewById<TextInputEditText>(R.id.editTextHargaJual).removeCallbacks(updateHargaJualRunnable)
                    findViewById<TextInputEditText>(R.id.editTextHargaJual).postDelayed(updateHargaJualRunnable, 500)
            }
        })

        // jumlah
        val handler = Handler()
        val updateJumlahRunnable = Runnable {
            // Runs 300 ms after the last quantity keystroke and scales an existing cut in
            // proportion: cut / old quantity × new quantity. Example: cut 3000.0, quantity 3
            // raised to 5 gives 1000.0 × 5 = 5000.0. The division keeps the dividend's scale with
            // HALF_EVEN, so 1000.0 / 3 gives 333.3, and × 2 gives 666.6.
            dataProduk?.let {
                val jml = findViewById<EditText>(R.id.editTextJumlah).text.toString().trim().toDoubleOrZero()
                if (jml == it.jumlah) return@let

                //jika potongan harga juga maka hitung ulang
                if (it.diskonproduk.potonganharga > 0 && it.jumlah != 0.0){
                    // Double.toString gives values from 10^7 up in exponent form, such as "1.0E7",
                    // which parses with a negative scale. Raising the scale to 0 keeps the
                    // quotient in whole units instead of rounding it to a power of ten.
                    val pb = BigDecimal(it.diskonproduk.potonganharga.toString()).let { bd -> if (bd.scale() < 0) bd.setScale(0) else bd }.divide(
                        BigDecimal(it.jumlah.toString()), RoundingMode.HALF_EVEN).multiply(BigDecimal(jml.toString()))
                    it.diskonproduk.potonganharga = pb.toDouble()
                }

                // The quantity is stored after the rescale, because the rescale divides by the old
                // quantity.
                it.jumlah = jml
                updateLiveDatProduk(it)
            }

        }

        findViewById<EditText>(R.id.editTextJumlah).addTextChangedListener(object : TextWatcher{
            // Same debounce as the price field, but with a 300 ms delay on a shared Handler.
            override fun afterTextChanged(p0: Editable?) {
                handler.removeCallbacks(updateJumlahRunnable)
                handler.postDelayed(updateJumlahRunnable, 300)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imageViewBack -> {
                onBackPressed()
            }

            // A quantity of 1 or less asks to delete the line instead of decrementing: 1 opens the
            // dialog, while 2.5 becomes 1.5.
            R.id.imageViewMin -> {
                // min jumlah
                val value = findViewById<EditText>(R.id.editTextJumlah).text.toString().trim().toDoubleOrNull() ?: 0.0
                if (value <= 1.0){
                    alert {
                        setTitle(R.string.konfirmasi)
                        setMessage(R.string.item_dg_jumlah_nol_akan_dihapus_)
                        setNegativeButton(R.string.batal) { _, _ -> }
                        setPositiveButton(R.string.hapus) { _, _ ->
                            dataProduk?.let {
                                // After the delete, back is triggered 300 ms later and goes
                                // through onBackPressed, which saves the record.
                                basePenerimaanVM.deleteProduk(it)
                                v?.postDelayed({
                                    onBackPressed()
                                }, 300)
                            }
                        }
                    }
                }else{
                    // Setting the text fires the quantity watcher, so the model changes through
                    // the debounced runnable and not directly here.
                    findViewById<EditText>(R.id.editTextJumlah).setText(Util.trimZeroDecimal(value - 1))
                }
            }

            R.id.imageViewPlus -> {
                val value = findViewById<EditText>(R.id.editTextJumlah).text.toString().trim().toDoubleOrNull() ?: 0.0
                // There is no upper bound, and an empty field counts as 0, so the first press
                // gives 1.
                findViewById<EditText>(R.id.editTextJumlah).setText(Util.trimZeroDecimal(value+1))
            }

            // diskon seragam
            R.id.layoutRbDiskon -> {
                dataProduk?.let {
                    // Pressing the active discount type switches back to TIPE_NO_DISKON; any other
                    // press switches to this type. tipeDiskon is a single field, so only one
                    // discount type is active at a time, and the observer shows only that type's
                    // form.
                    it.diskonproduk.tipeDiskon = if(it.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_DISKON) PenerimaanDiskonProduk.TIPE_NO_DISKON else PenerimaanDiskonProduk.TIPE_DISKON
                    updateLiveDatProduk(it)
                }
            }

            R.id.imageViewResetDiskon -> {
                // The reset goes through the field's watcher, which stores the parsed value only
                // if it differs.
                findViewById<EditText>(R.id.editTextInputDiskonPersen).setText("")
            }

            R.id.textView5Persen -> {
                // Presets add to the current percentage instead of replacing it: pressing 5 twice
                // from 0 gives 10. increasDiskon caps the total at 100.
                increasDiskon(5.0)
            }

            R.id.textView10Persen -> {
                increasDiskon(10.0)
            }

            R.id.textView50Persen -> {
                increasDiskon(50.0)
            }

            R.id.textView100Persen -> {
                increasDiskon(100.0)
            }

            // diskon potongan harga
            R.id.layoutRbPotonganHarga -> {
                dataProduk?.let {
                    it.diskonproduk.tipeDiskon = if(it.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA) PenerimaanDiskonProduk.TIPE_NO_DISKON else PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA
                    updateLiveDatProduk(it)
                }
            }

            R.id.imageViewResetPotonganHarga -> {
                findViewById<EditText>(R.id.editTextInputPotonganHarga).setText("")
            }

            R.id.textView5000 -> {
                // Presets add to the current cut, and unlike the percentage presets they have no
                // cap.
                increasePotonganHarga(5_000.0)
            }

            R.id.textView10000 -> {
                increasePotonganHarga(10_000.0)
            }

            R.id.textView50000 -> {
                increasePotonganHarga(50_000.0)
            }

            R.id.textView100000 -> {
                increasePotonganHarga(100_000.0)
            }

            // diskon gratis poduk
            R.id.layoutRbGratisProduk -> {
                dataProduk?.let {
                    it.diskonproduk.tipeDiskon = if(it.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_GRATIS_PRODUK) PenerimaanDiskonProduk.TIPE_NO_DISKON else PenerimaanDiskonProduk.TIPE_GRATIS_PRODUK
                    updateLiveDatProduk(it)
                }
            }

            // Both values are zeroed because, for this type, the cut is derived from the free
            // count.
            R.id.imageViewResetPotonganHargaGratisProduk -> {
                dataProduk?.let {
                    it.diskonproduk.gratisproduk = 0.0
                    it.diskonproduk.potonganharga = 0.0
                    updateLiveDatProduk(it)
                }
            }

            R.id.imageViewMinGratisProduk -> {
                dataProduk?.let {
                    // Decrements with a floor of 0, then recomputes the cut as free count × price:
                    // 2 free at 10000 gives 20000.
                    it.diskonproduk.gratisproduk -= 1
                    if(it.diskonproduk.gratisproduk < 0.0){
                        it.diskonproduk.gratisproduk = 0.0
                    }

                    it.diskonproduk.potonganharga = it.diskonproduk.gratisproduk * it.hppbeli

                    updateLiveDatProduk(it)
                }
            }

            R.id.imageViewPlusGratisProduk -> {
                dataProduk?.let {
                    // Increments with a ceiling equal to the quantity and warns by toast: with
                    // quantity 3 and count 3, pressing plus keeps 3.
                    it.diskonproduk.gratisproduk += 1.0

                    if(it.diskonproduk.gratisproduk > it.jumlah){
                        it.diskonproduk.gratisproduk = it.jumlah
                        toast(this, getString(R.string.jumlah_gratis_produk_tidak_bisa_))
                    }

                    it.diskonproduk.potonganharga = it.diskonproduk.gratisproduk * it.hppbeli

                    updateLiveDatProduk(it)
                }
            }

            //Diksket ++
            R.id.layoutRbDiskonPersenPersen -> {
                dataProduk?.let {
                    it.diskonproduk.tipeDiskon = if(it.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_DISKON_PLUS) PenerimaanDiskonProduk.TIPE_NO_DISKON else PenerimaanDiskonProduk.TIPE_DISKON_PLUS
                    updateLiveDatProduk(it)
                }
            }

            // Catatan
            R.id.layoutRbCatatan -> {
                dataProduk?.let {
                    // Unchecking hides the note without erasing its text. Checking opens the
                    // editor with any existing note, and the note is only switched on in
                    // onActivityResult when a non-empty text comes back.
                    if(it.useCatatan){
                        it.useCatatan = false
                        updateLiveDatProduk(it)
                    }else{
                        val intent = Intent(this, CatatanActivity::class.java)
                        intent.putExtra("extra_tipe", 2)
                        if (it.catatan.isNotEmpty()) intent.putExtra("isiCatatan", it.catatan)

                        startActivityForResult(intent, REQUEST_CATATAN_PRODUK)
                    }
                }
            }

            // Tapping the note body always opens the editor, whether or not the note is currently
            // switched on.
            R.id.layoutCatatan -> {
                dataProduk?.let {
                    val intent = Intent(this, CatatanActivity::class.java)
                    intent.putExtra("extra_tipe", 2)
                    if (it.catatan.isNotEmpty()) intent.putExtra("isiCatatan", it.catatan)

                    startActivityForResult(intent, REQUEST_CATATAN_PRODUK)
                }
            }

            R.id.tvKadaluarsa -> {
                pickTanggalKadaluarsa()
            }
        }
    }

    // set tanggalkadaluarsa
    private fun pickTanggalKadaluarsa() {
        // The picker starts on today's date. A stored expiry containing "-" is parsed as
        // yyyy-MM-dd and the picker opens on it; otherwise the year picker is shown first.
        val calendar = Calendar.getInstance(Locale.getDefault())
        var needPickYear = true

        dataProduk?.let {
            if(it.kadaluarsa.contains("-")){
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                calendar.timeInMillis = sdf.parse(it.kadaluarsa).time
                needPickYear = false
            }
        }

       DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
            dataProduk?.let {
               // The picker's month is zero-based, hence the +1. Fields are stored without zero
               // padding, and setTextTvKadaluarsa reads them back with the same pattern.
               it.kadaluarsa = "$year-${(monthOfYear + 1)}-$dayOfMonth"
           }

           // The label is refreshed directly here, without a LiveData update.
           setTextTvKadaluarsa(dataProduk?.kadaluarsa ?: "")

        }, calendar).apply {
           if(needPickYear) showYearPickerFirst(true)
       }
            .show(supportFragmentManager, "dialog")
    }

    private fun setTextTvKadaluarsa(date : String) {
        // Strings of five characters or fewer, such as an empty value, leave the label unchanged.
        // A parse failure is caught and logged, and the label keeps its old text. The output uses
        // full month names in the default locale.
        if(date.length > 5){
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val dt = sdf.parse(date)

                val sdf2 = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                findViewById<AppCompatTextView>(R.id.tvKadaluarsa).text = sdf2.format(dt.time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // increase potongan harga
    private fun increasePotonganHarga(p: Double) {
        dataProduk?.let {
            it.diskonproduk.potonganharga += p
            updateLiveDatProduk(it)
        }
    }

    /**
     * Adds the preset, then clamps at 100 with a toast; because the check is >=, reaching exactly
     * 100 also shows the toast, and 95 + 10 becomes 100.
     */
    private fun increasDiskon(p: Double) {
        dataProduk?.let {
            it.diskonproduk.diskon += p
            if(it.diskonproduk.diskon >= 100){
                toast(this, getString(R.string.maksimum_diskon_adl_100p))
                it.diskonproduk.diskon = 100.0
            }
            updateLiveDatProduk(it)
        }
    }

    /**
     * Puts p back at indexProduk and assigns the same record object to the LiveData again.
     * setValue notifies observers even when the reference is unchanged, so this forces a full
     * rebind. setValue needs the main thread, and every caller here runs on it.
     */
    private fun updateLiveDatProduk(p: PenerimaanDataProduk) {
        val old = basePenerimaanVM.penerimaanRekapLiveData
        val value = basePenerimaanVM.penerimaanRekapLiveData.value

        value?.dataproduk?.set(indexProduk, p)

        old.value = value
    }

    private fun observeViewModel() {
        // Every emission scans all lines by idproduk_var. If more than one line matches, each is
        // bound in turn and the last one stays cached along with its index.
        basePenerimaanVM.penerimaanRekapLiveData.observe(this, Observer {
            // A null record is ignored, so the screen keeps whatever it last showed.
            if(it == null) return@Observer

            it.dataproduk.forEachIndexed { index, produk ->
                if (produk.idproduk_var == idProdukVar) {
                    dataProduk = produk
                    indexProduk = index

                    // bind hal lain hanya ketika idvariannya sama
                    if(!jumlahBinded){
                        // Drops a trailing ".0", so 3.0 shows as "3" while 2.5 stays "2.5".
                        var strJumlah = produk.jumlah.toString()
                        if(strJumlah.endsWith(".0") || strJumlah.endsWith(",0"))
                            strJumlah = strJumlah.substring(0, strJumlah.length - 2)
                        findViewById<EditText>(R.id.editTextJumlah).setText(strJumlah)
                        jumlahBinded = true
                    }

                    // set harga jual
                    val hargajualsekarang = findViewById<TextInputEditText>(R.id.editTextHargaJual).text.toString().trim().toDoubleOrNull() ?: 0.0

                    // The price field is written only once, and only when its value differs from
                    // the model, so later rebinds leave the user's typing alone.
                    if ((hargajualsekarang != produk.hppbeli) && !hargaJualBinded){
                        hargaJualBinded = true
                        var strHargaJual = produk.hppbeli.toString()
                        if(strHargaJual.endsWith(".0") || strHargaJual.endsWith(",0"))
                            strHargaJual = strHargaJual.substring(0, strHargaJual.length - 2)

                        findViewById<TextInputEditText>(R.id.editTextHargaJual).setText(strHargaJual)
                        findViewById<TextInputEditText>(R.id.editTextHargaJual).setSelection(
                            findViewById<TextInputEditText>(R.id.editTextHargaJual).length())
                    }

                    // disable harga jual jika produk isused
                    dataProduk?.let {
                        // A used product locks the price field; nothing on this screen enables it
                        // again.
                        if (it.isused){
                            findViewById<TextInputEditText>(R.id.editTextHargaJual).isEnabled = false
                        }
                    }

                    // diskon seragam
                    findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked = produk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_DISKON
                    // Each discount form is visible only while its radio button is checked, and
                    // each radio button mirrors tipeDiskon.
                    findViewById<LinearLayout>(R.id.formDiskon).isGone = !findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked
                    // textview nilaidiskon
                    findViewById<TextView>(R.id.textViewNilaiDiskon).text = Util.trimZeroDecimal(produk.diskonproduk.diskon) + "%"

                    // fix jika nilai diskon manual lebih dari 100
                    var valueDiskon = findViewById<EditText>(R.id.editTextInputDiskonPersen).text.toString().trim().toDoubleOrZero()
                    if(valueDiskon > 100){
                        findViewById<EditText>(R.id.editTextInputDiskonPersen).setText(Util.trimZeroDecimal(valueDiskon))
                    }

                    // diskon potongan harga
                    findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked = produk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA
                    findViewById<LinearLayout>(R.id.formPotonganHarga).isGone = !findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked

                    // textview nilaipotonganharga
                    findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text = BigDecimal(produk.diskonproduk.potonganharga.toString()).toDouble().toRupiahString()

                    // diskon gratis produk
                    findViewById<AppCompatRadioButton>(R.id.rbGratisProduk).isChecked = produk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_GRATIS_PRODUK
                    findViewById<LinearLayout>(R.id.formGratisProduk).isGone = !findViewById<AppCompatRadioButton>(R.id.rbGratisProduk).isChecked
                    // textview nilaipotongangratisproduk
                    findViewById<TextView>(R.id.textViewNilaiPotonganHargaGratisroduk).text = produk.diskonproduk.potonganharga.toRupiahString()
                    // edittext gratisproduk
                    findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).setText(Util.trimZeroDecimal(produk.diskonproduk.gratisproduk))

                    // diskon ++
                    findViewById<AppCompatRadioButton>(R.id.rbDiskonPersenPersen).isChecked = produk.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_DISKON_PLUS
                    findViewById<ConstraintLayout>(R.id.formDiskonPlusPlus).isGone = !findViewById<AppCompatRadioButton>(R.id.rbDiskonPersenPersen).isChecked
                    // edittext diskonplus1
                    if(findViewById<EditText>(R.id.editTextDiskonPlus1).text.toString().trim().toDoubleOrZero() != produk.diskonproduk.diskonplus1)
                        findViewById<EditText>(R.id.editTextDiskonPlus1).apply {
                            setText(if(produk.diskonproduk.diskonplus1 > 0) Util.trimZeroDecimal(produk.diskonproduk.diskonplus1) else "")
                            setSelection(this@PenerimaanProdukDetailActivity.findViewById<EditText>(R.id.editTextDiskonPlus1).length())
                        }
                    // edittext diskonplus2
                    if(findViewById<EditText>(R.id.editTextDiskonPlus2).text.toString().trim().toDoubleOrZero() != produk.diskonproduk.diskonplus2)
                        findViewById<EditText>(R.id.editTextDiskonPlus2).apply {
                            setText(if(produk.diskonproduk.diskonplus2 > 0) Util.trimZeroDecimal(produk.diskonproduk.diskonplus2) else "")
                            setSelection(this@PenerimaanProdukDetailActivity.findViewById<EditText>(R.id.editTextDiskonPlus2).length())
                        }

                    // catatan
                    findViewById<AppCompatRadioButton>(R.id.rbCatatan).isChecked = produk.useCatatan
                    findViewById<ShowHideLayout>(R.id.layoutCatatan).apply {
                        isGone = !this@PenerimaanProdukDetailActivity.findViewById<AppCompatRadioButton>(R.id.rbCatatan).isChecked
                    }.setValue(produk.catatan)

                    findViewById<TextView>(R.id.textViewNamaProduk).text = produk.namaProduk
                    // The variant label is shown only when the first variant name is non-empty;
                    // the second name is appended after " - " when present.
                    if(produk.namaVarian1.isNotEmpty()){
                        findViewById<TextView>(R.id.textViewVarian).apply {
                            visibility = View.VISIBLE
                            text = produk.namaVarian1
                            if(produk.namaVarian2.isNotEmpty()) append(" - ${produk.namaVarian2}")
                        }
                    }

                    // kadaluarsa
                    setTextTvKadaluarsa(produk.kadaluarsa)

                    // jika barang konsinyasi maka harga tidak bisa diubah
                    dataProduk?.let {
                        // A consignment product shows its label and locks the price field.
                        if(it.isprodukkonsinyasi == 1){
                            findViewById<AppCompatTextView>(R.id.tvProdukKonsinyasi).show()
                            findViewById<TextInputEditText>(R.id.editTextHargaJual).isEnabled = false
                        }
                    }
                }
            }
        })

        // Stock for this variant and the selected outlet comes from a separate database LiveData,
        // and a null row shows 0.
        AppDatabase.getInstance().masterDao().getMasterProdukDetailByIdVarianLiveData(idProdukVar, Util.getSelectedOutletId().toString())
            .observe(this, Observer {
                findViewById<AppCompatTextView>(R.id.tvJumlahStok).text = "Stok: ${(it?.jumlah ?: 0.0).toRupiahString()}"
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An empty returned note leaves useCatatan as it was. Any other request code or result
        // goes to super.
        if(requestCode == REQUEST_CATATAN_PRODUK && resultCode == Activity.RESULT_OK){
            dataProduk?.let {
                it.catatan = data?.getStringExtra("isiCatatan") ?: ""
                if (it.catatan.isNotEmpty()) it.useCatatan = true

                updateLiveDatProduk(it)
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The save suspends, and the activity only goes back once the save finishes. The back icon
        // and the delete path both end here, so both save the record.
        lifecycleScope.launch {
            basePenerimaanVM.savePerubahanPenerimaanEntity()

            super.onBackPressed()
        }
    }

    override fun onAuthReady() {
        super.onAuthReady()
        // The price section is visible only when auth holds the LIHATHPP authority; a null auth
        // hides it.
        findViewById<LinearLayout>(R.id.layoutHargaJual).visibility = if(auth?.hasAuthority("LIHATHPP") == true) View.VISIBLE else View.GONE
    }

}
