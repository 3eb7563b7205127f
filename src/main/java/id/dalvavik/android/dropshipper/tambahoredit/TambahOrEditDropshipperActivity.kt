/*
 * Lets the user add a new dropshipper or edit an existing one, using a dropshipper object held in
 * the view model's `dropsShipperLD` LiveData. `onCreate` passes the optional intent string to
 * `viewModel.setDropshipper`, wires the views, and then `observeViewModel` keeps the views in step
 * with the LiveData. Province, regency and district are picked in that order through
 * `DaftarKecamatanActivity`, and each earlier pick clears the later ones. On save, `validasi`
 * copies the form into the object before `simpanDropshipper` runs. A successful save returns the
 * object's string form to the caller under `EXTRA_DROPSHIPPER`.
 */
package id.dalvavik.android.dropshipper.tambahoredit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.database.MasterKategoriDropshipper
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.FilteredEditText
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity

class TambahOrEditDropshipperActivity : BaseLogedinActivity() {

    companion object {
        /**
         * Each address level uses its own request code so that `onActivityResult` can tell which
         * picker answered.
         */
        private const val REQUEST_PROPINSI_CODE = 1
        private const val REQUEST_KABUPATEN_CODE = 2
        private const val REQUEST_KECAMATAN_CODE = 3

        /**
         * The same key carries the incoming dropshipper string and the result string that is sent
         * back after a successful save.
         */
        const val EXTRA_DROPSHIPPER = "extra_dropshipper"
    }

    internal val viewModel: TambahOrEditDropshipperVM by viewModels()

    /**
     * The adapter keeps this exact list instance, so updates clear and refill it in place rather
     * than replacing it.
     */
    private val listKategori = arrayListOf<MasterKategoriDropshipper>()
    private val adapterSpinnerKategori by lazy {
        KategoriSpinnerAdapter(listKategori)
    }

    /**
     * Makes the edit texts get filled from the LiveData only once, so later emissions (address or
     * category picks) never overwrite what the user has typed.
     */
    var editTextBinded = false

    // Turned on shortly after the first category list arrives, so the spinner's initial selection is ignored
    private var listenSpinnerChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tambah_or_edit_dropshipper)

        // This is null when the screen is opened without the extra, which is add mode.
        val dropshipperStr = intent.getStringExtra(EXTRA_DROPSHIPPER)
        viewModel.setDropshipper(dropshipperStr)

        // The title depends only on whether the extra is present, not on what it contains.
        findViewById<TextView>(R.id.textTitle).text = if (intent.hasExtra(EXTRA_DROPSHIPPER)) getString(R.string.edit_dropshipper) else getString(R.string.tambah_dropshipper_baru)
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }

        findViewById<AppCompatSpinner>(R.id.spinnerKategori).adapter = adapterSpinnerKategori

        findViewById<TextView>(R.id.textViewPropinsi).setOnClickListener {
            // The province request sends neither an id nor `extra_mode`, unlike the regency and
            // district requests below.
            startActivityForResult(Intent(this, DaftarKecamatanActivity::class.java), REQUEST_PROPINSI_CODE)
        }
        findViewById<TextView>(R.id.textViewKotaKabupaten).setOnClickListener {
            // Only an empty, non-null province name blocks here; a null name or a null LiveData
            // value lets the picker open with an empty id.
            if (viewModel.dropsShipperLD.value?.PROPINSI?.isEmpty() == true) {
                toast(this, "Harap pilih propinsi dulu")
                return@setOnClickListener
            }

            val intent = Intent(this, DaftarKecamatanActivity::class.java)
            intent.putExtra(DaftarKecamatanActivity.EXTRA_ID, viewModel.dropsShipperLD.value?.idPropinsi ?: "")
            // Mode 2 together with the province id makes this a regency request; its answer is
            // handled under `REQUEST_KABUPATEN_CODE`.
            intent.putExtra("extra_mode", 2)

            startActivityForResult(intent, REQUEST_KABUPATEN_CODE)
        }
        findViewById<TextView>(R.id.textViewKecamatan).setOnClickListener {
            if (viewModel.dropsShipperLD.value?.KOTA?.isEmpty() == true) {
                toast(this, "Harap pilih kabupaten dulu")
                return@setOnClickListener
            }

            val intent = Intent(this, DaftarKecamatanActivity::class.java)
            intent.putExtra(DaftarKecamatanActivity.EXTRA_ID, viewModel.dropsShipperLD.value?.idKabupaten ?: "")
            // Mode 3 together with the regency id makes this a district request, handled under
            // `REQUEST_KECAMATAN_CODE`.
            intent.putExtra("extra_mode", 3)

            startActivityForResult(intent, REQUEST_KECAMATAN_CODE)
        }
        findViewById<AppCompatSpinner>(R.id.spinnerKategori).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                log("onItemSpinner kategori selected pos:$position")
                // Selections are ignored until the delayed flag is set in the category observer.
                if (listenSpinnerChanged) {
                    // Assigning the same mutated object back to `value` makes the LiveData emit
                    // again; because the edit texts are already bound, only the address labels
                    // refresh.
                    viewModel.dropsShipperLD.value = viewModel.dropsShipperLD.value?.apply {
                        IDKATEGORIDROPSHIPPER = listKategori[position].IDKATEGORIDROPSHIPPER
                        NAMAKATEGORIDROPSHIPPER = listKategori[position].NAMAKATEGORIDROPSHIPPER
                    }
                }
            }
        }
        findViewById<View>(R.id.buttonSave).setOnClickListener {
            // `validasi` also writes the form fields into the dropshipper object, so it has to run
            // before the save.
            if (validasi()) {
                viewModel.simpanDropshipper()
            }
        }
        findViewById<TextInputEditText>(R.id.editTextEmail).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Every text change starts an email-existence check; its result is only observed
                // in add mode.
                viewModel.cekIsEmailExist(p0.toString().trim())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        // On phones, tapping either the address title or the icon collapses or expands the address
        // section; on tablets no toggle is wired.
        if (!isTablet()) {
            findViewById<TextView>(R.id.textTitleAlamat).setOnClickListener {
                if (findViewById<LinearLayout>(R.id.layoutAlamat).visibility == View.VISIBLE) gone(findViewById<LinearLayout>(R.id.layoutAlamat))
                else if (findViewById<LinearLayout>(R.id.layoutAlamat).visibility != View.VISIBLE) show(findViewById<LinearLayout>(R.id.layoutAlamat))
            }

            findViewById<AppCompatImageView>(R.id.imageViewShoHideAlamat).setOnClickListener {
                if (findViewById<LinearLayout>(R.id.layoutAlamat).visibility == View.VISIBLE) gone(findViewById<LinearLayout>(R.id.layoutAlamat))
                else if (findViewById<LinearLayout>(R.id.layoutAlamat).visibility != View.VISIBLE) show(findViewById<LinearLayout>(R.id.layoutAlamat))
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.dropsShipperLD.observe(this) {
            // This local copy shadows the field; the assignment below has to go through `this` to
            // set the real flag.
            val editTextBinded = this.editTextBinded
            if (!editTextBinded) {
                findViewById<FilteredEditText>(R.id.editTextNama).setText(it?.NAMADROPSHIPPER)
                findViewById<TextInputEditText>(R.id.editTextEmail).setText(it?.EMAIL)
                // In edit mode the email field is disabled on the first bind, so an existing
                // dropshipper's email cannot be changed here.
                if (viewModel.isEditMode && findViewById<TextInputEditText>(R.id.editTextEmail).isEnabled) findViewById<TextInputEditText>(R.id.editTextEmail).isEnabled = false
                findViewById<TextInputEditText>(R.id.editTextHp).setText(it?.HP)
                findViewById<FilteredEditText>(R.id.editTextNamaToko).setText(it?.NAMATOKO)
                findViewById<FilteredEditText>(R.id.editTextAlamat).setText(it?.ALAMAT)
                findViewById<TextInputEditText>(R.id.editTextKodePos).setText(it?.KODEPOS)
                this.editTextBinded = true
            }

            // Unlike the edit texts, the address labels are refreshed on every emission, which is
            // how picker results reach the screen.
            findViewById<TextView>(R.id.textViewPropinsi).text = it?.PROPINSI
            findViewById<TextView>(R.id.textViewKotaKabupaten).text = it?.KOTA
            findViewById<TextView>(R.id.textViewKecamatan).text = it?.KECAMATAN
        }
        viewModel.getKategoriListLD().observe(this) {
            listKategori.clear()
            it?.let { listKategori.addAll(it) }
            adapterSpinnerKategori.notifyDataSetChanged()
            // The spinner is moved to the dropshipper's category when a match exists. For example,
            // with list ids [A, B, C] and dropshipper id B it calls `setSelection(1)`. With no
            // match, or no dropshipper yet, the spinner keeps its current selection.
            if (it != null && viewModel.dropsShipperLD.value != null) {
                for ((idx, kategori) in it.withIndex()) {
                    if (kategori.IDKATEGORIDROPSHIPPER == viewModel.dropsShipperLD.value?.IDKATEGORIDROPSHIPPER) {
                        findViewById<AppCompatSpinner>(R.id.spinnerKategori).setSelection(idx)
                        break
                    }
                }
            }
            // The spinner reports its initial or programmatic selection asynchronously; waiting
            // 200 ms before listening keeps that callback from overwriting the dropshipper's
            // category with list item 0.
            if (!listenSpinnerChanged) findViewById<AppCompatSpinner>(R.id.spinnerKategori).postDelayed({ listenSpinnerChanged = true }, 200)
        }
        viewModel.simpanStateLiveData.observe(this) {
            // `INVISIBLE` rather than `GONE` keeps the button's space in the layout while the
            // loading dots are shown.
            findViewById<View>(R.id.buttonSave).visibility = if (it?.state == UiState.STATE_LOADING) View.INVISIBLE else View.VISIBLE
            findViewById<LoadingDots>(R.id.loadingDot).visibility = if (it?.state == UiState.STATE_LOADING) View.VISIBLE else View.GONE

            if (it?.state == UiState.STATE_LOAD_DONE) {
                if (!it.success) {
                    // An `obj` of 1 marks an inactive dropshipper that already has this email;
                    // confirming the dialog calls `simpanDropshipper` again.
                    if (it.obj == 1) {
                        alert {
                            setCancelable(true)
                            setTitle(R.string.ditolak)
                            setMessage("Dropshipper dgn email ${viewModel.dropsShipperLD.value?.EMAIL} sudah ada dalam kondisi tidak aktif.\nAktifkan sekarang?")
                            setNegativeButton(R.string.batal, null)
                            setPositiveButton(R.string.aktifkan) { _, _ ->
                                viewModel.simpanDropshipper()
                            }
                        }
                    } else {
                        alert {
                            setCancelable(true)
                            setTitle(R.string.terjadi_kesalahan)
                            setMessage(it.message)
                            setPositiveButton("OK", null)
                        }
                    }
                } else {
                    val result = Intent()
                    // The caller receives the dropshipper's `toString()` form, not the object
                    // itself.
                    result.putExtra(EXTRA_DROPSHIPPER, viewModel.dropsShipperLD.value?.toString())
                    setResult(Activity.RESULT_OK, result)
                    // Leaving through `onBackPressed` also hides the keyboard before the activity
                    // closes.
                    onBackPressed()
                }
            }
        }
        // The duplicate-email warning is only wired in add mode, because in edit mode the record's
        // own email would always exist.
        if (!intent.hasExtra(EXTRA_DROPSHIPPER)) {
            viewModel.dropshipperEmailCek.observe(this) {
                // Any non-null value sets the error; a null value leaves any earlier error in
                // place.
                if (it != null)  findViewById<TextInputEditText>(R.id.editTextEmail).error = getString(R.string.sudah_ada_dropshipper_dengan_email_ini)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or one that fails leaves the address unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PROPINSI_CODE -> {
                    // Choosing a province clears the regency and district names and ids, since
                    // those belonged to the previous province.
                    viewModel.dropsShipperLD.value =
                            viewModel.dropsShipperLD.value?.apply {
                                PROPINSI = data?.getStringExtra(DaftarKecamatanActivity.EXTRA_NAMA) ?: ""
                                idPropinsi = data?.getStringExtra(DaftarKecamatanActivity.EXTRA_ID) ?: ""
                                KOTA = ""
                                idKabupaten = ""
                                KECAMATAN = ""
                                idKecamatan = ""
                            }
                }
                // Choosing a regency clears only the district, keeping the province.
                REQUEST_KABUPATEN_CODE -> {
                    viewModel.dropsShipperLD.value =
                            viewModel.dropsShipperLD.value?.apply {
                                KOTA = data?.getStringExtra(DaftarKecamatanActivity.EXTRA_NAMA) ?: ""
                                idKabupaten = data?.getStringExtra(DaftarKecamatanActivity.EXTRA_ID) ?: ""
                                KECAMATAN = ""
                                idKecamatan = ""
                            }
                }
                REQUEST_KECAMATAN_CODE -> {
                    viewModel.dropsShipperLD.value =
                            viewModel.dropsShipperLD.value?.apply {
                                KECAMATAN = data?.getStringExtra(DaftarKecamatanActivity.EXTRA_NAMA) ?: ""
                                idKecamatan = data?.getStringExtra(DaftarKecamatanActivity.EXTRA_ID) ?: ""
                            }
                }
            }
        }
    }

    /**
     * Copies each trimmed field into the LiveData's object in order and stops at the first empty
     * or invalid one, showing an error on it and focusing it. Fields before the failing one are
     * already written. The object is changed in place without reassigning `value`, so observers
     * are not notified. `ALAMAT` and `KODEPOS` are stored without any check.
     */
    fun validasi(): Boolean {
        Util.hideKeyboard(this)

        viewModel.dropsShipperLD.value?.apply {
            NAMADROPSHIPPER = findViewById<FilteredEditText>(R.id.editTextNama).text.toString().trim()
            if (NAMADROPSHIPPER.isNullOrEmpty()) {
                findViewById<FilteredEditText>(R.id.editTextNama).error = getString(R.string.harus_diisi)
                findViewById<FilteredEditText>(R.id.editTextNama).requestFocus()
                return false
            }

            HP = findViewById<TextInputEditText>(R.id.editTextHp).text.toString().trim()
            if (HP.isNullOrEmpty()) {
                findViewById<TextInputEditText>(R.id.editTextHp).error = getString(R.string.harus_diisi)
                findViewById<TextInputEditText>(R.id.editTextHp).requestFocus()
                return false
            }

            EMAIL = findViewById<TextInputEditText>(R.id.editTextEmail).text.toString().trim()
            if (EMAIL.isNullOrEmpty()) {
                findViewById<TextInputEditText>(R.id.editTextEmail).error = getString(R.string.harus_diisi)
                findViewById<TextInputEditText>(R.id.editTextEmail).requestFocus()
                return false
            }
            if (EMAIL.length < 5 || !EMAIL.contains('@', true) || !EMAIL.contains('.', true)) {
                findViewById<TextInputEditText>(R.id.editTextEmail).error = getString(R.string.email_tidak_valid)
                findViewById<TextInputEditText>(R.id.editTextEmail).requestFocus()
                return false
            }

            NAMATOKO = findViewById<FilteredEditText>(R.id.editTextNamaToko).text.toString().trim()
            if (NAMATOKO.isNullOrEmpty()) {
                findViewById<FilteredEditText>(R.id.editTextNamaToko).error = getString(R.string.harus_diisi)
                findViewById<FilteredEditText>(R.id.editTextNamaToko).requestFocus()
                return false
            }

            ALAMAT = findViewById<FilteredEditText>(R.id.editTextAlamat).text.toString().trim()
            KODEPOS = findViewById<TextInputEditText>(R.id.editTextKodePos).text.toString().trim()
        } ?: run {
            toast(this, getString(R.string.terjadi_kesalahan))
            return false
        }

        return true
    }

    /**
     * Hiding the keyboard first covers every exit path: the hardware back button, the back icon
     * and a successful save.
     */
    override fun onBackPressed() {
        Util.hideKeyboard(this)
        super.onBackPressed()
    }

}
