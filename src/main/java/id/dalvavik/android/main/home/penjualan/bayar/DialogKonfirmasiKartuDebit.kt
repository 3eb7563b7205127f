/*
 * Shows a confirmation dialog for a debit-card payment of the amount passed to getInstance,
 * formatted as rupiah. The user can reveal an approval-code field and open CatatanActivity to
 * write a note. The note comes back through onActivityResult under request code 1 and is kept in
 * catatanPembayaran and shown in the note row. The cancel icon is the only control here wired to
 * dismiss the dialog.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.rekap.ShowHideLayout

class DialogKonfirmasiKartuDebit : DialogFragment() {

    /**
     * Read from the arguments in onCreate, which runs before onCreateDialog sets the amount text;
     * if the key is absent getDouble gives 0.0.
     */
    private var nominal: Double = 0.0
    /**
     * Assigned in onCreateDialog; onActivityResult writes into it, so it depends on the dialog
     * having been created first.
     */
    private lateinit var layoutCatatan: ShowHideLayout
    private var catatanPembayaran = ""
    private var approvalCode: String = ""
    companion object {
        fun getInstance(nominal: Double): DialogKonfirmasiKartuDebit {
            val instance = DialogKonfirmasiKartuDebit()
            val bundle = Bundle()
            bundle.putDouble("nominal", nominal)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            nominal = getDouble("nominal")
        }
    }
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_shape)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_konfirmasi_bayar_kartu_debit, null, false)
        layoutCatatan = (v.findViewById<ShowHideLayout>(R.id.showHideLayout)). apply {
            setOnClickListener {
                val intent = Intent(requireContext(), CatatanActivity::class.java)
                intent.putExtra("extra_tipe", 3)
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1)
            }
        }

        v.findViewById<OvalCardView>(R.id.imageViewButtonApprovalCode).setOnClickListener {
            v.findViewById<EditText>(R.id.editTextApprovalCode).visibility = View.VISIBLE
            // GONE removes the button's space entirely, unlike the INVISIBLE used by the edit
            // dialog.
            v.findViewById<OvalCardView>(R.id.imageViewButtonApprovalCode).visibility = View.GONE
        }
        v.findViewById<TextView>(R.id.textViewNominalKartuDebit).text = nominal.toRupiahString()
        val customDialog = AlertDialog.Builder(requireActivity())
            .setView(v)
            .setCancelable(false)
            .create()
        v.findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }
        return customDialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1 replaces the note and refreshes the row; any other
        // result leaves the previous note in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            catatanPembayaran = data?.getStringExtra("isiCatatan").toString()
            layoutCatatan.setValue(catatanPembayaran)
        }
    }

}
