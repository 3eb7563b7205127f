/*
 * Edits one cart line of a sales recap: its quantity, its selling price, one of four discount
 * kinds and an optional note. Each text field feeds a watcher, mostly debounced with a delayed
 * Runnable. The watcher compares the typed value with the current `cart` and, only on a
 * difference, calls a view-model setter or changes the cart and calls `updateCart`. The
 * `cartLiveData` observer then writes the cart back into every field, again only where the shown
 * value differs, so a write-back does not loop through the watchers. Promo checks can lock the
 * discount inputs. The note screen and the tier-price screen return their results through
 * `onActivityResult`.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPromoProduk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.hargabertingkat.HargaBertingkatActivity
import id.dalvavik.android.main.home.penjualan.hargabertingkat.HargaBertingkatAdapter
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered as the click listener for every clickable view set up in onCreate, and as the
 * callback of the tier-price adapter.
 */
class DetailProdukActivity : BaseLogedinActivity(), View.OnClickListener, HargaBertingkatAdapter.Callback {
    /**
     * Becomes true the first time the observer copies hargaJualFinal into the price field. After
     * that the observer never overwrites the field, so its later emissions cannot replace a price
     * the user is typing.
     */
    var hargaJualBinded = false
    internal val viewModel: DetailProdukActivityVM by viewModels()
    /**
     * Stays null until cartLiveData first emits a non-null cart. Most handlers are wrapped in a
     * null check or cart?.let, so input made before then has no effect.
     */
    var cart: CartUi? = null
    /**
     * Guards the one-time setup in the cart observer: the conversion list request, the first
     * quantity text, the first promo check and the stock observer.
     */
    private var jumlahBinded = false
    /**
     * Both are filled by the master-product observer and are reused by updateUiStok on every later
     * cart emission.
     */
    private var isProdukPaket = false
    private var realStok: Double = 0.0

    /**
     * The adapter holds this same list. The tier observer clears and refills it in place and then
     * notifies the adapter.
     */
    private val listHargaBertingkat = mutableListOf<MasterHargaBertingkat>()
    /**
     * Created on first access, which is the adapter assignment near the end of onCreate.
     */
    private val adapterHargaBertingkat by lazy {
        HargaBertingkatAdapter(listHargaBertingkat, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_produk)
        // Missing extras fall back to 0 and are passed on as "0", because getLongExtra defaults to
        // 0.
        viewModel.initialize(
            intent.getLongExtra("idCart", 0).toString(),
            intent.getLongExtra("idRekap", 0).toString()
        )

        findViewById<View>(R.id.imageViewBack).setOnClickListener(this)
        // jumlah
        findViewById<View>(R.id.imageViewMin).setOnClickListener(this)
        findViewById<View>(R.id.imageViewPlus).setOnClickListener(this)

        //diskon
        findViewById<View>(R.id.layoutRbDiskon).setOnClickListener(this)
        findViewById<View>(R.id.imageViewResetDiskon).setOnClickListener(this)
        findViewById<View>(R.id.textView5Persen).setOnClickListener(this)
        findViewById<View>(R.id.textView10Persen).setOnClickListener(this)
        findViewById<View>(R.id.textView50Persen).setOnClickListener(this)
        findViewById<View>(R.id.textView100Persen).setOnClickListener(this)
        // The percent field is not debounced, so every keystroke can reach setDiskon. Comparing
        // with diskonSatuan turns the observer's write-back of an equal value into a no-op.
        findViewById<EditText>(R.id.editTextInputDiskonPersen).addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(editable: Editable) {
                val diskon = editable.toString().trim().toDoubleOrZero()
                cart?.let {
                    if (it.diskonSatuan != diskon) {
                        viewModel.setDiskon(diskon, it)
                    }
                }
            }
        })

        // potongan harga
        findViewById<View>(R.id.layoutRbPotonganHarga).setOnClickListener(this)
        findViewById<View>(R.id.imageViewResetPotonganHarga).setOnClickListener(this)
        // Reads the total price cut when it runs rather than when it is posted, so only the final
        // text after the pause counts.
        val runnablePotonganHargaTotal = Runnable {
            val potongan = findViewById<EditText>(R.id.editTextInputPotonganHarga).text.toString().trim()
                .toDoubleOrZero()
            cart?.let {
                if (it.potonganHarga != potongan) {
                    viewModel.setPotonganHarga(potongan, it)
                }
            }
        }
        findViewById<EditText>(R.id.editTextInputPotonganHarga).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {}

            // Debounce: each change cancels the pending run and posts a new one 1000 ms later. For
            // example, typing "5000" quickly applies only 5000, once. Nothing is scheduled while
            // cart is null.
            override fun afterTextChanged(s: Editable?) {
                if (cart != null) {
                    findViewById<EditText>(R.id.editTextInputPotonganHarga)
                        .removeCallbacks(runnablePotonganHargaTotal)
                    findViewById<EditText>(R.id.editTextInputPotonganHarga)
                        .postDelayed(runnablePotonganHargaTotal, 1000)
                }
            }
        })

        // The per-unit field is saved as a total: the typed value times jumlah. For example,
        // jumlah 3 with 2000 typed calls setPotonganHarga(6000). The comparison goes through
        // toRupiah, so a value the observer wrote back, such as 10000/3, is not submitted again.
        val runnablePotonganHargaSatuan = Runnable {
            cart?.let {
                val potonganSatuan =
                    findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan).text.toString().trim()
                        .toDoubleOrZero()
                // When there is no cut, the per-unit value is 0.0 and no division by jumlah takes
                // place.
                val hargaSatuan =
                    if (it.potonganHarga != 0.0) it.potonganHarga / it.jumlah else 0.0
                if (hargaSatuan.toRupiah() != potonganSatuan.toRupiah()) {
                    viewModel.setPotonganHarga(potonganSatuan * it.jumlah, it)
                }
            }
        }
        findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {}

            override fun afterTextChanged(s: Editable?) {
                if (cart != null) {
                    findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan)
                        .removeCallbacks(runnablePotonganHargaSatuan)
                    findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan)
                        .postDelayed(runnablePotonganHargaSatuan, 1000)
                }
            }
        })

        // gratis produk
        findViewById<View>(R.id.layoutRbGratisProduk).setOnClickListener(this)
        findViewById<View>(R.id.imageViewResetPotonganHargaGratisProduk).setOnClickListener(this)
        findViewById<View>(R.id.imageViewMinGratisProduk).setOnClickListener(this)
        findViewById<View>(R.id.imageViewPlusGratisProduk).setOnClickListener(this)

        // Acts only while the free-quantity field has focus, so text set by the observer or by the
        // delayed corrections below is ignored. A negative value is reset to "0" after 300 ms. A
        // value above jumlah is clamped, for example 6 with jumlah 4 becomes "4". That rewrite
        // fires the watcher again, and the clamped value is applied if the field still has focus.
        val runnableEtGratisProduk = Runnable {
            cart?.let {
                if (!findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).isFocused) return@Runnable

                val qty =
                    findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).text?.toString()?.toDoubleOrZero() ?: 0.0
                if (it.gratisProduk != qty) {
                    if (qty < 0) {
                        findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).postDelayed({
                            findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).setText("0")
                        }, 300)
                    } else if (qty > it.jumlah) {
                        findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).postDelayed({
                            findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk)
                                .setText(Util.trimZeroDecimal(it.jumlah))
                        }, 300)
                    } else {
                        viewModel.setGratisProduk(it, qty)
                    }
                }
            }
        }

        findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Unlike the other debounced watchers, this one does not check cart. The Runnable
            // performs that check itself.
            override fun afterTextChanged(s: Editable?) {
                findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).removeCallbacks(runnableEtGratisProduk)
                findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).postDelayed(runnableEtGratisProduk, 1000)
            }
        })


        // diskon plus plus
        findViewById<View>(R.id.layoutRbDiskonPersenPersen).setOnClickListener(this)
        // Adds a 4-character length limit to the field, enough for values such as "99.5".
        findViewById<EditText>(R.id.editTextDiskonPlus1).filters = findViewById<EditText>(R.id.editTextDiskonPlus2).filters + InputFilter.LengthFilter(4)
        // Not debounced. The comparison with diskonPlus1 stops the observer's own setText from
        // calling the view model again.
        findViewById<EditText>(R.id.editTextDiskonPlus1).addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(editable: Editable) {
                cart?.let {
                    val persen = editable.toString().trim().toDoubleOrZero()
                    if (it.diskonPlus1 != persen) {
                        viewModel.setDiskonPlus1(persen, it)
                    }
                }
            }
        })
        findViewById<EditText>(R.id.editTextDiskonPlus2).filters = findViewById<EditText>(R.id.editTextDiskonPlus2).filters + InputFilter.LengthFilter(4)
        findViewById<EditText>(R.id.editTextDiskonPlus2).addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(editable: Editable) {
                cart?.let {
                    val persen = editable.toString().trim().toDoubleOrZero()
                    if (it.diskonPlus2 != persen) {
                        viewModel.setDiskonPlus2(persen, it)
                    }
                }
            }
        })

        // catatan
        findViewById<View>(R.id.layoutRbCatatan).setOnClickListener(this)

        findViewById<TextInputEditText>(R.id.editTextHargaJual).addTextChangedListener(object : TextListener() {
            // Runs 500 ms after the last price edit. Text that is not a number saves as 0.0. It
            // changes hargaJualFinal on the cart directly and calls updateCart, bypassing the view
            // model.
            private val saveHargaRunnable = Runnable {
                cart?.let {
                    val hargaBaru =
                        findViewById<TextInputEditText>(R.id.editTextHargaJual).text.toString().trim().toDoubleOrNull() ?: 0.0
                    if (it.hargaJualFinal != hargaBaru) {
                        it.hargaJualFinal = hargaBaru
                        it.updateCart(it)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
                findViewById<TextInputEditText>(R.id.editTextHargaJual).removeCallbacks(saveHargaRunnable)
                findViewById<TextInputEditText>(R.id.editTextHargaJual).postDelayed(saveHargaRunnable, 500)
            }
        })

        // simpan jumlah dari input
        val saveEditTextJumlahRunnable = Runnable {
            // Reads the quantity on the main thread and then does the save inside a lifecycleScope
            // coroutine. After a change it re-runs cekPromo, because quantity can change whether a
            // promo applies. Non-numeric text becomes 0.0.
            val jumlah =
                findViewById<EditText>(R.id.editTextJumlah).text.toString().trim().toDoubleOrNull() ?: 0.0
            cart?.let {
                lifecycleScope.launch {
                    if (it.jumlah != jumlah) {
                        it.jumlah = jumlah
                        it.updateCart(it)
                        cekPromo(it)
                    }
                }
            }
        }

        // jumlah
        val handler = Handler(Looper.getMainLooper())
        // Debounced 1000 ms through a main-looper Handler. The plus and minus buttons only call
        // setText, so their changes are also saved through this path.
        findViewById<EditText>(R.id.editTextJumlah).addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(editable: Editable) {
                handler.removeCallbacks(saveEditTextJumlahRunnable)
                handler.postDelayed(saveEditTextJumlahRunnable, 1000)
            }
        })
        findViewById<View>(R.id.layoutCatatan).setOnClickListener(this)
        findViewById<View>(R.id.btKonversi).setOnClickListener(this)
        findViewById<View>(R.id.btUbahHarga).setOnClickListener(this)
        // A touch intercepted over the quantity field clears its focus and selects its whole text.
        findViewById<InterceptorFrameLayout>(R.id.frameInterceptorEtJumlah).setInterceptListerner(object :
            InterceptorFrameLayout.OnInterceptListener {
            override fun onItercepted() {
                findViewById<EditText>(R.id.editTextJumlah).clearFocus()
                findViewById<EditText>(R.id.editTextJumlah).selectAll()
            }
        })

        findViewById<RecyclerView>(R.id.rvHargaBertingkat).adapter = adapterHargaBertingkat

        // Called last, after every watcher and listener is in place, so the first write-back from
        // the observer meets the equality checks.
        observeViewModel()
    }

    /**
     * Without DISKONPENJUALAN, all four discount sections are hidden. The price field is disabled
     * without EDITHARGAJUALPENJUALAN, or when the cart is already used by a DO or invoice. Cart
     * may still be null here, which is why the observer repeats that disable on every emission.
     */
    override fun onAuthReady() {
        super.onAuthReady()
        if (auth == null) return
        if (!auth!!.hasAuthority("DISKONPENJUALAN")) {
            findViewById<ConstraintLayout>(R.id.layoutDiskon)
                .visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutPotonganHarga).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutGratisProduk).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutDiskonPlusPlus).visibility = View.GONE
        }

        if (!auth!!.hasAuthority("EDITHARGAJUALPENJUALAN") ||
            (cart != null && cart!!.isUsedByDoOrInvoice)
        ) {
            findViewById<TextInputEditText>(R.id.editTextHargaJual).isEnabled = false
        }
    }

    /**
     * Refuses with a toast once diskonSatuan is 100 or more. With a null cart, the view model is
     * still called, with null.
     */
    private fun increasDiskon(diskon: Long) {
        if (cart != null) {
            if (cart!!.diskonSatuan >= 100) {
                Toast.makeText(this, R.string.maksimum_diskon_adl_100p, Toast.LENGTH_SHORT).show()
                return
            }
        }
        viewModel.increaseDiskon(diskon, cart)
    }

    /**
     * Refused when the recap has a delivery order number. Otherwise it only rewrites the text, for
     * example "2.5" to "3.5", and the quantity watcher saves it a second later.
     */
    private fun increaseQuatity() {
        if (viewModel.rekapUi?.nodeliveryorder?.isNotEmpty() == true) {
            toast(this, "Dilarang untuk delivery order")
            return
        }
        log(this, "DetailProdukActivity. increase quantity")
        val qty = findViewById<EditText>(R.id.editTextJumlah).text.toString().trim().toDoubleOrNull() ?: 0.0
        findViewById<EditText>(R.id.editTextJumlah).setText(Util.trimZeroDecimal(qty + 1))
    }

    /**
     * At a quantity of 1 or less, for example 0.5, the user confirms deletion instead of the value
     * going to zero or below. On confirm, jumlah is set to 0 and updateCart runs on a background
     * thread, then the screen closes back on the UI thread.
     */
    private fun decreaseQuatity() {
        if (viewModel.rekapUi?.nodeliveryorder?.isNotEmpty() == true) {
            toast(this, "Dilarang untuk delivery order")
            return
        }
        val qty = findViewById<EditText>(R.id.editTextJumlah).text.toString().trim().toDoubleOrNull() ?: 0.0
        if (qty <= 1.0) {
            val tizen = AlertDialog.Builder(this)
            tizen.setTitle(R.string.konfirmasi)
            tizen.setMessage(R.string.item_dg_jumlah_nol_akan_dihapus_)
            tizen.setNegativeButton(R.string.batal) { _, _ -> }
            tizen.setPositiveButton(R.string.hapus) { _, _ ->
                thread {
                    // jumlah dijadikan nol lalu keluar dari halaman
                    cart?.let {
                        it.jumlah = 0.0
                        it.updateCart(it)
                    }
                    runOnUiThread { onBackPressed() }
                }
            }
            tizen.show()
        } else {
            findViewById<EditText>(R.id.editTextJumlah).setText(Util.trimZeroDecimal(qty - 1))
        }
    }

    /**
     * Hides the keyboard before the screen leaves the foreground.
     */
    override fun onPause() {
        Util.hideKeyboard(this)
        super.onPause()
    }

    /**
     * When a cart is loaded, updateCart runs on Dispatchers.Default first. Only then does the UI
     * thread call the super back action, so leaving waits for that call to finish.
     */
    override fun onBackPressed() {
        Util.hideKeyboard(this)
        val cartUi = cart
        if (cartUi == null) {
            super.onBackPressed()
        } else {
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    cartUi.updateCart(cartUi)
                    runOnUiThread {
                        super@DetailProdukActivity.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 22 is the note screen. The returned note is stored and marks the note as used.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            if (data != null) {
                cart?.let {
                    it.catatan = data.getStringExtra("isiCatatan") ?: ""
                    it.isUseCatatan = true
                    it.updateCart(it)
                }
            }
            // On non-tablet devices, the screen closes after any OK result from the note screen,
            // even when no data came back.
            if (!isTablet()) {
                finish()
            }
        } else if (requestCode == REQUEST_UBAH_HARGA && resultCode == RESULT_OK) {
            // A missing result extra gives a price of 0.0.
            val hargaBaru =
                data?.getDoubleExtra("extra_result_harga_produk", 0.0) ?: 0.0
            // Writing the field triggers the price watcher, which saves the new price on this cart
            // after 500 ms.
            findViewById<TextInputEditText>(R.id.editTextHargaJual).setText(Util.trimZeroDecimal(hargaBaru))
            viewModel.rekapUi?.let { rekapUi ->
                val diskonTransaksi1Persen = rekapUi.diskonTransaksi1Persen
                val diskonTransaksi2Persen = rekapUi.diskonTransaksi2Persen

                rekapUi.carts.forEach {
                    if (it.idProdukVarian == cart?.idProdukVarian) {
                        it.hargaJualFinal = hargaBaru
                    }
                }
                rekapUi.kalkulasiDiskonPromoInvoice()
                if (
                    rekapUi.diskonTransaksi1Persen != diskonTransaksi1Persen ||
                    rekapUi.diskonTransaksi2Persen != diskonTransaksi2Persen
                ) {
                    GlobalScope.launch {
                        updateRekapInDatabase(rekapUi)
                    }
                }
            }
        }
    }

    /**
     * Refused if the cart is used by a DO or invoice. For a delivery order that came from an
     * order, where nokontrakpenjualan contains ".", only position 0 may be chosen. The chosen
     * tier's price goes into the price field and is saved by its watcher.
     */
    override fun onItemHargaBertingkatClick(pos: Int) {
        if (cart?.isUsedByDoOrInvoice == true) {
            toast(this, getString(R.string.dilarang))
            return
        }

        if (pos > 0) {
            val rekapUi = viewModel.rekapUi
            if (rekapUi != null && rekapUi.nodeliveryorder.isNotEmpty()
                && rekapUi.nokontrakpenjualan.contains(".")) {
                toast(this, "Ubah harga dilarang untuk delivery order dari pesanan")
                return
            }
        }

        val hargaBertingkat = listHargaBertingkat[pos]
        findViewById<TextInputEditText>(R.id.editTextHargaJual)
            .setText(Util.trimZeroDecimal(hargaBertingkat.hargaJual))
    }

    private fun observeViewModel() {
        // Every field is rewritten only when its shown value differs from the cart. setText fires
        // the watchers, and equal values leave their comparisons with nothing to do, which breaks
        // the loop.
        viewModel.cartLiveData.observe(this) { cart ->
            if (cart != null) {
                log(this@DetailProdukActivity, "cart changed jenisDiskon:${cart.jenisDiskon}")
                this.cart = cart
                if (!jumlahBinded) {
                    viewModel.getKonversiListProduk(cart.idProdukVarian)
                    findViewById<EditText>(R.id.editTextJumlah).setText(Util.trimZeroDecimal(cart.jumlah))
                    jumlahBinded = true
                    cekPromo(cart)

                    // Observes stock for the lifetime of the activity. It uses jumlah and tipe
                    // from the cart of this first emission, while later emissions refresh the
                    // stock text at the updateUiStok call below.
                    AppDatabase.getInstance().masterDao()
                        .getMasterProdukDetailByIdVarianLiveData(cart.idProdukVarian, cart.idOutlet.toString())
                        .observe(this) {
                            if (it != null) {
                                isProdukPaket = it.isprodukpaket == 1
                                realStok = it.jumlah
                                updateUiStok(realStok, cart.jumlah, cart.tipe, isProdukPaket)
                            }
                        }
                    // Conversion is offered only for tipe "0". When disabled, the button is dimmed
                    // to 0.1 alpha.
                    findViewById<OvalCardView>(R.id.btKonversi).isEnabled = cart.tipe == "0"
                    findViewById<OvalCardView>(R.id.btKonversi).alpha = if (findViewById<OvalCardView>(R.id.btKonversi).isEnabled) 1f else 0.1f
                }

                // Runs on every emission, so the stock text follows quantity changes using the
                // last known realStok.
                updateUiStok(realStok, cart.jumlah, cart.tipe, isProdukPaket)

                if (
                    (findViewById<TextInputEditText>(R.id.editTextHargaJual).text.toString()
                        .trim().toDoubleOrNull() ?: 0.0) !=
                    cart.hargaJualFinal && !hargaJualBinded) {
                    hargaJualBinded = true
                    findViewById<TextInputEditText>(R.id.editTextHargaJual).setText(Util.trimZeroDecimal(cart.hargaJualFinal))
                    findViewById<TextInputEditText>(R.id.editTextHargaJual)
                        .setSelection(findViewById<TextInputEditText>(R.id.editTextHargaJual).length())
                }
                if (cart.isUsedByDoOrInvoice) {
                    findViewById<TextInputEditText>(R.id.editTextHargaJual).isEnabled = false
                }

                findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked = cart.jenisDiskon == 1
                findViewById<LinearLayout>(R.id.formDiskon)
                    .visibility = if (cart.jenisDiskon == 1) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.textViewNilaiDiskon).text = Util.trimZeroDecimal(cart.diskonSatuan) + "%"
                val persen = findViewById<EditText>(R.id.editTextInputDiskonPersen).text.toString().trim()
                    .toDoubleOrZero()
                // Text above 100, for example "150", is rewritten to "100". The watcher then
                // passes 100 to setDiskon if the cart holds a different value.
                if (persen > 100) {
                    findViewById<EditText>(R.id.editTextInputDiskonPersen)
                        .setText(Util.trimZeroDecimal(100.0))
                }

                findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked = cart.jenisDiskon == 2
                findViewById<LinearLayout>(R.id.formPotonganHarga)
                    .visibility = if (cart.jenisDiskon == 2) View.VISIBLE else View.GONE
                val potongan =
                    findViewById<EditText>(R.id.editTextInputPotonganHarga).text.toString().trim()
                        .toDoubleOrZero()
                // Compared as rupiah strings, so small decimal differences do not rewrite the text
                // or move the cursor while the user types.
                if (potongan.toRupiahString() != cart.potonganHarga.toRupiahString()) {
                    findViewById<EditText>(R.id.editTextInputPotonganHarga)
                        .setText(Util.trimZeroDecimal(cart.potonganHarga))
                    findViewById<EditText>(R.id.editTextInputPotonganHarga)
                        .setSelection(findViewById<EditText>(R.id.editTextInputPotonganHarga).text.length)
                }
                val potonganSatuan =
                    findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan).text.toString().trim()
                        .toDoubleOrZero()
                // The per-unit value is derived from the total, for example 6000 over jumlah 3
                // gives 2000. With no cut, the field is cleared only if it holds a nonzero value,
                // so an empty field stays untouched.
                if (cart.potonganHarga != 0.0) {
                    val potonganSatuanAdl = cart.potonganHarga / cart.jumlah
                    if (potonganSatuan.toRupiahString() != potonganSatuanAdl.toRupiahString()) {
                        findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan)
                            .setText(Util.trimZeroDecimal(potonganSatuanAdl))
                        findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan)
                            .setSelection(findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan).text.length)
                    }
                } else {
                    if (potonganSatuan != 0.0)
                        findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan).setText("")
                }

                findViewById<AppCompatRadioButton>(R.id.rbGratisProduk).isChecked = cart.jenisDiskon == 3
                findViewById<LinearLayout>(R.id.formGratisProduk)
                    .visibility = if (cart.jenisDiskon == 3) View.VISIBLE else View.GONE
                // Shows the value given away: free quantity times price, for example 2 × 15000 =
                // 30000.
                findViewById<TextView>(R.id.textViewNilaiPotonganHargaGratisroduk).text =
                    (cart.gratisProduk * cart.hargaJualFinal).toRupiahString()
                // Always rewritten. The free-quantity Runnable ignores the resulting change unless
                // that field has focus.
                findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).setText(Util.trimZeroDecimal(cart.gratisProduk))
                findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).setSelection(findViewById<AppCompatEditText>(R.id.etJumlahGratisProduk).text?.length ?: 0)

                findViewById<AppCompatRadioButton>(R.id.rbDiskonPersenPersen).isChecked = cart.jenisDiskon == 4
                findViewById<ConstraintLayout>(R.id.formDiskonPlusPlus)
                    .visibility = if (cart.jenisDiskon == 4) View.VISIBLE else View.GONE

                val diskon1Text =
                    findViewById<EditText>(R.id.editTextDiskonPlus1).text.toString().trim().toDoubleOrZero()
                if (diskon1Text != cart.diskonPlus1) {
                    // A discount of zero or less is shown as an empty field rather than "0".
                    val text: String = if (cart.diskonPlus1 > 0) {
                        Util.trimZeroDecimal(cart.diskonPlus1)
                    } else {
                        ""
                    }
                    findViewById<EditText>(R.id.editTextDiskonPlus1).setText(text)
                    findViewById<EditText>(R.id.editTextDiskonPlus1).setSelection(findViewById<EditText>(R.id.editTextDiskonPlus1).length())
                }

                val diskon2Text =
                    findViewById<EditText>(R.id.editTextDiskonPlus2).text.toString().trim().toDoubleOrZero()
                if (diskon2Text != cart.diskonPlus2) {
                    val text: String = if (cart.diskonPlus2 > 0) {
                        Util.trimZeroDecimal(cart.diskonPlus2)
                    } else {
                        ""
                    }
                    findViewById<EditText>(R.id.editTextDiskonPlus2).setText(text)
                    findViewById<EditText>(R.id.editTextDiskonPlus2).setSelection(findViewById<EditText>(R.id.editTextDiskonPlus2).length())
                }

                findViewById<AppCompatRadioButton>(R.id.rbCatatan).isChecked = cart.isUseCatatan
                findViewById<ShowHideLayout>(R.id.layoutCatatan)
                    .visibility = if (cart.isUseCatatan) View.VISIBLE else View.GONE
                findViewById<ShowHideLayout>(R.id.layoutCatatan).setValue(cart.catatan)
                findViewById<TextView>(R.id.textViewNamaProduk).text = cart.namaproduk

                // Shows "varian1 - varian2". varian2 is not shown when varian1 is empty.
                if (cart.varian1.isNotEmpty()) {
                    findViewById<TextView>(R.id.textViewVarian).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.textViewVarian).text = cart.varian1
                    if (cart.varian2.isNotEmpty()) {
                        findViewById<TextView>(R.id.textViewVarian).append(" - ${cart.varian2}")
                    }
                } else {
                    findViewById<TextView>(R.id.textViewVarian).text = ""
                }
            }
        }
        // A recap with a delivery order number locks the discount inputs and the quantity field.
        // This observer never re-enables them.
        viewModel.rekapLiveData.observe(this) {
            if (it.nodeliveryorder.isNotEmpty()) {
                enableInputDiskon(false)
                findViewById<EditText>(R.id.editTextJumlah).isEnabled = false
            }
        }
        // A null state empties the list. A state without data also leaves the list empty.
        viewModel.hargaBertingkatStateLiveData.observe(this) {
            listHargaBertingkat.clear()
            if (it == null) {
                adapterHargaBertingkat.notifyDataSetChanged()
            } else {
                if (it.data != null) {
                    listHargaBertingkat.addAll(it.data!!)
                }
                adapterHargaBertingkat.notifyDataSetChanged()
            }
        }
        // The spinner appears only while loading with fewer than 2 tiers, so a list that is
        // already shown refreshes without it.
        viewModel.loadHargaBertingkatFromServerState.observe(this) {
            findViewById<ProgressBar>(R.id.progressBarHargaBertingkat).visibility =
                if (it?.state == UiState.STATE_LOADING && listHargaBertingkat.size < 2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * For tipe "0", the shown stock adds back this line's quantity, for example realStok 8 and
     * jumlah 2 give "Stok: 10". For package products with tipe "1", realStok is shown alone. Every
     * other case shows "Tersedia".
     */
    private fun updateUiStok(realStok: Double, cartJumlah: Double, tipe: String, isProdukPaket: Boolean) {
        val textStok = when {
            tipe == "0" -> "Stok: ${(realStok + cartJumlah).toRupiahString()}"   // Satuan stok
            tipe == "1" && isProdukPaket -> "Stok: ${realStok.toRupiahString()}" // Satuan paket
            else -> "Stok: Tersedia"
        }

        findViewById<AppCompatTextView>(R.id.tvJumlahStok).text = textStok
    }

    /**
     * Toggles the discount radios, the preset percent buttons, the reset buttons and every
     * discount input. The quantity and note controls are left alone.
     */
    internal fun enableInputDiskon(enable: Boolean) {
        findViewById<RelativeLayout>(R.id.layoutRbDiskon).isEnabled = enable
        findViewById<RelativeLayout>(R.id.layoutRbPotonganHarga).isEnabled = enable
        findViewById<RelativeLayout>(R.id.layoutRbGratisProduk).isEnabled = enable
        findViewById<RelativeLayout>(R.id.layoutRbDiskonPersenPersen).isEnabled = enable

        findViewById<TextView>(R.id.textView5Persen).isEnabled = enable
        findViewById<TextView>(R.id.textView10Persen).isEnabled = enable
        findViewById<TextView>(R.id.textView50Persen).isEnabled = enable
        findViewById<TextView>(R.id.textView100Persen).isEnabled = enable

        findViewById<EditText>(R.id.editTextInputDiskonPersen).isEnabled = enable
        findViewById<AppCompatImageView>(R.id.imageViewResetDiskon).isEnabled = enable
        findViewById<AppCompatImageView>(R.id.imageViewResetPotonganHarga).isEnabled = enable

        findViewById<EditText>(R.id.editTextInputPotonganHarga).isEnabled = enable
        findViewById<EditText>(R.id.editTextInputPotonganHargaSatuan).isEnabled = enable
        findViewById<ImageView>(R.id.imageViewMinGratisProduk).isEnabled = enable
        findViewById<ImageView>(R.id.imageViewPlusGratisProduk).isEnabled = enable

        findViewById<AppCompatImageView>(R.id.imageViewResetPotonganHargaGratisProduk).isEnabled = enable
        findViewById<EditText>(R.id.editTextDiskonPlus1).isEnabled = enable
        findViewById<EditText>(R.id.editTextDiskonPlus2).isEnabled = enable
    }

    /**
     * A watcher with empty bodies, so the listeners above override only afterTextChanged, which
     * takes a non-null Editable.
     */
    abstract class TextListener : android.text.TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Three outcomes are handled. Not eligible: the discount type is reset to 0, the promo name is
     * shown greyed and the inputs are unlocked. No promo id: the name is hidden and the inputs are
     * unlocked. Applied: inside a lifecycleScope coroutine, updateCart runs first, then the name
     * is shown and the inputs are locked. Any other result does nothing.
     */
    internal fun cekPromo(cartUi: CartUi) {
        when (cartUi.kalkulasiDiskonPromoProduk(viewModel.rekapUi)) {
            MasterPromoProduk.Companion.SetPromoResult.TIDAK_MEMENUHI_SYARAT -> {
                log(this, "CekPromo tidak memenuhi syarat")
                viewModel.setJenisDiskon(0, cartUi)
                findViewById<AppCompatTextView>(R.id.tvNamaPromo).setTextColor(
                    ContextCompat.getColor(this, R.color.grey_500)
                )
                findViewById<AppCompatTextView>(R.id.tvNamaPromo).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.grey_100))
                show(findViewById<AppCompatTextView>(R.id.tvNamaPromo))
                cartUi.promoProdukObject?.let {
                    findViewById<AppCompatTextView>(R.id.tvNamaPromo).text =
                        "${it.namapromo} (${it.idpromoproduk})"
                }
                enableInputDiskon(true)
            }
            MasterPromoProduk.Companion.SetPromoResult.TIDAK_ADA_ID_PROMO -> {
                log(this, "CekPromo tidak ada id promo")
                enableInputDiskon(true)
                gone(findViewById<AppCompatTextView>(R.id.tvNamaPromo))
            }
            MasterPromoProduk.Companion.SetPromoResult.PROMO_BERHASIL_DITERAPKAN -> {
                log(this, "CekPromo promo berhasil diterapkan")
                lifecycleScope.launch {
                    cartUi.updateCart(cartUi)
                    show(findViewById<AppCompatTextView>(R.id.tvNamaPromo))
                    cartUi.promoProdukObject?.let {
                        findViewById<AppCompatTextView>(R.id.tvNamaPromo).text =
                            "${it.namapromo} (${it.idpromoproduk})"
                    }
                    enableInputDiskon(false)
                }
            }
            else -> {}
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.layoutCatatan -> {
                val intent = Intent(this@DetailProdukActivity, CatatanActivity::class.java)
                intent.putExtra("extra_tipe", 2)
                if (cart != null && cart!!.catatan.isNotEmpty())
                    intent.putExtra("isiCatatan", cart!!.catatan)
                startActivityForResult(intent, 22)
            }
            R.id.imageViewMin -> decreaseQuatity()
            R.id.imageViewPlus -> increaseQuatity()
            R.id.imageViewBack -> onBackPressed()
            // The discount type numbers match the observer's radios: 1 percent, 2 price cut, 3
            // free product, 4 stacked percent.
            R.id.layoutRbDiskon -> viewModel.setJenisDiskon(1, cart)
            R.id.imageViewResetDiskon -> {
                // Clearing the text afterwards also fires the percent watcher, which reads the
                // empty text as 0.
                viewModel.resetDiskon(cart)
                findViewById<EditText>(R.id.editTextInputDiskonPersen).setText("")
            }
            R.id.textView5Persen -> increasDiskon(5)
            R.id.textView10Persen -> increasDiskon(10)
            R.id.textView50Persen -> increasDiskon(50)
            R.id.textView100Persen -> increasDiskon(100)
            R.id.layoutRbPotonganHarga -> viewModel.setJenisDiskon(2, cart)
            R.id.imageViewResetPotonganHarga -> {
                viewModel.resetPotonganHarga(cart)
                findViewById<EditText>(R.id.editTextInputPotonganHarga).setText("")
            }
            R.id.layoutRbGratisProduk -> {
                viewModel.setJenisDiskon(3, cart)
            }
            R.id.imageViewResetPotonganHargaGratisProduk -> {
                viewModel.resetGratisProduk(cart)
            }
            R.id.imageViewMinGratisProduk -> {
                viewModel.decreaseGratisProduk(cart)
            }
            R.id.imageViewPlusGratisProduk -> {
                // More can be given free only while gratisProduk is below jumlah. For example,
                // with 3 of 3 already free, a toast is shown instead.
                cart?.let { cart ->
                    if (cart.gratisProduk < cart.jumlah) {
                        viewModel.increaseGratisProduk(cart)
                    } else {
                        Toast.makeText(
                            this,
                            "Semua item (${Util.trimZeroDecimal(cart.jumlah)}) sudah gratis",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            R.id.layoutRbDiskonPersenPersen -> viewModel.setJenisDiskon(4, cart)
            R.id.layoutRbCatatan -> {
                // If the note is in use, this click turns it off and saves through update().
                // Otherwise it opens the note screen, whose OK result turns the note on.
                cart?.let {
                    if (it.isUseCatatan) {
                        it.isUseCatatan = false
                        it.update()
                    } else {
                        val intent = Intent(this, CatatanActivity::class.java)
                        intent.putExtra("extra_tipe", 2)
                        startActivityForResult(intent, 22)
                    }
                }
            }
            R.id.btKonversi -> {
                // findAddOn is called inside a coroutine. If no add-on "2" is found, the click has
                // no effect.
                lifecycleScope.launch {
                    // Unit conversion requires add-on "2"; an unpaid add-on opens the purchase screen.
                    val inAppPurchaseRepository = InAppPurchaseRepository(this@DetailProdukActivity)
                    val addOn = inAppPurchaseRepository.findAddOn("2")
                    addOn?.setOnCheckStatusAddonListener(DetailProdukStatusListener(this@DetailProdukActivity))
                }
            }
            R.id.btUbahHarga -> {
                // Uses the same rule as tier clicks: a delivery order that came from an order may
                // not change its price.
                val rekap = viewModel.rekapUi
                if (rekap != null && rekap.nodeliveryorder.isNotEmpty() &&
                    rekap.nokontrakpenjualan.contains(".")) {
                    toast(this, "Ubah harga dilarang untuk delivery order dari pesanan")
                    return
                }

                cart?.let { cart ->
                    val intent = Intent(this, HargaBertingkatActivity::class.java)
                    // The cart is passed to the price screen as its toString() text.
                    intent.putExtra("extra_cartui", cart.toString())
                    // On API 23 and above, the price button and the product name layout become
                    // shared-element transitions into the price screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ViewCompat.setTransitionName(findViewById(R.id.btUbahHarga), "et_harga_animation")
                        val p1 =
                            Pair.create(findViewById<View>(R.id.btUbahHarga), "et_harga_animation")
                        ViewCompat.setTransitionName(findViewById(R.id.layoutNamaProduk), "tvNamaProdukTransision")
                        val p2 =
                            Pair.create(findViewById<View>(R.id.layoutNamaProduk), "tvNamaProdukTransision")
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p2, p1)
                        startActivityForResult(intent, REQUEST_UBAH_HARGA, options.toBundle())
                    } else {
                        startActivityForResult(intent, REQUEST_UBAH_HARGA)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Distinct from the note screen's request code 22, so onActivityResult can tell the two
         * results apart.
         */
        const val REQUEST_UBAH_HARGA = 9
    }
}
