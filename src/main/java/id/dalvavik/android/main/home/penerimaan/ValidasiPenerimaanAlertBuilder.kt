/*
 * Fills an AlertDialog builder that asks whether the receipt is made without a supplier, and wires
 * each button to the owning fragment. Cancel dismisses the whole fragment, not just the alert.
 * Choose-supplier and yes-without-supplier both leave only the cash option visible and hide the
 * debt and consignment options. Choose-supplier also opens the supplier screen for a result.
 * Because the class is a function type, it can be passed wherever a builder lambda is expected.
 */
package id.dalvavik.android.main.home.penerimaan

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.main.home.pemasok.PemasokActivity

internal class ValidasiPenerimaanAlertBuilder(private val fragment: ValidasiPenerimaanDialogFragment) :
    (AlertDialog.Builder) -> Unit {
        override fun invoke(builder: AlertDialog.Builder) {
            builder.apply {
                setTitle(R.string.konfirmasi)
                setMessage(R.string.apakah_penerimaan_ini_tidak_menggunakan_pemasok_)
                // Dismissing the fragment closes the validation dialog, so the receipt is
                // abandoned rather than returned to.
                setNeutralButton(R.string.batal) { dialog, _ ->
                    fragment.dismiss()
                }
                setNegativeButton(R.string.pilih_pemasok) { dialog, _ ->
                    fragment.rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarTunai)
                        .show()
                    fragment.rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarSecaraHutang)
                        .gone()
                    fragment.rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanSebagaiKonsinyasi)
                        .gone()
                    val intent = Intent(fragment.requireContext(), PemasokActivity::class.java)
                    // The picker screen must read this exact key, spelling included, to enter pick
                    // mode.
                    intent.putExtra("acticon_pick", true)
                    // The chosen supplier comes back to the fragment through its activity-result
                    // path, tagged with request code 22.
                    fragment.startActivityForResult(intent, 22)
                }
                // Only the option visibility changes here, and no supplier screen is opened.
                setPositiveButton(R.string.ya_tanpa_pemasok) { dialog, _ ->
                    fragment.rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarTunai)
                        .show()
                    fragment.rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanDanBayarSecaraHutang)
                        .gone()
                    fragment.rootLayout.findViewById<AppCompatRadioButton>(R.id.rbSimpanSebagaiKonsinyasi)
                        .gone()
                }
            }
        }
    }
