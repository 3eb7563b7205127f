/*
 * Saves the receipt entered in the validation dialog. It takes the loaded recap from the view
 * model, writes the trimmed delivery-note number into it, then branches on the radio group. The
 * consignment option needs a percentage, sets action 2 and launches ValidasiKonsinyasiAction. Any
 * other option builds a single payment, sets action 1 and launches PostPenerimaanRekapAction.
 */
package id.dalvavik.android.main.home.penerimaan

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toRupiah
import kotlinx.coroutines.launch

internal suspend fun ValidasiPenerimaanDialogFragment.simpanPenerimaan() {
    Util.hideKeyboard(rootLayout)
    // With no recap loaded, nothing is changed.
    val penerimaanRekap = viewModel.penerimaanRekapLiveData.value ?: return
    penerimaanRekap.nosuratjalan = rootLayout.findViewById<AppCompatEditText>(R.id.etNoSuratJalan)
        .text.toString().trim()

    if (rootLayout.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == R.id.rbSimpanSebagaiKonsinyasi) {
        // An empty percentage field gets focus and an error, and the save stops before action is
        // set.
        if (rootLayout.findViewById<AppCompatEditText>(R.id.etPercentaseKonsinyasi).length() == 0) {
            rootLayout.findViewById<AppCompatEditText>(R.id.etPercentaseKonsinyasi).requestFocus()
            rootLayout.findViewById<AppCompatEditText>(R.id.etPercentaseKonsinyasi).error =
                getString(R.string.harus_diisi)
            return
        }

        penerimaanRekap.action = 2
        // The action runs in its own coroutine, so this function returns before it finishes; the
        // recap was changed in place rather than reassigned.
        lifecycleScope.launch { ValidasiKonsinyasiAction(this@simpanPenerimaan)() }
    } else {
        val idTipePembayaran: String
        val namaTipePembayaran: String

        if (rootLayout.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == R.id.rbSimpanDanBayarSecaraHutang) {
            // Id "17" means debt; any other selection, including none, falls back to "1" for cash.
            idTipePembayaran = "17"
            namaTipePembayaran = "Hutang"
        } else {
            idTipePembayaran = "1"
            namaTipePembayaran = "Tunai"
        }

        val pembayaran = PenerimaanPembayaran()
        pembayaran.idtipepembayaran = idTipePembayaran
        pembayaran.namatipepembayaran = namaTipePembayaran
        // The grand total is formatted by toRupiah, and the same string becomes totalpembayaran.
        pembayaran.jumlah = penerimaanRekap.getGrandTotal().toRupiah()
        pembayaran.nopembayaran = 1

        penerimaanRekap.totalpembayaran = pembayaran.jumlah
        penerimaanRekap.action = 1

        // Clearing first keeps exactly one payment, numbered 1, however often this runs.
        penerimaanRekap.pembayaran.clear()
        penerimaanRekap.pembayaran.add(pembayaran)

        // Setting value, which needs the main thread, notifies observers before the post action
        // starts.
        viewModel.penerimaanRekapLiveData.value = penerimaanRekap

        lifecycleScope.launch { PostPenerimaanRekapAction(this@simpanPenerimaan)() }
    }
}
