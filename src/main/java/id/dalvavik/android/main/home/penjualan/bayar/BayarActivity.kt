/*
 * Runs the payment screen for one sales recap (RekapUi): it watches the recap LiveData from the
 * base activity, works out which payment choices and matching payment fragments the outlet and
 * customer allow, and shows the amount still to pay. Each recap emission starts a coroutine in
 * observeViewModel that reads master data off the main thread, then fills listTipePembayaran and
 * fragments in the same order, because onPilihanBayarSelected picks a fragment by its adapter
 * position. Cart items are observed once and copied into the recap by hitungNominal. When the view
 * model reports a finished transaction, the activity opens the success screen and finishes with
 * RESULT_OK; otherwise the result stays RESULT_CANCELED.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.OnListItemClickListener
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.BasePenjualanActivity
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.penjualan.transaksisukses.TransaksiSuksesActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BayarActivity : BasePenjualanActivity(), View.OnClickListener, PilihanBayarListAdapter.Callback {
    val viewModel: BayarActivityVM by viewModels()

    /**
     * Latest recap from rekapLiveData. It is null until the first emission, so click handlers and
     * hitungNominal check it first; the payment-row click listener uses it with !! and assumes
     * rows exist only after it is set.
     */
    var rekapUi: RekapUi? = null
    /**
     * Guards the cart LiveData subscription so it is registered only once, even though the recap
     * observer runs on every emission.
     */
    private var cartListObserved = false
    /**
     * Loaded from the database on the first recap emission and then reused, because the load is
     * skipped while it is non-null.
     */
    var outletDetail: OutletDetailEntity? = null
    private val cartList = mutableListOf<CartUi>()

    /**
     * Fragments in the same order as the choices in listTipePembayaran. It starts with one cash
     * fragment so the frame has content before any recap arrives, and is rebuilt from
     * fragmentsFull or fragmentsMinimal once data is loaded.
     */
    private val fragments = mutableListOf<BasePembayaranFragment>(PembayaranTunaiFragment())
    /**
     * Every fragment the screen can offer, each tagged with the payment code it serves. The
     * e-wallet fragments share tipePembayaran 6 and differ by tipePembayaranEwallet, which is what
     * choice codes 14, 15, 16, 20, 21 and 24 are matched against.
     */
    private val fragmentsFull = listOf<BasePembayaranFragment>(
        PembayaranTunaiFragment().apply { tipePembayaran = 1 },
        PembayaranKartuDebitFragment().apply { tipePembayaran = 3 },
        PembayaranKartukreditFragment().apply { tipePembayaran = 4 },
        PembayaranEWalletFragment().apply {
            tipePembayaran = 6
            tipePembayaranEwallet = 16
        },
        PembayaranEWalletFragment().apply {
            tipePembayaran = 6
            tipePembayaranEwallet = 20
        },
        PembayaranEWalletFragment().apply {
            tipePembayaran = 6
            tipePembayaranEwallet = 21
        },
        PembayaranEWalletFragment().apply {
            tipePembayaran = 6
            tipePembayaranEwallet = 24
        },
        PembayaranEWalletFragment().apply {
            tipePembayaran = 6
            tipePembayaranEwallet = 14
        },
        PembayaranEWalletFragment().apply {
            tipePembayaran = 6
            tipePembayaranEwallet = 15
        },
        PembayaranShopeePayFragment().apply { tipePembayaran = 24 },
        PembayaranCashlezFragment().apply { tipePembayaran = 13 },
        PembayaranDownPaymentFragment().apply { tipePembayaran = 11 },
        PembayaranPiutangFragment().apply { tipePembayaran = 9 },
        PembayaranPembulatanFragment().apply { tipePembayaran = 7 },
        PembayaranTunaiFragment().apply { tipePembayaran = 12 },
        PembayaranTransferFragment().apply { tipePembayaran = 5 },
        PembayaranDigitalManualFragment().apply { tipePembayaran = -1 },
    )
    /**
     * Reduced set used when the grand total is negative; only codes 1, 9 and 12 can be offered
     * then.
     */
    private val fragmentsMinimal = listOf<BasePembayaranFragment>(
        PembayaranTunaiFragment().apply { tipePembayaran = 1 },
        PembayaranPiutangFragment().apply { tipePembayaran = 9 },
        PembayaranTunaiFragment().apply { tipePembayaran = 12 },
    )

    /**
     * Backing list of pilihanTipePembayaranAdapter, which holds this same instance, so every
     * change here must be followed by notifyDataSetChanged on that adapter.
     */
    private val listTipePembayaran = mutableListOf(
        PilihanBayar(1).apply {
            text = "Tunai"; checked = true
        },
    )
    /**
     * Every possible choice. Entries with an empty label draw an icon, using drawable for one
     * state and drawableWarna for the other; the second constructor argument marks the e-wallet
     * codes.
     */
    private val listTipePembayaranFull = listOf(
        PilihanBayar(1).apply {
            text = "Tunai"; checked = true
        },
        PilihanBayar(3).apply {
            text = "Kartu Debit"
        },
        PilihanBayar(4).apply {
            text = "Kartu Kredit"
        },
        PilihanBayar(14, true).apply {
            text = ""
            drawable = R.drawable.ic_go_pay_putih
            drawableWarna = R.drawable.ic_go_pay_warna
        },
        PilihanBayar(15, true).apply {
            text = ""
            drawable = R.drawable.ic_ovo_putih
            drawableWarna = R.drawable.ic_ovo_warna
        },
        PilihanBayar(16, true).apply {
            text = ""
            drawable = R.drawable.ic_linkaja_putih
            drawableWarna = R.drawable.ic_linkaja_warna
        },
        PilihanBayar(20, true).apply {
            text = ""
            drawable = R.drawable.ic_merchant_dana_putih
            drawableWarna = R.drawable.ic_merchant_dana
        },
        PilihanBayar(21, true).apply {
            text = ""
            drawable = R.drawable.ic_merchant_qris_putih
            drawableWarna = R.drawable.ic_merchant_qris
        },
        PilihanBayar(24, true).apply {
            text = ""
            drawable = R.drawable.ic_shopeepay_putih
            drawableWarna = R.drawable.ic_shopeepay_warna
        },
        PilihanBayar(11).apply { text = "Down Payment" },
        PilihanBayar(9).apply { text = "Piutang" },
        PilihanBayar(7).apply { text = "Pembulatan" },
        PilihanBayar(12).apply { text = "Lain-lain" },
        PilihanBayar(5).apply { text = "Transfer" },
        PilihanBayar(6).apply {
            text = ""
            drawable = R.drawable.ic_autopilot_pay_white
            drawableWarna = R.drawable.ic_autopilot_pay
        },
        PilihanBayar(-1).apply {
            text = ""
            drawable = R.drawable.ic_digital_payment_putih
            drawableWarna = R.drawable.ic_digital_payment_warna
        },
    )
    private val listTipePembayaranMinimal = listOf(
        PilihanBayar(1).apply {
            text = "Tunai"; checked = true
        },
        PilihanBayar(9).apply { text = "Piutang" },
        PilihanBayar(12).apply { text = "Lain-lain" },
    )

    /**
     * Built at construction with this activity as the selection callback, so selecting a choice
     * lands in onPilihanBayarSelected.
     */
    private val pilihanTipePembayaranAdapter = PilihanBayarListAdapter(listTipePembayaran, this)
    /**
     * Holds the same entries as rekapUi.pembayaranList, refilled on each emission, so a clicked
     * row position also indexes the recap's own list.
     */
    private lateinit var pembayaranList: MutableList<PembayaranEntity>
    private lateinit var pembayaranListAdapter: PembayaranListAdapter
    /**
     * True until the full choice list has been built for a non-negative total; the negative-total
     * branch leaves it true, so a later non-negative total still builds the full list.
     */
    private var firstTime = true
    /**
     * Set while a recap emission is being processed; any emission that arrives before that
     * coroutine finishes is dropped, not queued.
     */
    var observing = false

    override var layout: Int = R.layout.activity_bayar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off date input that BasePenjualanActivity allows by default.
        allowInputTanggal = false
        // The parent of the header is used as the root for the keyboard-dismiss handler, so taps
        // anywhere in the main layout hide the keyboard.
        val mainLayout = findViewById<RelativeLayout>(R.id.header).parent as View
        setAutoDismissKeyboard(mainLayout)

        // Leaving the screen by back or finish reports cancellation unless a completed payment
        // later sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageViewRefresh).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = pilihanTipePembayaranAdapter

        // Shows the placeholder cash fragment straight away; the recap observer may swap it out
        // later.
        supportFragmentManager.beginTransaction().replace(R.id.frame, fragments[0]).commit()

        pembayaranList = mutableListOf()
        pembayaranListAdapter =
            PembayaranListAdapter(pembayaranList, object : OnListItemClickListener {
                override fun onListItemClick(position: Int) {
                    // Opens the edit dialog for the payment under the clicked row, using the
                    // recap's payment id at the same position as the adapter row.
                    DialogEditPembayaran.getInstance(rekapUi!!.pembayaranList[position].id)
                        .showNow(supportFragmentManager, "")
                }
            })
        findViewById<RecyclerView>(R.id.recyclerViewPembayaran).adapter = pembayaranListAdapter
        findViewById<CardView>(R.id.buttonSave).setOnClickListener(this)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()

        log("bayar ${System.currentTimeMillis()} bayar activity onresume")

    }

    private fun observeViewModel() {
        // Each emission starts its own coroutine on the lifecycle scope. Work before the
        // withContext call runs on the main thread, and the view updates after it also run there.
        baseViewModel.rekapLiveData.observe(this, Observer<RekapUi?> { rekap ->
            lifecycleScope.launch {
                if (observing) {
                    return@launch
                }
                observing = true

                pembayaranList.clear()

                // On the first pass the placeholder choice and fragment are dropped so the rebuilt
                // lists do not start with a duplicate cash entry.
                if (firstTime) {
                    listTipePembayaran.clear()
                    fragments.clear()
                }
                if (rekap != null) {
                    rekapUi = rekap
                    viewModel.rekapEntity = rekap
                    // tipeKasir 6 shows the progress image; tipeKasir 5 outside isBayarPesanan
                    // shows the save button and swaps the title to the deposit text.
                    if (rekap.tipeKasir == 6) {
                        findViewById<ImageView>(R.id.onProgressView).visibility = View.VISIBLE
                    } else if (rekap.tipeKasir == 5 && !rekap.isBayarPesanan) {
                        if (findViewById<CardView>(R.id.buttonSave).visibility != View.VISIBLE) {
                            findViewById<CardView>(R.id.buttonSave).visibility = View.VISIBLE
                        }
                        findViewById<TextView>(R.id.textTitle).setText(R.string.deposit_dp)
                    }
                    // The cart observer is keyed on this first recap id; later emissions do not
                    // re-subscribe even if the id changes.
                    if (!cartListObserved) {
                        cartListObserved = true
                        viewModel.getCartListLiveData(rekap.id.toString())
                            .observe(this@BayarActivity, Observer { list ->
                                cartList.clear()
                                if (list != null) {
                                    cartList.addAll(list)
                                }
                                hitungNominal()
                            })
                    }
                    // Recomputes the amount due now as well, since a recap change can arrive
                    // without any cart change.
                    hitungNominal()
                    findViewById<ImageView>(R.id.imageViewRefresh).setImageDrawable(
                        AppCompatResources.getDrawable(
                            this@BayarActivity,
                            R.drawable.ic_refresh
                        )
                    )

                    // Only the first shipping entry is checked. Status 3 always prompts, while
                    // status 2 prompts only when its calculated weight differs from the recap's
                    // total weight, e.g. calculatedBerat 1200 against totalBerat 1500. The dialog
                    // itself is shown at most once per activity instance.
                    if (rekap.ongkirs.isNotEmpty() && (rekap.ongkirs[0].status == 2 || rekap.ongkirs[0].status == 3)) {
                        val ongkir = rekap.ongkirs[0]
                        log("Calculated berat:" + ongkir.calculatedBerat)
                        if (ongkir.status == 3) {
                            debug(javaClass, "ongkir reseted")
                            dialogKonfirmasiOngkirReseted()
                        } else if (ongkir.status == 2 && ongkir.calculatedBerat != rekap.totalBerat) {
                            debug(javaClass, "subtotal changed")
                            dialogKonfirmasiOngkirReseted()
                        }
                    }

                    pembayaranList.addAll(rekap.pembayaranList)

                    // ada_piutang stays false when the recap has no customer, the customer id is
                    // "1", or no master customer record is found.
                    var ada_piutang = false
                    val outletTipe = arrayListOf<Int>()
                    val digitalTipe = arrayListOf<Int>()
                    // Master data queries run on Dispatchers.Default, keeping database reads off
                    // the main thread; the local lists are filled there and read after withContext
                    // returns.
                    withContext(Dispatchers.Default) {
                        val masterDao = AppDatabase.getInstance().masterDao()
                        if (rekap.idPelanggan.isNotEmpty() && rekap.idPelanggan != "1") {
                            val pelanggan = masterDao.getMasterPelanggan(rekap.idPelanggan)
                            if (pelanggan != null) {
                                // The customer needs statuskeaktifanpiutang 1. With tipeKasir 5
                                // the recap must also be isBayarPesanan, and for any other cashier
                                // type the status alone decides.
                                ada_piutang = pelanggan.statuskeaktifanpiutang == 1 && if (rekap.tipeKasir == 5) rekap.isBayarPesanan || rekap.tipeKasir == 7 else true
                            }
                        }
                        val tipePembayaranOutletList =
                            masterDao.getMasterOutletTipePembayaranList(rekap.idOutlet)

                        val ewalletTipe = listOf(
                            14, 15, 16,
                            20, 21,
                            24
                        )
                        // Code 6 is dropped first, then the outlet's codes are split. E-wallet
                        // codes without apspay go to digitalTipe, and every other code goes to
                        // outletTipe. Example: outlet codes [1, 6, 14 (apspay false), 15 (apspay
                        // true)] give digitalTipe [14] and outletTipe [1, 15].
                        tipePembayaranOutletList.toMutableList()
                            .also {
                                it.removeAll {
                                    it.IDTIPEPEMBAYARAN == 6
                                }
                            }
                            .also { list ->
                                list.filter { !it.apspay && ewalletTipe.contains(it.IDTIPEPEMBAYARAN) }
                                    .forEach {
                                        digitalTipe.add(it.IDTIPEPEMBAYARAN)
                                    }
                                list.filter {
                                    !ewalletTipe.contains(it.IDTIPEPEMBAYARAN)
                                            || ewalletTipe.contains(it.IDTIPEPEMBAYARAN) && it.apspay
                                }.forEach {
                                    outletTipe.add(it.IDTIPEPEMBAYARAN)
                                }
                            }

                        log("tipePembayaranOutletList:$outletTipe")
                        if (outletDetail == null) {
                            outletDetail = AppDatabase.getInstance().outletDao()
                                .getOutletDetail(rekap.idOutlet)
                        }
                    }
                    // Pembulatan (code 7) is offered unless this is tipeKasir 5 outside
                    // isBayarPesanan; the same rule gates code 11.
                    val akses_pembulatan = rekap.tipeKasir != 5 || rekap.isBayarPesanan
                    // A negative grand total always rebuilds from the minimal lists and leaves
                    // firstTime unchanged. The choice list and the fragment list are filtered with
                    // the same conditions so their positions stay aligned.
                    if (rekap.grandTotal < 0) {
                        listTipePembayaran.clear()
                        fragments.clear()
                        listTipePembayaran.addAll(listTipePembayaranMinimal.filter {
                            outletTipe.contains(it.tipe)
                                    && (it.tipe != 7 || akses_pembulatan)
                                    && (it.tipe != 9 || ada_piutang)
                                    && (it.tipe != 11 || (rekap.tipeKasir != 5 || rekap.isBayarPesanan))
                        })
                        fragments.addAll(fragmentsMinimal.filter {
                            outletTipe.contains(it.tipePembayaran)
                                    && (it.tipePembayaran != 7 || akses_pembulatan)
                                    && (it.tipePembayaran != 9 || ada_piutang)
                                    && (it.tipePembayaran != 11 || (rekap.tipeKasir != 5 || rekap.isBayarPesanan))
                        })

                    } else if (firstTime) {
                        firstTime = false
                        // When some e-wallet codes lack apspay, they are grouped behind the single
                        // code -1. The manual digital fragment receives those choices, and -1 is
                        // added to outletTipe so its entry passes the filter below.
                        if (digitalTipe.isNotEmpty()) {
                            outletTipe.add(-1)
                            fragmentsFull.forEach {
                                if (it is PembayaranDigitalManualFragment) {
                                    it.tipePembayaranList.clear()
                                    it.tipePembayaranList.addAll(listTipePembayaranFull.filter {
                                        digitalTipe.contains(it.tipe)
                                    })
                                }
                            }
                        }
                        // Choices keep the order of listTipePembayaranFull, filtered by outlet
                        // availability and by the rounding, receivable and down-payment rules.
                        listTipePembayaran.addAll(listTipePembayaranFull.filter {
                            outletTipe.contains(it.tipe)
                                    && (it.tipe != 7 || akses_pembulatan)
                                    && (it.tipe != 9 || ada_piutang)
                                    && (it.tipe != 11 || (rekap.tipeKasir != 5 || rekap.isBayarPesanan))
                        })

                        fragments.clear()
                        // first matching fragment for each payment choice
                        val fragList =
                            listTipePembayaran.mapNotNull { pil -> fragmentsFull.firstOrNull { frag -> pil.tipe == frag.tipePembayaran || pil.tipe == frag.tipePembayaranEwallet } }
                        fragments.addAll(fragList)
                        // When paying an order for a real customer (id not "0" or "1") and the
                        // launching intent carries ada_dp, the down-payment fragment (code 11) is
                        // shown and its choice marked checked. The return@ labels only skip to the
                        // next element, so every matching entry is handled.
                        if (rekap.isBayarPesanan && rekap.idPelanggan != "0"
                            && rekap.idPelanggan != "1" && intent.hasExtra(
                                "ada_dp"
                            )
                        ) {
                            fragments.forEachIndexed { index, fragment ->
                                if (fragment.tipePembayaran == 11) {
                                    supportFragmentManager.beginTransaction()
                                        .replace(R.id.frame, fragments[index]).commit()
                                    return@forEachIndexed
                                }
                            }
                            listTipePembayaran.forEachIndexed { index, pb ->
                                if (pb.tipe == 11) {
                                    pilihanTipePembayaranAdapter.updateChecked(index)
                                    return@forEachIndexed
                                }
                            }
                        }

                    }

                }
                log("listSize:${listTipePembayaran.size} fragmentsSize:${fragments.size}")
                // If the last choice is the grouped digital entry (-1) and it is checked, every
                // other choice is unchecked so only that one shows as selected.
                if (listTipePembayaran.isNotEmpty() && listTipePembayaran[listTipePembayaran.size - 1].tipe == -1 && listTipePembayaran[listTipePembayaran.size - 1].checked) {
                    listTipePembayaran.forEach {
                        it.checked = it.tipe == -1
                    }
                }
                pembayaranListAdapter.notifyDataSetChanged()
                pilihanTipePembayaranAdapter.notifyDataSetChanged()
                // Cleared only at the end, so emissions that arrive while this coroutine is
                // suspended in withContext are ignored.
                observing = false
            }

        })
        // Resetting the LiveData to null right away stops a later re-delivery, such as after
        // re-observation, from repeating the success flow.
        viewModel.transaksiSelesaiLiveData.observe(this, Observer<RekapUi?> { rekap ->
            if (rekap != null) {
                setResult(Activity.RESULT_OK)
                viewModel.transaksiSelesaiLiveData.value = null
                toast(this@BayarActivity, "Pembayaran selesai")
                // Waits 1000 ms, leaving the toast visible, before opening the success screen with
                // change, invoice, recap id and cashier type, then finishes this activity.
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivity(Intent(this, TransaksiSuksesActivity::class.java).apply {
                        putExtra("kembalian", rekap.kembalian)
                        putExtra("invoice", rekap.invoiceLocal)
                        putExtra("idRekap", rekap.id)
                        putExtra("extra_tipe_kasir", rekap.tipeKasir)
                    })
                    finish()
                }, 1000)

            }
        })
        // The delay overlay shows only for a non-null state in STATE_LOADING; null or any other
        // state hides it.
        viewModel.delayingState.observe(this, Observer<UiState> { state ->
            if (state != null && state.state == UiState.STATE_LOADING) {
                findViewById<LinearLayoutCompat>(R.id.layoutDelaying).show()
            } else {
                findViewById<LinearLayoutCompat>(R.id.layoutDelaying).gone()
            }
        })
    }

    /**
     * Once set, later shipping changes in the same activity instance no longer prompt.
     */
    private var konfirmasiResetHasShown = false

    private fun dialogKonfirmasiOngkirReseted() {
        if (!konfirmasiResetHasShown) {
            konfirmasiResetHasShown = true
            // The dialog cannot be cancelled and has only the reset button, which opens
            // OngkirActivity for the current recap with request code 4. That code is not handled
            // here and goes to the base class in onActivityResult.
            AlertDialog.Builder(this).apply {
                setTitle(R.string.perhitungan_ongkir_berubah)
                setMessage(R.string.msg_perhitungan_ongkir_berubah)
                setCancelable(false)
                setPositiveButton(R.string.atur_ulang) { _, _ ->
                    startActivityForResult(
                        Intent(
                            this@BayarActivity,
                            OngkirActivity::class.java
                        ).apply {
                            putExtra("idRekap", rekapUi?.id)
                        }, 4
                    )
                }
            }.show()
        }
    }

    /**
     * Without nokontrakpenjualan the recap's own sisaBayar is used; with one, the amount is
     * grandTotal minus totalPembayaran, e.g. 150000 - 100000 = 50000. A positive amount is drawn
     * in the primary colour, and zero or a negative amount in red. The result is also stored in
     * viewModel.sisaBayar for the payment fragments.
     */
    private fun hitungNominal() {
        val rekap = rekapUi
        if (rekap != null) {
            val nominal = if (rekap.nokontrakpenjualan.isEmpty()) {
                rekap.sisaBayar
            } else {
                rekap.grandTotal - rekap.totalPembayaran
            }

            debug(javaClass, "rekap(${rekap.id}) changed. Sisa: $nominal")
            // Replaces the recap's cart items with the latest observed cart so later processing of
            // the recap sees the current items.
            rekap.cartUiList.clear()
            rekap.cartUiList.addAll(cartList)

            findViewById<TextView>(R.id.textViewNominalBayar).text = toRupiahString(nominal)
            findViewById<TextView>(R.id.textViewNominalBayar).setTextColor(
                ContextCompat.getColor(
                    this@BayarActivity,
                    if (nominal > 0) R.color.colorPrimary else R.color.colorRedApp
                )
            )
            viewModel.sisaBayar = nominal
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Hides the button first so a second tap cannot start another success screen, then
            // finishes with RESULT_OK while passing only the recap id.
            R.id.buttonSave -> {
                rekapUi?.let {
                    findViewById<CardView>(R.id.buttonSave).visibility = View.GONE
                    val intent = Intent(this, TransaksiSuksesActivity::class.java).apply {
                        putExtra("idRekap", it.id)
                    }
                    startActivity(intent)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            R.id.imageViewBack -> {
                finish()
            }
            R.id.imageViewRefresh -> {
                // Runs in a coroutine because resetPembayaran is called from the lifecycle scope;
                // nothing happens if no recap has arrived yet.
                lifecycleScope.launch {
                    rekapUi?.let {
                        viewModel.resetPembayaran(it)
                    }
                }
            }
            R.id.linearLayoutCatatan -> {
                val intent = Intent(this, CatatanActivity::class.java).apply {
                    putExtra("extra_tipe", 1)
                }
                // Any existing note is passed in so the note screen opens pre-filled.
                rekapUi?.let {
                    if (it.catatan.isNotEmpty()) {
                        intent.putExtra("isiCatatan", it.catatan)
                    }
                }
                startActivityForResult(intent, REQUEST_CODE_PICK_CATATAN)
            }
        }
    }

    /**
     * Shows the fragment at the same position as the chosen entry, which relies on fragments and
     * listTipePembayaran being in the same order. The manual e-wallet confirmation flag is cleared
     * on every switch.
     */
    override fun onPilihanBayarSelected(pilihanBayar: PilihanBayar, pos: Int) {
        viewModel.ewalletKonfirmasiManual = false
        supportFragmentManager.beginTransaction().replace(R.id.frame, fragments[pos]).commit()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PICK_CATATAN -> {
                // The note is saved only when the result is OK and has data; a missing extra
                // stores an empty note. The recap is updated on a plain background thread rather
                // than the main thread.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    rekapUi?.let { rekap ->
                        thread {
                            AppDatabase.getInstance().rekapDao().also { dao ->
                                rekap.catatan = data.getStringExtra("isiCatatan") ?: ""
                                dao.update(rekap)
                            }
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Closes the payment screen once the base class has handled the deleted recap, since there is
     * nothing left to pay.
     */
    override fun onRekapDeleted() {
        super.onRekapDeleted()
        finish()
    }

    companion object {
        private const val REQUEST_CODE_PICK_CATATAN = 112
    }
}
