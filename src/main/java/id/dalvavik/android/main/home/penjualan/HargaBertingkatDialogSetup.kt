/*
 * Builds a single-choice dialog of the given labels with selectedIndex preselected. Picking an
 * entry only records its category id in tempId, and the positive button applies that id through
 * the view model.
 */
package id.dalvavik.android.main.home.penjualan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

internal class HargaBertingkatDialogSetup(
    private val array: Array<String>,
    private val selectedIndex: Int,
    private var tempId: Int,
    private val listHarga: List<MasterHargaBertingkat>,
    private val activity: BasePenjualanActivity
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle("Pilih Harga Bertingkat")
        builder.setNegativeButton("Batal", null)

        // The labels and listHarga are indexed in parallel, so label which must describe
        // listHarga[which].
        builder.setSingleChoiceItems(
            array,
            selectedIndex
        ) { _, which ->
            tempId = listHarga[which].idKategoriHargaBertingkat
        }

        builder.setPositiveButton("Terapkan") { _, _ ->
            val selectedId = tempId
            // A null rekap value counts as id 0, so choosing id 0 with no rekap loaded changes
            // nothing.
            val currentId = (activity.baseViewModel.rekapLiveData.value as RekapUi?)?.idKategoriHargaBertingkat ?: 0
            if (selectedId == currentId) return@setPositiveButton // tidak ada perubahan
            activity.baseViewModel.terapkanHargaBertingkat(tempId)
        }
    }
}
