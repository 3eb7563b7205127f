/*
 * Shows a summary of an incoming product transfer, its total stock and its product lines, and lets
 * the user accept it. The transfer detail comes in as a serializable intent extra and is kept in
 * RekapTransferMasukVM. That view model also makes the accept request. The screen only reacts to
 * its UiState LiveData: a loading state swaps the accept card for loading dots. A finished failure
 * shows a dialog. A finished success opens TransferSuksesActivity and closes this screen with
 * RESULT_OK.
 */
package id.dalvavik.android.main.home.transferproduk.rekaptransfermasuk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.eyalbira.loadingdots.LoadingDots

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.transferproduk.GetTransferMasukResponse
import id.dalvavik.android.main.home.transferproduk.TransferSuksesActivity

class RekapTransferMasukActivity : BaseLogedinActivity() {
    companion object {
        const val EXTRA_DATA = "extra_data"
    }

    private val viewModel: RekapTransferMasukVM by viewModels()
    private var adapter: DetailProdukListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result defaults to canceled, so back, the back icon or an early finish all report
        // cancel. Only the success branch below turns it into RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
        setContentView(R.layout.activity_rekap_transfer_masuk)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            finish()
        }

        // When the extra is absent, the transfer already held by the view model, if any, is used
        // instead.
        val tfMasuk = intent.getSerializableExtra(EXTRA_DATA)

        if (tfMasuk != null) {
            viewModel.tfMasuk = tfMasuk as GetTransferMasukResponse.DetailLaporan?
        }

        val vm = viewModel.tfMasuk
        if (vm != null) {
            findViewById<TextView>(R.id.textViewNilaiStok).text = vm.totalstok.toString()
            findViewById<RecyclerView>(R.id.recyclerView).adapter = DetailProdukListAdapter(vm.detilproduk)

            findViewById<CardView>(R.id.cardView).setOnClickListener {
                konfirmasiTerimaTransferMasuk()
            }

        } else {
            // Without transfer data, the screen closes right after the toast, and the accept card
            // never gets a click handler.
            toast(this, "Terjadi kesalahan")
            finish()
        }

        // Each state first sets visibility, so the card reappears for every state other than
        // loading, including a failed result.
        viewModel.prosesStateLiveData.observe(this, {
            if (UiState.STATE_LOADING == it?.state) {
                findViewById<CardView>(R.id.cardView).visibility = View.INVISIBLE
                findViewById<LoadingDots>(R.id.loadingDot).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.cardView).visibility = View.VISIBLE
                findViewById<LoadingDots>(R.id.loadingDot).visibility = View.INVISIBLE
            }

            // On success, obj holds the transfer number set by the view model and is passed on as
            // the invoice. The product count is the number of detail lines. A sync job is started
            // before the result is set and this screen finishes.
            if (UiState.STATE_LOAD_DONE == it?.state) {
                if (!it.success) {
                    val dialog = AlertDialog.Builder(this)
                    dialog.setTitle(R.string.terjadi_kesalahan)
                    dialog.setMessage(it.message)
                    dialog.show()
                } else {
                    val i = Intent(this, TransferSuksesActivity::class.java)
                    i.putExtra("invoice", it.obj.toString())
                    i.putExtra("total_stok", viewModel.tfMasuk?.totalstok.toString())
                    i.putExtra("jenis_produk", viewModel.tfMasuk?.detilproduk?.size.toString())
                    i.putExtra("tipe_transfer", 0)
                    SynchronizationWorker.startSyncrhronization()
                    setResult(Activity.RESULT_OK)
                    startActivity(i)
                    finish()
                }
            }
        })
    }

    /**
     * The request runs only when the positive button of the confirmation dialog is pressed. The
     * negative button just closes the dialog.
     */
    private fun konfirmasiTerimaTransferMasuk() {
        alert {
            setTitle(getString(R.string.konfirmasi))
            setMessage("Terima transfer produk")
            setNegativeButton("Batal", null)
            setPositiveButton("Terima") { _, _ ->
                viewModel.terimaTransfer()
            }
        }
    }
}
