/*
 * Provides the screen that creates or edits a contact: form text, a category spinner, a
 * three-level region pick and a map location are gathered into the Kontak held in kontakLiveData
 * of TambahKontakVm, and saveKontak stores it. Most edits follow one cycle: applyEditText copies
 * the typed text into the Kontak, the Kontak is changed, and the LiveData is reassigned so its
 * observer redraws every field from it. Region and place picks return through result launchers
 * registered in onCreate. The saving state then drives a progress dialog, an error alert or a
 * RESULT_OK reply that carries the saved contact.
 */
package id.dalvavik.android.kontak.tambah

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.CurrentLocationDialog
import id.dalvavik.android.common.GetCurrentLocationCallback
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.databinding.ActivityTambahKontakBinding
import id.dalvavik.android.kontak.Kontak
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity

/**
 * Implements GetCurrentLocationCallback so that onLocationresult can take an address string and a
 * Location into the same Kontak the form edits.
 */
class TambahKontakActivity : BaseLogedinActivity(), GetCurrentLocationCallback {

    /**
     * Lazy, so the layout is inflated on first use; onCreate reaches it in setContentView before
     * any listener touches it.
     */
    internal val binding by lazy { ActivityTambahKontakBinding.inflate(layoutInflater) }
    private val viewModel: TambahKontakVm by viewModels()
    /**
     * Stays null until the first loading state, then the one dialog is reused for later saves.
     */
    private var progressDialog: Dialog? = null

    /**
     * Bound to the main looper, so delayed keyboard hiding runs on the UI thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * All four launchers are assigned in setupIntentLauncher during onCreate, because result
     * launchers must be registered before the activity is started.
     */
    private lateinit var pickPropinsiIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickKabupatenIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickKecamatanIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var cariLokasiIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type falls back to "1"; any value other than "1" selects the hutang category
        // array below.
        viewModel.tipeKontak = intent.getStringExtra(EXTRA_TIPE_KONTAK) ?: "1"
        viewModel.kategoriKontak = intent.getStringExtra(EXTRA_KATEGORI_KONTAK) ?: ""
        // The raw extra may be null; the observer later checks whether this same extra starts with
        // "{" to lock the category.
        viewModel.setKontakRaw(intent.getStringExtra("extra_kontak"))

        setContentView(binding.root)

        val arrayId: Int = if (viewModel.tipeKontak == "1") R.array.array_kategori_kontak_tambah_piutang
        else R.array.array_kategori_kontak_tambah_hutang
        val listKategori = resources.getStringArray(arrayId)
        binding.spinnerKategori.adapter = ArrayAdapter(this, R.layout.item_spinner_simple, listKategori)

        setAutoDismissKeyboard(binding.root)
        // Preset so that leaving by back or by "Batalkan" reports cancel; only a successful save
        // with a returned id replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        // The spinner can report a selection on its first layout and after setSelection. The id
        // comparison keeps an unchanged category from rewriting the Kontak and redrawing the form.
        binding.spinnerKategori.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.kontakLiveData.value?.let { kontak ->
                    val kategoriId = viewModel.mapKategoriPositionToKategoriId(position)
                    if (kontak.idkategorikontak != kategoriId) {
                        kontak.idkategorikontak = kategoriId
                        // The typed text is flushed first, because reassigning the LiveData reruns
                        // the observer, which overwrites every field from the Kontak.
                        applyEditText(kontak)
                        viewModel.kontakLiveData.value = kontak
                   }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        setupIntentLauncher()
        setklikListener()
        observeViewModel()
    }

    /**
     * Each region launcher stores the picked name and id from DaftarKecamatanActivity. Picking a
     * propinsi clears kota and kecamatan, and picking a kota clears kecamatan, so a lower level
     * never belongs to a different parent. A result without data, such as a cancel, changes
     * nothing.
     */
    private fun setupIntentLauncher() {
        pickPropinsiIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (result?.data == null) return@registerForActivityResult
                viewModel.kontakLiveData.value?.let { kontak ->
                    kontak.propinsi = result?.data?.getStringExtra(DaftarKecamatanActivity.EXTRA_NAMA) ?: ""
                    kontak.idpropinsi = result?.data?.getStringExtra(DaftarKecamatanActivity.EXTRA_ID) ?: ""
                    kontak.kota = ""
                    kontak.idKota = ""
                    kontak.kecamatan = ""
                    kontak.idKecamatan = ""
                    applyEditText(kontak)
                }
                // Assigning the same object back still notifies observers, and that is what makes
                // the form redraw the new region names.
                viewModel.kontakLiveData.value = viewModel.kontakLiveData.value
            }
        pickKabupatenIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (result?.data == null) return@registerForActivityResult
                viewModel.kontakLiveData.value?.let { kontak ->
                    kontak.kota = result?.data?.getStringExtra(DaftarKecamatanActivity.EXTRA_NAMA) ?: ""
                    kontak.idKota = result?.data?.getStringExtra(DaftarKecamatanActivity.EXTRA_ID) ?: ""
                    kontak.kecamatan = ""
                    kontak.idKecamatan = ""
                    applyEditText(kontak)
                }
                viewModel.kontakLiveData.value = viewModel.kontakLiveData.value
            }
        pickKecamatanIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (result?.data == null) return@registerForActivityResult
                viewModel.kontakLiveData.value?.let { kontak ->
                    kontak.kecamatan = result?.data?.getStringExtra(DaftarKecamatanActivity.EXTRA_NAMA) ?: ""
                    kontak.idKecamatan = result?.data?.getStringExtra(DaftarKecamatanActivity.EXTRA_ID) ?: ""
                    applyEditText(kontak)
                }
                viewModel.kontakLiveData.value = viewModel.kontakLiveData.value
            }

        // Handles the Places Autocomplete result. On failure or cancel it only hides the keyboard;
        // on success it stores the address and coordinates.
        cariLokasiIntentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if(result == null || result.data == null || !Autocomplete.getStatusFromIntent(result.data!!).isSuccess) {
                    // Delayed by 300 ms, likely so it runs after the overlay has closed and focus
                    // has returned.
                    handler.postDelayed({Util.hideKeyboard(this)}, 300 )
                } else {
                    val place: Place = Autocomplete.getPlaceFromIntent(result.data!!);
                    log(this,"Place: " + place)
                    binding.tvLatLong.text = place.address
                    viewModel.kontakLiveData.value?.let { kontak ->
                        kontak.lat = if (place.latLng?.latitude ?: 0.0 == 0.0) "" else place.latLng?.latitude.toString()
                        kontak.lon = if (place.latLng?.longitude ?: 0.0 == 0.0) "" else place.latLng?.longitude.toString()
                        kontak.lokasi = place.address ?: ""
                        applyEditText(kontak)

                        // Offers the place address as the street address only while that field is
                        // empty and a latitude was found.
                        if (binding.editTextAlamat.text?.isEmpty() == true && kontak.lat.isNotEmpty()) {
                            alert {
                                setCancelable(true)
                                setTitle(R.string.konfirmasi)
                                setMessage(R.string.gunakan_lokasi_dari_peta_sebagai_alamat_)
                                setNegativeButton(R.string.jangan, null)
                                setPositiveButton(R.string.iya_gunakan_) { _, _ ->
                                    binding.editTextAlamat.setText(place.address)
                                    kontak.alamat = place.address ?:""
                                }
                            }
                        }
                    }
                    viewModel.kontakLiveData.value = viewModel.kontakLiveData.value
                    handler.postDelayed({Util.hideKeyboard(this)}, 300 )
                }
            }
    }

    /**
     * Wires the form's click targets. Three separate views toggle the same address section between
     * visible and gone.
     */
    private fun setklikListener() {
        binding.imageViewBack.setOnClickListener { onBackPressed()  }
        binding.textTitleAlamat.setOnClickListener {
            binding.layoutAlamat.visibility = if (binding.layoutAlamat.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.showHideAlamatTapTarget.setOnClickListener {
            binding.layoutAlamat.visibility = if (binding.layoutAlamat.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.imageViewShoHideAlamat.setOnClickListener {
            binding.layoutAlamat.visibility = if (binding.layoutAlamat.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        binding.textViewPropinsi.setOnClickListener {
            val intent = Intent(this, DaftarKecamatanActivity::class.java)
            pickPropinsiIntentLauncher.launch(intent)
        }

        // The kabupaten list needs a chosen propinsi id, passed as EXTRA_ID with extra_mode 2. The
        // kecamatan list below likewise needs a kota id.
        binding.textViewKotaKabupaten.setOnClickListener {
            viewModel.kontakLiveData.value?.let { kontak ->
                if (kontak.idpropinsi?.isEmpty() == true) {
                    toast(this, "Harap pilih propinsi dulu")
                    return@setOnClickListener
                }
            }

            val intent = Intent(this, DaftarKecamatanActivity::class.java)
            intent.putExtra(DaftarKecamatanActivity.EXTRA_ID, viewModel.kontakLiveData.value?.idpropinsi ?: "")
            // mode 2: pick kabupaten
            intent.putExtra("extra_mode", 2)
            pickKabupatenIntentLauncher.launch(intent)
        }

        binding.textViewKecamatan.setOnClickListener {
            viewModel.kontakLiveData.value?.let { kontak ->
                if (kontak.idKota?.isEmpty() == true) {
                    toast(this, "Harap pilih kabupaten dulu")
                    return@setOnClickListener
                }
            }

            val intent = Intent(this, DaftarKecamatanActivity::class.java)
            intent.putExtra(DaftarKecamatanActivity.EXTRA_ID, viewModel.kontakLiveData.value?.idKota ?: "")
            // mode 3: pick kecamatan
            intent.putExtra("extra_mode", 3)
            pickKecamatanIntentLauncher.launch(intent)
        }

        // Flushes typed text into the Kontak before the location dialog opens, because
        // onLocationresult reassigns the LiveData without calling applyEditText.
        binding.buttonGunakanLokasi.setOnClickListener {
            viewModel.kontakLiveData.value?.let { kontak ->  applyEditText(kontak) ; viewModel.kontakLiveData.value = kontak }
            val addressDialog = CurrentLocationDialog.getInstance()
            addressDialog.show(supportFragmentManager, "")
        }

        binding.tvLatLong.setOnClickListener {
            // Places is initialized on first use only, with the key from resources. Then the four
            // requested fields are what getPlaceFromIntent can return.
            if (!Places.isInitialized())
                Places.initialize(applicationContext, getString(R.string.google_api_key));
            val fields = listOf(Place.Field.ADDRESS, Place.Field.ID, Place.Field.LAT_LNG, Place.Field.NAME)
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this)
            cariLokasiIntentLauncher.launch(intent)
        }

        // Only the name is required. An empty name shows an error on the field and stops before
        // anything is saved.
        binding.buttonSave.setOnClickListener {
            Util.hideKeyboard(this)

            if (binding.editTextNama.text?.isEmpty() == true){
                binding.editTextNama.error = getString(R.string.harus_diisi)
                binding.editTextNama.requestFocus()
                return@setOnClickListener
            }

            // Unlike the region pickers, saving relies on the form text, so that text is copied
            // into the Kontak just before saveKontak.
            viewModel.kontakLiveData.value?.let { kontak ->
                applyEditText(kontak)
            }
            viewModel.kontakLiveData.value = viewModel.kontakLiveData.value

            viewModel.saveKontak()
        }
    }

    private fun observeViewModel() {
        // Any state other than loading dismisses the progress dialog. Only STATE_LOAD_DONE then
        // goes on to report success or failure.
        viewModel.savingStateLiveData.observe(this) { state ->
            // 1: saving in progress, 2: saving finished
            if (state.state == UiState.STATE_LOADING) {
                // The dialog is built and shown only once. Later loading states just show it again
                // if it has been hidden.
                if (progressDialog == null) {
                    val view = View.inflate(this, R.layout.dialog_progress, null)
                    view.findViewById<TextView>(R.id.textMessage).text = getString(R.string.menyimpan)
                    progressDialog = AlertDialog.Builder(this)
                        .setView(view)
                        .setCancelable(false).show()
                }
                if (progressDialog != null && !progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
            } else {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                if (state.state == UiState.STATE_LOAD_DONE) {
                    // On failure, "OK" keeps the screen open for another try, while "Batalkan"
                    // closes it with the RESULT_CANCELED set in onCreate.
                    if (!state.success) {
                        alert {
                            setCancelable(true)
                            setMessage(state.message)
                            setNegativeButton("Batalkan") { _, _ -> finish() }
                            setPositiveButton("OK", null)
                        }
                    } else {
                        toast(this, "Berhasil")
                        // When state.obj is null the screen still closes, but no RESULT_OK is set.
                        // When it is present, it becomes idkontak, and the Kontak's toString text
                        // is returned under extra_kontak.
                        if (state.obj != null ) {
                            val intent = Intent()
                            intent.putExtra("extra_kontak", viewModel.kontakLiveData.value?.apply { idkontak = state.obj.toString()}.toString())
                            setResult(Activity.RESULT_OK, intent)
                        }
                        finish()
                    }
                }
            }
        }

        // This flag is captured by the observer lambda, so the category is chosen and possibly
        // locked only on the first Kontak emission, not on each redraw.
        var firstTimeBinding = true
        // Rewrites every field on each emission. For that reason each caller that reassigns the
        // LiveData first saves the typed text with applyEditText, or the text would be replaced by
        // stale values.
        viewModel.kontakLiveData.observe(this) { k : Kontak? ->
            if (k == null ) return@observe
            binding.editTextNama.setText(k.namakontak)
            binding.editTextHp.setText(k.telepon)
            binding.editTextEmail.setText(k.email)
            binding.editTextAlamat.setText(k.alamat)
            binding.textViewPropinsi.setText(k.propinsi)
            binding.textViewKotaKabupaten.setText(k.kota)
            binding.textViewKecamatan.setText(k.kecamatan)
            binding.editTextKodePos.setText(k.kodepos)
            binding.tvLatLong.setText(k.lokasi)
            binding.etTempoPiutang.setText(Util.trimZeroDecimal(k.tempopiutang.toDoubleOrZero()))
            binding.etTempoHutang.setText(Util.trimZeroDecimal(k.tempohutang.toDoubleOrZero()))
            binding.etLimitPiutang.setText(Util.trimZeroDecimal(k.limitpiutang.toDoubleOrZero()))

            if (firstTimeBinding) {
                firstTimeBinding = false
                binding.spinnerKategori.setSelection(viewModel.mapKategoriIdToKategoriPositon(viewModel.kategoriKontak))
                val rawKontak = intent.getStringExtra("extra_kontak") ?: ""
                // An extra_kontak that starts with "{" (case ignored) freezes the category: the
                // spinner is disabled, dimmed to half alpha and its arrow hidden.
                if (rawKontak.startsWith("{", true)) {
                    binding.spinnerKategori.isEnabled = false
                    binding.ivArrowDownSpinnerKategori.visibility = View.INVISIBLE
                    binding.spinnerKategori.alpha = 0.5f
                }
            }
        }
    }

    /**
     * Copies only the typed fields, trimmed. The region names and ids and lat/lon are left alone,
     * because only the pickers and location callbacks set those.
     */
    private fun applyEditText(k: Kontak) {
        k.namakontak = binding.editTextNama.text.toString().trim()
        k.telepon = binding.editTextHp.text.toString().trim()
        k.email = binding.editTextEmail.text.toString().trim()
        k.kodepos = binding.editTextKodePos.text.toString().trim()
        k.lokasi = binding.tvLatLong.text.toString().trim()
        k.alamat = binding.editTextAlamat.text.toString().trim()
        k.tempopiutang = Util.trimZeroDecimal(binding.etTempoPiutang.text.toString().trim().toDoubleOrZero())
        k.tempohutang = Util.trimZeroDecimal(binding.etTempoHutang.text.toString().trim().toDoubleOrZero())
        k.limitpiutang = Util.trimZeroDecimal(binding.etLimitPiutang.text.toString().trim().toDoubleOrZero())
    }

    /**
     * Receives the address and Location from the current-location flow. The address goes straight
     * to the location text and to Kontak.lokasi, without reading the rest of the form first.
     */
    override fun onLocationresult(addrs: String, location: Location) {
        binding.tvLatLong.text = addrs
        viewModel.kontakLiveData.value?.let { kontak ->
            kontak.lokasi = addrs
        }
        viewModel.kontakLiveData.value = viewModel.kontakLiveData.value

        if (location != null) {
            viewModel.kontakLiveData.value?.let { kontak ->
                kontak.lat = location.latitude.toString()
                kontak.lon = location.longitude.toString()
            }
            viewModel.kontakLiveData.value =viewModel.kontakLiveData.value
        }

        // Offers the address as the street address, as the place picker does. Here the choice is
        // stored in Kontak.alamat, and the reassignment lets the observer fill the address field.
        if (binding.editTextAlamat.text?.isEmpty() == true && !viewModel.kontakLiveData.value?.lat.isNullOrEmpty()) {
            alert {
                setCancelable(true)
                setTitle(R.string.konfirmasi)
                setMessage(R.string.gunakan_lokasi_dari_peta_sebagai_alamat_)
                setNegativeButton(R.string.jangan, null)
                setPositiveButton(R.string.iya_gunakan_) { _, _ ->
                    viewModel.kontakLiveData.value?.let { kontak ->
                        kontak.alamat = addrs
                    }
                    viewModel.kontakLiveData.value = viewModel.kontakLiveData.value
                }
            }
        }
    }

    /**
     * Keys of the intent extras that callers use to choose the contact type and the initial
     * category.
     */
    companion object {
        const val EXTRA_TIPE_KONTAK = "extra_tipe_kontak"
        const val EXTRA_KATEGORI_KONTAK = "extra_kategori_kontak"
    }
}
