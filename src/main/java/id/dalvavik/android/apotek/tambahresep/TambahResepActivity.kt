/*
 * Builds or edits a doctor's prescription and saves it through TambahResepActivityVM. onCreate
 * copies the doctor and customer passed as JSON extras into viewModel.resepDokter. When
 * EXTRA_RESEP_DOKTER is present, onCreate also rebuilds the product list from a
 * DetailResepDokterResponse, filling in names from the local database. The list adapter and the
 * view model share the same listproduk list, so each change to it is followed by an adapter notify
 * and kalkulasiGrandTotal. Row clicks either open dialogs that edit a ProdukResep in place, or
 * start other activities whose results come back through onActivityResult, routed by request code
 * and by positions stored in the view model.
 */
package id.dalvavik.android.apotek.tambahresep

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ProdukPenyusunResep
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.apotek.detailresep.DetailResepDokterResponse
import id.dalvavik.android.apotek.dokter.Dokter
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.apotek.tambahresep.detail.ProdukResepDetailActivity
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toJsonString
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The screen acts as the adapter's callback for row clicks, penyusun clicks and total changes. It
 * reads all prescription data from the view model, so that data survives configuration changes.
 */
class TambahResepActivity : BaseLogedinActivity(), ProdukResepListAdapter.Callback {
    companion object {
        /**
         * Each request code is distinct, so onActivityResult can tell which started activity is
         * returning.
         */
        const val REQUEST_CODE_PICK_APOTEKER = 1
        const val REQUEST_CODE_PICK_PRODUK_BEBAS = 2
        const val REQUEST_CODE_PICK_PRODUK_PENYUSUN = 3
        const val REQUEST_CODE_PICK_CATATAN_RESEP = 4
        const val REQUEST_CODE_DETAIL_PRODUK = 5

        /**
         * EXTRA_DOKTER, EXTRA_PELANGGAN and EXTRA_RESEP_DOKTER carry JSON objects.
         * EXTRA_TYPE_RESEP is an int: 2 switches the screen to edit mode, and a missing value
         * reads as 1. EXTRA_NO_RESEP is read only in edit mode.
         */
        const val EXTRA_DOKTER = "extra_dokter"
        const val EXTRA_PELANGGAN = "extra_pelanggan"
        const val EXTRA_RESEP_DOKTER = "extra_resep_dokter"
        const val EXTRA_NO_RESEP = "extra_no_resep_dokter"
        const val EXTRA_TYPE_RESEP = "extra_type_resep_dokter"
    }

    /**
     * viewModels() keeps the same instance across configuration changes. That is why the restore
     * loop below can skip reloading products after recreation when the list is already filled.
     */
    internal val viewModel: TambahResepActivityVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tambah_resep)

        setAutoDismissKeyboard(findViewById<View>(R.id.header).parent as ViewGroup)

        // bSheet is assigned only here, so on tablets it stays uninitialized. The menu listener
        // checks ::bSheet.isInitialized before collapsing the sheet.
        if (!isTablet()) {
            bSheet = BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet))
            val backdrop = findViewById<View>(R.id.viewBackdrop)
            val arrow = findViewById<ImageView>(R.id.btArrow)
            arrow.setOnClickListener {
                bSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Only the fully expanded and collapsed states change the arrow icon and the backdrop.
            // Dragging and settling leave both as they were.
            bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        arrow.setImageDrawable(moreDrawableOn)
                        backdrop?.show()
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        arrow.setImageDrawable(moreDrawableOff)
                        backdrop?.gone()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        // One Gson instance is reused for the doctor, the customer and the prescription JSON
        // parsed below.
        val gson = Gson()

        //parsing data dokter ke view model
        val dokterJson = intent.getStringExtra(EXTRA_DOKTER) ?: ""
        log(this, "dokter json: $dokterJson")
        // A missing extra becomes "", so this check skips both a missing extra and any text that
        // is not a JSON object. In that case the defaults in resepDokter stay unchanged.
        if (dokterJson.startsWith("{")) {
            val dokter = gson.fromJson(dokterJson, Dokter::class.java)
            // Only the doctor's id and name are copied. The rest of the Dokter object is dropped.
            if (dokter != null) {        //dokter
                viewModel.resepDokter.iddokter = dokter.iddokter
                viewModel.resepDokter.namaDokter = dokter.namadokter
            }
        }

        //parsing data pelanggan ke view model
        val pelangganJson = intent.getStringExtra(EXTRA_PELANGGAN) ?: ""
        log(this, "pelanggan json: $pelangganJson")
        // Works the same way as the doctor parsing: only idpelanggan and the customer name reach
        // resepDokter.
        if (pelangganJson.startsWith("{")) {
            val pelanggan = gson.fromJson(pelangganJson, MasterPelanggan::class.java)
            if (pelanggan != null) {    //pelanggan
                viewModel.resepDokter.idpelanggan = pelanggan.idpelanggan
                viewModel.resepDokter.namaPasien = pelanggan.namapelanggan
            }
        }

        // lifecycleScope runs on the main thread and starts this block at once, until the first
        // awaited lookup. onCreate then goes on to observeViewModel, setClickListener and
        // buildMenuMore while the products are still loading. The header texts and the
        // RecyclerView are set up only at the end of this block.
        lifecycleScope.launch {
            // For a new prescription, the apoteker is loaded only on first creation. After
            // recreation the retained view model already holds it.
            if (!intent.hasExtra(EXTRA_RESEP_DOKTER)) {
                if (savedInstanceState == null) {
                    viewModel.loadApoteker(null)
                }
            } else {
                // 2 means editing an existing prescription. Any other value, including the default
                // 1, keeps the add title and an unchanged noresepdokter.
                val dataResepJsonStateType =
                        intent.getIntExtra(EXTRA_TYPE_RESEP, 1)
                val dataResepJson = intent.getStringExtra(EXTRA_RESEP_DOKTER) ?: ""
                if (dataResepJson.startsWith("{")) {
                    val detailResep = gson.fromJson(dataResepJson, DetailResepDokterResponse::class.java)
                    if (detailResep != null) {
                        viewModel.resepDokter.let { resep ->
                            //klw update tambahkan noresep dokter
                            if (dataResepJsonStateType == 2) {
                                findViewById<TextView>(R.id.textTitle).text = getString(R.string.edit_resep)
                                resep.noresepdokter = intent.getStringExtra(EXTRA_NO_RESEP) ?: ""
                            }

                            // Header fields from the response overwrite anything copied earlier
                            // from EXTRA_DOKTER or EXTRA_PELANGGAN.
                            resep.idoutlet = detailResep.idpembuat
                            resep.idpelanggan = detailResep.idpelanggan
                            resep.namaPasien = detailResep.namapasien
                            resep.iddokter = detailResep.iddokter
                            resep.namaDokter = detailResep.namadokter
                            resep.catatan = detailResep.catatan
                            // A status that is not an integer, for example "", falls back to 1.
                            resep.statuskeaktifan = detailResep.statuskeaktifan.toIntOrNull() ?: 1
                            resep.subtotal = detailResep.subtotal.toDouble()
                            resep.totalembalase = detailResep.totalembalase.toDouble()
                            resep.totalharga = detailResep.totalharga.toDouble()
                            resep.totaltuslah = detailResep.totaltuslah.toDouble()

                            // Products with no produkPenyusunList are loaded as free products and
                            // the rest as compounded ones. Each database lookup is awaited before
                            // the next product is handled, so listproduk keeps the order of
                            // detailResep.listproduk.
                            // The retained view model already holds the products after recreation.
                            if (savedInstanceState == null || resep.listproduk.isEmpty())
                            detailResep.listproduk.forEach { produk ->
                                if (produk.produkPenyusunList.isNullOrEmpty()) {
                                    //produk bebas
                                    val prodDb = async(Dispatchers.IO) {
                                        produk.loadMasterProdukVarianDb()
                                    }.await()

                                    // When a record is not found, first or second is null and the
                                    // field becomes "".
                                    produk.namaproduk = prodDb.first?.namaproduk ?: ""
                                    produk.varian1 = prodDb.second?.varian1 ?: ""
                                    produk.varian2 = prodDb.second?.varian2 ?: ""
                                    //harga jual adalah harga_awal/jumlah
                                    produk.hargajual = if (abs(produk.hargaawal) > 0)
                                        produk.hargaawal / produk.jumlah
                                    else 0.0

                                    // Products loaded through this branch are marked as not
                                    // racikan, and ulangresep is reset to 0.
                                    produk.isRacikan = false
                                    produk.ulangresep = 0
                                } else {
                                    // onEach changes every penyusun in place and returns the same
                                    // list. The lookups still run one after another.
                                    produk.produkPenyusunList = produk.produkPenyusunList.onEach { penyusun ->
                                        val ppDb = async(Dispatchers.IO) {
                                            penyusun.loadMasterProdukDb()
                                        }.await()

                                        log(resep, "ppDb first: ${ppDb.first.toJsonString()}")
                                        log(resep, "ppDb second: ${ppDb.second.toJsonString()}")

                                        penyusun.namaProduk = ppDb.first?.namaproduk ?: ""
                                        penyusun.varian1 = ppDb.second?.varian1 ?: ""
                                        penyusun.varian2 = ppDb.second?.varian2 ?: ""
                                        // Unit price comes from the stored line total. Example:
                                        // subtotal 12000 with jumlah 4 gives harga 3000.
                                        penyusun.harga = penyusun.subtotal / penyusun.jumlah
                                    }
                                }

                                produk.pembulatan = produk.pembulatan
                                produk.usepembulatan = produk.usepembulatan
                                produk.faktorPembulatan = produk.faktorPembulatan
                                produk.tipePembulatan = produk.tipePembulatan
                                produk.diskon1 = produk.diskon1
                                produk.diskon2 = produk.diskon2
                                produk.usediskon = produk.usediskon

                                // Appending to listproduk also changes the adapter's data, because
                                // the adapter wraps this same list.
                                resep.listproduk.add(produk)
                            }

                            // Runs once after every product is appended. This is also the first
                            // use of produkResepListAdapter, which creates it lazily here. The
                            // apoteker is then loaded with the prescription's customer id.
                            viewModel.kalkulasiGrandTotal()
                            viewModel.loadApoteker(detailResep.idpelanggan)
                            produkResepListAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // Returning from launch here also skips the header texts and the RecyclerView
                    // setup below, so the screen shows no list.
                    toast(this@TambahResepActivity, "Terjadi kesalahan")
                    return@launch
                }
            }

            viewModel.resepDokter.let { resep ->
                findViewById<AppCompatTextView>(R.id.tvPasien).text = resep.namaPasien
                findViewById<AppCompatTextView>(R.id.tvDokter).text = resep.namaDokter
                findViewById<AppCompatTextView>(R.id.tvApoteker).text = resep.namaApoteker
            }

            // Tablets scroll the product cards horizontally; phones list them vertically.
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    LinearLayoutManager(this@TambahResepActivity,
                            if (isTablet()) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = produkResepListAdapter
        }

        // These run right after the coroutine first suspends, so listeners and observers exist
        // before the products finish loading.
        observeViewModel()
        setClickListener()
        buildMenuMore()
    }

    private fun setClickListener() {
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }

        // viewDim may be missing from the layout. When present, tapping it collapses the bottom
        // sheet.
        findViewById<View>(R.id.viewDim)?.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // inputObatRacikan returns a result with success and message. A failure only shows the
        // message. The list is refreshed in both cases.
        findViewById<CardView>(R.id.btInputProdukResepRacikan)
                .setOnClickListener {
                    val checkConditionRacikan = viewModel.inputObatRacikan()
                    if (!checkConditionRacikan.success) {
                        alert {
                            setTitle(R.string.perhatian)
                            setMessage(checkConditionRacikan.message)
                            setCancelable(true)
                            setPositiveButton(android.R.string.ok, null)
                        }
                    }
                    produkResepListAdapter.notifyDataSetChanged()
                }

        // The picked apoteker comes back under REQUEST_CODE_PICK_APOTEKER and is handled in
        // loadApotekerFromResult.
        findViewById<AppCompatTextView>(R.id.tvApoteker)
                .setOnClickListener {
                    startActivityForResult(Intent(this,
                            SalesPersonActivity::class.java).apply {
                        putExtra("title", "Apoteker")
                        putExtra("hint", "Cari nama apoteker")
                        putExtra("pick", true)
                    }, REQUEST_CODE_PICK_APOTEKER)
                }

        findViewById<CardView>(R.id.btInputProdukResep)
                .setOnClickListener {
                    startActivityForResult(Intent(this,
                            PilihProdukActivity::class.java)
                            .apply {
                                // Sends the idProdukVar of each item in
                                // viewModel.listProdukRacikan as a String array under
                                // extra_pengecualian.
                                putExtra("extra_pengecualian", viewModel.listProdukRacikan
                                        .map { item -> item.idProdukVar }.toTypedArray())
                            },
                            REQUEST_CODE_PICK_PRODUK_BEBAS)
                }

        findViewById<CardView>(R.id.btSimpan)
                .setOnClickListener { konfirmasiSimpan() }

        // Does the same three steps as the clear_resep menu entry: empty the list, recompute the
        // total, refresh the adapter.
        findViewById<AppCompatImageView>(R.id.imageViewClearResep)?.setOnClickListener {
            viewModel.resepDokter.listproduk.clear()
            viewModel.kalkulasiGrandTotal()
            produkResepListAdapter.notifyDataSetChanged()
        }

        // extra_tipe 10 is passed every time. isiCatatan is added only when a note already exists,
        // so the note screen starts empty otherwise.
        findViewById<AppCompatImageView>(R.id.imageViewCatatanResep)?.setOnClickListener {
            startActivityForResult(Intent(this, CatatanActivity::class.java).apply {
                putExtra("extra_tipe", 10)
                if (viewModel.resepDokter.catatan.isNotEmpty())
                    putExtra("isiCatatan", viewModel.resepDokter.catatan)
            }, REQUEST_CODE_PICK_CATATAN_RESEP)
        }
    }

    /**
     * Builds two menu entries that are told apart by their tag strings; the listener dispatches on
     * those tags. The list and the listener must be set before buildMenu is called. Tablets get 5
     * slots and phones 4.
     */
    private fun buildMenuMore() {
        val menuClearResep = BottomMenuNavigation.BottomItem(
                getString(R.string.clear_resep), R.drawable.ic_hapus, false, false, true)
                .apply { tag = "clear_resep" }

        val menuCatatanReal = BottomMenuNavigation.BottomItem(
                getString(R.string.catatan_resep), R.drawable.ic_catatan_rekap, false, false, true)
                .apply { tag = "catatan" }

        val listMenu = listOf(menuClearResep, menuCatatanReal)
        findViewById<BottomMenuNavigation>(R.id.bottom_nav)?.apply {
            setCountSpace(if (isTablet()) 5 else 4)
            setListMenu(listMenu)
            setSelectedMode(false)
            setListener { aktifto, menu ->
                when (menu.tag) {
                    "clear_resep" -> {
                        // The sheet exists only on phones, so it is collapsed only when bSheet was
                        // assigned in onCreate.
                        if (::bSheet.isInitialized) bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        viewModel.resepDokter.listproduk.clear()
                        viewModel.kalkulasiGrandTotal()
                        produkResepListAdapter.notifyDataSetChanged()
                    }

                    "catatan" -> {
                        if (::bSheet.isInitialized) bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        startActivityForResult(Intent(this@TambahResepActivity, CatatanActivity::class.java).apply {
                            putExtra("extra_tipe", 10)
                            if (viewModel.resepDokter.catatan.isNotEmpty())
                                putExtra("isiCatatan", viewModel.resepDokter.catatan)
                        }, REQUEST_CODE_PICK_CATATAN_RESEP)
                    }
                }
            }

            this.buildMenu()
        }
    }

    private fun observeViewModel() {
        // While settings load, the racikan button is made INVISIBLE, which keeps its space, and
        // the loading dots replace it. Any other state, including null, swaps them back.
        viewModel.loadSettingState.observe(this, { uiState: UiState? ->
            if (uiState?.state == UiState.STATE_LOADING) {
                findViewById<LoadingDots>(R.id.loadingDotBtObarRacikan).show()
                findViewById<CardView>(R.id.btInputProdukResepRacikan).visibility = View.INVISIBLE
            } else {
                findViewById<LoadingDots>(R.id.loadingDotBtObarRacikan).gone()
                findViewById<CardView>(R.id.btInputProdukResepRacikan).show()
            }
        })

        // A null total is shown as "0". Any other value is shown through toRupiahString.
        viewModel.grandTotalLiveData.observe(this) { grandTotal ->
            val rp = grandTotal?.toRupiahString() ?: "0"
            findViewById<AppCompatTextView>(R.id.tvTotal).text = rp
        }

        // One progress dialog is created on the first loading state and reused afterwards. It
        // cannot be cancelled, so the user waits for a result. Every non-loading state closes it,
        // but only STATE_LOAD_DONE leads anywhere further.
        viewModel.simpanResepState.observe(this) { result: UiState? ->
            if (result?.state == UiState.STATE_LOADING) {
                if (waitDialog != null) {
                    if (!waitDialog!!.isShowing)
                        waitDialog?.show()
                } else {
                    val dialogView = View.inflate(this@TambahResepActivity, R.layout.dialog_progress, null)
                    dialogView.findViewById<TextView>(R.id.textMessage).text = getString(R.string.menyimpan)

                    waitDialog = AlertDialog.Builder(this@TambahResepActivity)
                            .setView(dialogView)
                            .setCancelable(false).show()
                }
            } else {
                if (waitDialog != null) {
                    if (waitDialog!!.isShowing) {
                        waitDialog!!.dismiss()
                    }
                }

                if (result?.state == UiState.STATE_LOAD_DONE) {
                    if (result.success) {
                        // On success, result.obj is turned into the prescription number shown by
                        // the success screen. finish() removes this screen from the back stack.
                        startActivity(Intent(this@TambahResepActivity, TambahResepSuksesActivity::class.java).apply {
                            putExtra("extra_nama_resep", viewModel.resepDokter.namaresep)
                            putExtra("extra_nomor_resep", result.obj.toString())
                        })
                        finish()
                    } else {
                        alert {
                            setCancelable(true)
                            setTitle(R.string.terjadi_kesalahan)
                            setMessage(result.message)
                            setPositiveButton(android.R.string.ok, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. A button and its surrounding layout open the same
     * dialog, and any unlisted id opens the product detail screen.
     */
    override fun onProdukResepItemClick(v: View, position: Int, produkResep: ProdukResep) {
        when (v.id) {
            R.id.btInputDiskon, R.id.layoutDiskon -> {
                dialogDiskon(produkResep, position)
            }
            R.id.btInputPembulatan, R.id.layoutPembulatan -> {
                dialogPembulatan(produkResep, position)
            }
            R.id.layoutEmbalase -> {
                dialogEditEmbalase(produkResep, position)
            }
            R.id.btInputTuslah, R.id.layoutTuslah -> {
                // Only the tuslah mode of the shared dialog is reached from here. Embalase goes
                // through dialogEditEmbalase instead.
                dialogEditTuslahOrEmbalase(true, produkResep, position)
            }
            R.id.btInputObatPenyusun -> {
                // The Intent returned by the picker does not carry the row, so the target racikan
                // position is kept in the view model for the result handler.
                viewModel.posisiProdukRacikan = position
                startActivityForResult(Intent(this, PilihProdukActivity::class.java).apply {
                    putExtra("extra_hide_racikan_stok", true)
                    putExtra("extra_pengecualian",
                            viewModel.listProdukRacikan.map { item -> item.idProdukVar }.toTypedArray())
                }, REQUEST_CODE_PICK_PRODUK_PENYUSUN)
            }
            else -> {
                // The item is sent as its toString() text. The result handler accepts only
                // returned text that starts with "{", and writes it back at posisiProdukRacikan.
                viewModel.posisiProdukRacikan = position
                startActivityForResult(Intent(this, ProdukResepDetailActivity::class.java).apply {
                    putExtra(ProdukResepDetailActivity.EXTRA_PRODUK_RESEP, produkResep.toString())
                }, REQUEST_CODE_DETAIL_PRODUK)
            }
        }
    }

    /**
     * Works on Ref copies of the discount fields, so the product is left untouched until Save.
     * Discount and price cut are exclusive choices: turning one on switches the other off and sets
     * its flag to 0. Turning the active one off leaves both flags at 0.
     */
    private fun dialogDiskon(produkResep: ProdukResep, position: Int) {
        val diskon1 = Ref.DoubleRef().apply { element = produkResep.diskon1 }
        val diskon2 = Ref.DoubleRef().apply { element = produkResep.diskon2 }
        val usediskon = Ref.IntRef().apply { element = produkResep.usediskon}

        val potonganHarga = Ref.DoubleRef()
        val useStatePotonganHarga = Ref.IntRef().apply { element = produkResep.usepotonganharga }
        potonganHarga.element = produkResep.potonganharga

        val diskonView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_diskon_produk_resep, null, false)

        // The initial check states come only from the stored flags. If both flags are 1, both
        // forms start visible; the first frame tap then makes them exclusive.
        diskonView.findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked = usediskon.element == 1

        if (diskonView.findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked) {
            diskonView.findViewById<LinearLayout>(R.id.layoutFormDiskon).show()
        } else diskonView.findViewById<LinearLayout>(R.id.layoutFormDiskon).gone()

        diskonView.findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked =
                useStatePotonganHarga.element == 1

        if (diskonView.findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked) {
            diskonView.findViewById<LinearLayout>(R.id.formPotonganHarga).show()
        } else diskonView.findViewById<LinearLayout>(R.id.formPotonganHarga).gone()

        // Tapping the frame flips the radio button, because the button is not toggled through a
        // RadioGroup.
        diskonView.findViewById<FrameLayout>(R.id.frameRbDiskon).setOnClickListener {
            diskonView.findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked =
                !diskonView.findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked

            if (diskonView.findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked) {
                diskonView.findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked = false
                diskonView.findViewById<LinearLayout>(R.id.layoutFormDiskon).show()
                diskonView.findViewById<LinearLayout>(R.id.formPotonganHarga).gone()

                usediskon.element = 1
                useStatePotonganHarga.element = 0

                // The keyboard is opened after a 200 ms delay, once the field has taken focus.
                diskonView.findViewById<EditText>(R.id.editTextDiskon1).requestFocus()
                diskonView.findViewById<EditText>(R.id.editTextDiskon1).postDelayed({
                    val item = diskonView.findViewById<EditText>(R.id.editTextDiskon1)
                    Util.showKeyBoard(item)
                }, 200)
            } else {
                usediskon.element = 0
                diskonView.findViewById<LinearLayout>(R.id.layoutFormDiskon).gone()
            }
        }

        diskonView.findViewById<FrameLayout>(R.id.frameRbPotonganHarga).setOnClickListener {
            diskonView.findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked =
                !diskonView.findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked

            if (diskonView.findViewById<AppCompatRadioButton>(R.id.rbPotonganHarga).isChecked) {
                diskonView.findViewById<AppCompatRadioButton>(R.id.rbDiskon).isChecked = false
                diskonView.findViewById<LinearLayout>(R.id.layoutFormDiskon).gone()
                diskonView.findViewById<LinearLayout>(R.id.formPotonganHarga).show()

                useStatePotonganHarga.element = 1
                usediskon.element = 0
            } else {
                useStatePotonganHarga.element = 0
                diskonView.findViewById<LinearLayout>(R.id.formPotonganHarga).gone()
            }
        }

        // Shows the stored price cut before any input is made.
        diskonView.findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text =
                potonganHarga.element.toRupiahString()

        diskonView.findViewById<EditText>(R.id.editTextDiskon1).setText(Util.trimZeroDecimal(diskon1.element))
        diskonView.findViewById<EditText>(R.id.editTextDiskon2).setText(Util.trimZeroDecimal(diskon2.element))
        // The second discount field appears only when the first discount is above 0. Setting the
        // first back to 0 hides the field and clears its text, and its watcher then resets diskon2
        // to 0.
        if (diskon1.element > 0) {
            diskonView.findViewById<RelativeLayout>(R.id.layoutDiskon2).show()
        }

        diskonView.findViewById<EditText>(R.id.editTextDiskon1).doAfterTextChanged { text ->
            diskon1.element = text.toString().toDoubleOrZero()

            if (diskon1.element > 0) {
                diskonView.findViewById<RelativeLayout>(R.id.layoutDiskon2).show()
            } else {
                diskonView.findViewById<RelativeLayout>(R.id.layoutDiskon2).gone()
                diskonView.findViewById<EditText>(R.id.editTextDiskon2).setText("")
            }
        }
        diskonView.findViewById<EditText>(R.id.editTextDiskon2).doAfterTextChanged { text ->
            diskon2.element = text.toString().toDoubleOrZero()
        }
        diskonView.findViewById<EditText>(R.id.editTextInputPotonganHarga).doAfterTextChanged { text ->
            potonganHarga.element = text.toString().toDoubleOrZero()
            diskonView.findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text =
                potonganHarga.element.toRupiahString()
        }

        // Quick buttons add to the current value without changing the edit text. For example, 5000
        // then 10000 gives 15000, but typing afterwards replaces the total with the parsed text.
        diskonView.findViewById<TextView>(R.id.textView5000).setOnClickListener {
            potonganHarga.element += 5000
            diskonView.findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text =
                potonganHarga.element.toRupiahString()
        }

        diskonView.findViewById<TextView>(R.id.textView10000).setOnClickListener {
            potonganHarga.element += 10_000
            diskonView.findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text =
                potonganHarga.element.toRupiahString()
        }

        diskonView.findViewById<TextView>(R.id.textView50000).setOnClickListener {
            potonganHarga.element += 50_000
            diskonView.findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text =
                potonganHarga.element.toRupiahString()

        }

        diskonView.findViewById<TextView>(R.id.textView100000).setOnClickListener {
            potonganHarga.element += 100_000
            diskonView.findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text =
                potonganHarga.element.toRupiahString()

        }

        // Resets only the stored value and its label; the edit text keeps what was typed.
        diskonView.findViewById<AppCompatImageView>(R.id.imageViewResetPotonganHarga).setOnClickListener{
            potonganHarga.element = 0.0
            diskonView.findViewById<TextView>(R.id.textViewNilaiPotonganHarga).text =
                potonganHarga.element.toRupiahString()
        }

        // The dialog is shown first so that the save and cancel handlers can close it.
        val dialog = AlertDialog.Builder(this).setView(diskonView).show()
        // Limits are checked only when the discount mode is on. Either discount above 100 keeps
        // the dialog open and focuses that field. After that, all five values are written back,
        // even those of the inactive mode.
        diskonView.findViewById<View>(R.id.dialogSave).setOnClickListener {
            if (usediskon.element == 1) {
                if (diskon1.element > 100) {
                    diskonView.findViewById<EditText>(R.id.editTextDiskon1).error = getString(R.string.dilarang)
                    toast(this, "Diskon maksimal 100%")
                    diskonView.findViewById<EditText>(R.id.editTextDiskon1).requestFocus()
                    return@setOnClickListener
                }

                if (diskon2.element > 100) {
                    diskonView.findViewById<EditText>(R.id.editTextDiskon2).error = getString(R.string.dilarang)
                    toast(this, "Diskon maksimal 100%")
                    diskonView.findViewById<EditText>(R.id.editTextDiskon2).requestFocus()
                    return@setOnClickListener
                }
            }

            produkResep.usediskon = usediskon.element
            produkResep.diskon1 = diskon1.element
            produkResep.diskon2 = diskon2.element

            produkResep.usepotonganharga = useStatePotonganHarga.element
            produkResep.potonganharga = potonganHarga.element

            produkResepListAdapter.notifyItemChanged(position)
            grandTotalChanged()

            Util.hideKeyboard(diskonView)
            dialog.dismiss()
        }
        // Cancel throws away the Ref copies, so the product stays as it was.
        diskonView.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            Util.hideKeyboard(diskonView)
            dialog.dismiss()
        }
    }

    /**
     * Rounding rounds to a factor of 100, 1000 or 10000, either up or down, and the last saved
     * choice becomes the default for products without rounding. Save turns rounding on; the cancel
     * button turns it off for this product.
     */
    private fun dialogPembulatan(produkResep: ProdukResep, position: Int) {
        val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_pembulatan_produk_resep, null, false)

        // Preferences are read only when rounding is off. The values are written onto the product
        // even if the dialog is then cancelled.
        if (!produkResep.usepembulatan) {
            produkResep.tipePembulatan = preferences.getInt("tipe_pembulatan_resep", 1)
            produkResep.faktorPembulatan = preferences.getInt("faktor_pembulatan_resep", 1000)
        }

        // A checked switch means rounding down, and an unchecked one means rounding up. Save uses
        // the same mapping.
        dialogView.findViewById<SwitchCompat>(R.id.switchCompat).isChecked = produkResep.tipePembulatan == ProdukResep.TIPE_PEMBULATAN_KE_BAWAH

        // Any factor other than 100 or 1000 selects the tens-of-thousands option, and Save then
        // stores 10000.
        dialogView.findViewById<RadioGroup>(R.id.radioGroup)
                .check(
                        when (produkResep.faktorPembulatan) {
                            100 -> R.id.radioButtonRatusan
                            1000 -> R.id.radioButtonRibuan
                            else -> R.id.radioButtonPuluhRibuan
                        }
                )

        val dialog = AlertDialog
                .Builder(this)
                .setView(dialogView).show()

        // Cancel is not a plain dismiss: it sets usepembulatan to false and recomputes the total.
        dialogView.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            produkResep.usepembulatan = false
            grandTotalChanged()
            produkResepListAdapter.notifyItemChanged(position)
            dialog.dismiss()
        }

        dialogView.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            produkResep.usepembulatan = true
            produkResep.faktorPembulatan = when (dialogView.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId) {
                R.id.radioButtonRatusan -> 100
                R.id.radioButtonRibuan -> 1000
                else -> 10000
            }
            produkResep.tipePembulatan =
                    if (!dialogView.findViewById<SwitchCompat>(R.id.switchCompat).isChecked) ProdukResep.TIPE_PEMBULATAN_KE_ATAS else ProdukResep.TIPE_PEMBULATAN_KE_BAWAH

            produkResepListAdapter.notifyItemChanged(position)
            grandTotalChanged()
            // The chosen type and factor become the defaults read at the top of this method for
            // the next product without rounding.
            preferences.edit()
                    .putInt("tipe_pembulatan_resep", produkResep.tipePembulatan)
                    .putInt("faktor_pembulatan_resep", produkResep.faktorPembulatan)
                    .apply()

            dialog.dismiss()
        }
    }

    /**
     * Both positions are stored before the detail screen opens. The penyusun returned under the
     * same extra replaces produkPenyusunList[posisiProdukPenyusun] of
     * listproduk[posisiProdukRacikan].
     */
    override fun onObatPenyusunItemClick(v: View, penyusunPos: Int, produkResepPos: Int,
                                         penyusunResep: ProdukPenyusunResep, produkResep: ProdukResep) {
        viewModel.posisiProdukRacikan = produkResepPos
        viewModel.posisiProdukPenyusun = penyusunPos

        startActivityForResult(Intent(this, ProdukResepDetailActivity::class.java).apply {
            putExtra("extra_produk_penyusun_resep",
                    Gson().toJson(penyusunResep))
        }, REQUEST_CODE_DETAIL_PRODUK)
    }

    /**
     * The adapter calls this after its own edits, so the view model recomputes the total and the
     * total observer updates tvTotal.
     */
    override fun grandTotalChanged() {
        viewModel.kalkulasiGrandTotal()
    }

    /**
     * Each icon is loaded on first use by the bottom sheet callback and then cached.
     */
    internal val moreDrawableOn: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_on) }

    internal val moreDrawableOff: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_off) }

    /**
     * Built lazily over the view model's own listproduk, so changes made through the view model
     * show up here only after a notify call.
     */
    internal val produkResepListAdapter: ProdukResepListAdapter by lazy {
        ProdukResepListAdapter(
                viewModel.resepDokter.listproduk,
                this@TambahResepActivity)
    }
    /**
     * Set by the save-state observer the first time saving starts, then reused.
     */
    private var waitDialog: Dialog? = null
    /**
     * Assigned in onCreate only when the device is not a tablet.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>

    /**
     * Only RESULT_OK results with a known request code are handled here. Everything else goes to
     * super. The three picker results are processed inside coroutines.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log(this, "onAnctivity result: data:$data")
        if (requestCode == REQUEST_CODE_PICK_APOTEKER && resultCode == RESULT_OK) {
            lifecycleScope.launch {
                loadApotekerFromResult(data)
            }
        } else if (requestCode == REQUEST_CODE_PICK_PRODUK_BEBAS && resultCode == RESULT_OK) {
            lifecycleScope.launch {
                addProdukBebasFromResult(this@TambahResepActivity, data)
            }
        } else if (requestCode == REQUEST_CODE_PICK_PRODUK_PENYUSUN && resultCode == RESULT_OK) {
            lifecycleScope.launch {
                addObatPenyusunFromResult(data)
            }
        } else if (requestCode == REQUEST_CODE_PICK_CATATAN_RESEP && resultCode == RESULT_OK) {
            // When the note extra is missing, the stored note becomes "".
            viewModel.resepDokter.catatan = data?.getStringExtra("isiCatatan") ?: ""
        } else if (requestCode == REQUEST_CODE_DETAIL_PRODUK && resultCode == RESULT_OK) {
            // The two extras are alternatives: a whole product replaces the row at
            // posisiProdukRacikan, or a penyusun replaces its entry inside that row. A failed
            // parse leaves the list unchanged. Refresh and recalculation run even when neither
            // extra is present.
            data?.let {
                if (it.hasExtra(ProdukResepDetailActivity.EXTRA_PRODUK_RESEP)) {
                    val produkResepJson = it.getStringExtra(ProdukResepDetailActivity.EXTRA_PRODUK_RESEP) ?: ""
                    if (produkResepJson.startsWith("{")) {
                        Gson().fromJson(produkResepJson, ProdukResep::class.java)?.let { produkResep ->
                            viewModel.resepDokter.listproduk[viewModel.posisiProdukRacikan] = produkResep
                        }
                    }
                } else if (it.hasExtra("extra_produk_penyusun_resep")) {
                    val produkPenyusunResepJson = it.getStringExtra("extra_produk_penyusun_resep") ?: ""
                    if (produkPenyusunResepJson.startsWith("{")) {
                        Gson().fromJson(produkPenyusunResepJson, ProdukPenyusunResep::class.java)?.let { ppItem ->
                            viewModel.resepDokter.listproduk[viewModel.posisiProdukRacikan].produkPenyusunList[viewModel.posisiProdukPenyusun] = ppItem
                        }
                    }
                }

                produkResepListAdapter.notifyDataSetChanged()
                viewModel.kalkulasiGrandTotal()
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Asks for a prescription name before saving. The field is pre-filled with "patient - doctor -
     * dd/MM/yyyy", and empty input after trim falls back to that text. simpanResep reports back
     * through simpanResepState.
     */
    private fun konfirmasiSimpan() {
        val inputNamaResepDialog = View.inflate(this, R.layout.dialog_with_edittext, null)
        inputNamaResepDialog.findViewById<TextView>(R.id.textTitle).text = getString(R.string.nama_resep)

        // Formats the current time with the device's default locale and time zone.
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        val defaultNamaResep = "${viewModel.resepDokter.namaPasien} - " +
                "${viewModel.resepDokter.namaDokter} - ${simpleDateFormat.format(System.currentTimeMillis())}"
        inputNamaResepDialog.findViewById<TextInputEditText>(R.id.editText).setText(defaultNamaResep)

        val dialog = AlertDialog.Builder(this)
                .setView(inputNamaResepDialog)
                .show()

        inputNamaResepDialog.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener { dialog.dismiss() }

        inputNamaResepDialog.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            val namaResep = inputNamaResepDialog.findViewById<TextInputEditText>(R.id.editText).text.toString().trim()
            viewModel.resepDokter.namaresep = if (namaResep.isEmpty()) defaultNamaResep else namaResep
            dialog.dismiss()

            viewModel.simpanResep()
        }
    }

    /**
     * Embalase is entered either as a nominal amount or as a percentage. Nominal mode is chosen
     * when the nominal is above 0 or both values are 0. For example, nominal 0 with 10 percent
     * opens percentage mode. Switching modes clears the hidden field, so Save writes 0 for the
     * mode not chosen.
     */
    private fun dialogEditEmbalase(produkResep: ProdukResep, position: Int) {
        val dialog = LayoutInflater.from(this)
                .inflate(R.layout.dialog_embalase_produk_resep, null, false)

        val showDialog = AlertDialog.Builder(this).setView(dialog).show()

        // These texts are set before the mode branch, which then overrides them for its own mode.
        dialog.findViewById<EditText>(R.id.etProsentase).setText(
                if (produkResep.persentaseembalase > 0) {
                    produkResep.persentaseembalase.toString()
                } else ""
        )

        dialog.findViewById<EditText>(R.id.etNominal).setText(
            if (produkResep.nominalembalase > 0) {
                Util.trimZeroDecimal(produkResep.nominalembalase)
            } else ""
        )

        if (produkResep.nominalembalase > 0 || (produkResep.nominalembalase == 0.0 && produkResep.persentaseembalase == 0)) {
            //nominal
            dialog.findViewById<AppCompatRadioButton>(R.id.rbProsentase).isChecked = false
            dialog.findViewById<RelativeLayout>(R.id.layoutProsentase).gone()

            dialog.findViewById<EditText>(R.id.etProsentase).setText("")
            dialog.findViewById<AppCompatRadioButton>(R.id.rbNominal).isChecked = true
            dialog.findViewById<EditText>(R.id.etNominal).show()
            dialog.findViewById<EditText>(R.id.etNominal).setText(Util.trimZeroDecimal(produkResep.nominalembalase))
        } else {
            //prosentase
            dialog.findViewById<AppCompatRadioButton>(R.id.rbProsentase).isChecked = true
            dialog.findViewById<RelativeLayout>(R.id.layoutProsentase).show()
            dialog.findViewById<AppCompatRadioButton>(R.id.rbNominal).isChecked = false
            dialog.findViewById<EditText>(R.id.etNominal).gone()
            dialog.findViewById<EditText>(R.id.etNominal).setText("")

            dialog.findViewById<EditText>(R.id.etProsentase).setText(produkResep.persentaseembalase.toString())
        }

        dialog.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            Util.hideKeyboard(dialog)
            showDialog.dismiss()
        }

        dialog.findViewById<FrameLayout>(R.id.frameProsentase)
                .setOnClickListener {
                    dialog.findViewById<AppCompatRadioButton>(R.id.rbProsentase).isChecked = true
                    dialog.findViewById<RelativeLayout>(R.id.layoutProsentase).show()
                    dialog.findViewById<AppCompatRadioButton>(R.id.rbNominal).isChecked = false
                    dialog.findViewById<EditText>(R.id.etProsentase).requestFocus()
                    dialog.findViewById<EditText>(R.id.etNominal).gone()
                    dialog.findViewById<EditText>(R.id.etNominal).setText("")
                }

        dialog.findViewById<FrameLayout>(R.id.frameNominal)
                .setOnClickListener {
                    dialog.findViewById<AppCompatRadioButton>(R.id.rbProsentase).isChecked = false
                    dialog.findViewById<RelativeLayout>(R.id.layoutProsentase).gone()
                    dialog.findViewById<EditText>(R.id.etProsentase).setText("")
                    dialog.findViewById<AppCompatRadioButton>(R.id.rbNominal).isChecked = true
                    dialog.findViewById<EditText>(R.id.etNominal).show()
                    dialog.findViewById<EditText>(R.id.etNominal).requestFocus()
                }

        // After 300 ms, and only if the dialog is still open, focus and the keyboard go to the
        // field of the starting mode.
        dialog.postDelayed({
            if (showDialog.isShowing) {
                if (produkResep.nominalembalase > 0 || (produkResep.nominalembalase == 0.0 && produkResep.persentaseembalase == 0)) {
                    dialog.findViewById<EditText>(R.id.etNominal).requestFocus()
                    Util.showKeyBoard(dialog.findViewById<EditText>(R.id.etNominal))
                } else {
                    dialog.findViewById<EditText>(R.id.etProsentase).requestFocus()
                    Util.showKeyBoard(dialog.findViewById<EditText>(R.id.etProsentase))
                }
            }
        }, 300)

        dialog.findViewById<OvalCardView>(R.id.buttonSave)
                .setOnClickListener {
                    //save
                    val prosentase = (dialog.findViewById<EditText>(R.id.etProsentase)
                            .text.toString().trim().toDoubleOrZero())
                    val nominal = (dialog.findViewById<EditText>(R.id.etNominal)
                            .text.toString().trim().toDoubleOrZero())

                    // A percentage above 100 shows the error and keeps the dialog open without
                    // changing the product.
                    if (prosentase > 100) {
                        dialog.findViewById<AppCompatTextView>(R.id.textError).text =
                                getString(R.string.maksimal_persentase_100)
                        dialog.findViewById<AppCompatTextView>(R.id.textError).show()
                        return@setOnClickListener
                    }

                    //simpan ke variable
                    produkResep.persentaseembalase = prosentase.toInt()
                    produkResep.nominalembalase = nominal
                    viewModel.kalkulasiGrandTotal()
                    Util.hideKeyboard(dialog)
                    showDialog.dismiss()
                    produkResepListAdapter.notifyItemChanged(position)
                }
    }

    /**
     * When tuslah is true, the entry is stored as a Double with no upper limit. Otherwise it is a
     * percentage capped at 100 and cut to an Int. TYPE_CLASS_NUMBER without a decimal flag limits
     * typing to digits.
     */
    private fun dialogEditTuslahOrEmbalase(tuslah: Boolean = true, produkResep: ProdukResep, position: Int) {
        val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_with_edittext, null, false)

        val dialog: AlertDialog = AlertDialog
                .Builder(this)
                .setView(dialogView).show()

        dialogView.findViewById<TextView>(R.id.textTitle).text =
                getString(if (tuslah) R.string.tuslah else R.string.persentase_embalase)

        val editText = dialogView.findViewById<TextInputEditText>(R.id.editText)
        editText.hint = "0"
        editText.inputType = InputType.TYPE_CLASS_NUMBER

        if (tuslah) editText.setText(Util.trimZeroDecimal(produkResep.tuslah))
        else editText.setText(produkResep.persentaseembalase.toString())

        dialogView.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            Util.hideKeyboard(editText)
            dialog.dismiss()
        }

        dialogView.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            val inputStr = editText.text.toString().trim()

            val value = inputStr.toDoubleOrZero()
            val textError = dialogView.findViewById<AppCompatTextView>(R.id.textError)
            textError.error = ""
            if (tuslah) {
                produkResep.tuslah = value
            } else {
                if (value > 100) {
                    textError.text = getString(R.string.maksimal_persentase_100)
                    textError.show()
                    return@setOnClickListener
                }
                produkResep.persentaseembalase = value.toInt()
            }

            // Recalculation happens before the dialog closes and the row is refreshed, so the
            // total and the row show the new value together.
            viewModel.kalkulasiGrandTotal()

            Util.hideKeyboard(editText)
            dialog.dismiss()
            produkResepListAdapter.notifyItemChanged(position)
        }

        // The keyboard opens only if the dialog is still showing after 300 ms.
        dialogView.postDelayed({
            if (dialog.isShowing) {
                editText.requestFocus()
                Util.showKeyBoard(editText)
            }
        }, 300)
    }

    /**
     * Drops focus from whichever view holds it before the activity pauses. It does nothing when no
     * view is focused.
     */
    override fun onPause() {
        val viewFocus = currentFocus
        if (viewFocus != null) {
            viewFocus.clearFocus()
        }
        super.onPause()
    }
}
