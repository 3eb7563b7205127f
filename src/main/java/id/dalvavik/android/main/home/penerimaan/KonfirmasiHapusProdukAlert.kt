/*
 * Builds the delete-product confirmation dialog as a function applied to an AlertDialog.Builder.
 * Confirming deletes produk through basePenerimaanVM and then clears konfirmasiHapusLiveData;
 * cancel has no listener, so it only closes the dialog and leaves that live data set.
 */
package id.dalvavik.android.main.home.penerimaan

import androidx.appcompat.app.AlertDialog

import id.dalvavik.android.R

internal class KonfirmasiHapusProdukAlert(
        private val activity: BasePenerimaanActivity,
        private val produk: PenerimaanDataProduk
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(konfirmasiHapusAlert: AlertDialog.Builder) {
        konfirmasiHapusAlert.apply {
            this.setTitle(R.string.konfirmasi)
            this.setMessage(R.string.barang_dengan_jumlah_kurang_dari_satu_akan_dihapus)
            this.setNegativeButton(R.string.batal, null)
            this.setPositiveButton(R.string.hapus) { dialog, which ->
                activity.basePenerimaanVM.deleteProduk(produk)
                activity.basePenerimaanVM.konfirmasiHapusLiveData.value = null
            }
        }
    }

}
