/*
 * Edits the shipping record linked to the recap id in the launching intent. The working copy lives
 * in viewModel.ongkir, and form fields, spinners and pickers write into it as the user types or
 * selects. The view model's LiveData streams drive the screen: the first non-null ongkir emission
 * fills the form once, and the logistic, package, delivery-type, GoSend price, receipt-check and
 * customer streams rebuild spinners and labels. Delivery type decides which sections show and
 * which checks saveAndFinish runs before it calls simpanPerubahan and finishes; back press goes
 * through the same path. Location comes from a pin screen or Places autocomplete and is drawn on a
 * MapView whose lifecycle calls are forwarded from the activity.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.BitmapDescriptorFactory
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import id.dalvavik.android.R
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterLogistik
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.databinding.ActivityOngkirBinding
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.daftarpelanggan.TambahPelangganDialogFragment
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.pinlokasi.PinLokasiActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the click listener for every view registered in onCreate, as the time-picker callback
 * and as the add-customer dialog callback, so all of those events come back into the methods of
 * this activity.
 */
class OngkirActivity: BaseLogedinActivity(), View.OnClickListener,
    TimePickerDialog.OnTimeSetListener,
    TambahPelangganDialogFragment.ResultCallback {

    /**
     * Activity-scoped view model. Its ongkir stays null until the first non-null ongkir emission.
     * Every writer here uses ?. on it, so edits made before that emission are dropped.
     */
    val viewModel: OngkirActivityVM by viewModels()

    /**
     * Inflated on first access, which is the setContentView call in onCreate. It is internal
     * rather than private, so code elsewhere in the module can reach it.
     */
    internal val binding by lazy {
        ActivityOngkirBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Index 0 holds a String placeholder ("Loading..." or "Pilih Ekspedisi") and later indexes
     * hold MasterLogistik. That is why the list is typed Any and every cast is guarded by position
     * >= 1 or index > 0.
     */
    private val listLogistik = mutableListOf<Any>()
    private val adapterLogistik = CustomSpinnerAdapter(listLogistik)
    /**
     * Filled only from paketLogistikListLiveData. The listener and the restore loop cast only
     * positions above 0 to PaketLogistik.
     */
    private val listPaket = mutableListOf<Any>()
    private val adapterPaket = CustomSpinnerAdapter(listPaket)

    companion object {
        // Intent key for the recap id. Every read here falls back to 0L when the key is absent.
        const val EXTRA_ID_REKAP = "idRekap"

        // Values stored in viewModeLivedata. A click on the shipping-method title switches to
        // VIEW_MODE_KURIR, and a second click while already in that mode saves and finishes.
        const val VIEW_MODE_ALAMAT = 1

        const val VIEW_MODE_KURIR = 2
        // Request codes for startActivityForResult. onActivityResult tells the region, pin and
        // place results apart by these distinct values.
        const val REQUEST_CODE_PICK_PROPINSI = 7
        const val REQUEST_CODE_PICK_KOTA = 8
        const val REQUEST_CODE_PICK_KECAMATAN = 9
        const val REQUEST_PIN_LOKASI = 10
        const val REQUEST_CARI_LOKASI = 11
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so the caller receives RESULT_OK however this screen ends, including through
        // saveAndFinish.
        setResult(Activity.RESULT_OK)
        setContentView(binding.root)
        // MapView needs onCreate with the saved state before any getMapAsync; the other lifecycle
        // methods below forward the rest of the calls.
        binding.mapView.onCreate(savedInstanceState)
        // Passes the recap id, or 0L when the extra is missing, so the view model can prepare a
        // shipping record before the observers attach.
        viewModel.createNewOngkirIfneeded(intent.getLongExtra(EXTRA_ID_REKAP, 0L))
        binding.imageViewBack.setOnClickListener(this)
        // The form watchers attach before observerViewModel. When the first emission later calls
        // setText on each field, ongkir has already been assigned, so the watchers copy the same
        // trimmed values back into it.
        pasangTextChangedListener()
        observerViewModel()
        binding.layoutRbTanggalKirim.setOnClickListener(this)
        binding.textViewTanggalKirim.setOnClickListener(this)
        binding.textViewPropinsi.setOnClickListener(this)
        binding.textViewKotaKabupaten.setOnClickListener(this)
        binding.textViewKecamatan.setOnClickListener(this)
        binding.tvJamKirim.setOnClickListener(this)
        binding.btPinLokasi.setOnClickListener(this)
        binding.tvLatLong.setOnClickListener(this)
        binding.tvCatatan.setOnClickListener(this)

        binding.ivMenu.setOnClickListener(this)

        // Debounced receipt-number check. Each edit stores the trimmed text, clears noResiSudahAda
        // and reschedules cekResiRunnable 300 ms ahead. Typing "AB12" quickly therefore gives a
        // single check, 300 ms after the last key.
        binding.tvNoResi.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.ongkir?.noresi = s.toString().trim()
                viewModel.noResiSudahAda = false
                binding.tvNoResi.apply {
                    removeCallbacks(cekResiRunnable)
                    postDelayed(cekResiRunnable, 300)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Mirrors the trimmed destination note into ongkir on every edit. The note can also be set
        // from the catatan screen through intentPickCatatanOngkir.
        binding.etDestinationNote.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.ongkir?.destinationnote = s.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.spinnerPilihExpedisi.adapter = adapterLogistik
        // Position 0 is the placeholder. A real courier is refused with a toast only when both
        // kecamatan and kota are empty; otherwise the id and name are stored and the cost is
        // reloaded.
        binding.spinnerPilihExpedisi.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                if (position >= 1
                    && viewModel.ongkir?.kecamatan.isNullOrEmpty()
                    && viewModel.ongkir?.kota.isNullOrEmpty()) {
                        Toast.makeText(this@OngkirActivity, "Pilih kota dan kecamatan terlebih dahulu", Toast.LENGTH_SHORT).show()
                } else {
                    // Position 0 maps to an empty id, which clears the stored courier.
                    val id = if (position >= 1) listLogistik[position].let {
                        (it as MasterLogistik).idlogistik
                    } else {
                        ""
                    }
                    viewModel.ongkir?.idlogistik = id
                    // When offline, the cost is not loaded and the package spinner keeps its
                    // visibility, yet namalogistik below is still updated.
                    if (!Util.isNetworkConnected()) {
                            Toast.makeText(this@OngkirActivity, R.string.tindakan_ini_butuh_koneksi_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        viewModel.loadBiayaOngkir()
                        // The package spinner hides when the placeholder is chosen and shows for
                        // any real courier.
                        val visibility =  if (position == 0) View.GONE else View.VISIBLE
                        binding.spinnerPilihPaket.visibility = visibility
                    }
                    viewModel.ongkir?.namalogistik = if (position >= 1) listLogistik[position].let {
                        (it as MasterLogistik).namalogistik
                    } else {
                        ""
                    }
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        binding.spinnerPilihPaket.adapter = adapterPaket
        // Position 0 leaves nominalBiaya and namaservislogistik as they were. Any later position
        // copies that package's price and service name into ongkir.
        binding.spinnerPilihPaket.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                log(this, "spinner paket onItemSelected: $position")
                viewModel.ongkir?.apply {
                    if (position > 0) {
                        nominalBiaya = (listPaket[position] as PaketLogistik).price
                        namaservislogistik = (listPaket[position] as PaketLogistik).service
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        // The chosen row is looked up in tipePengirimanList, and its tipepengiriman value (not the
        // position) decides the layout. The instant-courier spinner is reset to 0 every time.
        binding.spinnerTipePengiriman.adapter = tipePengirimanListAdapter
        binding.spinnerTipePengiriman.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                viewModel.ongkir?.apply {
                    tipepengiriman = tipePengirimanList[p2].tipepengiriman
                    binding.spinnerKurirInstant.setSelection(0)
                    when (tipepengiriman) {

                        // setText("") fires the etNominal watcher, which sets nominalBiaya to 0.0.
                        // On first load the observer restores the saved nominal 300 ms later,
                        // after this clearing.
                        0 -> { //manual
                            binding.etNominal.show()
                            binding.etNominal.isEnabled = true
                            binding.etNominal.setText("")
                            binding.layoutFormKurirDomestik.gone()
                            binding.tvNoResi.isEnabled = true
                            binding.tvDetailPengirimanInstant.text = ""
                            binding.etDestinationNote.gone()
                            binding.layoutFormKurirInstant.gone()
                            binding.tvCatatan.show()

                        }
                        1 -> {
                            // kurir domestik
                            binding.etNominal.gone()
                            binding.layoutFormKurirDomestik.show()
                            binding.tvNoResi.isEnabled = true
                            binding.tvDetailPengirimanInstant.text = ""
                            binding.etDestinationNote.gone()
                            binding.layoutFormKurirInstant.gone()
                            binding.tvCatatan.gone()
                        }
                        // The receipt field is disabled for this type. The marker is redrawn, and
                        // the saved idKurirInstant is restored into the courier spinner.
                        2 -> {
                            // kurir instant
                            binding.etNominal.gone()
                            binding.etNominal.setText("")
                            bindLokasiMarker()
                            binding.layoutFormKurirDomestik.gone()
                            binding.tvNoResi.isEnabled = false
                            binding.etDestinationNote.show()
                            binding.layoutFormKurirInstant.show()
                            if (idKurirInstant > 0) {
                                binding.spinnerKurirInstant.setSelection(idKurirInstant)

                                // For idKurirInstant 1 (GoSend, as the comment in the courier
                                // listener names it) the price is requested again and its package
                                // spinner and note are shown.
                                if (idKurirInstant == 1) {
                                    loadHargaGosend()
                                    binding.spinnerPilihPaketKurirInstant.show()
                                    binding.etDestinationNote.show()
                                }

                            }
                            binding.tvCatatan.gone()
                        }
                        // Types 3 and 4 hide the nominal, domestic, instant, note and catatan
                        // sections and keep the receipt field editable.
                        3,
                        4 -> {

                            binding.etNominal.gone()
                            binding.layoutFormKurirDomestik.gone()
                            binding.tvNoResi.isEnabled = true
                            binding.tvDetailPengirimanInstant.text = ""
                            binding.layoutFormKurirInstant.gone()
                            binding.etDestinationNote.gone()
                            binding.tvCatatan.gone()

                        }
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        // Every change resets the instant package spinner to 0. Position 1 acts only for delivery
        // type 2 and records idKurirInstant = 1. Position 0 hides the package spinner and note but
        // leaves idKurirInstant unchanged.
        binding.spinnerKurirInstant.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                viewModel.ongkir?.run {
                    binding.spinnerPilihPaketKurirInstant.setSelection(0)
                    when (position) {
                        0 -> {
                            // pilih kurir
                            binding.spinnerPilihPaketKurirInstant.gone()
                            binding.etDestinationNote.gone()
                        }
                        1 -> {
                            //pilih Gosend

                            if (tipepengiriman == 2) {
                                idKurirInstant = 1
                                loadHargaGosend()
                                binding.spinnerPilihPaketKurirInstant.show()
                                binding.etDestinationNote.show()
                            }

                        }
                    }
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        // Works only when the last GoSend result holds a GoSendEstimateResponse and the record is
        // type 2 with GoSend chosen. Position 1 takes the instant price and position 2 the
        // same-day price, each saved at once; missing prices become 0.0 and missing method names
        // fall back to "Instant" or "Same Day".
        binding.spinnerPilihPaketKurirInstant.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                viewModel.ongkir?.run {
                    viewModel.hargaGoSendLiveData.value?.obj?.let {
                        if (it is GoSendEstimateResponse) {
                            if (tipepengiriman == 2
                                && idKurirInstant == 1) {
                                // Stores the full displayed line, including price and distance.
                                // The GoSend observer compares against this exact string to
                                // reselect the entry after a reload.
                                namaservislogistik = binding.spinnerPilihPaketKurirInstant.getItemAtPosition(position).toString()
                                when (position) {
                                    1 -> {
                                        nominalBiaya = it.instant?.price?.totalPrice ?: 0.0
                                        tipeservislogistik = it.instant?.shipmentMethod ?: "Instant"
                                        viewModel.simpanPerubahan()
                                    }
                                    2 -> {
                                        nominalBiaya = it.sameDay?.price?.totalPrice ?: 0.0
                                        tipeservislogistik = it.sameDay?.shipmentMethod ?: "Same Day"
                                        viewModel.simpanPerubahan()
                                    }
                                }
                            }
                        }
                    }

                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        // Alamat tujuan menggunakan data alamat pelanggan atau data ongkir
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbGunakanAlamatLain) {
                binding.groupLayoutAlamatLain.show()
                binding.layoutAlamatPelanggan.gone()
            }  else {
                binding.groupLayoutAlamatLain.gone()
                binding.layoutAlamatPelanggan.show()
            }
        }
        // Launchers have to be registered before the activity is started, which is why the
        // lateinit fields are assigned in onCreate. A returned empty or missing "idpelanggan" is
        // ignored; otherwise SetPelanggan runs in lifecycleScope.
        launcherPilihPelanggan = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.let {
                val idpelanggan = it.getStringExtra("idpelanggan") ?: ""
                if (idpelanggan.isNotEmpty()) {
                    lifecycleScope.launch {
                        SetPelanggan(this@OngkirActivity, idpelanggan)()
                    }
                }
            }
        }
        // On RESULT_OK the returned "isiCatatan" replaces destinationnote, with "" when absent,
        // and the label shows the stored value.
        intentPickCatatanOngkir = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                viewModel.ongkir?.let {
                    it.destinationnote = result.data?.getStringExtra("isiCatatan") ?: ""
                }
                binding.tvCatatan.text = viewModel.ongkir?.destinationnote ?: ""
            }
        }
    }

    /**
     * Nothing is launched when ongkir is null. Coordinates are sent only when both are non-zero,
     * so the pin screen gets no start point for an unset location. The name and address extras are
     * added only when non-empty, and the result comes back as REQUEST_PIN_LOKASI.
     */
    fun pinLokasiPengiriman() {

        val intent = Intent(this@OngkirActivity, PinLokasiActivity::class.java)
        viewModel.ongkir?.let {
            if (it.lat != 0.0 && it.lon != 0.0) {
                intent.putExtra("extra_lat", it.lat)
                intent.putExtra("extra_lon", it.lon)
            }
            if (it.namapenerima.isNotEmpty()) intent.putExtra("extra_any", it.namapenerima)
            val alamat = binding.editTextAlamatPenerima.text.toString().trim()
            if (alamat.isNotEmpty()) intent.putExtra("extra_alamat", alamat)
            startActivityForResult(intent, OngkirActivity.REQUEST_PIN_LOKASI)
        }
    }

    /**
     * Runs only while the instant-courier spinner is on position 1. The outlet row is read on
     * Dispatchers.Default, and a missing outlet ends the job silently. An outlet without
     * coordinates shows GosendAlert. A non-zero destination latitude triggers the price request,
     * and otherwise PinLokasiAlert is shown. Both alerts are posted on Main.
     */
    private fun loadHargaGosend() {
        if (binding.spinnerKurirInstant.selectedItemPosition != 1) return
        lifecycleScope.launch(Dispatchers.Default) {
            val outlet = AppDatabase.getInstance().outletDao().getOutletDetail(Util.selectedOutletId.toString())
            if (outlet == null) return@launch
            if (outlet.LAT.toDoubleOrZero() == 0.0 || outlet.LON.toDoubleOrZero() == 0.0) {
                withContext(Dispatchers.Main) { GosendAlert(this@OngkirActivity)() }
            } else if (viewModel.ongkir?.lat != null && viewModel.ongkir?.lat != 0.0) {
                viewModel.loadHargaGoSend()
            } else {
                withContext(Dispatchers.Main) { PinLokasiAlert(this@OngkirActivity)() }
            }
        }
    }

    /**
     * Reads the field again when it runs, so it always checks the latest trimmed text. Blank text
     * skips the check.
     */
    private val cekResiRunnable = Runnable {
        val noresi = binding.tvNoResi.text.toString().trim()
        if (noresi.isNotEmpty()) viewModel.cekNoResi(noresi)
    }

    /**
     * The MapView lifecycle forwarding pairs with onCreate. Pause, stop and destroy notify the map
     * before calling super.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * Called once from onCreate. Each observer is bound to this activity's lifecycle, so updates
     * arrive only while it is at least started.
     */
    private fun observerViewModel() {
        // Replaces the type list in place because the lazily created adapter holds this same list,
        // then reselects the saved type.
        viewModel.tipePengirimanListLiveData.observe(this) {
            tipePengirimanList.clear()
            if (it != null) tipePengirimanList.addAll(it)
            tipePengirimanListAdapter.notifyDataSetChanged()
            bindSelectedTipePengiriman()
        }

        // Only the first non-null emission fills the form. After that viewModel.ongkir is set and
        // later emissions just log, so in-progress edits are not overwritten by stored data.
        viewModel.getOngkirLiveData(intent.getLongExtra(EXTRA_ID_REKAP, 0L)).observe(this) {
            it?.let { ongkir ->
                log(this, "ongkir changed. tipe:${ongkir.tipepengiriman} nominal:${ongkir.nominalBiaya} ongkirVm is null = ${viewModel.ongkir == null}")
                if (viewModel.ongkir == null) {
                    log(this, "first time ongkir changed. tipe:${ongkir.tipepengiriman} nominal:${ongkir.nominalBiaya} ")
                    viewModel.ongkir = ongkir
                    binding.editTextNamaPenerima.setText(ongkir.namapenerima)
                    binding.editTextAlamatPenerima.setText(ongkir.alamatpenerima)
                    binding.editTextTeleponPenerima.setText(ongkir.telepon)
                    binding.editTextKodepos.setText(ongkir.kodepos)
                    binding.textViewKotaKabupaten.setText(ongkir.kota)
                    // When a kecamatan name is present, its id is appended in brackets. For
                    // example, name "X" with idkecamatan_ongkir 12 shows "X (12)".
                    binding.textViewKecamatan.setText(ongkir.kecamatan.toString())
                    if (binding.textViewKecamatan.length() > 0) {
                        binding.textViewKecamatan.append(" (${ongkir.idkecamatan_ongkir})")
                    }
                    binding.textViewPropinsi.setText(ongkir.propinsi)
                    binding.tvLatLong.setText(ongkir.lokasi)
                    // The nominal is formatted by Util.trimZeroDecimal and applied only for manual
                    // type. It is posted 300 ms later so the type spinner's clearing of etNominal
                    // runs first.
                    val nominal = Util.trimZeroDecimal(ongkir.nominalBiaya)
                    log(this, "ongkir nominal:$nominal")
                    if (ongkir.tipepengiriman == 0) {
                        binding.etNominal.postDelayed({
                                binding.etNominal.setText(nominal)
                            }, 300)
                        binding.tvCatatan.text = ongkir.destinationnote
                    }

                    // An empty date or "0000-00-00" is shown as blank.
                    binding.textViewTanggalKirim.text = if (ongkir.tanggalkirim.isNotEmpty() && ongkir.tanggalkirim != "0000-00-00") ongkir.tanggalkirim else ""
                    // Spinners and marker are bound after the fields. getPelanggan runs last, and
                    // its result later drives the address comparison.
                    bindSelectedTipePengiriman()
                    bindSelectedLogistik()
                    bindLokasiMarker()
                    binding.tvNoResi.setText(ongkir.noresi)
                    binding.tvJamKirim.setText(ongkir.jamKirim)
                    binding.etDestinationNote.setText(ongkir.destinationnote)
                    viewModel.getPelanggan()
                }
            }
        }

        // While the stream is null only "Loading..." is shown. A real list turns index 0 into
        // "Pilih Ekspedisi" and appends the entries, so three couriers give size 4 with the
        // couriers at 1–3. The saved courier is then reselected.
        viewModel.logistikListLiveData.observe(this) {
            listLogistik.clear()
            listLogistik.add("Loading...")
            if (it != null) {
                listLogistik[0] = "Pilih Ekspedisi"
                listLogistik.addAll(it)
            }
            adapterLogistik.notifyDataSetChanged()
            bindSelectedLogistik()
        }
        // After the package list is replaced, the saved package is reselected by comparing trimmed
        // service names, skipping index 0. setSelection is called only when the position differs,
        // so the listener does not run again needlessly.
        viewModel.paketLogistikListLiveData.observe(this) {
            listPaket.clear()
            if (it != null) listPaket.addAll(it)
            adapterPaket.notifyDataSetChanged()
            debug(
                this::class.java,
                "paketLogistik changed: $listPaket"
            )
            debug(
                this::class.java,
                "paketLogistik saved nama: ${viewModel.ongkir?.namaservislogistik} nominal:${viewModel.ongkir?.nominalBiaya}"
            )

            viewModel.ongkir?.let { ongkir ->
                var index = 0
                for (paket in it!!) {
                    if (index > 0 && (paket as PaketLogistik).service.trim() == ongkir.namaservislogistik.trim()) {
                        if (binding.spinnerPilihPaket.selectedItemPosition != index) {
                            binding.spinnerPilihPaket.setSelection(index)
                        }
                        break
                    }
                    index++
                }
            }
        }
        // The weight label falls back to "0" when the recap or its weight is null. The editability
        // check runs only for recaps that have a contract number.
        viewModel.getRekapLiveData(intent.getLongExtra(EXTRA_ID_REKAP, 0L)).observe(this) {
            binding.tvBeratProduk.text = getString(R.string.total_berat_produk_, it?.totalBerat?.toString() ?: "0")
            it?.let { rekap ->
                if (rekap.nokontrakpenjualan.isNotEmpty()) {
                    cekAlamatBolehDiedit(rekap)
                }
            }

        }
        // Outlet views are accessed with ?. because these binding fields are nullable, so layouts
        // without them skip the outlet card.
        viewModel.outletDetailLiveData.observe(this) {
            it?.let {
                binding.layoutOutlet?.visibility = View.VISIBLE
                binding.tvNamaOutlet?.text = it.NAMAOUTLET
                binding.tvKecamatan?.text = "${it.KECAMATAN} (${it.idKecamatan})"
                binding.tvKabupaten?.text = it.KOTA
                binding.tvProvinsi?.text = it.PROPINSI
            }
        }

        // A loading state shows the spinner. A finished state that is not successful marks the
        // receipt field with the "already used" error.
        viewModel.cekNoResiStateLiveData.observe(this) {
            if (it != null && it.state == UiState.STATE_LOADING) {
                binding.progressBarCekResi.show()
            } else {
                binding.progressBarCekResi.gone()
                if (it.state == UiState.STATE_LOAD_DONE && !it.success) {
                    binding.tvNoResi.error = getString(R.string.nomor_resi_ini_sudah_pernah_digunakan)
                }
            }
        }

        // Loading clears etNominal, and through its watcher that sets nominalBiaya to 0.0 until a
        // package is picked. A finished state fills the detail label with an error message, or
        // with "" when prices were listed.
        viewModel.hargaGoSendLiveData.observe(this) {
            log(this, "ongkir hargaGosendChanged")
            if (it.state == UiState.STATE_LOADING) {
                binding.etNominal.hint = "0"
                binding.etNominal.setText("")
                binding.tvDetailPengirimanInstant.show()
                binding.tvDetailPengirimanInstant.text = getString(R.string.estimating_gosend)
                binding.tvDetailPengirimanInstant.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextNormal
                    )
                )
            } else if (it.state == UiState.STATE_LOAD_DONE) {
                binding.etNominal.hint = getString(R.string.nominal)
                binding.tvDetailPengirimanInstant.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorRedApp
                    )
                )
                // Default message. The instant branch may replace it, and it is shown only when no
                // price line was built.
                var error = getString(R.string.terjadi_kesalahan)
                binding.tvDetailPengirimanInstant.text = when {
                    !it.success -> it.message
                    it.obj == null -> {
                        log(this, "Object response is null")
                        error
                    }
                    else -> {
                        val estimate = it.obj as GoSendEstimateResponse
                        val listHarga = ArrayList<String>()
                        // Instant errors take the first error's title and message. An active
                        // instant with a price adds a line such as "method desc (3Km) = Rp…". Any
                        // other case builds the message from the first error's title and the
                        // description, and a missing instant gives "Terjadi kesalahan".
                        estimate.instant?.let { go ->
                            if (!go.errors.isNullOrEmpty()) {
                                error = "${go.errors?.get(0)?.title}\n${go.errors?.get(0)?.message}"
                            } else if (go.price != null && go.active) {
                                go.price?.let {
                                    listHarga.add("${go.shipmentMethod} ${go.shipmentMethodDescription} (${go.distance}Km) = ${(go.price?.totalPrice ?: 0.0).toRupiahString()}")
                                }
                            } else {
                                error = "${go.errors?.getOrNull(0)?.title}\n${go.shipmentMethodDescription}"
                            }
                        } ?: kotlin.run {
                            error = "Terjadi kesalahan"
                        }
                        // Same-day is listed only when it is both active and serviceable. Its
                        // errors never change the message.
                        estimate.sameDay?.also { go ->
                            if (go.active && go.serviceable) {
                                listHarga.add("${go.shipmentMethod} ${go.shipmentMethodDescription} (${go.distance}Km) = ${(go.price?.totalPrice ?: 0.0).toRupiahString()}")
                            }
                        }
                        // The header is inserted at index 0 so that price lines start at 1, which
                        // the package listener expects. For example, instant plus same-day gives
                        // three rows and a hidden label. With no rows the label stays visible with
                        // the error.
                        if (listHarga.isNotEmpty()) {
                            listHarga.add(0, "-${getString(R.string.pilih_jenis_layanan)}-")
                            binding.tvDetailPengirimanInstant.visibility = View.INVISIBLE
                        } else {
                            binding.tvDetailPengirimanInstant.show()
                        }
                        // A new adapter is set on every result. The saved service is then
                        // reselected by matching the whole line, so a changed price or distance
                        // text leaves the header selected.
                        binding.spinnerPilihPaketKurirInstant.adapter = CustomSpinnerAdapter(listHarga)
                        if (listHarga.isNotEmpty()) {
                            for ((index, s) in listHarga.withIndex()) {
                                if (s == viewModel.ongkir?.namaservislogistik) {
                                    binding.spinnerPilihPaketKurirInstant.setSelection(index)
                                    break
                                }
                            }
                            ""
                        } else {
                            error
                        }
                    }
                }
            }
        }
        // Fills the customer summary views, then checks whether the shipping address already
        // matches this customer.
        viewModel.pelangganLiveData.observe(this) {
            it?.let { pelanggan ->
                binding.tvNamaPenerima.text = pelanggan.namapelanggan
                binding.tvHpPenerima.text = pelanggan.hp1
                binding.tvAlamatPenerima.text = pelanggan.alamat
                binding.tvKecamatanPenerima.text = pelanggan.kecamatan
                binding.tvKotaPenerima.text = pelanggan.kota
                binding.tvPropinsiPenerima.text = pelanggan.propinsi
                isAlamatOngkirEqualsAlamatPelanggan()
            }
        }
    }

    /**
     * Membandingkan nama dan alamat penerima ongkir dengan data pelanggan (tanpa membedakan
     * huruf besar/kecil). Hasilnya false bila pelanggan belum ada.
     */
    private fun isAlamatOngkirEqualsAlamatPelanggan() = lifecycleScope.launch(Dispatchers.IO) {
        viewModel.ongkir?.also { ongkir ->
            val pelanggan = viewModel.pelangganLiveData.value
            val ongkirEqualsPelanggan = (pelanggan?.namapelanggan.equals(ongkir.namapenerima, true)
                    && pelanggan?.alamat.equals(ongkir.alamatpenerima, true))
            // The comparison runs on IO and its result is applied on Main through
            // SetRadioGroupCheck. When ongkir is null nothing is applied.
            withContext(Dispatchers.Main) {
                SetRadioGroupCheck(this@OngkirActivity, ongkirEqualsPelanggan)()
            }
        }
    }

    /**
     * Returns at once when alreadyChecked is true. This method only reads the flag and never sets
     * it. The Default launch switches straight to Main to run CekAlamatBolehDiedit.
     */
    private fun cekAlamatBolehDiedit(rekap: RekapUi) {
        if (alreadyChecked) return
        lifecycleScope.launch(Dispatchers.Default) { withContext(Dispatchers.Main) { CekAlamatBolehDiedit(rekap, this@OngkirActivity)() } }
    }

    /**
     * Skipped for manual type, for an empty courier id, and while the list holds only the
     * placeholder (size below 2). The first match returns from the method, and setSelection runs
     * only on a change, so the courier listener does not reload the cost without need.
     */
    private fun bindSelectedLogistik() {
        viewModel.ongkir?.let {
            if (it.tipepengiriman != 0
                && it.idlogistik.isNotEmpty()
                && listLogistik.size >= 2) {
                var index = 0
                listLogistik.forEach { logistik ->
                    if (index > 0 && (logistik as MasterLogistik).idlogistik == viewModel.ongkir?.idlogistik) {
                        if (binding.spinnerPilihExpedisi.selectedItemPosition != index) {
                            binding.spinnerPilihExpedisi.setSelection(index)
                        }
                        return
                    }
                    index++
                }
            }
        }
    }

    /**
     * Shared with the lazily created adapter. The observer changes this same instance so the
     * adapter sees the changes.
     */
    private val tipePengirimanList = mutableListOf<TipePengirimanEntity>()
    private val tipePengirimanListAdapter by lazy {
        CustomSpinnerAdapter(tipePengirimanList, false)
    }

    /**
     * Matches by type value, not by position, so the spinner order can differ from the codes.
     * Without a match the spinner keeps its selection. The instant-courier spinner is set from
     * idKurirInstant in every call.
     */
    private fun bindSelectedTipePengiriman() {
        log(this, "bindSelectedTipePengiriman tipe:${viewModel.ongkir?.tipepengiriman}")
        viewModel.ongkir?.let {
            var index = 0
            for (item in tipePengirimanList) {
                if (item.tipepengiriman == it.tipepengiriman) {
                    binding.spinnerTipePengiriman.setSelection(index)
                    break
                }
                index++
            }
            binding.spinnerKurirInstant.setSelection(it.idKurirInstant)
        }
    }

    /**
     * Each watcher trims the text before storing it and writes nothing while ongkir is null.
     */
    private fun pasangTextChangedListener() {
        binding.editTextNamaPenerima.addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.ongkir?.namapenerima = s.toString().trim()
            }
        })
        binding.editTextAlamatPenerima.addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.ongkir?.alamatpenerima = s.toString().trim()
            }
        })
        binding.editTextTeleponPenerima.addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.ongkir?.telepon = s.toString().trim()
            }
        })

        binding.editTextKodepos.addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.ongkir?.kodepos = s.toString().trim()
            }
        })
        // Text that does not parse, or empty text, becomes 0.0. For example, "12.5" gives 12.5 and
        // "" gives 0.0.
        binding.etNominal.addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.ongkir?.nominalBiaya = s?.toString()?.trim()?.toDoubleOrNull() ?: 0.0
            }
        })

    }


    /**
     * Launches pickers and screens for the clicked view or changes view mode. Results come back
     * through onActivityResult, the two launchers, onTimeSet or the date picker listener.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.imageViewBack -> onBackPressed()
            R.id.tvAbcTitleBarAlamatPenerima -> {
                Util.hideKeyboard(this)
                viewModel.viewModeLivedata.value = VIEW_MODE_ALAMAT
            }
            R.id.tvAbcTitleBarMetodePengiriman -> {
                Util.hideKeyboard(this)
                // The first click, or a click from any other mode, enters courier mode. A click
                // while already in courier mode saves and finishes.
                if (viewModel.viewModeLivedata.value == null || VIEW_MODE_KURIR != viewModel.viewModeLivedata.value) {
                    viewModel.viewModeLivedata.value = VIEW_MODE_KURIR
                } else if (VIEW_MODE_KURIR == viewModel.viewModeLivedata.value) {
                    saveAndFinish()
                }
            }
            // The whole row toggles the radio button by hand. pakeTanggalKirim stores 1 or 0, and
            // the date and time views follow it.
            R.id.layoutRbTanggalKirim -> {
                binding.rbTanggalKirim.isChecked = !binding.rbTanggalKirim.isChecked
                viewModel.ongkir?.pakeTanggalKirim = if (binding.rbTanggalKirim.isChecked) 1 else 0

                if (binding.rbTanggalKirim.isChecked) {
                    binding.textViewTanggalKirim.show()
                    binding.tvJamKirimLable.show()
                    binding.tvJamKirim.show()
                } else {
                    binding.textViewTanggalKirim.gone()
                    binding.tvJamKirimLable.gone()
                    binding.tvJamKirim.gone()
                }
            }
            R.id.textViewTanggalKirim -> dialogPilihTanggal()
            // One picker screen serves three levels: extra_mode 1, 2 and 3. A city needs a
            // non-zero province id and a kecamatan needs a non-zero city id; when one is missing,
            // a toast appears and return skips the launch.
            R.id.textViewPropinsi,
            R.id.textViewKotaKabupaten,
            R.id.textViewKecamatan -> {
                val intent =
                    Intent(this@OngkirActivity, DaftarKecamatanActivity::class.java)
                val requestcode = when (v.id) {
                    R.id.textViewPropinsi -> {
                        intent.putExtra("extra_mode", 1)
                        REQUEST_CODE_PICK_PROPINSI
                    }
                    R.id.textViewKotaKabupaten -> {
                        intent.putExtra("extra_mode", 2)
                        if (viewModel.ongkir?.idpropinsi_ongkir == 0) {
                            Toast.makeText(this, R.string.pilih_propinsi_dulu, Toast.LENGTH_SHORT)
                                .show()
                            return
                        }
                        intent.putExtra(
                            "extra_id",
                            viewModel.ongkir?.idpropinsi_ongkir.toString()
                        )
                        REQUEST_CODE_PICK_KOTA
                    }
                    R.id.textViewKecamatan -> {
                        intent.putExtra("extra_mode", 3)
                        if (viewModel.ongkir?.idkota_ongkir == 0) {
                            Toast.makeText(this, R.string.pilih_kabupaten_dulu, Toast.LENGTH_SHORT)
                                .show()
                            return
                        }
                        intent.putExtra(
                            "extra_id",
                            viewModel.ongkir?.idkota_ongkir.toString()
                        )
                        REQUEST_CODE_PICK_KECAMATAN
                    }
                    else -> -1
                }
                startActivityForResult(intent, requestcode)
            }
            // Passes extra_tipe 13, and the current note only when it is non-empty. The result
            // arrives in intentPickCatatanOngkir.
            R.id.tvCatatan -> {
                intentPickCatatanOngkir.launch(Intent(this, CatatanActivity::class.java).apply {
                    putExtra("extra_tipe", 13)
                    if (viewModel.ongkir?.destinationnote?.isNotEmpty() == true) {
                        putExtra("isiCatatan", viewModel.ongkir?.destinationnote ?: "")
                    }
                })
            }

            R.id.tvJamKirim -> pickJamKirim()
            R.id.iv_menu -> popUpMenu()
            R.id.bt_pin_lokasi -> {
                pinLokasiPengiriman()
            }
            // Places is initialised on first use with the key resource. The overlay asks for
            // address, id, coordinates and name, which the REQUEST_CARI_LOKASI branch reads.
            R.id.tv_latLong -> {
                if (!Places.isInitialized()) {
                    Places.initialize(application, getString(R.string.google_api_key))
                }
                startActivityForResult(
                    Autocomplete
                        .IntentBuilder(
                            AutocompleteActivityMode.OVERLAY,
                            listOf(
                                Place.Field.ADDRESS,
                                Place.Field.ID,
                                Place.Field.LAT_LNG,
                                Place.Field.NAME
                            )
                        )
                        .build(this),
                    REQUEST_CARI_LOKASI
                )
            }
        }

    }

    /**
     * Loaded on first use. popUpMenu shows icMoreOn while the menu is open and icMoreOff after it
     * is dismissed.
     */
    private val icMoreOn by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_on) }
    private val icMoreOff by lazy { AppCompatResources.getDrawable(this, R.drawable.ic_more_off) }
    private fun popUpMenu() {
        binding.ivMenu.setImageDrawable(icMoreOn)
        val popupMenu = PopupMenu(this, binding.ivMenu)
        popupMenu.inflate(R.menu.activity_ongkir)
        popupMenu.setOnMenuItemClickListener(::popUpMenuItemClicked)
        popupMenu.show()
        popupMenu.setOnDismissListener {
            binding.ivMenu.setImageDrawable(icMoreOff)
        }
    }

    /**
     * Returns true for every item, including ids that no branch handles.
     */
    private fun popUpMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionPilihPelanggan -> {
                // Asks the customer list to act as a picker. The chosen id comes back to
                // launcherPilihPelanggan.
                launcherPilihPelanggan.launch(
                    Intent(
                        this,
                        DaftarPelangganActivity::class.java
                    ).apply {
                        putExtra("pick", true)
                    })
            }
            R.id.actionTambahPelanggan -> {
                // The new customer's id comes back through onNewPelanggan.
                TambahPelangganDialogFragment.getInstance()
                    .show(supportFragmentManager, "dialog")

            }
            R.id.actionTambaFormatPesanan -> {
                InputFormatAlamatOngkirDialog().show(
                    supportFragmentManager,
                    "dialog"
                )
            }
            R.id.actionShareFormatPesanan -> {
                alertDialog(this) {
                    FormatPesananDialogBuilder(this@OngkirActivity)(this)
                }
            }
        }
        return true
    }


    /**
     * A stored "HH:mm" seeds the picker, e.g. "08:30" gives 8 and 30. Parts that do not parse
     * become 0, and text with no colon starts at the current time. The dialog uses 24-hour mode.
     */
    private fun pickJamKirim() {
        val jamKirim: String = viewModel.ongkir?.jamKirim ?: ""
        val hour: Int
        val minute: Int
        if (jamKirim.contains(":", true)) {
            val split = jamKirim.split(":")
            if (split.size > 1) {
                hour = split[0].toIntOrNull() ?: 0
                minute = split[1].toIntOrNull() ?: 0
            } else {
                hour = 0
                minute = 0
            }
        } else {
            val calendar = Calendar.getInstance()
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
        }
        val timePicker = TimePickerDialog.newInstance(this, hour, minute, true)
        timePicker.show(supportFragmentManager, "time_picker")
    }

    /**
     * Pads to two digits, e.g. 7 and 5 give "07:05". Seconds are ignored.
     */
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        var hrs = hourOfDay.toString()
        if (hrs.length < 2) hrs = "0$hourOfDay"
        var mnt = minute.toString()
        if (mnt.length < 2) mnt = "0$mnt"
        viewModel.ongkir?.let {
            it.jamKirim = "$hrs:$mnt"
            binding.tvJamKirim.setText(it.jamKirim)
        }
    }

    /**
     * Validates the form by delivery type. Any failure shows an alert and returns with the screen
     * still open. Types other than 0, 1 and 2 are saved without checks.
     */
    private fun saveAndFinish() {
        Util.hideKeyboard(this)
        val selectedRadioButton = binding.radioGroup.checkedRadioButtonId
        // With the customer option checked and a customer loaded, the customer's fields overwrite
        // the recipient data. Region ids that do not parse become 0.
        if (selectedRadioButton == R.id.rbGunakanAlamatPelanggan) {
            viewModel.pelangganLiveData.value?.let { pelanggan ->
                log(this, "Pelanggan: ${pelanggan.toJson()}")
                viewModel.ongkir?.namapenerima = pelanggan.namapelanggan
                viewModel.ongkir?.alamatpenerima = pelanggan.alamat
                viewModel.ongkir?.telepon = pelanggan.hp1
                viewModel.ongkir?.idkecamatan_ongkir = pelanggan.idKecamatan.toIntOrNull() ?: 0
                viewModel.ongkir?.kecamatan = pelanggan.kecamatan
                viewModel.ongkir?.idkota_ongkir = pelanggan.idKabupaten.toIntOrNull() ?: 0
                viewModel.ongkir?.kota = pelanggan.kota
                viewModel.ongkir?.idpropinsi_ongkir = pelanggan.idPropinsi.toIntOrNull() ?: 0
                viewModel.ongkir?.propinsi = pelanggan.propinsi
            }
        }
        val tipePengiriman = viewModel.ongkir?.tipepengiriman
        log(
            this,
            "saveAndFinish tipePengiriman:$tipePengiriman"
        )

        // Manual type takes the nominal straight from the field, passed through toRupiah, instead
        // of the value the watcher stored.
        if (tipePengiriman == 0) {
            viewModel.ongkir?.nominalBiaya = binding.etNominal.text.toString().trim().toDoubleOrZero().toRupiah()
        } else if (tipePengiriman == 1) {
            // Domestic courier needs a real package (position 1 or above) and a recipient name.
            if (binding.spinnerPilihPaket.selectedItemPosition < 1) {
                alert(this) {
                    SaveAndFinishJenisPaketKosong(this)
                }
                return
            } else if ((viewModel.ongkir?.namapenerima ?: "").isEmpty()) {
                alert(this) {
                    SaveAndFinishNamaKosong(this)
                }
                return
            }
        } else if (tipePengiriman == 2) {
            // Instant courier is checked in this order: non-zero cost, chosen courier, chosen
            // package, address, name. The first failure shown is the first one in that order.
            if ((viewModel.ongkir?.nominalBiaya?:0.0) == 0.0) {
                alert(this) {
                    SaveAndFinishKurirInvalid(this)
                }
                return
            } else if (binding.spinnerKurirInstant.selectedItemPosition == 0) {
                alert(this) {
                    SaveAndFinishKurirTidakValid(this)
                }
                return
            } else if (binding.spinnerPilihPaketKurirInstant.selectedItemPosition == 0) {
                alert(this) {
                    SaveAndFinishJenisPaketKosong(this)
                }
                return
            } else if (viewModel.ongkir?.alamatpenerima.isNullOrEmpty()) {
                alert(this) {
                    SaveAndFinishAlamatKosong(this)
                }
                // On a tablet not in address mode only the alert is shown. Otherwise the address
                // field is marked and focused.
                if (isTablet() && viewModel.viewModeLivedata.value != VIEW_MODE_ALAMAT) {
                    return
                }
                binding.editTextAlamatPenerima.error = getString(R.string.harus_diisi)
                binding.editTextAlamatPenerima.requestFocus()
                return

            } else if ((viewModel.ongkir?.namapenerima?:"").isEmpty()) {
                alert(this) {
                    SaveAndFinishNamaKosong(this)
                }
                return
            }
        }

        // simpanPerubahan is called before finish. The result code was already set to OK in
        // onCreate.
        viewModel.simpanPerubahan()
        finish()
    }

    /**
     * Dates are stored as "yyyy-MM-dd" in the default locale, and the same format turns the
     * picker's milliseconds back into text.
     */
    private fun dialogPilihTanggal() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateBuilder = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.tanggal_kirim)
        if (viewModel.ongkir?.tanggalkirim?.contains("-") == true) {
            val date = format.parse(viewModel.ongkir?.tanggalkirim ?: "")
            date?.let {
                // Adds 1000*60*60*24 = 86,400,000 ms to the parsed time before preselecting it.
                // Text that contains "-" but does not parse makes format.parse throw.
                dateBuilder.setSelection(it.time + 1000 * 60 * 60 * 24)
            }
        }
        val picker = dateBuilder.build().also { datePicker ->
            datePicker.addOnPositiveButtonClickListener {
                viewModel.ongkir?.tanggalkirim = format.format(it)
                binding.textViewTanggalKirim.text = viewModel.ongkir?.tanggalkirim ?: ""
            }
        }
        picker.show(supportFragmentManager, "dialog")
    }


    /**
     * Handles results in order: kecamatan, city, province, pin, then place search. Non-OK results
     * of the first four are dropped, and only a non-OK place search falls through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PICK_KECAMATAN) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.ongkir?.let {
                    // Ids arrive as strings. Missing or non-numeric values become 0.
                    it.idkecamatan_ongkir = data?.getStringExtra("extra_id")?.toIntOrNull() ?: 0
                }
                viewModel.ongkir?.let {
                    it.kecamatan = data?.getStringExtra("extra_nama") ?: ""
                }
                binding.textViewKecamatan.text = viewModel.ongkir?.kecamatan
                // A new kecamatan reloads the cost, and the package spinner is shown again when a
                // real courier is visible and selected.
                viewModel.loadBiayaOngkir()
                if (binding.spinnerPilihExpedisi.visibility == View.VISIBLE && binding.spinnerPilihExpedisi.selectedItemPosition != 0) {
                    binding.spinnerPilihPaket.show()
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_KOTA) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.ongkir?.let {
                    it.idkota_ongkir = data?.getStringExtra("extra_id")?.toIntOrNull() ?: 0
                }
                viewModel.ongkir?.let {
                    it.kota = data?.getStringExtra("extra_nama") ?: ""
                }
                binding.textViewKotaKabupaten.text = viewModel.ongkir?.kota
                // A new city clears the kecamatan, since it belongs to the old city, then reloads
                // the cost.
                viewModel.ongkir?.idkecamatan_ongkir = 0
                viewModel.ongkir?.kecamatan = ""
                binding.textViewKecamatan.setText("")
                viewModel.loadBiayaOngkir()
            }
        } else if (requestCode == REQUEST_CODE_PICK_PROPINSI) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.ongkir?.let {
                    it.idpropinsi_ongkir = data?.getStringExtra("extra_id")?.toIntOrNull() ?: 0
                }
                viewModel.ongkir?.let {
                    it.propinsi = data?.getStringExtra("extra_nama") ?: ""
                }
                binding.textViewPropinsi.text = viewModel.ongkir?.propinsi
                // A new province clears both city and kecamatan before reloading the cost.
                viewModel.ongkir?.idkota_ongkir = 0
                viewModel.ongkir?.kota = ""
                binding.textViewKotaKabupaten.setText("")

                viewModel.ongkir?.idkecamatan_ongkir = 0
                viewModel.ongkir?.kecamatan = ""
                binding.textViewKecamatan.setText("")
                viewModel.loadBiayaOngkir()
            }
        } else if (requestCode == REQUEST_PIN_LOKASI) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing result or missing extras give 0.0, which hides the map in
                // bindLokasiMarker.
                val lat = data?.getDoubleExtra("extra_lat", 0.0) ?: 0.0
                val lon = data?.getDoubleExtra("extra_lon", 0.0) ?: 0.0
                viewModel.ongkir?.also { ongkir ->
                    ongkir.lat = lat
                    ongkir.lon = lon
                    bindLokasiMarker()
                    // The GoSend price is requested again only for instant type with GoSend stored
                    // and a courier chosen in the spinner.
                    if (ongkir.tipepengiriman == 2
                        && ongkir.idKurirInstant == 1
                        && binding.spinnerKurirInstant.selectedItemPosition > 0) {
                            loadHargaGosend()
                    }
                }
            }
        } else if (requestCode == REQUEST_CARI_LOKASI && resultCode == Activity.RESULT_OK) {
            log(this, "OnActivityResult. Data:$data")
            if (data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                log(this, "Place: $place")
                viewModel.ongkir?.also { ongkir ->
                    ongkir.lat = place.latLng?.latitude ?: 0.0
                    ongkir.lon = place.latLng?.longitude ?: 0.0
                    ongkir.lokasi = (place.address ?: "")
                    if (ongkir.alamatpenerima.isEmpty()) {
                        ongkir.alamatpenerima = ongkir.lokasi
                        binding.tvAlamatPenerima.setText(ongkir.lokasi)
                        binding.editTextAlamatPenerima.setText(ongkir.lokasi)
                    }
                    bindLokasiMarker()
                    // Hides the keyboard 200 ms later, after the autocomplete overlay has closed.
                    binding.tvLatLong.postDelayed({ Util.hideKeyboard(this) }, 200)
                    if (ongkir.tipepengiriman == 2
                        && ongkir.idKurirInstant == 1
                        && binding.spinnerKurirInstant.selectedItemPosition > 0) {
                            loadHargaGosend()
                    }
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Read by cekAlamatBolehDiedit. It is internal, so other code in the module can set it.
     */
    internal var alreadyChecked = false
    /**
     * Filled on the first getMapAsync callback. The markers are created once and then only moved
     * or renamed.
     */
    private var map: GoogleMap? = null
    private var markerPelanggan: Marker? = null
    private var markerOutlet: Marker? = null

    /**
     * Runs on lifecycleScope's main dispatcher. A zero latitude or longitude hides the map.
     * Without a map it requests one and calls itself again from the callback, so the marker work
     * needs that callback first.
     */
    private fun bindLokasiMarker() {
        lifecycleScope.launch {
            viewModel.ongkir?.let { ongkir ->
                binding.tvLatLong.setText(ongkir.lokasi)
                if (ongkir.lat == 0.0 || ongkir.lon == 0.0) {
                    binding.mapView.gone()
                    return@launch
                }
                binding.mapView.show()
                // Need to create map first
                map?.let { map ->
                    val latLngPelanggan = LatLng(ongkir.lat, ongkir.lon)
                    // The customer marker is added on first use, then moved and given the
                    // recipient name on every call.
                    if (markerPelanggan == null) {
                        markerPelanggan = map.addMarker(
                            MarkerOptions().position(latLngPelanggan)
                        )
                    }
                    markerPelanggan?.also {
                        it.position = latLngPelanggan
                        it.title = ongkir.namapenerima
                    }
                    // When an outlet is known, its marker is added once. Only a non-empty logo is
                    // loaded, and the camera moves after a 300 ms delay. Without an outlet the
                    // camera moves at once. Both zoom to 14 on the customer.
                    Util.getCurrentOutletDetail()?.let { outlet ->
                        val latLngOutlet = LatLng(outlet.LAT.toDoubleOrZero(), outlet.LON.toDoubleOrZero())
                        if (markerOutlet == null) {
                            markerOutlet = map.addMarker(
                                MarkerOptions()
                                    .position(latLngOutlet)
                                    .title(outlet.NAMAOUTLET)
                            )
                        }
                        val density = resources.displayMetrics.density
                        if (outlet.LOGOOUTLET.isNotEmpty()) {
                            try {
                                val logo = Util.getLogoOutlet(outlet)
                                logo?.let {
                                    // The logo is scaled to 24 dp, e.g. 48×48 px at density 2.0.
                                    // Exceptions from loading or scaling are logged to Crashlytics
                                    // and the default icon stays.
                                    val resized = Bitmap.createScaledBitmap(it, (24 * density).toInt(), (24 * density).toInt(), false)
                                    markerOutlet?.setIcon(BitmapDescriptorFactory.fromBitmap(resized))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().log(e.message.toString())
                            }
                        }
                        log(this, "latlng bounds $latLngPelanggan, $latLngOutlet")
                        delay(300)
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngPelanggan, 14f))
                    } ?: kotlin.run {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngPelanggan, 14f))
                    }
                } ?: binding.mapView.getMapAsync { googleMap ->
                    map = googleMap
                    bindLokasiMarker()
                }
            }
        }
    }


    /**
     * Back goes through the save checks and does not call super, so a failed check keeps the
     * screen open.
     */
    override fun onBackPressed() {
        saveAndFinish()
    }

    /**
     * Callback from TambahPelangganDialogFragment. An empty id is ignored; otherwise the view
     * model sets the customer.
     */
    override fun onNewPelanggan(idPelanggan: String) {
        if (idPelanggan.isNotEmpty()) {
            lifecycleScope.launch {
                viewModel.setPelanggan(idPelanggan)
            }
        }
    }

    /**
     * Assigned in onCreate. Using either launcher before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcherPilihPelanggan: ActivityResultLauncher<Intent>

    private lateinit var intentPickCatatanOngkir: ActivityResultLauncher<Intent>

}
