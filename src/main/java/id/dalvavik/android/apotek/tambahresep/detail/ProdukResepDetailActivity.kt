/*
 * Lets the user edit one prescription line, either a whole prescription product or one of its
 * component items, and returns the edited item when the screen closes. The item arrives as a JSON
 * extra and is parsed into the view model, which then holds all the state the screen edits. The
 * view model also loads the item's stock into stokLiveData. Changes to quantity, price and note
 * pass through the view model's setters, and price and note are edited in child activities whose
 * results come back through onActivityResult. The stock conversion dialog is opened only after an
 * add-on check and an authority check.
 */
package id.dalvavik.android.apotek.tambahresep.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukPenyusunResep
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.konversistok.KonversiStokDialog
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.hargabertingkat.HargaBertingkatActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout

/**
 * Only one of produkResep or produkPenyusunResep is filled from the launching intent, and every
 * screen path branches on which one is non-null.
 */
class ProdukResepDetailActivity : BaseLogedinActivity() {
    private val viewModel: ProdukResepDetailActivityVM by viewModels()
    /**
     * Starts true and is set false only when the user picks the ignore button on the over-stock
     * warning. After that, larger quantities are accepted without asking again for as long as this
     * activity lives.
     */
    private var showStokWarning : Boolean = true

    companion object {
        /**
         * These keys are read from the launching intent and are also used for the result intent
         * built in onBackPressed.
         */
        const val EXTRA_PRODUK_RESEP = "extra_produk_resep"
        const val EXTRA_PRODUK_PENYUSUN_RESEP = "extra_produk_penyusun_resep"

        const val REQUEST_UBAH_HARGA = 1
        const val REQUEST_CATATAN_PRODUK = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_produk_resep_detail)
        val imgBack = findViewById<AppCompatImageView>(R.id.imageViewBack)
        imgBack.setOnClickListener {
            onBackPressed()
        }
        if (intent.hasExtra(EXTRA_PRODUK_RESEP)) {
            // Only text that starts with "{" is parsed. An empty or non-object extra leaves the
            // view model's item null, so none of the setup blocks below run.
            val strProdukResep = intent.getStringExtra(EXTRA_PRODUK_RESEP)?:""
            if (strProdukResep.startsWith("{")) {
                viewModel.produkResep = Gson().fromJson(strProdukResep, ProdukResep::class.java)
            }
        } else if (intent.hasExtra(EXTRA_PRODUK_PENYUSUN_RESEP)) {
            val strProdukPenyusunResep = intent.getStringExtra(EXTRA_PRODUK_PENYUSUN_RESEP)?:""
            if (strProdukPenyusunResep.startsWith("{")) {
                viewModel.produkPenyusunResep = Gson().fromJson(strProdukPenyusunResep, ProdukPenyusunResep::class.java)
            }
        }

        // Both setup blocks do the same work with different field names. For example, the variant
        // is shown as varian1, a dash, then varian2, and the same variant id is passed to loadStok
        // and getKonversiListProduk.
        viewModel.produkResep?.let{ produkResep->
            findViewById<AppCompatTextView>(R.id.tvNamapProduk).text = produkResep.namaproduk
            findViewById<AppCompatTextView>(R.id.tvNamaVarian).text = produkResep.varian1 + "-" + produkResep.varian2
            viewModel.loadStok(produkResep.idproduk_var)
            findViewById<AppCompatEditText>(R.id.etJumlah).setText(Util.trimZeroDecimal(produkResep.jumlah))
            findViewById<AppCompatTextView>(R.id.tvHargaJual).text = produkResep.hargajual.toRupiahString()
            findViewById<ShowHideLayout>(R.id.layoutCatatan).setValue(produkResep.catatan)
            viewModel.getKonversiListProduk(produkResep.idproduk_var)
        }
        viewModel.produkPenyusunResep?.let{ produkPenyusunResep->
            findViewById<AppCompatTextView>(R.id.tvNamapProduk).text = produkPenyusunResep.namaProduk
            findViewById<AppCompatTextView>(R.id.tvNamaVarian).text = produkPenyusunResep.varian1+"-"+produkPenyusunResep.varian2
            viewModel.loadStok(produkPenyusunResep.idproduk_var_item)
            findViewById<AppCompatEditText>(R.id.etJumlah).setText(Util.trimZeroDecimal(produkPenyusunResep.jumlah))
            findViewById<AppCompatTextView>(R.id.tvHargaJual).text = produkPenyusunResep.harga.toRupiahString()
            findViewById<ShowHideLayout>(R.id.layoutCatatan).setValue(produkPenyusunResep.catatan)
            viewModel.getKonversiListProduk(produkPenyusunResep.idproduk_var_item)
        }

        findViewById<CardView>(R.id.btKonversi).setOnClickListener {
            checkAddOnBeforeShowDialog()
        }
        findViewById<AppCompatImageView>(R.id.btMin).setOnClickListener {
            val currentVal = findViewById<AppCompatEditText>(R.id.etJumlah).text.toString().trim().toDoubleOrZero()
            findViewById<AppCompatEditText>(R.id.etJumlah).setText(Util.trimZeroDecimal((currentVal - 1).coerceAtLeast(0.0)))
        }
        findViewById<AppCompatImageView>(R.id.btPlus).setOnClickListener {
            // There is no upper bound here. Any excess over stock is caught by the text watcher,
            // since setText fires afterTextChanged.
            val currentVal = findViewById<AppCompatEditText>(R.id.etJumlah).text.toString().trim().toDoubleOrZero()
            findViewById<AppCompatEditText>(R.id.etJumlah).setText(Util.trimZeroDecimal(currentVal + 1))
        }

        findViewById<AppCompatEditText>(R.id.etJumlah).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The minus and plus buttons and the conversion reset all end up here, because they
            // change the field with setText. If stokLiveData has no value yet, the run block is
            // skipped and the quantity is not passed to the view model.
            override fun afterTextChanged(s: Editable?) {
                val currentVal = findViewById<AppCompatEditText>(R.id.etJumlah).text.toString().trim().toDoubleOrZero()
                viewModel.stokLiveData.value?.run {
                    // The warning applies only to stock of tipe "0", meaning a counted amount. For
                    // example, with stock jumlah 5, entering 7 shows the dialog, while entering 5
                    // is committed directly.
                    if (currentVal > this.jumlah && this.tipe == "0" && showStokWarning) {
                        Util.hideKeyboard(this@ProdukResepDetailActivity)
                        alert (this@ProdukResepDetailActivity) {
                            setMessage(R.string.qty_yang_digunakan_melebihi_stok_konversi_stok)
                            // The field is reset to the jumlah held on the view model's item
                            // before the conversion flow opens. That setText runs this watcher
                            // again with the reset value.
                            setPositiveButton(R.string.proses_konversi_stok) {_,_->
                                viewModel.produkResep?.run {
                                    findViewById<AppCompatEditText>(R.id.etJumlah).setText(Util.trimZeroDecimal(this.jumlah))
                                } ?: run {
                                    viewModel.produkPenyusunResep?.run {
                                        findViewById<AppCompatEditText>(R.id.etJumlah).setText(Util.trimZeroDecimal(this.jumlah))
                                    }
                                }
                                checkAddOnBeforeShowDialog()
                            }
                            setNegativeButton(R.string.abaikan){_,_->
                                showStokWarning = false
                                // The over-stock value is still committed, and later edits skip
                                // the warning because showStokWarning is now false.
                                viewModel.setJumlah(currentVal)
                            }
                            setCancelable(true)
                        }
                    } else {
                        viewModel.setJumlah(currentVal)
                    }
                }
            }

        })

        findViewById<AppCompatTextView>(R.id.tvHargaJual).setOnClickListener {
            val intent = Intent(this@ProdukResepDetailActivity, HargaBertingkatActivity::class.java)
            // The variant id and current price are passed so the price screen can work on the same
            // item. The result comes back under REQUEST_UBAH_HARGA.
            intent.putExtra("extra_idproduk_var", viewModel.getIdProdukVar())
            intent.putExtra("extra_harga", viewModel.getHargaJual())
            // Shared-element transitions on the price and name views are used only on API 23 and
            // above. Older devices start the same request without animation.
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
                ViewCompat.setTransitionName(this.findViewById(R.id.tvHargaJual), "et_harga_animation")
                val pair1: Pair<View, String> = Pair.create(this.findViewById(R.id.tvHargaJual), "et_harga_animation")
                ViewCompat.setTransitionName(this.findViewById(R.id.tvNamapProduk), "tvNamaProdukTransision")
                val pair2: Pair<View, String> = Pair.create(this.findViewById(R.id.tvNamapProduk), "tvNamaProdukTransision")

                val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair2, pair1)
                startActivityForResult(intent, REQUEST_UBAH_HARGA, transitionActivityOptions.toBundle())
            } else {
                startActivityForResult(intent, REQUEST_UBAH_HARGA)
            }
        }
        viewModel.stokLiveData.observe(this@ProdukResepDetailActivity, Observer {
            // For tipe "1", the label shows availability instead of a number. Otherwise it shows
            // the formatted jumlah, or "0" when the stock or its amount is null.
            findViewById<AppCompatTextView>(R.id.tvJumlahStok).text = "Stok "+if (it?.tipe == "1") "Tersedia" else it?.jumlah?.toRupiahString()?:"0"

            if (it?.tipe == "1") {
                //Stok tersedia, sekarang nggk perlu konversi stok
                findViewById<CardView>(R.id.btKonversi).isEnabled = false
                findViewById<CardView>(R.id.btKonversi).alpha = 0.3f
            } else {
                findViewById<CardView>(R.id.btKonversi).isEnabled = true
                findViewById<CardView>(R.id.btKonversi).alpha = 1f
            }
        })

        findViewById<ShowHideLayout>(R.id.layoutCatatan).setOnClickListener {
            val intent = Intent(this@ProdukResepDetailActivity, CatatanActivity::class.java)
            // Any existing note is sent only when it is non-empty, so an empty note opens the
            // editor blank.
            intent.putExtra("extra_tipe", 2)
            viewModel.getCatatan().let {
                if (it.isNotEmpty()) {
                    intent.putExtra("isiCatatan", it)
                }
            }
            startActivityForResult(intent, REQUEST_CATATAN_PRODUK)
        }
    }
    /**
     * The conversion flow continues only through the callback of checkHasAddOn with "2". Both the
     * conversion button and the over-stock dialog enter through here.
     */
    fun checkAddOnBeforeShowDialog() {
        checkHasAddOn("2") {
            checkKonversiStok()
        }
    }
    /**
     * A user with the KONVERSISTOK authority always gets the dialog. A user without it gets the
     * dialog only if productHasListConversionStock is true, and otherwise sees a message that the
     * product has no conversion rules.
     */
    private fun checkKonversiStok() {
        val hasAuthConversionStock = auth?.hasAuthority("KONVERSISTOK") ?: false
        if (!hasAuthConversionStock) {
            if (viewModel.productHasListConversionStock.not()) {
                alert (this) {
                    setCancelable(true)
                    setMessage("Produk ini tidak memiliki aturan konversi")
                    setPositiveButton(R.string.tutup, null)
                }
            } else {
                showKonversiStokDialog(hasAuthConversionStock)
            }
        } else {
            showKonversiStokDialog(hasAuthConversionStock)
        }
    }

    private fun showKonversiStokDialog(hasAuthConversionStock: Boolean) {
        // Nothing is shown when the view model has no variant id.
        viewModel.getIdProdukVar()?.run {
            val konversiDialog = KonversiStokDialog.newInstance(this, hasAuthConversionStock, object : KonversiStokDialog.OnConversionStockListener {
                override fun onConversionSuccess() {
                    // Inside run, this@run is the variant id. The database row is looked up for
                    // that id in the selected outlet, and every emission updates the stock label
                    // and reloads the view model's stock.
                    AppDatabase.getInstance().masterDao().getMasterProdukDetailByIdVarianLiveData(this@run, Util.selectedOutletId.toString()).observe(this@ProdukResepDetailActivity, Observer { detailProduk ->
                        findViewById<AppCompatTextView>(R.id.tvJumlahStok).text = "Stok "+(detailProduk?.jumlah?.toRupiahString()?:"0")
                        viewModel.produkResep?.run {
                            viewModel.loadStok(idproduk_var)
                        }?: run {
                            viewModel.produkPenyusunResep?.run {
                                viewModel.loadStok(idproduk_var_item)
                            }
                        }
                        // The 200 ms delay lets the stock refresh settle before the quantity is
                        // selected and focused with the keyboard up, so the user can type a new
                        // amount at once.
                        findViewById<AppCompatEditText>(R.id.etJumlah)?.postDelayed({
                            findViewById<AppCompatEditText>(R.id.etJumlah)?.selectAll()
                            findViewById<AppCompatEditText>(R.id.etJumlah)?.requestFocus()
                            Util.showKeyBoard(findViewById<AppCompatEditText>(R.id.etJumlah))
                        }, 200)
                    })
                }
            })
            // Setting isCancelable to false means the dialog can only close through its own
            // controls.
            konversiDialog.isCancelable = false
            konversiDialog.show(supportFragmentManager, "KonversiStokDialog")
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_UBAH_HARGA && resultCode == Activity.RESULT_OK) {
            // If the extra is missing, the price is 0.0. If data is null, newHarga is null, and
            // that null is passed to both the label and setHargaJual.
            val newHarga = data?.getDoubleExtra("extra_result_harga_produk",0.0)
            findViewById<AppCompatTextView>(R.id.tvHargaJual).text = newHarga?.let { it.toRupiahString() }
            viewModel.setHargaJual(newHarga)
        } else if (requestCode == REQUEST_CATATAN_PRODUK && resultCode == Activity.RESULT_OK) {
            // A missing note becomes an empty string, which is stored and shown as the note.
            val isiCatatan = data?.getStringExtra("isiCatatan") ?: ""
            viewModel.setCatatan(isiCatatan)
            findViewById<ShowHideLayout>(R.id.layoutCatatan).setValue(isiCatatan)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Whether or not anything changed, this always finishes with RESULT_OK. The result carries the
     * toString() of whichever item the view model holds, under that item's extra key.
     */
    override fun onBackPressed() {
        Util.hideKeyboard(this)
        val resultIntent = Intent()
        viewModel.produkResep?.run {
            resultIntent.putExtra(EXTRA_PRODUK_RESEP, this.toString())
        }
        viewModel.produkPenyusunResep?.run {
            resultIntent.putExtra(EXTRA_PRODUK_PENYUSUN_RESEP, this.toString())
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
