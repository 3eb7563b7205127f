/*
 * Shows a form for editing one customer record, held as a MasterPelanggan in
 * viewModel.pelangganLiveData, alongside a map that pins the customer's location. Before each
 * change, the handlers copy the typed form text into that record with applyEditText, change the
 * record, then assign it back to the LiveData. That assignment fires the observer, which rewrites
 * every field and moves the map marker. Province, regency and district are picked in order through
 * DaftarKecamatanActivity, and choosing a higher level clears the lower ones. A location can come
 * from the pin screen, Places autocomplete or the current-location dialog. Pressing back validates
 * and saves, and savingStateLiveData then shows progress and closes the screen or shows an error.
 */
package id.dalvavik.android.main.home.daftarpelanggan.editpelanggan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.CameraPosition
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.CurrentLocationDialog
import id.dalvavik.android.common.GetCurrentLocationCallback
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.MasterKategoriPelanggan
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.view.FilteredEditText
import id.dalvavik.android.main.home.daftarpelanggan.KategoriListAdapter
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity
import id.dalvavik.android.pinlokasi.PinLokasiActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives the current-location dialog's result through onLocationresult, so the dialog shown by
 * buttonGunakanLokasi reports back here.
 */
class EditPelangganActivity : BaseLogedinActivity(), GetCurrentLocationCallback {
    /**
     * Must be registered in onCreate, before the activity starts, because the Activity Result API
     * rejects later registration; it serves only the pin-location screen.
     */
    lateinit var pickLocationIntentLauncher : ActivityResultLauncher<Intent>
    /**
     * Set only inside getMapAsync callbacks; callers check ::map.isInitialized before use.
     */
    lateinit var map: GoogleMap
    /**
     * Created on the first placement and then only moved, so the map never holds more than one
     * marker from this screen.
     */
    private var marker: Marker? = null
    /**
     * Built on the first loading state and reused for later saves.
     */
    private var progressDialog: Dialog? = null
    val viewModel: EditPelangganActivityVM by viewModels()
    /**
     * The adapter wraps this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the spinner.
     */
    private val listKategori: MutableList<MasterKategoriPelanggan> by lazy { ArrayList() }
    private val adapterKategori: KategoriListAdapter by lazy { KategoriListAdapter(listKategori) }
    /**
     * Posts to the main thread; used to hide the keyboard after the autocomplete overlay closes.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper())}

    companion object {
        const val EXTRA_ID_PELANGGAN = "extra_id_pelanggan"

        /**
         * Request codes for startActivityForResult; the pin screen uses pickLocationIntentLauncher
         * instead, so it needs none.
         */
        private const val REQUEST_PROPINSI_CODE = 1
        private const val REQUEST_KABUPATEN_CODE = 2
        private const val REQUEST_KECAMATAN_CODE = 3

        private const val REQUEST_CARI_LOKASI = 5

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_pelanggan)

        // Lets touches on the header's parent dismiss the soft keyboard.
        setAutoDismissKeyboard(findViewById<RelativeLayout>(R.id.header).parent as View)

        findViewById<AppCompatSpinner>(R.id.spinnerKategori).adapter = adapterKategori
        // Runs when the pin screen returns; any other result code leaves the record unchanged.
        pickLocationIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            if(it.resultCode == RESULT_OK){
                // A missing intent or extra gives 0.0, which pasangMarker treats as no location
                // and hides the map.
                val lat = data?.getDoubleExtra("extra_lat", 0.0) ?: 0.0
                val lon = data?.getDoubleExtra("extra_lon", 0.0) ?: 0.0
                // Form text is saved into the record first, because re-emitting the record makes
                // the observer overwrite every field from the record.
                viewModel.pelangganLiveData.value?.also { pelanggan ->
                    applyEditText(pelanggan)
                    pelanggan.lat = lat.toString()
                    pelanggan.lon = lon.toString()
                    // A coordinate whose latitude parses to zero falls back to a fixed LatLng, but
                    // pasangMarker then hides the map instead of showing it.
                    pasangMarker(if(pelanggan.lat.toDoubleOrZero() != 0.0) LatLng(pelanggan.lat.toDoubleOrZero(), pelanggan.lon.toDoubleOrZero()) else LatLng(-3.460508, 119.901048), pelanggan)
                    // Turns the picked coordinates into an address in a coroutine on
                    // lifecycleScope, behind a non-cancellable progress dialog.
                    lifecycleScope.launch {
                        val start = System.currentTimeMillis()
                        val pd = Util.showProgressDialog(this@EditPelangganActivity, false)
                        val addrs = Util.getAddressFromLocation(lat, lon)
                        val end = System.currentTimeMillis()
                        // keep the progress dialog visible for at least one second
                        if(end - start < 1000){
                            // Example: a lookup taking 300 ms waits a further 1000 − 300 = 700 ms;
                            // a lookup of 1000 ms or more adds no wait.
                            async {
                                delay(1000 - (end - start))
                            }.await()
                        }
                        pd.dismiss()
                        // If the lookup returns null, only the lat/lon set above are kept.
                        addrs?.let {
                            viewModel.pelangganLiveData.value?.let { pelanggan ->
                                pelanggan.lokasi = it
                                findViewById<AppCompatTextView>(R.id.tvLatLong).text = it
                                // The address field is filled only when it is blank, so an address
                                // the user typed is kept.
                                if(findViewById<FilteredEditText>(R.id.editTextAlamat).text.toString().trim().isEmpty()){
                                    findViewById<FilteredEditText>(R.id.editTextAlamat).setText(it)
                                    pelanggan.alamat = it
                                }
                            }
                            // Assigning the same object again makes the observer redraw with the
                            // new location text.
                            viewModel.pelangganLiveData.value = viewModel.pelangganLiveData.value
                        }
                    }
                }.also { viewModel.pelangganLiveData.value = it }
            }
        }
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.textTitleAlamat).setOnClickListener {
            // Toggles the address section between shown and hidden; the title and the arrow icon
            // below do the same thing.
            findViewById<LinearLayout>(R.id.layoutAlamat).visibility = if(findViewById<LinearLayout>(R.id.layoutAlamat).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<AppCompatImageView>(R.id.imageViewShoHideAlamat).setOnClickListener {
            findViewById<LinearLayout>(R.id.layoutAlamat).visibility = if(findViewById<LinearLayout>(R.id.layoutAlamat).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.textViewPropinsi).setOnClickListener {
             // Province picker; its result is handled under REQUEST_PROPINSI_CODE in
             // onActivityResult.
             startActivityForResult(Intent(this, DaftarKecamatanActivity::class.java),
                 REQUEST_PROPINSI_CODE)
        }

        findViewById<TextView>(R.id.textViewKotaKabupaten).setOnClickListener {
            // Blocks only an empty-string province id; a null id or a null record passes and sends
            // an empty extra_id.
            if(viewModel.pelangganLiveData.value?.idPropinsi?.isEmpty() == true){
                toast("Harap pilih propinsi dulu")
                return@setOnClickListener
            }
            // Mode 2 with the province id lists that province's regencies.
            startActivityForResult(Intent(this, DaftarKecamatanActivity::class.java)
                .putExtra("extra_id", viewModel.pelangganLiveData.value?.idPropinsi ?: "")
                .putExtra("extra_mode", 2), REQUEST_KABUPATEN_CODE)
        }
        findViewById<TextView>(R.id.textViewKecamatan).setOnClickListener {
            // Same guard one level down: an empty regency id stops the district picker.
            if(viewModel.pelangganLiveData.value?.idKabupaten?.isEmpty() == true){
                toast("Harap pilih kabupaten dulu")
                return@setOnClickListener
            }
            // Mode 3 with the regency id lists that regency's districts.
            startActivityForResult(Intent(this, DaftarKecamatanActivity::class.java)
                .putExtra("extra_id", viewModel.pelangganLiveData.value?.idKabupaten ?: "")
                .putExtra("extra_mode", 3), REQUEST_KECAMATAN_CODE)
        }
        findViewById<TextView>(R.id.buttonGunakanLokasi).setOnClickListener {
            // Saves typed text before the dialog opens, since its result re-emits the record and
            // the observer rewrites the form.
            viewModel.pelangganLiveData.value?.let { applyEditText(it); viewModel.pelangganLiveData.value = it }
            CurrentLocationDialog.getInstance().show(supportFragmentManager, "")
        }
        findViewById<View>(R.id.btnPinLokasi).setOnClickListener {
            val intent = Intent(this, PinLokasiActivity::class.java)

            viewModel.pelangganLiveData.value?.let {
                // Coordinates are sent only when stored, so a customer without a location opens
                // the pin screen with no starting point.
                if(it.lat.isNullOrEmpty().not()) {
                    intent.putExtra("extra_lat", it.lat.toDoubleOrZero())
                }
                if(it.lon.isNullOrEmpty().not()) {
                    intent.putExtra("extra_lon", it.lon.toDoubleOrZero())
                }
            }
            // Sends the customer name, or an empty string when the record is null.
            intent.putExtra("extra_any", viewModel.pelangganLiveData.value?.namapelanggan ?: "")
            // Sends the trimmed address only when the field has text.
            if(findViewById<FilteredEditText>(R.id.editTextAlamat).text.isNullOrEmpty().not()){
                intent.putExtra("extra_alamat", findViewById<FilteredEditText>(R.id.editTextAlamat).text.toString().trim())
            }
            pickLocationIntentLauncher.launch(intent)
        }
        // Tapping the location text opens Places autocomplete; the chosen place arrives in
        // onActivityResult under REQUEST_CARI_LOKASI.
        findViewById<AppCompatTextView>(R.id.tvLatLong).setOnClickListener {
            // Set the fields to specify which types of place data to return.
            val fields = listOf(
                Place.Field.ADDRESS, Place.Field.ID, Place.Field.LAT_LNG,
                Place.Field.NAME)

            // Initialize the SDK
            if(!Places.isInitialized()){
                // Initialized once per process with the app's API key; later taps skip this call.
                Places.initialize(applicationContext, getString(R.string.google_api_key))
            }

            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields)
                .build(this)
            startActivityForResult(intent, REQUEST_CARI_LOKASI)
        }
        findViewById<AppCompatSpinner>(R.id.spinnerKategori).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            // Setting the selection from the category observer also fires this listener.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.pelangganLiveData.value?.let { pelanggan ->
                    if(pelanggan.idkategoripelanggan != listKategori[position].idkategoripelanggan){
                        pelanggan.idkategoripelanggan = listKategori[position].idkategoripelanggan
                        applyEditText(pelanggan)
                        viewModel.pelangganLiveData.value = pelanggan
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }

        }
        // MapView needs its lifecycle calls forwarded, starting with onCreate here; onStart
        // through onDestroy below finish the set.
        findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        // A missing extra becomes an empty id.
        viewModel.idPelanggan = intent.getStringExtra(EXTRA_ID_PELANGGAN) ?: ""
        // Fires on every reassignment of the record, not only on the first load, and rewrites all
        // the views from the record.
        viewModel.pelangganLiveData.observe(this){
            it?.let { pelanggan ->
                viewModel.loadKategoriPelanggan()
                findViewById<FilteredEditText>(R.id.editTextNama).setText(pelanggan.namapelanggan)
                findViewById<TextInputEditText>(R.id.editTextHp).setText(pelanggan.hp1)
                findViewById<EditText>(R.id.editTextEmail).setText(pelanggan.email)
                findViewById<EditText>(R.id.editTextInstagram).setText(pelanggan.idinstagram)
                findViewById<FilteredEditText>(R.id.editTextAlamat).setText(pelanggan.alamat)
                findViewById<TextView>(R.id.textViewPropinsi).setText(pelanggan.propinsi ?: "")
                findViewById<TextView>(R.id.textViewKotaKabupaten).setText(pelanggan.kota ?: "")
                findViewById<TextView>(R.id.textViewKecamatan).setText(pelanggan.kecamatan ?: "")
                findViewById<TextInputEditText>(R.id.editTextKodePos).setText(pelanggan.kodepos)
                findViewById<EditText>(R.id.etNik).setText(pelanggan.nik ?: "")
                findViewById<EditText>(R.id.etNpwp).setText(pelanggan.npwp ?: "")


                // When the latitude parses to zero a fixed fallback coordinate is used, but
                // pasangMarker hides the map in that case.
                val latLng = if(pelanggan.lat.toDoubleOrZero() != 0.0) LatLng(pelanggan.lat.toDoubleOrZero(), pelanggan.lon.toDoubleOrZero()) else { LatLng(-3.460508, 119.901048) }
                // The first emission may come before the map is ready, so the marker is placed
                // from the async callback.
                if (::map.isInitialized.not()) {
                    //initialize map
                    findViewById<MapView>(R.id.mapView).getMapAsync { googleMap ->
                        map = googleMap
                        pasangMarker(latLng, pelanggan)
                    }
                } else
                    pasangMarker(latLng, pelanggan)
                findViewById<AppCompatTextView>(R.id.tvLatLong).text = pelanggan.lokasi ?: ""
                // An empty latitude shows the "pin location" label and hides btnHapusLokasi;
                // otherwise the "change location" label is shown.
                findViewById<TextView>(R.id.tvPinLokasi).setText(if(pelanggan.lat.isNullOrEmpty()) R.string.pin_lokasi else R.string.ubah_lokasi)

                findViewById<View>(R.id.btnHapusLokasi).visibility = if(pelanggan.lat.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        // Fills the spinner, then moves its selection to the record's category.
        viewModel.kategoriPelangganListLiveData.observe(this){
            listKategori.clear()
            it?.let { listKategori.addAll(it) }
            adapterKategori.notifyDataSetChanged()
            viewModel.pelangganLiveData.value?.let { pelanggan ->
                for(x in 0 until listKategori.size){
                    if(pelanggan.idkategoripelanggan == listKategori[x].idkategoripelanggan){
                        // Skips setSelection when that position is already selected.
                        if(findViewById<AppCompatSpinner>(R.id.spinnerKategori).selectedItemPosition != x)
                            findViewById<AppCompatSpinner>(R.id.spinnerKategori).setSelection(x)
                        break
                    }
                }
            }
        }

        // Drives the save flow started by validasiForm.
        viewModel.savingStateLiveData.observe(this){
            if(it.state == UiState.STATE_LOADING){
                // The dialog is built once, cannot be cancelled, and is shown again on later
                // loading states.
                if(progressDialog == null){
                    val container = View.inflate(this, R.layout.dialog_progress, null)
                    container.findViewById<TextView>(R.id.textMessage).setText(R.string.menyimpan)
                    progressDialog = AlertDialog.Builder(this)
                        .setView(container)
                        .setCancelable(false)
                        .show()
                }
                progressDialog?.let { d -> if (!d.isShowing) d.show() }
            }else{
                progressDialog?.let { if(it.isShowing) it.dismiss() }
                if(it.state == UiState.STATE_LOAD_DONE){
                    if(!it.success){
                        // On failure the user can stay and press OK, or press Batalkan to close
                        // without setting a result.
                        alert {
                            setCancelable(true)
                            setMessage(it.message)
                            setNegativeButton("Batalkan") { _, _ -> this@EditPelangganActivity.finish() }
                            setPositiveButton("OK", null)
                        }
                    }else{
                        // RESULT_OK tells the caller the customer was saved.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

        }
    }

    /**
     * Copies the typed, trimmed form text into the record. It leaves the region fields, lat, lon
     * and category alone, and takes lokasi from the location text view.
     */
    private fun applyEditText(pelanggan: MasterPelanggan){
        pelanggan.namapelanggan = findViewById<FilteredEditText>(R.id.editTextNama).text.toString().trim()
        pelanggan.hp1 = findViewById<TextInputEditText>(R.id.editTextHp).text.toString().trim()
        pelanggan.email = findViewById<EditText>(R.id.editTextEmail).text.toString().trim()
        pelanggan.idinstagram = findViewById<EditText>(R.id.editTextInstagram).text.toString().trim()
        pelanggan.kodepos = findViewById<TextInputEditText>(R.id.editTextKodePos).text.toString().trim()
        pelanggan.lokasi = findViewById<AppCompatTextView>(R.id.tvLatLong).text.toString().trim()
        pelanggan.alamat = findViewById<FilteredEditText>(R.id.editTextAlamat).text.toString().trim()
        pelanggan.nik = findViewById<EditText>(R.id.etNik).text.toString().trim()
        pelanggan.npwp = findViewById<EditText>(R.id.etNpwp).text.toString().trim()
    }


    /**
     * The name is the only required field; if it is empty the error is shown and the record is not
     * saved.
     */
    private fun validasiForm(){
        Util.hideKeyboard(this)
        if(findViewById<FilteredEditText>(R.id.editTextNama).text?.isEmpty() == true){
            findViewById<FilteredEditText>(R.id.editTextNama).error = getString(R.string.harus_diisi)
            findViewById<FilteredEditText>(R.id.editTextNama).requestFocus()
            return
        }

        val pelanggan = viewModel.pelangganLiveData.value
        // The form is applied before saving so that the latest typing is stored; a null record is
        // passed to savePelanggan unchanged.
        pelanggan?.let { applyEditText(it) }
        viewModel.pelangganLiveData.value = pelanggan
        viewModel.savePelanggan()
    }

    /**
     * Results other than RESULT_OK, such as a cancelled picker, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                // A new province clears the regency and district, since they belonged to the old
                // province.
                REQUEST_PROPINSI_CODE -> viewModel.pelangganLiveData.value?.apply {
                    propinsi = data?.getStringExtra("extra_nama") ?: ""
                    idPropinsi = data?.getStringExtra("extra_id") ?: ""

                    kota = ""
                    idKabupaten = ""
                    kecamatan = ""
                    idKecamatan = ""
                    applyEditText(this)
                }.also { viewModel.pelangganLiveData.value = it }
                // A new regency clears only the district.
                REQUEST_KABUPATEN_CODE -> viewModel.pelangganLiveData.value?.apply {
                    kota = data?.getStringExtra("extra_nama") ?: ""
                    idKabupaten = data?.getStringExtra("extra_id") ?: ""

                    kecamatan = ""
                    idKecamatan = ""
                    applyEditText(this)
                }.also { viewModel.pelangganLiveData.value = it }
                REQUEST_KECAMATAN_CODE -> viewModel.pelangganLiveData.value?.apply {
                    kecamatan = data?.getStringExtra("extra_nama") ?: ""
                    idKecamatan = data?.getStringExtra("extra_id") ?: ""
                    applyEditText(this)
                }.also { viewModel.pelangganLiveData.value = it }
                // Handles the Places autocomplete result.
                REQUEST_CARI_LOKASI ->{
                    if (data != null && Autocomplete.getStatusFromIntent(data).isSuccess) {
                        val place = Autocomplete.getPlaceFromIntent(data)
                        log("Place: $place")
                        // The location text is set first, so applyEditText below reads it back
                        // into lokasi with the same trimmed address.
                        findViewById<AppCompatTextView>(R.id.tvLatLong).text = place.address
                        viewModel.pelangganLiveData.value?.also {
                            // A missing or zero coordinate is stored as an empty string, which the
                            // rest of the screen treats as no location.
                            it.lat = if((place.latLng?.latitude ?: 0.0) == 0.0) "" else "${place.latLng?.latitude ?: 0.0}"
                            it.lon = if((place.latLng?.longitude ?: 0.0) == 0.0) "" else "${place.latLng?.longitude ?: 0.0}"
                            it.lokasi = place.address ?: ""
                            applyEditText(it)
                            // The user is asked about using the place as the address only when the
                            // address field is empty and a latitude was found.
                            val isAlamatBlank = findViewById<FilteredEditText>(R.id.editTextAlamat).text?.isEmpty() == true
                            if(isAlamatBlank && it.lat.isNullOrEmpty().not())
                                alert {
                                    setCancelable(true)
                                    setTitle(R.string.konfirmasi)
                                    setMessage(R.string.gunakan_lokasi_dari_peta_sebagai_alamat_)
                                    setNegativeButton(R.string.jangan, null)
                                    // The record has already been re-emitted by this point, so
                                    // this mutates it and fills the field without notifying
                                    // observers again.
                                    setPositiveButton(R.string.iya_gunakan_) { _, _ ->
                                        findViewById<FilteredEditText>(R.id.editTextAlamat).setText(place.address)
                                        it.alamat = place.address ?: ""
                                    }
                                }
                        }.also { viewModel.pelangganLiveData.value = it }
                    }

                    // The keyboard is hidden after 300 ms whether or not a place was returned.
                    handler.postDelayed({
                        Util.hideKeyboard(this@EditPelangganActivity)
                    }, 300)
                }
            }
        }
    }

    /**
     * Back never calls super, so the screen closes only through the save result or the Batalkan
     * button.
     */
    override fun onBackPressed() {
        Util.hideKeyboard(this)
        validasiForm()
    }

    override fun onStart() {
        super.onStart()
        findViewById<MapView>(R.id.mapView).onStart()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapView).onResume()
    }

    /**
     * The map is paused and stopped before super, the reverse of the start order.
     */
    override fun onPause() {
        findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onStop() {
        findViewById<MapView>(R.id.mapView).onStop()
        super.onStop()
    }

    override fun onDestroy() {
        findViewById<MapView>(R.id.mapView).onDestroy()
        super.onDestroy()
    }

    /**
     * Called by CurrentLocationDialog. The address is applied and emitted first, then the
     * coordinates, so observers run twice.
     */
    override fun onLocationresult(addrs: String, location: Location) {
        log("OnLocationResult: addrs:$addrs location:$location")
        findViewById<AppCompatTextView>(R.id.tvLatLong).text = addrs
        viewModel.pelangganLiveData.value?.let { pelanggan ->
            applyEditText(pelanggan)
            pelanggan.lokasi = addrs
            // As with the pin result, a typed address is kept and only a blank field gets the
            // looked-up address.
            if(findViewById<FilteredEditText>(R.id.editTextAlamat).text?.isEmpty() == true){
                findViewById<FilteredEditText>(R.id.editTextAlamat).setText(addrs)
                pelanggan.alamat = addrs
            }
        }
        viewModel.pelangganLiveData.value = viewModel.pelangganLiveData.value

        // location is a non-null parameter, so this block always runs and stores the coordinates
        // as strings.
        location?.let {
            viewModel.pelangganLiveData.value?.let {
                it.lat = "${location.latitude}"
                it.lon = "${location.longitude}"
            }
            viewModel.pelangganLiveData.value = viewModel.pelangganLiveData.value
        }
    }

    /**
     * Waits for the map before placing the marker; if the map is not ready it fetches it and calls
     * itself again.
     */
    private fun pasangMarker(latLng: LatLng, pelanggan: MasterPelanggan){
        if(::map.isInitialized.not()){
            findViewById<MapView>(R.id.mapView).getMapAsync {googleMap: GoogleMap ->
                map = googleMap
                pasangMarker(latLng, pelanggan)
            }
            return
        }
        // A latitude that parses to zero hides the whole MapView instead of placing a marker.
        if(pelanggan.lat.toDoubleOrZero() != 0.0){
            findViewById<MapView>(R.id.mapView).show()
            // The camera moves to the point at zoom 15, since this branch only runs with a
            // non-zero latitude.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, if(pelanggan.lat.toDoubleOrZero() != 0.0) 15.0f else 5.0f)))
            // The title is set only when the marker is first created; later calls just move it.
            if(marker == null) {
                marker = map.addMarker(
                    MarkerOptions().position(latLng).title(pelanggan.namapelanggan)
                )
            }else marker?.position = latLng
        }else{
            findViewById<MapView>(R.id.mapView).gone()
        }
    }
}
