/*
 * Turns a percentage typed into editTextDiskon2 into the second transaction discount on the rekap
 * and shows the resulting rupiah amount in etNominal. Like DiskonNominalWatcher, it runs only
 * while the shared flag's first element is true and its own field has focus. Because of that, its
 * write to etNominal does not set off the nominal watcher's conversion.
 */
package id.dalvavik.android.main.home.penjualan

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi


class DiskonPersenWatcher(
  private val shouldAutoCalculateDiskon: BooleanArray,
  private val layout: View,
  private val rekap: RekapUi
) : TextWatcher {
  override fun afterTextChanged(s: Editable?) {
    if (shouldAutoCalculateDiskon[0] && layout.findViewById<EditText>(
        R.id.editTextDiskon2
      ).isFocused
    ) {
      val persen = s.toString().toDoubleOrZero()
      // Stored before nilaiDiskonTransaksiRp is read, so any amount derived from the percentage is
      // current when etNominal is filled.
      rekap.diskonTransaksi2Persen = persen
      layout.findViewById<AppCompatEditText>(R.id.etNominal)
        .setText(Util.trimZeroDecimal(toRupiah(rekap.nilaiDiskonTransaksiRp)))

    }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

}
