/*
 * Builds a non-cancelable form dialog that creates or edits a Dokter held in the activity-scoped
 * DokterActivityVM. onCreate inflates the form, fills it from an optional JSON argument, wires the
 * click handlers and starts observing the save state; onCreateDialog then wraps that view, so
 * onCreate must run first. The location fields are picked in a fixed order (propinsi, then
 * kabupaten, then kecamatan) through DaftarKecamatanActivity, and onActivityResult writes each
 * pick into activityVM.dokter and clears the lower levels. Save runs validasi, which calls
 * simpanDokter, and simpanDokterStateLiveData then switches the UI between loading, error and a
 * dismiss on success.
 */
package id.dalvavik.android.apotek.dokter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.view.FilteredEditText
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity

class TambahDokterDialogFragment : DialogFragment() {

    /**
     * The view model is scoped to the host activity, so its dokter outlives this dialog. Nothing
     * here resets dokter, so a dialog opened without an argument keeps whatever location fields
     * the view model already holds.
     */
    val activityVM : DokterActivityVM by activityViewModels()

    /**
     * Inflated in onCreate and reused by onCreateDialog and every handler; reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var contentView : View

    companion object {
        private const val EXTRA_DOKTER = "extra_dokter"
        /**
         * The three request codes tell onActivityResult which location level a returned pick
         * belongs to.
         */
        private const val REQUEST_PROPINSI_CODE = 1
        private const val REQUEST_KABUPATEN_CODE = 2
        private const val REQUEST_KECAMATAN_CODE = 3

        /**
         * A bundle is attached only for a non-null extraDokter, so getInstance() leaves arguments
         * null and onCreate skips the prefill.
         */
        fun getInstance(extraDokter: String? = null) = TambahDokterDialogFragment()
                .apply {
                    extraDokter?.let {
                        arguments = Bundle()
                            .apply {
                                putString(EXTRA_DOKTER, extraDokter)
                            }
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        log(this@TambahDokterDialogFragment, "oncreate")
        super.onCreate(savedInstanceState)
        isCancelable = false
        // Inflated with a null parent because the AlertDialog built in onCreateDialog hosts it;
        // inflating here lets the prefill and listeners run before the dialog exists.
        contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_tambah_dokter, null, false)

        arguments?.let {
            if(it.containsKey(EXTRA_DOKTER)) {
                val extraDokter = arguments?.getString(EXTRA_DOKTER) ?: ""
                // Only a string starting with "{" is parsed, so an empty argument leaves the view
                // model's dokter and the empty form as they are.
                if(extraDokter.startsWith("{")) {
                    val dokter = Gson().fromJson(extraDokter, Dokter::class.java)
                    // The parsed object replaces the shared dokter, so later location picks and
                    // the save act on the record being edited.
                    activityVM.dokter = dokter

                    contentView.findViewById<FilteredEditText>(R.id.editTextNama).setText(dokter.namadokter)
                    contentView.findViewById<TextInputEditText>(R.id.editTextHp).setText(dokter.hp1)
                    contentView.findViewById<TextInputEditText>(R.id.editTextEmail).setText(dokter.email)
                    contentView.findViewById<FilteredEditText>(R.id.editTextAlamat).setText(dokter.alamat)
                    contentView.findViewById<AppCompatTextView>(R.id.textViewPropinsi).setText(dokter.propinsi)
                    contentView.findViewById<AppCompatTextView>(R.id.textViewKotaKabupaten).setText(dokter.kabupaten)
                    contentView.findViewById<AppCompatTextView>(R.id.textViewKecamatan).setText(dokter.kecamatan)
                    contentView.findViewById<TextInputEditText>(R.id.editTextKodePos).setText(dokter.kodepos)
                }
            }
        }

        contentView.findViewById<ImageView>(R.id.buttonCancel).let {
            it.setOnClickListener {
                // With isCancelable false, this button is the only way to close the form without
                // saving.
                this@TambahDokterDialogFragment.dismiss()
            }
        }
        contentView.findViewById<androidx.cardview.widget.CardView>(R.id.buttonSave).let {
            it.setOnClickListener {
                this@TambahDokterDialogFragment.validasi()
            }
        }
        contentView.findViewById<AppCompatTextView>(R.id.textViewPropinsi).let {
            it.setOnClickListener {
                log(this@TambahDokterDialogFragment, "propinsi clicked")
                // The propinsi picker is launched without extra_id or extra_mode, unlike the two
                // pickers below.
                startActivityForResult(
                    Intent(requireActivity(), DaftarKecamatanActivity::class.java),
                    REQUEST_PROPINSI_CODE
                )
            }
        }
        contentView.findViewById<AppCompatTextView>(R.id.textViewKotaKabupaten).let {
            it.setOnClickListener {
                // The kabupaten list needs a chosen propinsi id; it is sent as extra_id with
                // extra_mode 2.
                if(activityVM.dokter.idPropinsi.isEmpty()) {
                    Toast.makeText(context, "Harap pilih propinsi dulu", Toast.LENGTH_SHORT).show()
                } else {
                    startActivityForResult(
                        Intent(requireActivity(), DaftarKecamatanActivity::class.java).apply {
                            putExtra("extra_id", activityVM.dokter.idPropinsi)
                            putExtra("extra_mode", 2)
                        },
                        REQUEST_KABUPATEN_CODE
                    )
                }
            }
        }
        contentView.findViewById<AppCompatTextView>(R.id.textViewKecamatan).let {
            it.setOnClickListener {
                // Same gate one level down: the kabupaten id goes as extra_id with extra_mode 3.
                if(activityVM.dokter.idKabupaten.isEmpty()) {
                    Toast.makeText(context, "Harap pilih kabupaten dulu", Toast.LENGTH_SHORT).show()
                } else {
                    startActivityForResult(
                        Intent(requireActivity(), DaftarKecamatanActivity::class.java).apply {
                            putExtra("extra_id", activityVM.dokter.idKabupaten)
                            putExtra(
                                "extra_mode",
                                3
                            )
                        },
                        REQUEST_KECAMATAN_CODE
                    )
                }
            }
        }
        contentView.findViewById<AppCompatImageView>(R.id.imageViewShoHideAlamat).let {
            it.setOnClickListener {
                contentView.findViewById<LinearLayout>(R.id.layoutAlamat).apply {
                    // Anything other than VISIBLE, including INVISIBLE, toggles to VISIBLE;
                    // VISIBLE toggles to GONE.
                    visibility = if(contentView.findViewById<LinearLayout>(R.id.layoutAlamat).visibility == View.VISIBLE) {
                        View.GONE
                    } else View.VISIBLE
                }
            }
        }

        activityVM.let { vm ->
            vm.simpanDokterStateLiveData.observe(this) {
                when(it) {
                    is ViewState.Loading -> {
                        // Loading clears the old error and hides the button group, so save cannot
                        // be pressed again while the request runs.
                        contentView.findViewById<TextView>(R.id.textError).setText("")
                        contentView.findViewById<androidx.constraintlayout.widget.Group>(R.id.groupTombol).gone()
                        contentView.findViewById<LoadingDots>(R.id.loadingDot).show()
                    }
                    is ViewState.Failed -> {
                        contentView.findViewById<androidx.constraintlayout.widget.Group>(R.id.groupTombol).show()
                        contentView.findViewById<LoadingDots>(R.id.loadingDot).gone()
                        contentView.findViewById<TextView>(R.id.textError).setText(it.message)
                    }
                    is ViewState.Success -> {
                        contentView.findViewById<androidx.constraintlayout.widget.Group>(R.id.groupTombol).show()
                        contentView.findViewById<LoadingDots>(R.id.loadingDot).gone()
                        (it.data as SavedDokterData).let {
                            toast(this@TambahDokterDialogFragment, it.message.toString())
                            // LiveData replays its last value to new observers, so resetting to
                            // Empty keeps the next dialog from receiving the old Success and
                            // dismissing at once.
                            vm.simpanDokterStateLiveData.value = ViewState.Empty("")
                            dismiss()
                        }
                    }
                    is ViewState.Empty -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log(this@TambahDokterDialogFragment, "onViewCreated")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        log(this@TambahDokterDialogFragment, "oncreateDialog")
        // No title or buttons are set on the builder, because save and cancel come from the
        // inflated layout.
        return AlertDialog.Builder(requireActivity())
                .setView(contentView)
                .create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored, so the previous selection and the dependent
        // fields stay intact.
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                REQUEST_PROPINSI_CODE -> {
                    // A missing extra becomes an empty string, which the kabupaten and kecamatan
                    // click checks treat as nothing chosen.
                    activityVM.dokter.idPropinsi = data?.getStringExtra("extra_id") ?: ""
                    activityVM.dokter.propinsi = data?.getStringExtra("extra_nama") ?: ""
                    contentView.findViewById<AppCompatTextView>(R.id.textViewPropinsi).let {
                        it.text = activityVM.dokter.propinsi
                    }
                    // The lower levels are cleared because they depend on the propinsi. For
                    // example, changing propinsi after a kecamatan was set leaves both fields
                    // blank, and the kecamatan picker stays blocked until a kabupaten is chosen
                    // again.
                    activityVM.dokter.kabupaten = ""
                    activityVM.dokter.idKabupaten = ""
                    contentView.findViewById<AppCompatTextView>(R.id.textViewKotaKabupaten).let {
                        it.text = ""
                    }
                    activityVM.dokter.kecamatan = ""
                    activityVM.dokter.idKecamatan = ""
                    contentView.findViewById<AppCompatTextView>(R.id.textViewKecamatan).let {
                        it.text = ""
                    }
                }
                REQUEST_KABUPATEN_CODE -> {
                    activityVM.dokter.idKabupaten = data?.getStringExtra("extra_id") ?: ""
                    activityVM.dokter.kabupaten = data?.getStringExtra("extra_nama") ?: ""
                    contentView.findViewById<AppCompatTextView>(R.id.textViewKotaKabupaten).let {
                        it.text = activityVM.dokter.kabupaten
                    }
                    // A new kabupaten invalidates only the kecamatan; the propinsi is kept.
                    activityVM.dokter.kecamatan = ""
                    activityVM.dokter.idKecamatan = ""
                    contentView.findViewById<AppCompatTextView>(R.id.textViewKecamatan).let {
                        it.text = ""
                    }
                }
                REQUEST_KECAMATAN_CODE -> {
                    // The kecamatan is the last level, so nothing else is cleared.
                    activityVM.dokter.idKecamatan = data?.getStringExtra("extra_id") ?: ""
                    activityVM.dokter.kecamatan = data?.getStringExtra("extra_nama") ?: ""
                    contentView.findViewById<AppCompatTextView>(R.id.textViewKecamatan).let {
                        it.text = activityVM.dokter.kecamatan
                    }
                }
            }
        }
    }

    private fun validasi() {
        contentView.findViewById<FilteredEditText>(R.id.editTextNama).let {
            val nama = it.text.toString().trim()
            // Nama is the only required field, and trimming first makes a whitespace-only entry
            // count as empty, which sets the field error and returns without saving.
            if (nama.isEmpty()) {
                it.error = getString(R.string.harus_diisi)
                it.requestFocus()
                return
            } else {
                // Location values are not passed here; they stay in activityVM.dokter from
                // onActivityResult. The remaining text fields go trimmed and may be empty.
                activityVM.let { vm ->
                    vm.simpanDokter(nama,
                            contentView.findViewById<TextInputEditText>(R.id.editTextHp).text.toString().trim(),
                            contentView.findViewById<TextInputEditText>(R.id.editTextEmail).text.toString().trim(),
                            contentView.findViewById<FilteredEditText>(R.id.editTextAlamat).text.toString().trim(),
                            contentView.findViewById<TextInputEditText>(R.id.editTextKodePos).text.toString().trim())
                }
            }
        }
    }

}
