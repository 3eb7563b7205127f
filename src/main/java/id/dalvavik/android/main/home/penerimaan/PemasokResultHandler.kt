/*
 * Copies a supplier chosen on another screen into the receipt summary held by the fragment's view
 * model.
 */
package id.dalvavik.android.main.home.penerimaan

import android.content.Intent
import id.dalvavik.android.common.database.AppDatabase

class PemasokResultHandler(
    private val data: Intent?,
    private val fragment: ValidasiPenerimaanDialogFragment
) {

    operator fun invoke() {
        // A missing extra becomes the string null through toString, and that string is used as the
        // lookup id.
        val idPemasok = data?.getStringExtra("extra_id_pemasok")
        val pemasok = AppDatabase.getInstance().masterDao()
            .getPemasokById(idPemasok.toString())

        pemasok?.let { pms ->
            val rekap = fragment.viewModel.penerimaanRekapLiveData.value
            rekap?.let { rk ->
                rk.idpelanggan = pms.idpemasok
                rk.namapelanggan = pms.namapemasok
                // The current summary is changed in place and posted again, so observers see the
                // new supplier.
                fragment.viewModel.penerimaanRekapLiveData.postValue(rk)
            }
        }
    }
}
