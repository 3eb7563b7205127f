/*
 * Shows a non-cancelable dialog form for adding a pelanggan, and copies what the user picks and
 * types into `viewModel.pelanggan`. Region fields form a chain (propinsi, then kabupaten, then
 * kecamatan), each chosen in `DaftarKecamatanActivity`; the results come back through
 * `onActivityResult`, which clears the lower levels. The location comes either from
 * `PinLokasiActivity` through `pickLocationIntentLauncher` or from Places Autocomplete, and
 * `bindLokasiMarker` then shows it on an embedded `MapView`. Saving runs `validateIsian`, which
 * calls `viewModel.savePelanggan()`; the `savingStateLiveData` observer then swaps the buttons for
 * a loading indicator, shows an error, or hands the new id back to the host activity.
 * `onCreateDialog` assigns `layout`, so the view-touching lifecycle methods depend on it having
 * run first.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.eyalbira.loadingdots.LoadingDots
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterKategoriPelanggan
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.view.FilteredEditText
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity
import id.dalvavik.android.main.home.penjualan.ongkir.FormatAlamat
import id.dalvavik.android.pinlokasi.PinLokasiActivity

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also acts as the single click listener for every clickable view wired in `getLayout`, and
 * `onClick` dispatches on the view id.
 */
class TambahPelangganDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment; its `pelanggan` object is the one record that the pickers, the
     * location handlers and `validateIsian` all write into before saving.
     */
    private val viewModel by viewModels<TambahPelangganDialogVM>()

    private lateinit var layout: View
    /**
     * This same list instance is handed to `kategoriListAdapter`, and the observer refills it in
     * place, so replacing the reference would disconnect the spinner from its data.
     */
    private lateinit var kategoriPelangganList: MutableList<MasterKategoriPelanggan>
    private lateinit var kategoriListAdapter: KategoriListAdapter

    private lateinit var textPropinsi: TextView
    private lateinit var textKabupaten: TextView
    private lateinit var textKecamatan: TextView
    /**
     * Registered in `onCreate` because `registerForActivityResult` must be called before the
     * fragment is started; calling it from `onClick` would throw.
     */
    lateinit var pickLocationIntentLauncher: ActivityResultLauncher<Intent>
    private var extraName = ""
    /**
     * Null until `getMapAsync` delivers the map, and `bindLokasiMarker` falls back to requesting
     * it while this is null.
     */
    private var map: GoogleMap? = null
    /**
     * Created on the first bind and only moved afterwards, so there is at most one marker on the
     * map.
     */
    private var markerPelanggan: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(EXTRA_NAME_KEY, "")
        // Back presses and outside touches do not close the dialog; only the cancel button or a
        // successful save dismiss it.
        isCancelable = false
        kategoriPelangganList = mutableListOf()
        kategoriListAdapter = KategoriListAdapter(
            kategoriPelangganList
        )
        // A missing argument yields "", and only text beginning with "{" is parsed, so a fragment
        // built by `getInstance(extraName)` keeps `formatAlamat` null.
        val formatAlamatGsonString = arguments?.getString(EXTRA_FORMAT_ALAMAT_KEY, "") ?: ""
        if (formatAlamatGsonString.startsWith("{")) {
            formatAlamat = FormatAlamat.fromGson(formatAlamatGsonString)
        }
        // Passed to the view model here, before `getLayout` attaches the observers that react to
        // it.
        formatAlamat?.let {
            viewModel.setFormatAlamat(it)
        }
        pickLocationIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Missing extras fall back to 0.0, which is stored as the text "0.0" here,
                    // unlike the `onActivityResult` branches, which turn 0.0 into an empty string.
                    val lat = result.data?.getDoubleExtra("extra_lat", 0.0) ?: 0.0
                    val lon = result.data?.getDoubleExtra("extra_lon", 0.0) ?: 0.0
                    viewModel.pelanggan.lat = lat.toString()
                    viewModel.pelanggan.lon = lon.toString()
                    // The map is updated right away from the new coordinates, without waiting for
                    // the address lookup below.
                    bindLokasiMarker()
                    lifecycleScope.launch {
                        // The lookup is timed so the progress dialog does not flash, for example a
                        // 300 ms lookup is followed by a 700 ms wait before dismissing.
                        val mulai = System.currentTimeMillis()
                        val dialog =
                            Util.showProgressDialog(requireActivity(), false)
                        val alamatText = Util.getAddressFromLocation(lat, lon)
                        val selesai = System.currentTimeMillis()
                        // keep the progress dialog visible for at least one second
                        if (selesai - mulai < 1000) {
                            async { delay(1000 - (selesai - mulai)) }.await()
                        }
                        dialog.dismiss()
                        // When no address is found, `lokasi` and the text views keep their
                        // previous values.
                        alamatText?.let {
                            viewModel.pelanggan.lokasi = it
                            layout.findViewById<AppCompatTextView>(R.id.tvLatLong).text = it
                            val valueEditText = layout.findViewById<FilteredEditText>(R.id.editTextAlamat).text.toString()
                            // The address field is only filled when it is blank, so an address the
                            // user typed is never overwritten by the lookup result.
                            if (valueEditText.trim().isEmpty()){
                                layout.findViewById<FilteredEditText>(R.id.editTextAlamat).setText(it)
                                viewModel.pelanggan.alamat = it
                            }
                        }
                    }
                }
            }
    }

    /**
     * `getLayout` runs here and assigns `layout`, so every later callback that reads `layout`
     * depends on this dialog having been created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(getLayout(savedInstanceState))
            .create()
        if (Util.isTablet()) {
            dialog.window?.attributes?.let { params -> }
        }
        // The rounded drawable replaces the default window background so the dialog's corners
        // show.
        dialog.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
        return dialog
    }

    /**
     * Inflated with a null parent because `AlertDialog` attaches the view itself; the three region
     * text views are both wired to `onClick` and cached for the result handlers.
     */
    private fun getLayout(savedInstanceState: Bundle?): View {
        layout =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_tambah_pelanggan, null, false)
        layout.findViewById<AppCompatTextView>(R.id.textViewPropinsi)
            .setOnClickListener(this)
        textPropinsi = layout.findViewById(R.id.textViewPropinsi)
        layout.findViewById<AppCompatTextView>(R.id.textViewKotaKabupaten)
            .setOnClickListener(this)
        textKabupaten = layout.findViewById(R.id.textViewKotaKabupaten)
        layout.findViewById<AppCompatTextView>(R.id.textViewKecamatan)
            .setOnClickListener(this)
        textKecamatan = layout.findViewById(R.id.textViewKecamatan)
        layout.findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener(this)
        layout.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener(this)
        // The safe call lets this layout work whether or not it contains a `btDataLengkap` view.
        layout.findViewById<View>(R.id.btDataLengkap)?.setOnClickListener(this)
        layout.findViewById<AppCompatSpinner>(R.id.spinnerKategori).adapter =
            kategoriListAdapter
        layout.findViewById<CardView>(R.id.btPinLokasi).setOnClickListener(this)
        layout.findViewById<AppCompatTextView>(R.id.tvLatLong).setOnClickListener(this)
        // A `MapView` needs its host's lifecycle events forwarded by hand, and this fragment
        // forwards `onCreate` here and `onResume`, `onPause` and `onDestroy` below.
        with(layout.findViewById<MapView>(R.id.mapView)){
            onCreate(savedInstanceState)
            // Once the map is ready it is stored, and the marker is drawn if the pelanggan already
            // has coordinates.
            getMapAsync {mapReady ->
                this@TambahPelangganDialogFragment.map = mapReady
                bindLokasiMarker()
            }
        }
        // Prefills the form from the parsed `formatAlamat`; the region fields are filled
        // separately by the `kecamatanFromFormatLiveData` observer.
        formatAlamat?.let {
            layout.findViewById<FilteredEditText>(R.id.editTextNama).setText(it.nama)
            layout.findViewById<TextInputEditText>(R.id.editTextHp).setText(it.hp)
            layout.findViewById<FilteredEditText>(R.id.editTextAlamat).setText(it.alamat)
            layout.findViewById<TextInputEditText>(R.id.editTextKodePos).setText(it.kodePos)
            layout.findViewById<TextInputEditText>(R.id.etInstagram).setText(it.idinstagram)
        }
        observerViewModel()
        return layout
    }

    /**
     * On tablets the dialog width is set to 75% of the display, for example a 1280 px wide display
     * gives a 960 px dialog; a zero-width measurement leaves the size unchanged.
     */
    override fun onResume() {
        super.onResume()
        layout.findViewById<MapView>(R.id.mapView).onResume()
        if (Util.isTablet()) {
            val params = dialog?.window?.attributes
            params?.let {
                val measuredSize = Rect()
                activity?.windowManager?.defaultDisplay?.getRectSize(measuredSize)
                if (measuredSize.width() > 0) {
                    it.width = (measuredSize.width() * (0.75F)).toInt()
                    dialog?.window?.attributes = it
                    val dialogHeight = it.height
                    val dialogWidth = it.width
                    it.log("dialog height: $dialogHeight dialogWidth:${dialogWidth}")
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.log("dialog height: $dialogHeight dialogWidth:${dialogWidth}")
                    }, 100)
                }
            }
        }
    }

    override fun onPause() {
        layout.findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Guarded because `layout` is only assigned in `onCreateDialog`, and the fragment can be
        // destroyed without a dialog ever being created.
        if (::layout.isInitialized) {
            layout.findViewById<MapView>(R.id.mapView).onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Every observer uses the fragment as lifecycle owner, so callbacks stop when the fragment is
     * destroyed.
     */
    private fun observerViewModel() {
        // A null list still clears the spinner, leaving it empty rather than showing stale
        // categories.
        viewModel.kategoriPelangganListLiveData.observe(this, { list ->
            kategoriPelangganList.clear()
            if (list != null) {
                kategoriPelangganList.addAll(list)
            }
            kategoriListAdapter.notifyDataSetChanged()
        })
        // While loading, save and cancel are hidden so the save cannot be submitted twice; a
        // failed finish shows `message` in `textError`, and a null state resets the form to idle.
        viewModel.savingStateLiveData.observe(this, { success ->
            if (success != null) {
                // state 1: saving in progress, state 2: saving finished
                if (success.state == UiState.STATE_LOADING) {
                    layout.findViewById<OvalCardView>(R.id.buttonSave).visibility =
                        View.INVISIBLE
                    layout.findViewById<AppCompatImageView>(R.id.buttonCancel).visibility =
                        View.INVISIBLE
                    layout.findViewById<LoadingDots>(R.id.loadingDot).visibility = View.VISIBLE
                    layout.findViewById<TextView>(R.id.textError).visibility =
                        View.INVISIBLE
                } else {
                    layout.findViewById<OvalCardView>(R.id.buttonSave).visibility =
                        View.VISIBLE
                    layout.findViewById<AppCompatImageView>(R.id.buttonCancel).visibility =
                        View.VISIBLE
                    layout.findViewById<LoadingDots>(R.id.loadingDot).visibility =
                        View.INVISIBLE
                    if (success.state == UiState.STATE_LOAD_DONE) {
                        if (!success.success) {
                            layout.findViewById<TextView>(R.id.textError).text =
                                success.message
                            layout.findViewById<TextView>(R.id.textError).visibility =
                                View.VISIBLE
                        } else {
                            Toast.makeText(context, success.message, Toast.LENGTH_SHORT).show()
                            // Sync is only started after a successful save, so the new record is
                            // sent without the user triggering it.
                            SynchronizationWorker.startSyncrhronization(false)
                            // When the host was opened with a "pick" extra, it returns the new id
                            // as its result and finishes; a host that is neither
                            // `DaftarPelangganActivity` nor `ResultCallback` gets nothing, and the
                            // dialog stays open.
                            if (activity is DaftarPelangganActivity) {
                                val parentActivity = activity as DaftarPelangganActivity
                                if (parentActivity.intent.hasExtra("pick")) {
                                    parentActivity.setResult(
                                        Activity.RESULT_OK,
                                        Intent().putExtra("idpelanggan", success.obj.toString())
                                    )
                                    parentActivity.finish()
                                }
                                dismiss()
                            } else if (activity is ResultCallback) {
                                (activity as ResultCallback).onNewPelanggan(success.obj.toString())
                                dismiss()
                            }
                        }
                    }
                }
            } else {
                layout.findViewById<OvalCardView>(R.id.buttonSave).visibility = View.VISIBLE
                layout.findViewById<AppCompatImageView>(R.id.buttonCancel).visibility =
                    View.VISIBLE
                layout.findViewById<LoadingDots>(R.id.loadingDot).visibility = View.INVISIBLE
                layout.findViewById<TextView>(R.id.textError).visibility = View.INVISIBLE
            }
        })
        // Fills all three region levels at once, both the ids kept in `pelanggan` and the visible
        // labels.
        viewModel.kecamatanFromFormatLiveData.observe(this, {
            if (it != null) {
                viewModel.pelanggan.idPropinsi = it.idpropinsi
                viewModel.pelanggan.propinsi = it.propinsi
                textPropinsi.text = viewModel.pelanggan.propinsi
                viewModel.pelanggan.kota = it.kota
                viewModel.pelanggan.idKabupaten = it.idkota
                textKabupaten.text = viewModel.pelanggan.kota
                viewModel.pelanggan.kecamatan = it.kecamatan
                viewModel.pelanggan.idKecamatan = it.idkecamatan
                textKecamatan.text = viewModel.pelanggan.kecamatan
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.buttonCancel -> {
                Util.hideKeyboard(requireActivity())
                dismiss()
            }
            R.id.buttonSave -> {
                validateIsian()
            }
            // The province request sends no extras, while the lower levels pass the parent id and
            // a mode equal to their request code.
            R.id.textViewPropinsi -> {
                startActivityForResult(
                    Intent(requireActivity(), DaftarKecamatanActivity::class.java),
                    REQUEST_PROPINSI_CODE
                )
            }
            R.id.textViewKotaKabupaten -> {
                // The region chain has to be filled top-down: an empty parent id blocks the next
                // picker and shows a toast instead.
                if (viewModel.pelanggan.idPropinsi.isEmpty()) {
                    Toast.makeText(context, "Harap pilih propinsi dulu", Toast.LENGTH_SHORT).show()
                    return
                }
                val intent = Intent(requireActivity(), DaftarKecamatanActivity::class.java)
                intent.putExtra("extra_id", viewModel.pelanggan.idPropinsi)
                intent.putExtra("extra_mode", REQUEST_KABUPATEN_CODE)
                startActivityForResult(intent, REQUEST_KABUPATEN_CODE)
            }
            R.id.textViewKecamatan -> {
                if (viewModel.pelanggan.idKabupaten.isEmpty()) {
                    Toast.makeText(context, "Harap pilih kabupaten dulu", Toast.LENGTH_SHORT).show()
                    return
                }
                val intent = Intent(requireActivity(), DaftarKecamatanActivity::class.java)
                intent.putExtra("extra_id", viewModel.pelanggan.idKabupaten)
                intent.putExtra("extra_mode", REQUEST_KECAMATAN_CODE)
                startActivityForResult(intent, REQUEST_KECAMATAN_CODE)
            }
            R.id.btDataLengkap -> {
                // The visibility is read after it has been toggled, so `layoutAlamat2` always ends
                // up matching the new state of `layoutAlamat`.
                layout.findViewById<LinearLayout>(R.id.layoutAlamat).visibility =
                    if (layout.findViewById<LinearLayout>(R.id.layoutAlamat).visibility == View.VISIBLE) View.GONE else View.VISIBLE
                layout.findViewById<LinearLayout>(R.id.layoutAlamat2)?.visibility =
                    layout.findViewById<LinearLayout>(R.id.layoutAlamat).visibility
            }
            R.id.btPinLokasi -> {
                val intent = Intent(requireContext(), PinLokasiActivity::class.java)
                // The current name, address and coordinates are passed along so the pin screen can
                // start from what is already known; empty values are simply left out.
                if (layout.findViewById<EditText>(R.id.editTextNama)?.text?.isNotEmpty() == true){
                    intent.putExtra("extra_any", layout.findViewById<EditText>(R.id.editTextNama)?.text ?: "")
                }
                if (layout.findViewById<FilteredEditText>(R.id.editTextAlamat).text?.isNotEmpty() == true){
                    intent.putExtra("extra_alamat", layout.findViewById<FilteredEditText>(R.id.editTextAlamat).text?.toString()?.trim() ?: "")
                }
                if (viewModel.pelanggan.lat.isNotEmpty()){
                    intent.putExtra("extra_lat", viewModel.pelanggan.lat.toDoubleOrZero())
                    intent.putExtra("extra_lon", viewModel.pelanggan.lon.toDoubleOrZero())
                }
                pickLocationIntentLauncher.launch(intent)
            }
            R.id.tvLatLong -> {
                // Places is initialized lazily on the first tap, and the check keeps it from being
                // initialized twice in one process.
                if (!Places.isInitialized()){
                    Places.initialize(requireContext().applicationContext, getString(R.string.google_api_key))
                }
                // Only address, id, coordinates and name are requested, and the result is handled
                // in the `REQUEST_CARI_LOKASI` branch of `onActivityResult`.
                startActivityForResult(
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, listOf(
                        Place.Field.ADDRESS,
                        Place.Field.ID,
                        Place.Field.LAT_LNG,
                        Place.Field.NAME
                    )
                    ).build(requireActivity()),  REQUEST_CARI_LOKASI)
            }
        }
    }

    /**
     * The name is the only required field; every other input is copied into `pelanggan` only at
     * this point, so edits made after tapping save are not included.
     */
    private fun validateIsian() {
        val editTextNamaPelanggan = layout.findViewById<EditText>(R.id.editTextNama)
        if (editTextNamaPelanggan.text.toString().trim().isEmpty()) {
            editTextNamaPelanggan.error = getString(R.string.harus_diisi)
            editTextNamaPelanggan.requestFocus()
            return
        }
        viewModel.pelanggan.namapelanggan = editTextNamaPelanggan.text.toString().trim()
        // The one phone field fills both `hp1` and `telepon1` with the same trimmed value.
        viewModel.pelanggan.hp1 =
            layout.findViewById<TextInputEditText>(R.id.editTextHp).text.toString().trim()
        viewModel.pelanggan.telepon1 =
            layout.findViewById<TextInputEditText>(R.id.editTextHp).text.toString().trim()
        viewModel.pelanggan.email =
            layout.findViewById<TextInputEditText>(R.id.editTextEmail).text.toString().trim()
        viewModel.pelanggan.idinstagram =
            layout.findViewById<TextInputEditText>(R.id.etInstagram).text.toString().trim()
        viewModel.pelanggan.alamat =
            layout.findViewById<EditText>(R.id.editTextAlamat).text.toString().trim()
        viewModel.pelanggan.propinsi =
            layout.findViewById<TextView>(R.id.textViewPropinsi).text.toString().trim()
        // The kabupaten label is written to `kabupatenbank` as it stands, while `kota` and
        // `idKabupaten` were set earlier by the picker.
        viewModel.pelanggan.kabupatenbank =
            layout.findViewById<TextView>(R.id.textViewKotaKabupaten).text.toString().trim()
        viewModel.pelanggan.kecamatan =
            layout.findViewById<TextView>(R.id.textViewKecamatan).text.toString().trim()
        viewModel.pelanggan.kodepos =
            layout.findViewById<TextInputEditText>(R.id.editTextKodePos).text.toString().trim()
        viewModel.pelanggan.nik =
            layout.findViewById<EditText>(R.id.etNik).text.toString().trim()
        viewModel.pelanggan.npwp =
            layout.findViewById<EditText>(R.id.etNpwp).text.toString().trim()
        // With an empty category list the spinner position is -1, so `getOrNull` yields null and
        // `idkategoripelanggan` keeps its previous value.
        kategoriPelangganList.getOrNull(
            layout.findViewById<AppCompatSpinner>(R.id.spinnerKategori).selectedItemPosition
        )?.let { viewModel.pelanggan.idkategoripelanggan = it.idkategoripelanggan }
        viewModel.savePelanggan()
        Util.hideKeyboard(layout)
    }

    /**
     * Results with any code other than `RESULT_OK` are ignored, so cancelling a picker leaves the
     * current selection in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Choosing a new propinsi clears kabupaten and kecamatan, so the stored ids never
                // mix levels from different parents.
                REQUEST_PROPINSI_CODE -> {
                    viewModel.pelanggan.idPropinsi = data?.getStringExtra("extra_id") ?: ""
                    viewModel.pelanggan.propinsi = data?.getStringExtra("extra_nama") ?: ""
                    textPropinsi.text = viewModel.pelanggan.propinsi
                    viewModel.pelanggan.kota = ""
                    viewModel.pelanggan.idKabupaten = ""
                    textKabupaten.text = ""
                    viewModel.pelanggan.kecamatan = ""
                    viewModel.pelanggan.idKecamatan = ""
                    textKecamatan.text = ""
                }
                // Choosing a new kabupaten clears only the kecamatan below it.
                REQUEST_KABUPATEN_CODE -> {
                    viewModel.pelanggan.idKabupaten = data?.getStringExtra("extra_id") ?: ""
                    viewModel.pelanggan.kota = data?.getStringExtra("extra_nama") ?: ""
                    textKabupaten.text = viewModel.pelanggan.kota
                    viewModel.pelanggan.kecamatan = ""
                    viewModel.pelanggan.idKecamatan = ""
                    textKecamatan.text = ""
                }
                REQUEST_KECAMATAN_CODE -> {
                    viewModel.pelanggan.idKecamatan = data?.getStringExtra("extra_id") ?: ""
                    viewModel.pelanggan.kecamatan = data?.getStringExtra("extra_nama") ?: ""
                    textKecamatan.text = viewModel.pelanggan.kecamatan
                }
                REQUEST_PIN_LOKASI -> {
                    val latitude = data?.getDoubleExtra("extra_lat", 0.0) ?: 0.0
                    val longitude = data?.getDoubleExtra("extra_lon", 0.0) ?: 0.0
                    layout.findViewById<AppCompatTextView>(R.id.tvLatLong).text = ""
                    // Coordinates of exactly 0.0 are stored as empty strings, which `btPinLokasi`
                    // and `bindLokasiMarker` read as having no location.
                    viewModel.pelanggan.lat = if (latitude == 0.0) "" else latitude.toString()
                    viewModel.pelanggan.lon = if (longitude == 0.0) "" else longitude.toString()
                }
                REQUEST_CARI_LOKASI -> {
                    if (data != null){
                        val place = Autocomplete.getPlaceFromIntent(data)
                        log("Place: " + place)
                        layout.findViewById<AppCompatTextView>(R.id.tvLatLong).text = place.address
                        // The elvis operator binds tighter than `==`, so a missing `latLng`
                        // becomes 0.0 and is then stored as "".
                        viewModel.pelanggan.lat = if (place.latLng?.latitude ?: 0.0 == 0.0) "" else (place.latLng?.latitude ?: 0.0).toString()
                        viewModel.pelanggan.lon = if (place.latLng?.longitude ?: 0.0 == 0.0) "" else (place.latLng?.longitude ?: 0.0).toString()
                        viewModel.pelanggan.lokasi = place.address ?: ""
                        // As with the pin result, the address field is only filled when it is
                        // empty.
                        if (layout.findViewById<FilteredEditText>(R.id.editTextAlamat).text?.isEmpty() == true){
                            layout.findViewById<FilteredEditText>(R.id.editTextAlamat).setText(viewModel.pelanggan.lokasi)
                        }
                        bindLokasiMarker()
                    }
                }
            }
        }
    }

    /**
     * Runs on `lifecycleScope`, so it stops when the fragment is destroyed. Both coordinates must
     * be nonzero for the map to show; otherwise it is hidden.
     */
    private fun bindLokasiMarker(){
        lifecycleScope.launch {
            val pelanggan = viewModel.pelanggan
            val lat = pelanggan.lat.toDoubleOrZero()
            val lon = pelanggan.lon.toDoubleOrZero()
            if (lat != 0.0 && lon != 0.0) {
                layout.findViewById<MapView>(R.id.mapView).show()
                if (map != null){
                    val myLocation = LatLng(lat, lon)
                    if (markerPelanggan == null) {
                        // The marker is created at the first valid position, and later calls move
                        // it and refresh its title from the current `namapelanggan`.
                        markerPelanggan = map!!.addMarker(MarkerOptions().position(myLocation))
                    }
                    markerPelanggan?.also { markerPelanggan ->
                        markerPelanggan.position = myLocation
                        markerPelanggan.title = pelanggan.namapelanggan
                    }
                    // Zoom level 15 is applied on every bind, so each new location recenters the
                    // camera.
                    map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 15f))
                }else{
                    // When the map is not ready yet, it is requested and this method runs again
                    // from the callback once the map exists.
                    with(layout.findViewById<MapView>(R.id.mapView)){
                        getMapAsync {mapReady ->
                            this@TambahPelangganDialogFragment.map = mapReady
                            bindLokasiMarker()
                        }
                    }
                }
            } else {
                layout.findViewById<MapView>(R.id.mapView).gone()
            }
        }
    }

    companion object {
        private const val EXTRA_NAME_KEY = "extra_name"
        private const val EXTRA_FORMAT_ALAMAT_KEY = "extra_format_alamat"
        /**
         * The request codes tell the results apart in `onActivityResult`; codes 2 and 3 are also
         * sent to `DaftarKecamatanActivity` as `extra_mode`.
         */
        private const val REQUEST_PROPINSI_CODE = 1
        private const val REQUEST_KABUPATEN_CODE = 2
        private const val REQUEST_KECAMATAN_CODE = 3
        private const val REQUEST_PIN_LOKASI = 4
        private const val REQUEST_CARI_LOKASI = 5

        /**
         * Arguments are only attached when `extraName` is non-null, so the default call creates a
         * fragment with no arguments at all.
         */
        fun getInstance(extraName: String? = null): TambahPelangganDialogFragment {
            val args = extraName?.let {
                Bundle().apply { putString(EXTRA_NAME_KEY, extraName) }
            }
            val fragment = TambahPelangganDialogFragment()
            args?.let { fragment.arguments = it }
            return fragment
        }

        /**
         * Stores `formatAlamat.toString()`, and `onCreate` only parses it back when that string
         * starts with "{".
         */
        fun getInstance(formatAlamat: FormatAlamat): TambahPelangganDialogFragment {
            return TambahPelangganDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_FORMAT_ALAMAT_KEY, formatAlamat.toString())
                }
            }
        }
    }

    /**
     * Hosts other than `DaftarPelangganActivity` implement this to receive the new pelanggan id
     * after a successful save, before the dialog dismisses itself.
     */
    public interface ResultCallback {
        fun onNewPelanggan(idPelanggan: String)
    }

    /**
     * Even though it is declared last, its null initializer runs during construction, before
     * `onCreate` assigns the parsed value, so that value is not reset.
     */
    private var formatAlamat: FormatAlamat? = null

}
