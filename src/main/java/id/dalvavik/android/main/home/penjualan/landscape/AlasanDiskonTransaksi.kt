/*
 * Two helpers for the transaction-discount dialog. showAlasan ties the reason row's visibility to
 * the discount field, and validateDiskonTransaksi blocks saving a positive discount that has no
 * reason.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

/**
 * The reason field of the transaction-discount dialog shows while the discount is above 0; a
 * removed discount clears the reason.
 */
internal fun showAlasan(editTextDiskon: EditText, layoutAlasan: LinearLayout, editTextAlasan: EditText) {
    val update = {
        val adaDiskon = editTextDiskon.text.toString().toDoubleOrZero() > 0.0
        layoutAlasan.visibility = if (adaDiskon) View.VISIBLE else View.GONE
        if (!adaDiskon) editTextAlasan.setText("")
    }
    // This first call runs before any edit, so a discount already in the field, such as a
    // prefilled 5000, shows the reason row at once.
    update()
    editTextDiskon.addTextChangedListener(object : TextListener() {
        override fun afterTextChanged(s: Editable?) = update()
    })
}

/** A discount above 0 needs a reason; without one editTextAlasan shows the error and false is returned. */
internal fun RekapUi.validateDiskonTransaksi(diskon: String, editTextAlasan: EditText): Boolean {
    // isBlank also matches text of only spaces, so such a reason still fails.
    if (diskon.toDoubleOrZero() > 0.0 && editTextAlasan.text.isBlank()) {
        editTextAlasan.error = "Alasan diskon harus diisi"
        return false
    }
    return true
}
