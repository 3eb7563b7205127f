/*
 * Runs a five-step form for creating, copying or editing a product, with one step fragment shown
 * at a time inside a single frame. The current step lives in the view model's tabPostion LiveData,
 * so button clicks, tab taps and the back key only set it, and one observer swaps the fragments,
 * checks the step being left and loads the new one from the shared product data. In edit mode the
 * product JSON from the intent is loaded first, and the buttons are wired only once loading
 * succeeds. A new product is instead given a blank value after a short delay. Saving runs a chain
 * of checks in order: edit authority, duplicate variant names, a confirmation, the addon and
 * outlet allocation rule, selling price against HPP and, when editing, a stock comparison with the
 * server. The save state is observed to show progress, report errors, or switch to edit mode and
 * upload photos.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.makeTitleBold
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.CustomTabLayout
import id.dalvavik.android.databinding.DialogKonfirmasiSimpanStokBinding
import id.dalvavik.android.databinding.ItemCekStokBedaBinding
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.produk.tambahproduk.barcode.BarcodeFragment
import id.dalvavik.android.main.home.produk.tambahproduk.deskripsi.DeskripsiFragment
import id.dalvavik.android.main.home.produk.tambahproduk.foto.FotoFragment
import id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga.StokDanHargaFragment
import id.dalvavik.android.main.home.produk.tambahproduk.varian.VarianFragment
import kotlinx.android.synthetic.main.activity_tambah_produk.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TambahProdukActivity : BaseLogedinActivity(), View.OnClickListener, CustomTabLayout.OnTabListener {

    /**
     * Built on the first loading state and reused for later loads, so only one loading dialog
     * instance ever exists.
     */
    private var loadProdukDialog: AlertDialog? = null

    /**
     * Like loadProdukDialog, built on the first saving state and reused for every later save.
     */
    private var savingDialog: AlertDialog? = null
    val viewModel: TambahProdukViewModel by viewModels()
    /**
     * Looked up only when isTablet is true, so it stays null on phones.
     */
    var editKombinasi: View? = null
    /**
     * Index of the step last shown and loaded. The value -1 means no step yet, so the first
     * position change has no previous step to validate.
     */
    private var lastPos = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tambah_produk)
        if (isTablet) {
            editKombinasi = findViewById(R.id.buttonEditKombinasi)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon =
            AppCompatResources.getDrawable(this, R.drawable.ic_back_circle_red_padded)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.postDelayed({ toolbar.makeTitleBold() }, 200)
        // Edit mode depends only on whether the EXTRA_PRODUK extra is present, and copy mode only
        // on whether the "copy_produk" extra is present.
        viewModel.isEdit = intent.hasExtra(EXTRA_PRODUK)
        viewModel.isCopy = intent.hasExtra("copy_produk")
        // remove fragments left from a previous instance
        val transaction =
            supportFragmentManager.beginTransaction()
        // Acts as a flag: it stays 0 until one tagged fragment is found, then becomes 1, so the
        // transaction is committed only when something was removed.
        var killFragments = 0
        // The FragmentManager can restore fragments tagged "fragment0" to "fragment4" after
        // recreation. The fragments list holds new instances built with this activity, so the
        // restored ones are removed before the tab observer adds fragments under the same tags.
        for (i in fragments.indices) {
            val fragment =
                supportFragmentManager.findFragmentByTag("fragment$i")
            if (fragment != null) {
                transaction.remove(fragment)
                if (killFragments == 0) killFragments = 1
            }
        }
        if (killFragments == 1) {
            try {
                // Runs the removals synchronously so they are finished before the first tab change
                // adds fragments. Any exception is printed and ignored.
                transaction.commitNowAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only edit mode attaches the tab listener here. init is not called on this path; it waits
        // for the load success branch in observeViewModel.
        if (viewModel.isEdit) {
            supportActionBar?.setTitle(R.string.edit_produk)
            (tabLayout as CustomTabLayout).setListener(this)
            loadProdukDetail()
        } else {
            (tabLayout as CustomTabLayout).setListenSelection(false)
            // Posts the blank product and wires the buttons 300 ms later on the main thread,
            // rather than during onCreate.
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.produkLiveData.value = Produk.newProduk()
                init()
            }, 300)

        }
        observeViewModel()
    }

    /**
     * If the extra is missing, nothing is loaded, no loading state arrives, and init is never
     * called, so the buttons stay unwired.
     */
    private fun loadProdukDetail() {
        val jsonProduk = intent.getStringExtra(EXTRA_PRODUK)
        log("Extra json produk: $jsonProduk")
        if (jsonProduk != null) {
            viewModel.loadProdukDetail(jsonProduk)
        }

    }

    /**
     * Setting a listener again replaces the old one, so a second call after a repeated successful
     * load does no harm.
     */
    private fun init() {
        btnSebelumnya.setOnClickListener(this)
        btnSelanjutnya.setOnClickListener(this)
        btnSave.setOnClickListener(this)
    }

    /**
     * Sends tab taps into the same LiveData the buttons use, so one observer handles both.
     */
    override fun onTabSelected(i: Int) {
        viewModel.tabPostion.value = i
    }

    private fun observeViewModel() {
        viewModel.produkLoadingStateLiveData.observe(this) { produkLoadingState: UiState? ->
            val loading =
                produkLoadingState != null && produkLoadingState.state == UiState.STATE_LOADING
            log("Produk loading state changed. state:" + produkLoadingState?.state)
            if (loading) {
                if (loadProdukDialog == null) {
                    val layout =
                        LayoutInflater.from(this).inflate(R.layout.dialog_loading, null, false)
                    loadProdukDialog = AlertDialog.Builder(this)
                        .setTitle(R.string.memuat_produk)
                        .setCancelable(false)
                        .setView(layout)
                        .create()
                }
                if (loadProdukDialog?.isShowing == false) {
                    loadProdukDialog!!.show()
                }
            } else {
                // Any state that is not loading closes the dialog before the result is handled.
                loadProdukDialog?.let { if(it.isShowing) it.dismiss()}
                produkLoadingState?.let {
                    if (it.success) {
                        log("load produk successfully")
                        init()
                    } else {
                        // The error code in obj picks the dialog. Code 1 offers only OK, which
                        // finishes the activity. Code 2 offers Retry, which calls loadProdukDetail
                        // again, or OK, which finishes. Any other code shows nothing.
                        if (produkLoadingState.obj == 1) {
                            alertDialog {
                                setTitle(R.string.terjadi_kesalahan)
                                setMessage(it.message)
                                setPositiveButton("OK") { dialog: DialogInterface?, which: Int -> finish() }
                                show()
                            }
                        }
                        if (produkLoadingState.obj == 2) {
                            AlertDialog.Builder(this)
                                .setCancelable(false)
                                .setTitle(R.string.terjadi_kesalahan)
                                .setMessage(it.message)
                                .setCancelable(false)
                                .setNegativeButton(R.string.retry) { dialog: DialogInterface?, which: Int -> loadProdukDetail() }
                                .setPositiveButton(
                                    "OK"
                                ) { dialog: DialogInterface?, which: Int -> finish() }
                                .show()
                        }
                    }
                }
            }
        }
        viewModel.tabPostion.observe(this, tabPositionObserver())
        // The save flow is driven by this state: loading shows the saving dialog, and any other
        // state closes it.
        viewModel.savageStateLiveData.observe(this) { savageState: UiState? ->
            if (savageState != null) {
                if (savageState.state == UiState.STATE_LOADING) {
                    if (savingDialog == null) {
                        val savingLayout = LayoutInflater.from(this)
                            .inflate(R.layout.dialog_loading, null, false)
                        savingDialog = AlertDialog.Builder(this)
                            .setTitle("Saving...")
                            .setCancelable(false)
                            .setView(savingLayout)
                            .create()
                    }
                    if (!savingDialog!!.isShowing) savingDialog!!.show()
                } else {
                    if (savingDialog != null && savingDialog!!.isShowing) {
                        savingDialog!!.dismiss()
                    }
                    if (savageState.state == UiState.STATE_LOAD_DONE) {
                        // On a failed save, the message is shown and the form stays open so the
                        // user can correct it.
                        if (!savageState.success) {
                            AlertDialog.Builder(this)
                                .setMessage(savageState.message)
                                .setPositiveButton(
                                    "Ok"
                                ) { dialog: DialogInterface?, which: Int -> }
                                .show()
                        } else {
                            // On success, saveSuccess lets back leave at once, and the result
                            // becomes RESULT_OK. isEdit is set to true, so a later save goes
                            // through the edit-authority check and the stock comparison. Tab taps
                            // are enabled. The photo step at index 4 then gets the string form of
                            // obj and the message for its upload.
                            lifecycleScope.launch{
                                viewModel.saveSuccess = true
                                setResult(RESULT_OK)
                                viewModel.isEdit = true
                                val tabLayout = tabLayout as CustomTabLayout
                                tabLayout.setListener(this@TambahProdukActivity)
                                tabLayout.setListenSelection(true)
                                (fragments[4] as FotoFragment).uploadFotoIfRequired(
                                    savageState.obj.toString(),
                                    savageState.message
                                )
                            }

                        }

                    }
                }
            }
        }
    }

    private fun tabPositionObserver(): Observer<Int> {
        return Observer { tabPosition: Int? ->
            if (tabPosition != null) {
                val pos = tabPosition
                val tabLayout = tabLayout as TabLayout
                // Reselects the tab only when it differs, so a change that came from the tab
                // itself does not select it again.
                if (tabLayout.selectedTabPosition != pos) {
                    tabLayout.getTabAt(pos)?.select()
                }
                //create new fragments
                val transaction =
                    supportFragmentManager.beginTransaction()
                // Builds one transaction: the target step is added under its tag if it is missing
                // and then shown, and every other step already present is hidden.
                for (i in fragments.indices) {
                    val fragment =
                        supportFragmentManager.findFragmentByTag("fragment$i")
                    if (i == pos) {
                        if (fragment == null) {
                            transaction.add(R.id.frame, fragments[i], "fragment$i")
                        }
                        transaction.show(fragments[i])
                    } else {
                        if (fragment != null) {
                            transaction.hide(fragments[i])
                        }
                    }
                }
                // The step being left is validated here, but the result does not stop the switch.
                // Blocking an invalid step happens in onClick before the position changes.
                if (lastPos != -1 && fragments[lastPos].isAdded) {
                    fragments[lastPos].validateForm()
                }
                try {
                    // commitNow is synchronous, so the target fragment is attached before
                    // loadFromActivity below reads into it.
                    transaction.commitNow()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The new step reloads from the shared product only when the position really
                // changed. Posting the same position again only refreshes the buttons. If the step
                // fragment is detached, the activity finishes.
                if (pos != lastPos) {
                    if (fragments[pos].isDetached){
                        finish()
                        return@Observer
                    }
                    fragments[pos].loadFromActivity()
                    lastPos = pos
                }
                // With five steps: at pos 0, Previous is hidden. At pos 4, Next is hidden because
                // 4 > 3, and Save is shown. At pos 2, both navigation buttons show and Save is
                // gone.
                btnSebelumnya.visibility = if (pos < 1) View.INVISIBLE else View.VISIBLE
                btnSelanjutnya.visibility =
                    if (pos > fragments.size - 2) View.INVISIBLE else View.VISIBLE
                btnSave.visibility = if (pos == fragments.size - 1) View.VISIBLE else View.GONE

                // On tablets, the edit-combination button is visible only on step 1 and only when
                // at least one variant has subvariants.
                if (isTablet) {
                    var visibleHargaJual = false
                    val data = viewModel.produkLiveData.value
                    if (data != null) {
                        for (varian in data.varian) {
                            if (varian.subvarian.isNotEmpty() && pos == 1) {
                                visibleHargaJual = true
                                break
                            }
                        }
                    }
                    buttonEditKombinasi?.visibility = if(visibleHargaJual) View.VISIBLE else View.INVISIBLE
                }

            }
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.btnSave) {
            // Editing requires the EDITPRODUK authority. When auth is null, this check is skipped.
            if (viewModel.isEdit && auth != null && !auth!!.hasAuthority("EDITPRODUK")) {

                alert {
                    setCancelable(true)
                    setTitle(R.string.dilarang)
                    setMessage(R.string.anda_tidak_memiliki_akses_fasilitas_edit_produk)
                    setPositiveButton("OK", null)
                }
                return
            }
            val data = viewModel.produkLiveData.value
            data?.let { produk ->
                var varian = "----1----"
                for (varian1 in produk.varian) {
                    if (produk.varian.count { it.varian1 == varian1.varian1 } < 2) {
                        varian = varian1.varian1
                    } else {
                        alert {
                            setCancelable(true)
                            setTitle(getString(R.string.dilarang))
                            message("Tidak boleh ada dua varian dengan nama sama")
                            setPositiveButton("OK", null)
                        }
                        return
                    }
                }
                var subvarian = "----2----"
                // Applies the same duplicate rule to listsubvarian, compared by varian2.
                for (subvarian2 in produk.listsubvarian) {
                    if (produk.listsubvarian.count { it.varian2 == subvarian2.varian2 } < 2) {
                        subvarian = subvarian2.varian2
                    } else {
                        alert {
                            setCancelable(true)
                            setTitle(getString(R.string.dilarang))
                            message("Tidak boleh ada dua subvarian dengan nama sama")
                            setPositiveButton("OK", null)
                        }
                        return
                    }
                }

            }


            // When the product value is null, the name checks are skipped and the confirmation
            // still shows. Confirming starts the addon check.
            AlertDialog.Builder(this)
                .setTitle(R.string.confirmation)
                .setMessage(R.string.simpan_sekarang_)
                .setNegativeButton(R.string.batal, null)
                .setPositiveButton(R.string.simpan) { dialog: DialogInterface?, which: Int ->
                    checkUserManagementProdukAddon()
                }
                .show()
        } else {
            // Navigation starts from the current LiveData position, or 0 when it has not been set
            // yet.
            var pos = viewModel.tabPostion.value ?: 0
            if (view?.id == R.id.btnSebelumnya) {
                // Going back also requires the current step to validate, so an invalid step blocks
                // Previous as well as Next.
                if (fragments[pos].validateForm())
                    pos--
                else
                    return
            } else if (view?.id == R.id.btnSelanjutnya) {
                if (!fragments[pos].validateForm())
                    return
                //hide keyboard
                if (pos == 0 || pos == 1 || pos == 2) {
                    (if (fragments[pos].view != null) fragments[pos].view else currentFocus)?.let {
                        val inputMethodManager =
                            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            it.windowToken,
                            0
                        )
                    }
                }
                pos++
            }
            // Clamps the position into range. For example, Next at pos 4 gives 5, which is clamped
            // back to 4.
            if (pos < 0) {
                pos = 0
            }
            if (pos > fragments.size - 1) {
                pos = fragments.size - 1
            }
            // setValue on the main thread runs the observer at once, and the observer overwrites
            // lastPos. The step being left must therefore be saved before this call.
            val prevPos = lastPos
            viewModel.tabPostion.setValue(pos)
            // For a new product only, the first arrival at the variant step shows the use-variant
            // dialog once. addVarianDialog records that it was shown.
            if (pos == 1) {
                if (!viewModel.addVarianDialog && !intent.hasExtra(
                        EXTRA_PRODUK
                    )
                ) {
                    viewModel.addVarianDialog = true
                    (fragments[1] as VarianFragment).showDialogUseVarian()
                }
            } else if (pos == 2) {
                // Moving forward from the variant step to step 2 writes the variant fragment's
                // data back to the activity.
                if (prevPos == 1) {
                    (fragments[1] as VarianFragment).saveToActivity()
                }
            }
            lastPos = pos
        }
    }


    /**
     * Runs on Dispatchers.Default because it reads outlets from the Room database. Without the
     * addon whose idaddon is 2, the first used combination must be allocated to at least as many
     * outlets as the local outlet list holds. For example, 3 outlets and 2 allocations block the
     * save. When no combination is used, the maximum stays 0, so any outlet blocks it. auth must
     * not be null.
     */
    private fun checkUserManagementProdukAddon() {
        lifecycleScope.launch(Dispatchers.Default) {
            val adaPackageProdukAddon = auth!!.daftaraddonaktif.any { addon -> addon.idaddon == 2 }
            if (!adaPackageProdukAddon) {
                val maxOutlet =
                    AppDatabase.getInstance()
                        .outletDao().getOutletSimpleList().size
                val produk = viewModel.produkLiveData.value!!
                val alokasiKombinasis = produk.listKombinasi
                var alokasiOutletSizeMax = 0
                for (kombinasi in alokasiKombinasis) {
                    if (kombinasi.used) {
                        alokasiOutletSizeMax = kombinasi.alokasiOutlets.size
                        break
                    }
                }
                // The result is handled back on the UI thread because it shows dialogs or
                // continues the save chain.
                runOnUiThread {
                    if (alokasiOutletSizeMax < maxOutlet) {
                        AlertDialog.Builder(this@TambahProdukActivity)
                            .setTitle(R.string.tidak_diijinkan)
                            .setMessage(R.string.dialog_warning_tambah_produk)
                            .show()
                    } else {
                        cekUthorityInputHargaJualDibawahHppDanSave()
                    }
                }
            } else {
                runOnUiThread { cekUthorityInputHargaJualDibawahHppDanSave() }
            }
        }
    }

    /**
     * Without the INPUTHARGAJUALDIBAWAHHPP authority, allocations are scanned in order. The first
     * one whose HPP is above its selling price stops the save, for example HPP 12000 against a
     * selling price of 10000. The outlet name is then read off the main thread for the alert. With
     * a null auth, nothing happens.
     */
    fun cekUthorityInputHargaJualDibawahHppDanSave() {
        if (auth == null)
            return
        if (!auth!!.hasAuthority("INPUTHARGAJUALDIBAWAHHPP")) {
            val produk = viewModel.produkLiveData.value
            if(produk!=null) {
                for (kombinasi in produk.listKombinasi) {
                    for (alokasiOutlet in kombinasi.alokasiOutlets) {
                        if (toDoubleOrZero(alokasiOutlet.hpp) > toDoubleOrZero(alokasiOutlet.hargajual)) {
                            lifecycleScope.launch {
                                if (toDoubleOrZero(alokasiOutlet.hpp) > toDoubleOrZero(alokasiOutlet.hargajual)) {
                                    lifecycleScope.launch {
                                        val outlet = withContext(Dispatchers.Default) {
                                            AppDatabase.getInstance().outletDao()
                                                .getOutletSimple(alokasiOutlet.idoutlet)
                                        }
                                        alert {
                                            setTitle(getString(R.string.dilarang))
                                            var stringBuilder ="Produk " + produk.namaproduk
                                            if (kombinasi.varianName.isNotEmpty()) {
                                                stringBuilder += " " + kombinasi.varianName
                                                if (kombinasi.subVarianName.isNotEmpty())
                                                    stringBuilder += " " + kombinasi.subVarianName
                                            }
                                            stringBuilder += "\nOutlet " + outlet?.NAMAOUTLET
                                            stringBuilder += "\nMemiliki harga jual dibawah HPP"
                                            stringBuilder += "\nHarga jual " + toRupiahString(toDoubleOrZero(alokasiOutlet.hargajual))
                                            stringBuilder += "\nHPP " + toRupiahString(toDoubleOrZero(alokasiOutlet.hpp))
                                            setMessage(stringBuilder)
                                            setPositiveButton("OK", null)
                                        }
                                    }
                                }

                            }
                            // Returns after the first offending allocation, so only one alert
                            // appears and cekStokSamaAndSave is not reached.
                            return
                        }
                    }
                }
            }
            cekStokSamaAndSave(auth!!)
        } else {
            cekStokSamaAndSave(auth!!)
        }
    }

    /**
     * A new product is saved directly. When editing, the server stock is compared first. Success
     * saves. Failure with an empty list shows the error message. A non-empty list asks the user
     * which stock to keep.
     */
    private fun cekStokSamaAndSave(auth: LoginResponse) {
        if (!viewModel.isEdit) {
            viewModel.saveToServer()
        } else {
            val progressDialog = Util.showProgressDialog(this, false)
            lifecycleScope.launch {
                val response = viewModel.cekStokSama()
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    if (response.success) {
                        viewModel.saveToServer()
                    } else if (response.listProduk.isEmpty()) {
                        alert {
                            setCancelable(true)
                            setTitle("Terjadi kesalahan")
                            setMessage(response.message)
                        }
                    } else {
                        dialoKonfirmasiSaveStok(response)
                    }
                }
            }
        }
    }

    /**
     * Offers three choices: cancel, save with the stock entered in the form, or restore the server
     * stock. Restoring copies stokdb into jumlahstok for each allocation whose outlet and
     * idproduk_var match a returned row, then saves with false.
     */
    fun dialoKonfirmasiSaveStok(cekStokSamaResponse: CekStokSamaResponse) {
        val binding = DialogKonfirmasiSimpanStokBinding.inflate(layoutInflater, null, false)
        val dialog = AlertDialog.Builder(this)
            .setView(binding.root)
            .setCancelable(false)
            .show()
        binding.btCancel.setOnClickListener { dialog.dismiss() }
        binding.btGunakanStokBaru.setOnClickListener {
            viewModel.saveToServer()
            dialog.dismiss()

        }
        binding.btGunakanStokServer.setOnClickListener {
            val produkMutable = viewModel.produkLiveData
            val produk = viewModel.produkLiveData.value
            produk?.let {
                for(kombinasi in it.listKombinasi){
                    for(alokasiOutlet in kombinasi.alokasiOutlets){
                        val listFiltered = cekStokSamaResponse.listProduk.filter { cekStock->cekStock.idoutlet == alokasiOutlet.idoutlet
                                && cekStock.idproduk_var == kombinasi.idproduk_var}
                        if(listFiltered.isNotEmpty()){
                            alokasiOutlet.jumlahstok = toRupiahString(listFiltered.first().stokdb)
                        }
                        log("mengembalikan ke stok server (db)")
                    }
                }
            }
            // The same product object is assigned back so that observers of produkLiveData are
            // notified of the changed stock.
            produkMutable.value = produk
            viewModel.saveToServer(false)
            dialog.dismiss()
        }
        // Rows come grouped, and the outlet name is shown only on the first row of each group,
        // while i is 0.
        for (cekStokSama in cekStokSamaResponse.getGroupedProdukCekStokSama()) {
            var i = 0
            for (sama in cekStokSama.list) {
                val itemBinding = ItemCekStokBedaBinding.inflate(layoutInflater, null, false)

                itemBinding.tvNamaOutlet.setText(sama.namaoutlet)
                if (i != 0) {
                    itemBinding.tvNamaOutlet.gone()
                }

                itemBinding.tvNamaProduk.setText(sama.namaproduk)
                itemBinding.tvStokServer.setText(toRupiahString(sama.stokdb))
                itemBinding.tvStokBaru.setText(toRupiahString(sama.stokui))

                val dummyLinearLayout = itemBinding.getRoot()
                binding.layoutContent.addView(dummyLinearLayout);
                i++
            }
        }
    }

    /**
     * Before a successful save, back moves to the previous step and leaves only from step 0. After
     * saving, or when no position is set, back behaves normally.
     */
    override fun onBackPressed() {
        val pos = viewModel.tabPostion.value
        if (pos != null && !viewModel.saveSuccess) {
            if (pos > 0) {
                viewModel.tabPostion.value = pos - 1
            } else {
                super.onBackPressed()
            }
        } else
            super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results for request codes 1 and 2 go to the photo step at index 4. All other
        // codes go to the default handler.
        if (requestCode == 1 || requestCode == 2) (fragments[4] as FotoFragment).onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        ) else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // Exceptions from the default onDestroy are printed and ignored, so they do not crash the
        // app during teardown.
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Key of the intent extra that holds the product JSON. Its presence alone also switches
         * the screen to edit mode.
         */
        const val EXTRA_PRODUK = "extra_produk"
    }

    /**
     * The list order sets each step's index, and the casts to VarianFragment at 1 and FotoFragment
     * at 4 depend on it. The instances are created with the activity, which is why onCreate
     * removes restored fragments that carry the same tags.
     */
    internal val fragments = arrayListOf<BaseTambahProdukFragment>(
        DeskripsiFragment(),
        VarianFragment(),
        BarcodeFragment(),
        StokDanHargaFragment(),
        FotoFragment()
    )
}
