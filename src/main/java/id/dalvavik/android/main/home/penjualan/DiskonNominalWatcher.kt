/*
 * Converts a rupiah discount typed into etNominal into a percentage of total and writes it to
 * editTextDiskon1, clearing editTextDiskon2 so only the first discount carries it. It acts only
 * while the shared flag's first element is true and etNominal has focus.
 */
package id.dalvavik.android.main.home.penjualan

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi


class DiskonNominalWatcher(
  private val shouldAutoCalculateDiskon: BooleanArray,
  private val layout: View,
  private val rekap: RekapUi,
  private val total: Double
) : TextWatcher {
  override fun afterTextChanged(s: Editable?) {
    // The focus check ignores programmatic setText calls, such as DiskonPersenWatcher writing
    // etNominal, so the two watchers do not feed each other.
    if (shouldAutoCalculateDiskon[0] && layout.findViewById<AppCompatEditText>(
        R.id.etNominal
      ).isFocused
    ) {
      val nominal = toRupiah(s.toString().toDoubleOrZero())
      if (nominal == 0.0) {
        rekap.diskonTransaksi1Persen = 0.0
        rekap.diskonTransaksi2Persen = 0.0
        layout.findViewById<EditText>(R.id.editTextDiskon1).setText("")
      } else {
        layout.findViewById<EditText>(R.id.editTextDiskon2).setText("")
        // For total 200000 and nominal 20000 this gives 10.0; a nominal of 250000 gives 125.0,
        // which the next line caps to 99.99.
        val persen = nominal * 100 / total
        val validPersen = if (persen > 99.99) 99.99 else persen
        layout.findViewById<EditText>(R.id.editTextDiskon1).setText(
          validPersen.toString()
        )
      }
    }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

}
