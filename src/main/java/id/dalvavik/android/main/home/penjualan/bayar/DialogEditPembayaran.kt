/*
 * Edits one payment from the recap held in the activity-scoped view model. The payment id comes
 * from the arguments, and an observer on the recap live data looks up the payment with that id.
 * When found, it fills in the amount, the note, the approval-code area and whether Delete is
 * shown. Save writes the trimmed approval code onto that payment and calls update. Delete calls
 * delete for payments it allows. The note row opens CatatanActivity with request code 33, and the
 * returned text is written into the payment's catatan. Until a match arrives, pembayaran stays
 * null and the buttons change no data.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout

class DialogEditPembayaran : DialogFragment() {
    /**
     * Stays null until the observer finds a payment whose id equals the "id" argument; every click
     * handler reaches it through ?. and does nothing before then.
     */
    private var pembayaran: PembayaranEntity? = null
    private var catatan: String = ""
    private val viewModel: BayarActivityVM by activityViewModels()
    /**
     * The inflated root is kept here so the observer and onActivityResult can reach its views
     * after onCreateDialog returns.
     */
    private var v: View? = null
    private var rekapUi: RekapUi? = null
    companion object {
        /**
         * The id goes into the fragment arguments under "id", which is the key observeViewModel
         * reads back when matching payments.
         */
        fun getInstance(id: Long): DialogEditPembayaran {
            val instance = DialogEditPembayaran()
            val bundle = Bundle()
            bundle.putLong("id", id)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because the AlertDialog hosts it through setView.
        v = LayoutInflater.from(context).inflate(R.layout.dialog_edit_pembayaran, null, false)
        val builder = AlertDialog.Builder(requireActivity()).setView(v)
        v?.apply {
            findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener {
                dismiss()
            }

            findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
                // A note returned by onActivityResult has already been set on this same object, so
                // it is present when update is called.
                pembayaran?.apprcode = findViewById<EditText>(R.id.editTextApprovalCode).text.toString().trim()
                pembayaran?.update()
                dismiss()
            }

            findViewById<OvalCardView>(R.id.buttonDelete).setOnClickListener {
                pembayaran?.apply {
                    // Type 6 payments and those with fromEditPesanan get a toast instead, and
                    // return@apply skips dismiss, so the dialog stays open.
                    if (this.jenisPembayaran == 6) {
                        this@DialogEditPembayaran.toast(getString(R.string.pembayaran_ewallet_tidak_dapat_dihapus))
                        return@apply
                    }

                    if (this.fromEditPesanan) {
                        this@DialogEditPembayaran.toast(getString(R.string.pembayaran_dp_pesanan_tidak_dapat_dihapus))
                        return@apply
                    }
                    this.delete()
                    dismiss()
                }
            }

            findViewById<ShowHideLayout>(R.id.showHideLayout).setOnClickListener {
                val intent = Intent(this@DialogEditPembayaran.context, CatatanActivity::class.java)
                // An existing note is sent only when it is non-empty; extra_tipe is always 3.
                pembayaran?.let { pembayaran ->
                    if (pembayaran.catatan.isNotEmpty()) {
                        intent.putExtra("isiCatatan", pembayaran.catatan)
                    }
                }
                intent.putExtra("extra_tipe", 3)
                // Request code 33 is the one onActivityResult handles.
                startActivityForResult(intent, 33)
            }

            findViewById<OvalCardView>(R.id.imageViewButtonApprovalCode).setOnClickListener {
                // INVISIBLE keeps the button's space in the layout, so the field appears in its
                // place without shifting the rows around it.
                it.visibility = View.INVISIBLE
                findViewById<EditText>(R.id.editTextApprovalCode).visibility = View.VISIBLE
                Util.showKeyBoard(findViewById<EditText>(R.id.editTextApprovalCode))
            }
        }
        // Runs after the view is inflated, so the observer's ?. lookups on v find real views when
        // data arrives.
        observeViewModel()
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
    }

    private fun observeViewModel() {
        // On every recap change the whole list is scanned again; return@forEach skips non-matching
        // entries, acting like continue.
        viewModel.rekapLiveData.observe(this) { rekap ->
            rekapUi = rekap
            rekapUi?.pembayaranList?.let { pembayaranList ->
                pembayaranList.forEach {
                    arguments?.let { arguments ->
                        if (it.id == arguments.getLong("id")) {
                            pembayaran = it
                            v?.findViewById<TextView>(R.id.textViewNominal)?.text = "${pembayaran?.namaJenisPembayaran} - ${pembayaran?.nominal?.toRupiahString()}"
                            v?.findViewById<ShowHideLayout>(R.id.showHideLayout)?.setValue(pembayaran?.catatan!!)
                        } else
                            return@forEach

                        // Types 1, 7 and 9 hide the approval-code frame and move the note row up
                        // to a 16 dp top margin, for example 32 px at density 2.0.
                        when (it.jenisPembayaran) {
                            1, 7, 9 -> {
                                v?.findViewById<FrameLayout>(R.id.frameApprovalCode)?.visibility = View.GONE
                                v?.findViewById<ShowHideLayout>(R.id.showHideLayout)?.layoutParams?.let { layoutParams ->
                                    (layoutParams as ConstraintLayout.LayoutParams).topMargin = (resources.displayMetrics.density * 16).toInt()
                                }
                            }
                            else -> {
                                // A stored approval code is shown in the field with the reveal
                                // button hidden; with no code, the field is hidden and the button
                                // shown.
                                if (it.apprcode.isNotEmpty()) {
                                    v?.findViewById<EditText>(R.id.editTextApprovalCode)?.setText(it.apprcode)
                                    v?.findViewById<EditText>(R.id.editTextApprovalCode)?.visibility = View.VISIBLE
                                    v?.findViewById<OvalCardView>(R.id.imageViewButtonApprovalCode)?.visibility = View.INVISIBLE
                                } else {
                                    v?.findViewById<EditText>(R.id.editTextApprovalCode)?.visibility = View.INVISIBLE
                                    v?.findViewById<OvalCardView>(R.id.imageViewButtonApprovalCode)?.visibility = View.VISIBLE
                                }
                            }
                        }

                        // Hides Delete for the same two cases its click handler refuses.
                        if (pembayaran?.jenisPembayaran == 6 || pembayaran?.fromEditPesanan!!)
                            v?.findViewById<OvalCardView>(R.id.buttonDelete)?.gone()

                    }
                }
            }
        }
    }

    /**
     * Only request 33 is handled here and other codes go to super; a non-OK result leaves the note
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            33 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // A missing extra becomes "", which clears the note.
                    val isiCatatan = data?.getStringExtra("isiCatatan") ?: ""
                    pembayaran?.apply {
                        // Only the in-memory payment changes here; this handler calls neither
                        // update nor dismiss.
                        this.catatan = isiCatatan
                        v?.findViewById<ShowHideLayout>(R.id.showHideLayout)?.setValue(this.catatan)
                    }
                }
                else -> {
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }
}
