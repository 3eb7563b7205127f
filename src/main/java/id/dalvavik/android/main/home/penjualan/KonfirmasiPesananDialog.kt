/*
 * Shows a confirmation dialog for one sales rekap and lets the user either save it as an order or
 * save it and go on to a down payment. onCreateDialog wires the buttons, watches the shared
 * rekapLiveData and loads the outlet and rekap off the main thread. That load decides whether the
 * order is large enough to need location validation and picks the customer to validate against.
 * Location fixes from detectSalesLocation land in salesLocation. Both save buttons pass through
 * verifyLocationValidation, which checks the customer, the distance and an entered code before
 * running the chosen action.
 */
package id.dalvavik.android.main.home.penjualan

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.logE
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout
import id.dalvavik.android.main.home.penjualan.transaksisukses.TransaksiSuksesActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.dialog_konfirmasi_simpan_kontrak_penjualan.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dialog passes itself to helper functions such as attachCodeValidationWatcher,
 * loadCurrentTanggalKirim and saveDanBayarDp, and its internal members are visible to code in the
 * same module.
 */
class KonfirmasiPesananDialog : DialogFragment() {

    companion object {

        /**
         * Used with startResolutionForResult for the location-settings prompt; onActivityResult
         * has no branch for it, so that result goes to super.
         */
        const val REQUEST_LOCATION_SETTING_CODE = 52
        const val REQUEST_PERMISSION_CODE = 51

        /**
         * The id is stored under "id_rekap"; onCreateDialog reads it back with -1 as the fallback
         * when it is missing.
         */
        fun instance(idRekap: Long): KonfirmasiPesananDialog {
            val result = KonfirmasiPesananDialog()
            result.arguments = Bundle()
            result.arguments!!.putLong("id_rekap", idRekap)
            return result
        }
    }

    /**
     * Shared with the host activity; the save paths work on rekapLiveData.value, while the rekap
     * field below is what the size check reads.
     */
    internal val activityVM by activityViewModels<PenjualanActivityVM>()
    internal lateinit var rootView: View
    /**
     * Filled by the background load in onCreateDialog, so it is null until that coroutine
     * finishes.
     */
    internal var rekap: RekapUi? = null
    internal var outlet: OutletDetailEntity? = null
    /**
     * Maximum allowed distance in meters from the outlet's JARAKMINIMUMKONTRAKPENJUALAN; 0.0 turns
     * the distance check off.
     */
    private var radiusToleransi = 0.0
    /**
     * Order total from MINIMUMKONTRAKPENJUALAN above which validation applies; 0.0 means no order
     * needs validation.
     */
    private var thresholdLocationValidation = 0.0
    internal var pelanggan: MasterPelanggan? = null
    /**
     * Set to true from the background load; until then verifyLocationValidation runs the save
     * callbacks without any checks.
     */
    internal var locationValidationRequired = false
    /**
     * Once true, loadCurrentTanggalKirim returns early, so later rekapLiveData emissions start no
     * further loads.
     */
    var tanggalKirimLoaded = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    /**
     * Latest fix from lastLocation or the callback; while null, validated saves are blocked with a
     * GPS alert.
     */
    private var salesLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log(this, "Dialog onCreate")
        // Created here so that onPause can remove updates; onPause still checks isInitialized
        // first.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {

                // Each location in a batch overwrites salesLocation, so the last one in the batch
                // is the one that stays.
                for (location in locationResult.locations) {
                    log(
                        this,
                        "LocationCallback location: ${location.latitude} ${location.longitude} accuration: ${location.accuracy}"
                    )
                    salesLocation = location

                    val lokasiSales = salesLocation

                    if (lokasiSales != null && pelanggan != null) {
                        // Unparseable coordinates become 0.0 here, so the label shows a distance
                        // to (0,0); verifyLocationValidation rejects such coordinates separately.
                        val lokasiPelanggan = Location("").apply {
                            latitude = pelanggan!!.lat.toDoubleOrZero()
                            longitude = pelanggan!!.lon.toDoubleOrZero()
                        }
                        val distance = lokasiSales.distanceTo(lokasiPelanggan)
                        // Guards against a fix arriving before onCreateDialog has inflated
                        // rootView.
                        if (this@KonfirmasiPesananDialog::rootView.isInitialized) {
                            // Meters are truncated before formatting, e.g. 1234.7 becomes 1234,
                            // which is then passed through toRupiahString.
                            val tvLokasi = "<html>Lokasi pelanggan: <b>${distance.toInt().toRupiahString()} meter</b></html>"
                            (rootView.tvLokasi ?: continue).text = HtmlCompat.fromHtml(tvLokasi, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once if the view model reports a code as already sent. Otherwise the code is
     * created before the coroutine starts, so it exists when sendCodeToWaBody runs on the Default
     * dispatcher.
     */
    internal fun sendCodeToWa(hp1:String) {

        if( activityVM.kodeOtpSudahDikirim() ) {
            return
        }

        activityVM.buatKodeOtp()

        lifecycleScope.launch(Dispatchers.Default) {
            sendCodeToWaBody(hp1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated without a parent because the AlertDialog builder supplies the container through
        // setView.
        rootView = LayoutInflater.from(context).inflate(
            R.layout.dialog_konfirmasi_simpan_kontrak_penjualan,
            null,
            false
        )

        val builder = AlertDialog.Builder(requireActivity())
        val dialog = builder.setView(rootView).create()

        rootView.buttonCancel.setOnClickListener {
            dismiss()
        }

        val showHideLayout = rootView.findViewById<ShowHideLayout>(R.id.showHideLayout)
        // Opens the note editor with request code 3232 and passes the current text only when some
        // exists; the reply is handled in onActivityResult.
        showHideLayout.setOnClickListener {

            val intent = Intent(requireContext(), CatatanActivity::class.java)
            intent.putExtra("extra_tipe", 99)
            if ((it as ShowHideLayout).getValue().isNotEmpty()) {
                intent.putExtra("isiCatatan", it.getValue())
            }
            startActivityForResult(intent, 3232)
        }

        // Both save paths go through verifyLocationValidation, which calls the passed function
        // only if every check passes.
        rootView.buttonSave.setOnClickListener {
            verifyLocationValidation(this::save)
        }
        rootView.buttonSimpanDanBayar.setOnClickListener {
            verifyLocationValidation(this::saveDanBayarDP)
        }

        rootView.layoutTanggalKirim.setOnClickListener {
            pickTanggalKirim()
        }

        // Every non-null emission resets the note text from namakontrak; the delivery-date load is
        // guarded by tanggalKirimLoaded.
        activityVM.rekapLiveData.observe(this) {
            if (it != null) {
                rootView.showHideLayout.setValue(it.namakontrak ?: "")
                loadCurrentTanggalKirim(it)
            }
        }
        // With no auth the load below never runs, so the thresholds stay 0.0 and
        // locationValidationRequired stays false.
        val auth = Util.auth

        if ( auth != null ) {
            // Users holding this authority skip location validation entirely.
            val verify = auth.hasAuthority("NONVALIDASIKONTRAKPENJUALAN")

            lifecycleScope.launch(Dispatchers.Default) {

                val db = AppDatabase.getInstance()

                outlet = db.outletDao().getOutletDetail(Util.selectedOutletId.toString())
                rekap = db.rekapDao().getRekapById(arguments?.getLong("id_rekap", -1) ?: -1)

                // A missing outlet yields 0.0 for both values, which disables both checks.
                thresholdLocationValidation = outlet?.MINIMUMKONTRAKPENJUALAN ?: 0.0
                radiusToleransi = outlet?.JARAKMINIMUMKONTRAKPENJUALAN ?: 0.0

                rekap?.let {
                    // Gives the rekap an invoice number on open if it has none; save() replaces it
                    // with a fresh one later.
                    if (it.invoiceLocal.isEmpty()) {
                        it.invoiceLocal = Util.generateInvoice("SO")
                        it.update()
                    }

                    // Without the NONVALIDASIKONTRAKPENJUALAN authority, large orders need location validation
                    if (!verify) {

                        // Strictly greater: with a threshold of 5,000,000, a total of 7,500,000
                        // requires validation, while exactly 5,000,000 does not.
                        if (thresholdLocationValidation > 0.0 && it.grandTotal > thresholdLocationValidation) {
                            locationValidationRequired = true
                            val idPelanggan = it.idPelanggan
                            // An empty id or "1" is treated as no customer, as it is in
                            // saveTanggalKirim and saveDanBayarDP; pelanggan then stays null and a
                            // save is blocked with the "customer must be chosen" alert.
                            if ( idPelanggan.isNotEmpty() && idPelanggan != "1") {
                                pelanggan = AppDatabase.getInstance().masterDao()
                                    .getMasterPelanggan(idPelanggan)

                                val selectedPelanggan = pelanggan
                                if (selectedPelanggan != null) {
                                    // The watcher is attached on the main thread.
                                    withContext(Dispatchers.Main) {
                                        attachCodeValidationWatcher(selectedPelanggan,this@KonfirmasiPesananDialog)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

        return dialog
    }

    /**
     * The load itself runs on the IO dispatcher through the overload that takes the dialog.
     */
    private fun loadCurrentTanggalKirim(rekapUi: RekapUi) {
        if (tanggalKirimLoaded) {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            loadCurrentTanggalKirim(rekapUi,this@KonfirmasiPesananDialog)
        }
    }

    private fun pickTanggalKirim() {
        // Both parse and format use UTC because MaterialDatePicker selections are UTC midnight
        // milliseconds; a local zone would shift the shown date by a day.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val mdpb = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.tanggal_kirim)

        // Preselects the date stored on the first ongkir entry, if one exists and its string
        // contains "-".
        val listOngkir = activityVM.rekapLiveData.value?.ongkirs ?: emptyList()
        if (listOngkir.isNotEmpty()) {
            val tanggalKirim = listOngkir.first().tanggalkirim
            if (tanggalKirim.contains("-")) {
                val parse = formatter.parse(tanggalKirim)
                if (parse != null) {
                    mdpb.setSelection(parse.time)
                }
            }
        }

        val dp = mdpb.build()
        // The selection is epoch millis; it is shown as yyyy-MM-dd and persisted at once.
        dp.addOnPositiveButtonClickListener {
            val formattedTanggalKirim = formatter.format(it)
            rootView.tvTanggalKirim.text = formattedTanggalKirim
            saveTanggalKirim(formattedTanggalKirim)
        }

        dp.show(childFragmentManager, "dialog-pick-tanggal-kirim")
    }

    /**
     * Finds the ongkir row for the current rekap (id 0 when there is no rekap value) or creates
     * one. A new row is inserted and then updated again below with the date, so both new and
     * existing rows end up with the same fields set.
     */
    private fun saveTanggalKirim(tanggal: String?) {

        lifecycleScope.launch(Dispatchers.IO) {
            val ongkirDao = AppDatabase.getInstance().ongkirDao()
            val idRekap = activityVM.rekapLiveData.value?.id ?: 0L
            var ongkir = ongkirDao.getOngkirByIdrekap(idRekap)

            if (ongkir == null) {
                ongkir = OngkirEntity()
                ongkir.idRekap = idRekap

                // autofill alamat
                val idPelanggan = activityVM.rekapLiveData.value?.idPelanggan ?: "1"
                // A new row is prefilled with the recipient's name, phone and address from the
                // chosen customer, unless there is no real customer.
                if (idPelanggan.isNotEmpty() && idPelanggan != "1") {
                    val pelanggan = AppDatabase.getInstance()
                        .masterDao().getMasterPelanggan(idPelanggan)
                    pelanggan?.let {
                        ongkir.namapenerima = it.namapelanggan
                        ongkir.telepon = it.hp1
                        ongkir.alamatpenerima = it.alamat
                        ongkir.propinsi = it.propinsi
                        ongkir.kodepos = it.kodepos
                        ongkir.kota = it.kota
                        ongkir.kecamatan = it.kecamatan
                    }
                }
                ongkirDao.insert(ongkir)
                activityVM.rekapLiveData.value?.update()
            }

            // A null date is stored as an empty string, and status is set to 2 on every save.
            ongkir.tanggalkirim = tanggal ?: ""
            ongkir.status = 2
            ongkir.calculatedBerat = activityVM.rekapLiveData.value?.totalBerat ?: 0.0
            ongkirDao.update(ongkir)
        }
    }

    override fun onResume() {
        super.onResume()
        log(this,"Dialog on resume ${System.currentTimeMillis()}")
        // Reapplies the rounded background on every resume and attaches a status listener to the
        // add-on with id "1", if one is found.
        lifecycleScope.launchWhenResumed {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_roundrect_white)

            val repo = InAppPurchaseRepository(requireContext())
            val addon = repo.findAddOn("1")
            addon?.setOnCheckStatusAddonListener(
                KonfirmasiPesananDialogAddonListener(this@KonfirmasiPesananDialog)
            )
        }
    }

    /**
     * Returns without doing anything while permission is missing, after asking for it;
     * onRequestPermissionsResult calls this again once it is granted.
     */
    internal fun detectSalesLocation() {

        if (!isLocationPermissionGranted()) {
            return
        }

        // Seeds salesLocation with the cached fix so a save can pass before the first fresh update
        // arrives.
        fusedLocationClient.lastLocation.addOnSuccessListener {
            log(this@KonfirmasiPesananDialog, "last location $it ")
            if (it != null) {
                salesLocation = it
            }
        }

        val locationRequest = LocationRequest.create()?.apply {
            interval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        if (locationRequest != null) {
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            val settingsClient = LocationServices.getSettingsClient(requireActivity())
            val locationSettingsResponseTask =
                settingsClient.checkLocationSettings(builder.build()).apply {
                    // If settings can be resolved, shows the system prompt with
                    // REQUEST_LOCATION_SETTING_CODE; other failures are ignored, so no updates are
                    // requested.
                    addOnFailureListener { exception ->
                        if (exception is ResolvableApiException) {
                            try {
                                exception.startResolutionForResult(
                                    requireActivity(),
                                    REQUEST_LOCATION_SETTING_CODE
                                )
                            } catch (sendEx: IntentSender.SendIntentException) {
                                // ignore.
                            }
                        }
                    }
                }

            // Updates are requested only after the settings check succeeds: every 5000 ms at high
            // accuracy, delivered on the main looper to locationCallback.
            locationSettingsResponseTask.addOnSuccessListener { response ->
                fusedLocationClient.requestLocationUpdates(
                    locationRequest, locationCallback, Looper.getMainLooper()
                )
            }
        }
    }

    /**
     * Stops updates; they start again only when detectSalesLocation runs again.
     */
    override fun onPause() {
        if (::fusedLocationClient.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
        super.onPause()
    }

    /**
     * Returns true only when already granted. Otherwise it asks, or first explains through an
     * alert when the rationale flag is set, and returns false so the caller stops.
     */
    private fun isLocationPermissionGranted(): Boolean {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION_CODE)
        }
        else {
            alert {
                setCancelable(true)
                setTitle(R.string.konfirmasi)
                setMessage("APS membutuhkan akses lokasi")
                setPositiveButton("OK") { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION_CODE)
                }
            }
        }

        return false
    }

    /**
     * grantResults[0] refers to the one permission requested, ACCESS_FINE_LOCATION.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Detection restarts only when the permission was granted.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            detectSalesLocation()
        }
    }

    /**
     * Checks run in order: customer chosen, coordinates parse, sales fix present, distance within
     * radius, entered code matches. The first failure shows a message and returns without calling
     * callback. With radius 100, a distance of 150.3 m is blocked, while 80 m moves on to the code
     * check.
     */
    private fun verifyLocationValidation(callback: () -> Unit) {
        if (locationValidationRequired) {
            if (pelanggan == null) {
                alert {
                    setCancelable(true)
                    setTitle(R.string.dilarang)
                    setMessage("Pesanan senilai ${thresholdLocationValidation.toRupiahString()} atau lebih pelanggan harus dipilih")
                }
                return
            }

            if (pelanggan!!.lat.toDoubleOrNull() == null || pelanggan!!.lon.toDoubleOrNull() == null) {
                toast(this, "Koordinat lokasi pelanggan (${pelanggan!!.lat},${pelanggan!!.lon}) sepertinya tidak valid")
                return
            }

            if (salesLocation == null) {
                alert {
                    setCancelable(true)
                    setTitle(R.string.dilarang)
                    setMessage("Aktifkan GPS dan akses lokasi \nuntuk menggunakan fitur ini")
                }
                return
            }

            val pelangganLocation = Location("").apply {
                latitude = pelanggan!!.lat.toDouble()
                longitude = pelanggan!!.lon.toDouble()
            }
            val distance = pelangganLocation.distanceTo(salesLocation!!)

            log(
                this,
                "pelanggan: (${pelangganLocation.latitude},${pelangganLocation.longitude}) salse: (${salesLocation!!.latitude},${salesLocation!!.longitude}) distance: $distance toleransi: $radiusToleransi"
            )

            // A radius of 0 skips the distance check, but the code check below still applies.
            if (radiusToleransi > 0 && distance > radiusToleransi) {
                alert {
                    setCancelable(true)
                    setTitle(getString(R.string.dilarang))
                    setMessage(
                        "Untuk melakukan pemesanan diatas IDR ${thresholdLocationValidation.toRupiahString()}, sales harus berada di lokasi pelanggan yang tercatat di server"
                    )
                    setNegativeButton(R.string.batal) { _, _ ->

                    }
                }
                return
            }

            // verify otp
            if ( rootView.etCode.text.toString().trim() != activityVM.getKodeOtp() ) {
                rootView.etCode.error = "Kode tidak cocok"
                rootView.etCode.requestFocus()
                return
            }
        }

        // run callback
        callback()
    }

    /**
     * Needs a real customer. Otherwise it offers the customer list with pick=true and request code
     * 4, whose result goes through onActivityResult to setPelanggan.
     */
    private fun saveDanBayarDP() {
        activityVM.rekapLiveData.value?.let {
            if (it.idPelanggan.isNotBlank() && it.idPelanggan != "1") {
                GlobalScope.launch {
                    saveDanBayarDp(it,this@KonfirmasiPesananDialog)
                }
            } else {
                alert {
                    setCancelable(true)
                    setTitle(R.string.perhatian)
                    setMessage(R.string.harap_pilih_pelanggan_untuk_meneruskan)
                    setNegativeButton(R.string.cancel, null)
                    setPositiveButton(R.string.pilih_pelanggan) { _, _ ->
                        val i = Intent(requireContext(), DaftarPelangganActivity::class.java)
                        i.putExtra("pick", true)
                        startActivityForResult(i, 4)
                    }
                }
            }
        }
    }

    /**
     * Hides the save button and shows loading dots, then works in a background coroutine and
     * dismisses the dialog 300 ms after starting the next screen.
     */
    private fun save() {
        rootView.buttonSave.visibility = View.INVISIBLE
        val loadingDots = rootView.loadingdotSimpan
        show(loadingDots)

        GlobalScope.launch {
            activityVM.rekapLiveData.value?.let {

                // Marks the rekap as tipeKasir 5 and replaces its invoice with a newly generated
                // one.
                it.tipeKasir = 5
                val invoice = Util.generateInvoice("SO")
                it.invoiceLocal = invoice
                val id = it.id

                // The JSON snapshot is taken before update and before the rekap is handed to
                // RekapUtil, so TransaksiSuksesActivity gets this state through extra_rekap.
                val json = it.toString()
                it.update()

                // store rekap entity to json
                RekapUtil.saveToJsonAndDelete(id,PreferenceManager.getDefaultSharedPreferences(requireContext()))
                log(this@launch,"save pesanan selesai id: ${it.id}")

                // delay and wait sync worker if running (state 1)
                while (SynchronizationWorker.syncStateLiveData.value?.state == UiState.STATE_LOADING) {
                    log(this@launch,"Delaying... 300ms")
                    delay(300L)
                }

                // A failure to start the success screen is logged to Crashlytics, and the dialog
                // is still dismissed afterwards.
                try {
                    val i = Intent(requireContext(), TransaksiSuksesActivity::class.java)
                    i.putExtra("invoice", invoice)
                    i.putExtra("idRekap", id)
                    i.putExtra("extra_tipe_kasir", 5)
                    i.putExtra("extra_rekap",json)
                    startActivity(i)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().logE("StartActivity", ex)
                }

            }

            log(this@launch,"save pesanan dialog dismiss")

            withContext(Dispatchers.IO) {
                delay(300)
                dismiss()
            }
        }
    }

    /**
     * 3232 stores the edited note as namakontrak, 4 applies the picked customer, and 111 finishes
     * the host activity when it is a RekapEntity. Every other code, and any result that is not OK,
     * goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log(this, "onActivity result. request  code:$requestCode")
        if (requestCode == 3232 && resultCode == RESULT_OK) {
            rootView.showHideLayout.setValue(data?.getStringExtra("isiCatatan"))

            activityVM.rekapLiveData.value?.let {
                it.namakontrak = rootView.showHideLayout.getValue()
                it.updateAsync()
            }

        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            setPelanggan(data?.getStringExtra("idpelanggan"))
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            if (activity is RekapEntity) {
                activity?.finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sets the customer in the view model, marks the rekap as tipeKasir 5 and saves it, then opens
     * BayarActivity with request code 5. The dialog is dismissed on the main thread after that.
     */
    private fun setPelanggan(idPelanggan: String?) {

        GlobalScope.launch {
            activityVM.setPelanggan(idPelanggan)
            activityVM.rekapLiveData.value?.let {

                it.tipeKasir = 5
                it.update()

                val i = Intent(requireContext(), BayarActivity::class.java)
                startActivityForResult(i, 5)

                withContext(Dispatchers.Main) {
                    dismissKonfirmasiPesananDialog()
                }
            }
        }
    }
}
