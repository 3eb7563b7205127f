/*
 * Edits a list of compounded products that lives in the view model: it shows the list, adds items
 * through a product picker, and saves the list when the user leaves. The adapter, the picker's
 * exclusion extra and the add step all share `viewModel.listProdukRacikan`, so every change to
 * that list here is followed by an adapter notify call. A picked product has its variants looked
 * up in the local database off the main thread before it is appended. Leaving does not close the
 * screen directly: it starts a save, and the `simpanRacikanState` observer shows a progress
 * dialog, then finishes with `RESULT_OK` on success or shows an alert on failure.
 */
package id.dalvavik.android.apotek.obatracikan

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.apotek.pilihproduk.PilihProdukActivity
import id.dalvavik.android.apotek.tambahresep.ProdukRacikan
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObatRacikanActivity : BaseLogedinActivity() {

    companion object {
        const val REQUEST_CODE_PILIH_PRODUK = 1
    }

    /**
     * The dialog is built the first time a loading state arrives and is reused afterwards, so
     * repeated loading states never stack dialogs.
     */
    private var waitDialog: Dialog? = null
    internal val viewModel: ObatRacikanActivityVM by viewModels()
    /**
     * The adapter holds the same mutable list that the view model owns, so edits made elsewhere
     * appear only after a notify call.
     */
    internal val adapter: ProdukRacikanListAdapter by lazy {
        ProdukRacikanListAdapter(viewModel.listProdukRacikan)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_obat_racikan)
        // The back arrow goes through `onBackPressed`, so it takes the same save path as the
        // system back button.
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatImageView>(R.id.imageRefresh).setOnClickListener {
            viewModel.loadProdukRacikan()
        }
        findViewById<CardView>(R.id.btTambahProdukRacikan).setOnClickListener {
            startActivityForResult(Intent(this, PilihProdukActivity::class.java).apply {
                putExtra("extra_only_non_kelola_stok", true)
                putExtra("extra_hide_stok_dan_harga", true)
                // The `idProdukVar` of each item already in the list is sent under
                // `extra_pengecualian`.
                val listProdukRacikan = viewModel.listProdukRacikan
                putExtra(
                    "extra_pengecualian",
                    listProdukRacikan.map { it.idProdukVar }.toTypedArray()
                )
            }, REQUEST_CODE_PILIH_PRODUK)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            viewModel.loadProdukRacikan()
        }

        // state 1 = in progress, state 2 = finished
        viewModel.loadProdukRacikanState.observe(this) {
            // A null state or any state other than loading turns the spinner off.
            findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing =
                it != null && it.state == UiState.STATE_LOADING
            if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                // A finished load redraws the whole list, because the load may have replaced all
                // of its contents.
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.simpanRacikanState.observe(this) {
            if (it != null && it.state == UiState.STATE_LOADING) {
                val dialog = waitDialog
                if (dialog != null) {
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                } else {
                    val view = View.inflate(this, R.layout.dialog_progress, null).apply {
                        findViewById<TextView>(R.id.textMessage).setText(R.string.menyimpan)
                    }
                    waitDialog = AlertDialog.Builder(this)
                        .setView(view)
                        .setCancelable(false)
                        .show()
                }
            } else {
                // Every state other than loading, null included, dismisses the progress dialog if
                // it is showing.
                waitDialog?.let { if (it.isShowing) it.dismiss() }
                if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                    if (it.success) {
                        toast(it.message)
                        setResult(RESULT_OK)
                        // On success the activity closes here; `finish` is called nowhere else in
                        // this class.
                        finish()
                    } else {
                        alert {
                            setCancelable(true)
                            setMessage(it.message)
                            setPositiveButton(android.R.string.ok, null)
                        }
                        // The state is cleared so that LiveData does not deliver the same failure
                        // again and show the alert a second time, for example after a
                        // configuration change.
                        viewModel.simpanRacikanState.value = null
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not OK go to `super`. OK results with any other request code are
        // ignored, because the `when` has no else branch.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PILIH_PRODUK -> {
                    lifecycleScope.launch {
                        // A missing extra becomes an empty string, and that empty string is still
                        // used in the database lookup below.
                        val idProdukVar = data?.getStringExtra("extra_result_idproduk_var") ?: ""
                        val idProduk = data?.getStringExtra("extra_result_idproduk") ?: ""
                        val namaProduk = data?.getStringExtra("extra_result_nama_produk") ?: ""
                        // The query runs on the IO dispatcher. Execution then resumes on the main
                        // thread of `lifecycleScope`, where the list is changed and the adapter is
                        // notified.
                        val detail = withContext(Dispatchers.IO) {
                            AppDatabase.getInstance()
                                .masterDao()
                                .getMasterProdukDetailById(idProduk, idProdukVar, Util.selectedOutletId.toString())
                        }

                        viewModel.listProdukRacikan.add(
                            ProdukRacikan().apply {
                                this.idProdukVar = idProdukVar
                                this.namaproduk = namaProduk
                                // If no detail row is found, both variant fields are left as empty
                                // strings.
                                this.varian1 = detail?.varian1 ?: ""
                                this.varian2 = detail?.varian2 ?: ""
                            }
                        )

                        // The new item was appended, so its index is size minus one; for example,
                        // a list that grows to 3 items notifies position 2.
                        adapter.notifyItemInserted(viewModel.listProdukRacikan.size - 1)
                    }
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * `super` is not called, so the screen stays open until the save succeeds; after a failed save
     * the user stays here and can retry.
     */
    override fun onBackPressed() {
        viewModel.simpanListRacikan()
    }
}
