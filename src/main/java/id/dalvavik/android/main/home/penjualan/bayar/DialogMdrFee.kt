/*
 * Shows a confirmation dialog for a non-cash payment (card, QRIS, e-wallet) that collects an
 * optional MDR fee, approval code, note and, for OVO, a customer phone number, then hands them to
 * the caller. The caller builds it with getInstance, sets callback and, for e-wallets, eWallet
 * before showing it, because onCreateDialog reads eWallet when building the view. Picking a fee or
 * a note opens another activity, and onActivityResult updates the shared fields and labels. Save
 * validates the phone, reports the values through callback and dismisses.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout
import id.dalvavik.android.mdr.MdrActivity
import kotlin.math.abs

/**
 * DialogMdrFee.kt
 *
 * Digunakan untuk transaksi :-
 *
 * - Pembayaran kartu debit
 * - Pembayaran kartu kredit
 * - Pembayaran qris
 * - Ewallet
 * - lain-lain
 *
 * Contoh penggunaan:
 *
 * ```kotlin
 * val dialogFragment = DialogMdrFee.getInstance(nominalBayar, tipeKasir, tipePembayaran)
 * dialogFragment.callback = object : DialogMdrFee.Companion.Callback {
 *        override fun onMdrFeeResult(
 *            masterMdr: MasterMdr?,
 *            nominalBayar: Double,
 *            totalMdrFee: Double,
 *            apprCode: String,
 *            catatanPembayaran: String
 *        ) {
 *            // proses hasil pembayaran
 *        }
 *    }
 *
 *    dialogFragment.eWallet = eWallet  // jika transaksi adalah ewallet
 *    dialogFragment.show(childFragmentManager, null)
 * ```
 */
class DialogMdrFee : DialogFragment() {


    // nominal uang yang dibayarkan
    private var nominal = 0.0

    // catatan pembayran
    private var catatanPembayaran = ""

    // kode approval kartu
    private var approvalCode = ""

    // jika transaksi menggunakan ewallet
    var eWallet: EWallet? = null

    // tipe POS rekap(kasir)
    private var rekapTipe = 4

    // id tipe dari pembayaran, menentukan judul dialog
    private var tipePembayaran = 4

    // mdr dari master_mdr
    private var mdr = 0.0
    /**
     * Stays null until a rate is picked in MdrActivity, and is passed as is to onMdrFeeResult.
     */
    private var masterMdr: MasterMdr? = null

    // root view fragment ini
    private lateinit var mView: View

    /**
     * Shared with the host activity, so the phone number saved here is visible to it after the
     * dialog closes.
     */
    private val viewModel: BayarActivityVM by activityViewModels()

    // view group berisikan catatan pembayaran
    private lateinit var layoutCatatan: ShowHideLayout

    /**
     * Arguments use the keys written by getInstance, with nominal 0.0 and both type ids 4 when
     * absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        nominal = arguments?.getDouble("nominal", 0.0)?: 0.0
        rekapTipe = arguments?.getInt("tipe_kasir", 4)?: 4
        tipePembayaran = arguments?.getInt("tipe_pembayaran", 4)?: 4

        // Prefills the phone field from the recap's customer number, turning a leading "8" into
        // "0" (for example "81234567890" becomes "081234567890"). The observer fires once the
        // fragment is started, after onCreateDialog has set mView.
        viewModel.rekapLiveData.observe(this) {
            if (it != null && it.hpPelanggan.isNotEmpty()) {
                var no = it.hpPelanggan
                if (no.startsWith("8")) {
                    no = "0$no"
                }
                mView.findViewById<AppCompatEditText>(R.id.etNomorHp).setText(no)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
    }

    /**
     * Builds the whole view once: titles, fee and total labels, and the click handlers that start
     * the fee and note pickers or validate and save.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        mView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_konfirmasi_bayar_kartu_kredit, null, false)

        // For e-wallet payments the MDR fee group is hidden, and only OVO also reveals the phone
        // number group.
        eWallet?.let {

            mView.findViewById<TextView>(R.id.textTitleBayar).text =
                "Bayar ${it.name} - Example Pay"

            mView.findViewById<Group>(R.id.viewMdrFee).gone()

            if (it.tipeWallet.equals("OVO", ignoreCase = true)) {
                mView.findViewById<Group>(R.id.groupLayoutNomorHp).show()
            }
        }

        // Maps the payment type id to a label. Type 6 appends the e-wallet's name, and any
        // unlisted id shows "Unknown".
        val title = when (tipePembayaran) {
            3 -> getString(R.string.kartu_debit)
            4 -> getString(R.string.kartu_kredit)
            6 -> "${getString(R.string.autopilot_pay)} ${eWallet?.name}"

            21 -> "QRIS"
            14 -> getString(R.string.gopay)
            15 -> "OVO"
            16 -> "LINK AJA"
            20 -> "DANA"
            13 -> getString(R.string.cashlez)
            24 -> "ShopeePay"

            else -> "Unknown"
        }

        // With an e-wallet the header just reads "Bayar", because its name is already in the
        // dialog title.
        mView.findViewById<TextView>(R.id.textTitleTotalKartuKredit).text =
            if (eWallet == null) title
            else "Bayar"

        mView.findViewById<TextView>(R.id.textViewNominalBayar)
            .text = nominal.toRupiahString()

        layoutCatatan = mView.findViewById<ShowHideLayout>(R.id.showHideLayout)
        mView.findViewById<ShowHideLayout>(R.id.showHideLayout)
            .setOnClickListener {
                // Request code 1 is matched in onActivityResult to read back the note text.
                startActivityForResult(
                    Intent(requireContext(),
                        CatatanActivity::class.java)
                        .putExtra("extra_tipe", 3), 1
                )
            }

        // The approval code field starts hidden. Tapping the button swaps it for the field, and
        // the field's text (possibly empty) is read on save.
        mView.findViewById<OvalCardView>(R.id.imageViewButtonApprovalCode).setOnClickListener {
            mView.findViewById<EditText>(R.id.editTextApprovalCode).visibility = View.VISIBLE
            mView.findViewById<OvalCardView>(R.id.imageViewButtonApprovalCode).visibility = View.GONE
        }

        // Opens MdrActivity in pick mode. The chosen rate comes back as JSON under
        // REQUEST_MDR_FEE.
        mView.findViewById<TextView>(R.id.textViewNominalMDR).setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), MdrActivity::class.java).putExtra(
                    "extra_pick",
                    true
                ), REQUEST_MDR_FEE
            )
        }

        // mdr is 0.0 until a rate is picked, so the total initially equals nominal.
        mView.findViewById<TextView>(R.id.textViewNominalMDR).text = mdr.toRupiahString()
        mView.findViewById<TextView>(R.id.textViewNominalKartuKredit).text =
            (nominal + mdr).toRupiahString()


        val dialog = AlertDialog.Builder(requireActivity())
            .setView(mView)
            .setCancelable(false)
            .create()

        // Cancel hides the keyboard and dismisses after 200 ms without calling callback.
        mView.findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener {
            Util.hideKeyboard(mView)
            mView.postDelayed({
                dismiss()
            }, 200L)
        }


        // Save reads the approval code, runs the phone checks, and only then reports the result.
        mView.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            approvalCode = mView.findViewById<EditText>(R.id.editTextApprovalCode).text.toString()

            // The phone check runs only when the field is visible, which here means an OVO wallet.
            if (mView.findViewById<AppCompatEditText>(R.id.etNomorHp).visibility == View.VISIBLE) {
                val no = mView.findViewById<AppCompatEditText>(R.id.etNomorHp).text.toString().trim()
                if (no.isEmpty()) {
                    mView.findViewById<AppCompatEditText>(R.id.etNomorHp).requestFocus()
                    mView.findViewById<AppCompatEditText>(R.id.etNomorHp).error =
                        getString(R.string.harus_diisi)

                    return@setOnClickListener
                }

                // The trimmed length must be 10 to 13 digits. A 9-character number fails here and
                // the dialog stays open.
                if (no.length < 10 || no.length > 13) {
                    mView.findViewById<AppCompatEditText>(R.id.etNomorHp).requestFocus()
                    mView.findViewById<AppCompatEditText>(R.id.etNomorHp).error =
                        getString(R.string.nomor_hp_tidak_valid)

                    return@setOnClickListener
                }

                viewModel.nomorHp = no
            }

            // If callback is null, nothing is reported but the dialog still closes.
            callback?.onMdrFeeResult(masterMdr, nominal, mdr, approvalCode, catatanPembayaran)

            Util.hideKeyboard(mView)
            mView.postDelayed({ dismiss() }, 200L)
        }

        return dialog

    }

    /**
     * Results are used only on RESULT_OK, so cancelling either picker keeps the previous fee and
     * note.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {

                REQUEST_MDR_FEE -> {

                    val result = data?.getStringExtra("extra_result") ?: ""
                    // Only a JSON object string is parsed. An empty or other result leaves fee,
                    // rate and note unchanged.
                    if (result.startsWith("{")) {
                        val mdrItem = Gson().fromJson(result, MasterMdr::class.java)

                        // Fee is percentage of nominal plus a fixed amount. For example,
                        // PERSENTASE "2.5" on 100000 gives 250000 / 100 = 2500, and NOMINAL 1000
                        // makes mdr 3500 and the total 103500.
                        val persentase = mdrItem.PERSENTASE.toDoubleOrZero()
                        var persen = 0.0

                        // fee persentase hanya dihitung jika bernilai positif
                        if (persentase > 0) {
                            persen = persentase * nominal

                            // When the product is zero the division is skipped, which leaves the
                            // same result.
                            if (abs(persen) > 0) {
                                persen /= 100
                            }

                        }

                        val nom = mdrItem.NOMINAL
                        mdr = persen + nom

                        mView.findViewById<TextView>(R.id.textViewNominalMDR).text = mdr.toRupiahString()
                        mView.findViewById<TextView>(R.id.textViewNominalKartuKredit).text = (nominal + mdr).toRupiahString()

                        // The picked rate's name replaces any note typed earlier, and a later note
                        // pick replaces it in turn.
                        masterMdr = mdrItem
                        catatanPembayaran = mdrItem.NAMAMDR

                        layoutCatatan.setValue(mdrItem.NAMAMDR)

                    }
                }

                1 -> {
                    catatanPembayaran = data?.getStringExtra("isiCatatan").toString()
                    layoutCatatan.setValue(catatanPembayaran)
                }
            }
        }
    }

    companion object {

        /**
         * Must differ from the note request code 1 so the two results are told apart.
         */
        private const val REQUEST_MDR_FEE = 99

        /**
         * Receives the picked rate or null, the base amount, the computed fee (not the total), the
         * approval code and the note.
         */
        interface Callback {
            fun onMdrFeeResult(
                masterMdr: MasterMdr?,
                nominalBayar: Double,
                totalMdrFee: Double,
                apprCode: String,
                catatanPembayaran: String
            )
        }

        /**
         * Stores the values in the fragment arguments under the keys onCreate reads.
         */
        fun getInstance(nominal: Double, rekapTipe: Int, tipePembayaran: Int): DialogMdrFee {
            val dialog = DialogMdrFee()
            val bundle = Bundle()

            bundle.putInt("tipe_kasir", rekapTipe)
            bundle.putDouble("nominal", nominal)
            bundle.putInt("tipe_pembayaran", tipePembayaran)

            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Kept only in memory, not in the arguments, so it has to be set on the instance before it is
     * shown.
     */
    var callback: Callback? = null

}
