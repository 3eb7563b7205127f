/*
 * Shows one editable barcode row for each used variant combination of the product held in
 * activityViewModel, and writes each edit or camera scan back into that shared product.
 * loadFromActivity calls bindProduk, which turns produk.listKombinasi into label, spacer and
 * barcode rows for ListAdapter. Typed text goes through onBarcodeTextChanged, and scans go through
 * onBarcodeIconClicked, scanBarcode and onActivityResult; both paths end in saveBarcode. Every
 * write is gated by tabIniTampil, which the tabPostion observer keeps in step. validateForm
 * rejects duplicate or prohibited barcodes before the product is accepted.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.barcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.integration.android.IntentIntegrator
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.KombinasiVarian
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.main.home.produk.tambahproduk.BaseTambahProdukFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BarcodeFragment : BaseTambahProdukFragment(), ListAdapter.Listener {

    /**
     * Layout resource this fragment supplies through the base class's abstract property.
     */
    override var layout: Int = R.layout.fragment_tambah_produk_barcode

    private var handler:Handler?=null
    /**
     * Read off the main thread by saveBarcode and SaveThread; it is true only while
     * activityViewModel.tabPostion holds 2, so saves made while another tab is showing are
     * dropped.
     */
    private var tabIniTampil = false
    /**
     * Latest save coroutine started by a text change, kept so the next keystroke can cancel it.
     */
    private var saveJob:Job?=null

    /**
     * Scoped to this fragment; it carries scannedBarcode across the trip to the scanner activity
     * and back.
     */
    internal val viewModel by lazy {
        ViewModelProviders.of(this).get(BarcodeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler=Handler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached with the shared list, which stays empty until loadFromActivity
        // fills it through bindProduk.
        requireView().findViewById<RecyclerView>(R.id.rv)
            .adapter = listAdapter
        observeViewModel()
    }

    /**
     * The same list instance is handed to ListAdapter, so bindProduk must change it in place and
     * then notify rather than replace it.
     */
    private val list by lazy {
        mutableListOf<ListItem>()
    }
    private val listAdapter by lazy {
        ListAdapter(list, this)
    }

    /**
     * If there is no product yet, it returns before clearing, so the old rows stay.
     */
    private fun bindProduk() {
        val produk = activityViewModel.produkLiveData.value?:return
        list.clear()
        list.add(LabelItem().apply {
            label = produk.namaproduk
        })
        // With no combinations, the list gets only the product-name label.
        if (produk.listKombinasi.isEmpty()) return
        // Seeding with the first varianId stops a spacer from appearing before the first group.
        // For used combinations with varianId A, A, B the rows are label, A, A, spacer, B. Unused
        // combinations add nothing and leave vaid unchanged.
        var vaid = produk.listKombinasi[0].varianId
        produk.listKombinasi.forEach {
            if (it.used) {
                if (it.varianId != vaid) {
                    list.add(SpaceItem())
                }
                vaid = it.varianId
                list.add(BarcodeItem().apply {
                    varianName = it.varianName
                    subVarianName = it.subVarianName
                    barcode = it.barcode
                    varianId = it.varianId
                    subVarianId = it.subVarianId
                })
            }
        }
        debug(javaClass,"ListItem size: ${list.size}")
        listAdapter.notifyDataSetChanged()
    }

    private fun observeViewModel() {
        activityViewModel.tabPostion.observe(this, Observer {
            // A null value leaves the flag as it was. Any position other than 2 sets it false.
            val res:Boolean = it?.equals(2)?:return@Observer
            tabIniTampil = res
        })
    }


    /**
     * Nothing to copy here, because saveBarcode already writes each barcode into the shared
     * product.
     */
    override fun saveToActivity() {
        //no-use
    }

    override fun loadFromActivity() {
        bindProduk()
    }

    override fun onBarcodeTextChanged(newString: String, varianId: String, subvarianId: String, pos: Int) {
        debug(javaClass,"onBarcodeTextChanged newString:$newString, varian:$varianId, subVar:$subvarianId, pos:$pos")
        // Cancelling the pending save before launching a new one means only the most recent
        // keystroke's save is kept in flight.
        if (saveJob != null) {
            if (saveJob!!.isActive) {
                saveJob?.cancel()
            }
        }
        saveJob = lifecycleScope.launch(Dispatchers.Default) {
            saveBarcode(newString, varianId, subvarianId)
        }
    }

    /**
     * Finds the first combination whose varianId and subVarianId both match, sets its barcode, and
     * then posts the same, mutated product object. It returns without posting when the tab flag is
     * false or the product is null. When nothing matches, the unchanged product is still posted.
     */
    internal suspend fun saveBarcode(str: String, varianId: String, subvarianId: String, reload:Boolean = false) = withContext(Dispatchers.Default) {
        log(this,"Tab ini tampil:$tabIniTampil code:$str, varian:$varianId, subvarian:$subvarianId")
        if (!tabIniTampil) {
            log(this,"Tab ini tidak tampil")
            return@withContext
        }
        val produk = activityViewModel.produkLiveData.value
        if(produk==null){
            log(this,"produkLivedata null")
            return@withContext
        }
        for (kombinasi in produk.listKombinasi) {
            log(this,"Kombinasi:${kombinasi.varianId}, subvarian:${kombinasi.subVarianId}")
            if (kombinasi.varianId == varianId && kombinasi.subVarianId == subvarianId) {
                kombinasi.barcode = str
                log(this,"Saved $str")
                // Only the scan path passes reload, so the scanned value shows up in the row;
                // typed edits are already on screen.
                if (reload) {
                    withContext(Dispatchers.Main) {
                        loadFromActivity()
                    }
                }
                break
            }
        }

        // postValue is used because this runs on Dispatchers.Default, where setValue is not
        // allowed.
        activityViewModel.produkLiveData.postValue(produk)
    }

    override fun onBarcodeIconClicked(barcodeItem: BarcodeItem) {
        // The scan result comes back later in onActivityResult, which reads this item to know
        // which combination to update.
        viewModel.scannedBarcode = barcodeItem
        scanBarcode()
    }

    /**
     * Returns true when there is no product. Otherwise it compares each non-empty barcode with
     * every other combination. For barcodes "x", "", "x", index 0 matches index 2 and fails. Empty
     * barcodes are never the left side of a comparison, so several blanks pass.
     */
    override fun validateForm(): Boolean {
        val produk = activityViewModel.produkLiveData.value?:return true
        var besok = false
        for (a in produk.listKombinasi.indices) {
            if (produk.listKombinasi[a].barcode.isNotEmpty()) {
                for (b in produk.listKombinasi.indices) {
                    if (b != a) {
                        if (produk.listKombinasi[a].barcode == produk.listKombinasi[b].barcode) {
                            besok = true
                            break
                        }
                    }
                }
                if (besok) {
                    break
                }
            }
        }
        if (besok) {
            // Pressing Ok rebinds the list from the product, and the form is reported invalid at
            // once.
            AlertDialog.Builder(requireActivity())
                .setMessage(R.string.barcode_tidak_boleh_sama)
                .setPositiveButton("Ok") { _, _ ->
                    bindProduk()
                }
                .show()
            return false
        }

        // Runs only after the duplicate check passes. It stops at the first barcode for which
        // Util.prohibitedStringChecker returns a non-empty string, and that string goes into the
        // message.
        for (kombinasi in produk.listKombinasi) {
            if (kombinasi.barcode.isNotEmpty()) {
                val checkStr = Util.prohibitedStringChecker(kombinasi.barcode)
                if (checkStr.isNotEmpty()) {
                    AlertDialog.Builder(requireActivity())
                        .setMessage(getString(R.string._dilarang, checkStr))
                        .setPositiveButton("Ok") { _, _ ->
                            bindProduk()
                        }
                        .show()
                    return false
                }
            }
        }

        return true
    }

    /**
     * When permission is missing, this returns after asking for it, and the scan is retried from
     * onRequestPermissionsResult.
     */
    private fun scanBarcode(){
        if (checkCameraPermission()) {
            val intentInt = IntentIntegrator.forSupportFragment(this)
            intentInt.apply {
                setBeepEnabled(true)
                setOrientationLocked(false)
                setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                initiateScan()
            }
        }
    }

    private fun checkCameraPermission(): Boolean{
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Permission is automatically granted on sdk<23 upon installation
            true
        } else {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                true
            } else {
                // Request code 1 is the value that onRequestPermissionsResult matches to retry the
                // scan.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA),
                    1
                )
                false
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {
                // Only the first result is checked, since just the camera permission was
                // requested; an empty array counts as not granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Construction starts the thread, so creating an instance is enough to run it. It runs the
     * same match, assign and post steps as saveBarcode, waits 300 ms, and then runs them again.
     */
    inner class SaveThread(private val str:String,val varianId: String, val subvarianId:String):Thread() {
        init {
            start()
        }
        override fun run() {
            try {
                log(this,"Tab ini tampil:$tabIniTampil code:$str, varian:$varianId, subvarian:$subvarianId")
                if (tabIniTampil) {
                    val produk = activityViewModel.produkLiveData.value
                    if(produk!=null){
                        for (kombinasi in produk.listKombinasi) {
                            log(this,"Kombinasi:${kombinasi.varianId}, subvarian:${kombinasi.subVarianId}")
                            if (kombinasi.varianId == varianId && kombinasi.subVarianId == subvarianId) {
                                kombinasi.barcode = str
                                log(this,"Saved $str")
                                break
                            }
                        }
                        activityViewModel.produkLiveData.postValue(produk)
                    }else{
                        log(this,"produkLivedata null")
                    }
                }
                // If the thread is interrupted during the wait, control jumps to the catch, and
                // the second write below still runs.
                sleep(300)
            } catch (e: InterruptedException) {
                debug(javaClass,"Interupted")
            }
            log(this,"Tab ini tampil:$tabIniTampil code:$str, varian:$varianId, subvarian:$subvarianId")
            if (tabIniTampil) {
                val produk = activityViewModel.produkLiveData.value
                if(produk!=null){
                    for (kombinasi in produk.listKombinasi) {
                        log(this,"Kombinasi:${kombinasi.varianId}, subvarian:${kombinasi.subVarianId}")
                        if (kombinasi.varianId == varianId && kombinasi.subVarianId == subvarianId) {
                            kombinasi.barcode = str
                            log(this,"Saved $str")
                            break
                        }
                    }
                    activityViewModel.produkLiveData.postValue(produk)
                }else{
                    log(this,"produkLivedata null")
                }
            }
        }
    }

    override fun onClick(p0: View?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results with the scanner's request code are handled. Other result codes
        // go to super, and a RESULT_OK with any other request code is ignored.
        when(resultCode){
            Activity.RESULT_OK->{
                when(requestCode){
                    IntentIntegrator.REQUEST_CODE-> {
                        val result =
                            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                        if (result != null) {
                            val barcodeResult = result.contents
                            debug(javaClass, "barCodeResult: $result")
                            // scannedBarcode must have been set by onBarcodeIconClicked before the
                            // scan. saveBarcode reloads on Main because reload is true, and after
                            // await the list is bound once more.
                            lifecycleScope.launch {
                                async {
                                    saveBarcode(barcodeResult, viewModel.scannedBarcode!!.varianId,
                                        viewModel.scannedBarcode!!.subVarianId, true)
                                }.await()
                                loadFromActivity()
                            }
                        }
                    }
                }
            }else->super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
