/*
 * A screen for creating or editing a supplier (MasterPemasok) record held in the view model's
 * pemasokLiveData. Typed fields are copied into that record by applyEditText, and region picks
 * from DaftarKecamatanActivity are written into it by onActivityResult, which clears the lower
 * region levels. Pressing back is what triggers saving: validate compares the record's JSON with
 * viewModel.inputPemasokString and either calls savePemasok or simply leaves. The save-state
 * observer shows a progress dialog while loading. On success it starts synchronization, stores the
 * record with the returned id in the local database, returns that id to the caller and finishes.
 */
package id.dalvavik.android.main.home.pemasok.tambah

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity

import kotlinx.android.synthetic.main.activity_tambah_or_edit_pemasok.*
import kotlinx.android.synthetic.main.dialog_progress.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TambahOrEditPemasokActivity : BaseLogedinActivity() {
    /**
     * Built on the first loading state and reused for later saves; stays null until then.
     */
    private var progressDialog: Dialog? = null
    val viewModel: TambahOrEditPemasokVM by viewModels()
    private val handler by lazy {
        Handler()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tambah_or_edit_pemasok)
        setAutoDismissKeyboard((header.parent as View))
        imageViewBack.setOnClickListener {
            onBackPressed()
        }

        // The section title and the arrow icon both toggle the same address layout, so a tap on
        // either collapses or expands it.
        textTitleAlamat.setOnClickListener {
            layoutAlamat.visibility = if (layoutAlamat.isVisible) View.GONE else View.VISIBLE
        }
        imageViewShoHideAlamat.setOnClickListener {
            layoutAlamat.visibility = if (layoutAlamat.isVisible) View.GONE else View.VISIBLE
        }
        textViewPropinsi.setOnClickListener{
            // Runs before opening the picker so typed text is stored in the record; when the pick
            // comes back, the observer rewrites every field from the record, and unsaved input
            // would otherwise be lost.
            applyEditText()
            // Unlike the two lower levels, no extra_id or extra_mode is sent for the province
            // request.
            startActivityForResult(
                Intent(this, DaftarKecamatanActivity::class.java),
                REQUEST_PROPINSI_CODE
            )
        }
        textViewKotaKabupaten.setOnClickListener{
            applyEditText()
            // The toast only appears when idPropinsi is an empty string; if the record or id is
            // null, null == true is false and the picker opens with extra_id "".
            if (viewModel.pemasokLiveData.value?.idPropinsi?.isEmpty() == true){
                toast(this,"Harap pilih propinsi dulu")
            }else {
                val intent = Intent(this, DaftarKecamatanActivity::class.java)
                intent.putExtra("extra_id", viewModel.pemasokLiveData.value?.idPropinsi ?: "")
                intent.putExtra("extra_mode", 2)
                startActivityForResult(
                    intent,
                    REQUEST_KABUPATEN_CODE
                )
            }
        }
        textViewKecamatan.setOnClickListener{
            applyEditText()
            // Same guard as for the province: only an empty idKabupaten blocks, while a null one
            // opens the picker with extra_id "".
            if (viewModel.pemasokLiveData.value?.idKabupaten?.isEmpty() == true){
                toast(this,"Harap pilih kabupaten dulu")
            }else {
                val intent = Intent(this, DaftarKecamatanActivity::class.java)
                intent.putExtra("extra_id", viewModel.pemasokLiveData.value?.idKabupaten ?: "")
                intent.putExtra("extra_mode", 3)
                startActivityForResult(
                    intent,
                    REQUEST_KECAMATAN_CODE
                )
            }
        }

        //**** --------------GET_PEMASOK------------------
        val pemasok = if (intent.hasExtra(EXTRA_PEMASOK)) {
            val stringExtra = intent.getStringExtra(EXTRA_PEMASOK) ?: ""
            // Edit mode applies only when the extra is JSON object text starting with "{"; a
            // missing or other string falls back to a blank MasterPemasok, and the title keeps its
            // layout text.
            if (stringExtra.startsWith("{")) {
                textTitle.text = getString(R.string.edit_pemasok)
                Gson().fromJson(stringExtra, MasterPemasok::class.java)
            } else {
                null
            }
        } else {
            null
        } ?: MasterPemasok()
        // The chosen record, whether blank or parsed, is handed to the view model before the
        // observers are attached.
        viewModel.loadIdWilayah(pemasok)


        observeViewModel()

    }

    private fun observeViewModel() {
        // Each emission overwrites all inputs and region labels from the record. This is why every
        // path that emits first runs applyEditText.
        viewModel.pemasokLiveData.observe(this) {
            it?.let {
                editTextNama.setText(it.namapemasok)
                editTextHp.setText(it.hp1)
                (editTextEmail as EditText).setText(it.email)
                editTextAlamat.setText(it.alamat)
                textViewPropinsi.text = it.propinsi
                textViewKotaKabupaten.text = it.kota
                textViewKecamatan.text = it.kecamatan
                (editTextKodePos as EditText).setText(it.kodepos)
            }
        }
        viewModel.savePemasokLiveData.observe(this) {
            if (it.state == UiState2.STATE_LOADING) {
                if (progressDialog == null) {
                    // Not cancelable, so the user cannot dismiss the dialog while a save is in
                    // progress.
                    progressDialog = AlertDialog.Builder(this).setView(
                        View.inflate(this, R.layout.dialog_progress, null).apply {
                            textMessage.text = getString(R.string.menyimpan)
                        }
                    ).setCancelable(false).show()
                }
                progressDialog?.let {
                    if (!it.isShowing) it.show()
                }
            } else {
                progressDialog?.let {
                    if (it.isShowing) it.dismiss()
                }
                // Any state other than loading or done only closes the dialog.
                if (it.state == UiState2.STATE_LOAD_DONE) {
                    if (!it.success) {
                        toast(this, it.message)
                    } else {
                        //refresh
                        SynchronizationWorker.startSyncrhronization()

                        val item = viewModel.pemasokLiveData.value

                        item?.let { p ->
                            p.idpemasok = it.data.orEmpty()
                            // The insert runs on the IO dispatcher, and setResult and finish are
                            // called only after it, so the caller receives extra_id_pemasok once
                            // the local row is written.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val db = AppDatabase.getInstance()
                                db.masterDao().insertMasterPemasok(listOf(p))
                                val intent = Intent()
                                intent.putExtra("extra_id_pemasok", it.data.orEmpty())
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the free-text fields are copied, trimmed; the region fields change only through the
     * pickers. Reassigning the same object notifies the observer, which writes the trimmed values
     * back into the inputs.
     */
    private fun applyEditText() {
        viewModel.pemasokLiveData.value?.let { pemasok ->
            viewModel.pemasokLiveData.let { liveData ->
                pemasok.namapemasok = editTextNama.text.toString().trim()
                pemasok.email = (editTextEmail as EditText).text.toString().trim()
                pemasok.hp1 = editTextHp.text.toString().trim()
                pemasok.alamat = editTextAlamat.text.toString().trim()
                pemasok.kodepos = editTextKodePos.text.toString().trim()
                liveData.value = pemasok
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other code, such as a cancelled picker, leave the record untouched.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_PROPINSI_CODE -> {
                    viewModel.pemasokLiveData.let { liveData ->
                        liveData.value?.let {
                            it.propinsi = data?.getStringExtra("extra_nama") ?: ""
                            it.idPropinsi = data?.getStringExtra("extra_id") ?: ""
                            // A new province makes the earlier city and district invalid, so their
                            // names and ids are cleared. For example, picking a province after a
                            // kecamatan was set leaves both lower labels blank.
                            it.kota = ""
                            it.idKabupaten = ""
                            it.kecamatan = ""
                            it.idKecamatan = ""
                        }
                        // Changing fields inside the object does not notify observers; setting the
                        // same value again does, which refreshes the labels.
                        liveData.value = liveData.value
                    }

                }
                REQUEST_KABUPATEN_CODE -> {
                    viewModel.pemasokLiveData.let { liveData ->
                        liveData.value?.let {
                            it.kota = data?.getStringExtra("extra_nama") ?: ""
                            it.idKabupaten = data?.getStringExtra("extra_id") ?: ""
                            // A new city clears only the district below it; the province stays.
                            it.kecamatan = ""
                            it.idKecamatan = ""
                        }
                        liveData.value = liveData.value
                    }
                }
                REQUEST_KECAMATAN_CODE -> {
                    viewModel.pemasokLiveData.let { liveData ->
                        liveData.value?.let {
                            it.kecamatan = data?.getStringExtra("extra_nama") ?: ""
                            it.idKecamatan = data?.getStringExtra("extra_id") ?: ""
                        }
                        liveData.value = liveData.value
                    }
                }
                else -> {}
            }
        }
    }


    override fun onBackPressed() {
        // Back never leaves directly; validate decides whether to save or close.
        Util.hideKeyboard(this)
        validate()
    }

    private fun validate() {
        applyEditText()
        Util.hideKeyboard(this)

        // applyEditText has just rewritten this field with the trimmed name, so a name made only
        // of spaces counts as empty here.
        if (editTextNama.text?.isEmpty() == true) {
            editTextNama.error = getString(R.string.harus_diisi)
            editTextNama.requestFocus()
        } else {

            viewModel.pemasokLiveData.value?.let {
                val currentPemasokString = Gson().toJson(it)
                // When the record has changed, the screen stays open until the save observer
                // finishes it after a successful save; a failed save shows a toast and the screen
                // stays open.
                if (viewModel.inputPemasokString != currentPemasokString) {
                    viewModel.savePemasok()
                } else {
                    super.onBackPressed()
                }

            }
        }
    }

    companion object {
        const val EXTRA_PEMASOK = "extra_pemasok"
        /**
         * These three codes tell onActivityResult which region level the picker returned.
         */
        private const val REQUEST_PROPINSI_CODE = 1
        private const val REQUEST_KABUPATEN_CODE = 2
        private const val REQUEST_KECAMATAN_CODE = 3
    }

}
