/*
 * Builds a dialog that shows the two address templates from FormatAlamat, each joined line by line
 * with newlines.
 */
package id.dalvavik.android.main.home.penjualan.ongkir

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toast

class FormatPesananDialogBuilder(private val activity: OngkirActivity)
    : (AlertDialog.Builder) -> Unit {
    /**
     * Each copy button copies the matching template to the clipboard, shows a toast and closes the
     * dialog.
     */
    override operator fun invoke(alertDialog: AlertDialog.Builder) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_coppy_format_pesanan_ongkir,null,false)
        val tvFormat1 = view.findViewById<TextView>(R.id.tvFormatOngkir1)
        val tvFormat2 = view.findViewById<TextView>(R.id.tvFormatOngkir2)
        tvFormat1.text = FormatAlamat.format.joinToString("\n")
        tvFormat2.text = FormatAlamat.format2.joinToString("\n")
        alertDialog.setTitle("Format Alamat Ongkir Pesanan")
        alertDialog.setView(view)
        // The null listener means BATAL only closes the dialog.
        alertDialog.setNeutralButton("BATAL",null)
        // The copy listeners are attached after show() because they need the returned dialog so
        // they can dismiss it.
        val dialog = alertDialog.show()
        view.findViewById<View>(R.id.btCopy1).setOnClickListener {
            // The template is joined again here rather than reused from the TextView, so the
            // copied text matches FormatAlamat at the time of the click.
            Util.copyToClipboard(FormatAlamat.format.joinToString("\n"))
            activity.toast("Format pesanan telah dicopy")
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.btCopy2).setOnClickListener {
            Util.copyToClipboard(FormatAlamat.format2.joinToString("\n"))
            activity.toast("Format pesanan telah dicopy")
            dialog.dismiss()
        }
    }
}
