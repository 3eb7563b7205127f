/*
 * Builds the dialog once from the product held in the shared activity view model, showing each
 * combination as "varian - sub varian" and keeping ticks in a local array. Cancel leaves the
 * combinations untouched; save copies every tick back onto them and republishes the product.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.varian.editkombinasi

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import id.dalvavik.android.R
import id.dalvavik.android.main.home.produk.tambahproduk.TambahProdukViewModel

/**
 * Lists every varian and sub varian combination of the product being edited with a check box;
 * saving marks the checked ones used and the others unused.
 */
class EditKombinasiDialog : DialogFragment() {

    private val activityViewModel by activityViewModels<TambahProdukViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val produk = activityViewModel.produkLiveData.value
        // With no product or no combinations the list is empty and saving changes nothing.
        val kombinasiList = produk?.listKombinasi.orEmpty()
        val names = kombinasiList.map { "${it.varianName} - ${it.subVarianName}" }.toTypedArray()
        // Index i of checked is combination i, the same index the dialog reports as which.
        val checked = kombinasiList.map { it.used }.toBooleanArray()
        return AlertDialog.Builder(requireContext())
            .setTitle("Kombinasi varian")
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setNegativeButton(R.string.batal, null)
            .setPositiveButton(R.string.simpan) { _, _ ->
                kombinasiList.forEachIndexed { i, kombinasi -> kombinasi.used = checked[i] }
                // The combinations were changed in place, so reassigning the same product object
                // is what notifies observers.
                produk?.let { activityViewModel.produkLiveData.value = it }
            }
            .create()
    }
}
