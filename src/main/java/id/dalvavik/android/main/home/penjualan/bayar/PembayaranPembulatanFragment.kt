/*
 * Rounded payment screen built on the debit card flow. The amount shown and paid is the remaining
 * balance passed through the outlet detail's getPembulatan. The outlet detail is loaded from the
 * local database on a background coroutine each time the summary changes, and again on each tap of
 * the amount.
 */
package id.dalvavik.android.main.home.penjualan.bayar

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.common.toRupiahString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class PembayaranPembulatanFragment: PembayaranKartuDebitFragment() {
    var outletDetail: OutletDetailEntity? = null
    override fun onRekapChanged() {
        lifecycleScope.launch(Dispatchers.Default) {
            val outletDao = AppDatabase.getInstance().outletDao()
            // If rekapUi is null, the lookup key becomes the string "null".
            val detail = outletDao.getOutletDetail(rekapUi?.idOutlet.toString())
            detail?.let {
                withContext(Dispatchers.Main) {
                    // The view may already be gone when the query finishes, so the safe calls skip
                    // the update in that case.
                    view?.findViewById<TextView>(R.id.textView1)?.text = it.getPembulatan(rekapUi?.sisaBayar ?: 0.0).toRupiahString()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // super.onClick is skipped here, as is the parent's payment type check.
        val rekap = rekapUi ?: return
        when (v.id) {
            R.id.textView4 -> {
                if (abs(rekapUi!!.sisaBayar) == 0.0) return
                dialogNominalBebas()
            }
            R.id.textView1 -> {
                if (abs(rekapUi!!.sisaBayar) == 0.0) return
                lifecycleScope.launch(Dispatchers.Default) {
                    val outletDao = AppDatabase.getInstance().outletDao()
                    val detail = outletDao.getOutletDetail(rekapUi?.idOutlet.toString())
                    detail?.let {
                        val nominal = it.getPembulatan(rekap.sisaBayar)
                        // A rounded amount of zero pays nothing. bayar is called on the Default
                        // dispatcher here.
                        if (nominal != 0.0) {
                            bayar(nominal)
                        }
                    }
                }
            }
        }
    }
}
