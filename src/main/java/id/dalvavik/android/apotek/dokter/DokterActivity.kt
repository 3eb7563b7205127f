/*
 * Shows a searchable, refreshable list of doctors where the user can add, edit or delete entries,
 * and can also act as a picker that returns the chosen doctor to the caller. Search typing is
 * debounced through a main-thread handler, which writes the query into the view model and reloads.
 * Three LiveData streams on the view model, for saving, loading and deleting, drive the refresh
 * spinner, the progress dialog, the list contents or finishing with a result. The adapter is built
 * over listDokter, which the load observer clears and refills before calling notifyDataSetChanged.
 */
package id.dalvavik.android.apotek.dokter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState

class DokterActivity : BaseLogedinActivity(), DokterListAdapter.Callback {

    private val viewModel: DokterActivityVM by viewModels()
    private val listDokter = mutableListOf<Dokter>()
    private var deleteProgressDialog: Dialog? = null
    private val adapterDokterList: DokterListAdapter by lazy {
        DokterListAdapter(listDokter, this)
    }

    /**
     * The query is read when the runnable runs, not when it is posted, so only the text present
     * when the delay expires is searched.
     */
    private val runnubleSearch: Runnable by lazy {
        Runnable {
            viewModel.search = findViewById<EditText>(R.id.editText).text.toString()
            viewModel.loadDokterList()
        }
    }
    private val handler: Handler by lazy {
        android.os.Handler(Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dokter)
        // Cancelled is the default, so leaving with back before any pick or save reports
        // RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED)
        if (intent.getBooleanExtra(ACTION_PICK, false)) {
            findViewById<TextView>(R.id.textTitle).text = getString(R.string.pilih_dokter)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterDokterList
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.imageTambah).setOnClickListener {
            // The add path resets viewModel.dokter and opens the dialog with no arguments, while
            // the edit path passes the doctor as a string.
            viewModel.dokter = Dokter()
            TambahDokterDialogFragment().show(supportFragmentManager, "dialog")
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.loadDokterList()
        }
        val text = findViewById<EditText>(R.id.editText)
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // debounce the search while the user is typing
                handler.removeCallbacks(runnubleSearch)
                // Each keystroke cancels the pending search and posts a new one, so typing "abc"
                // quickly triggers a single load 300 ms after the last letter.
                handler.postDelayed(runnubleSearch, 300)
                // A null Editable counts as empty, so the clear icon hides in that case too.
                findViewById<AppCompatImageView>(R.id.imageClose).visibility =
                    s?.run { if (length > 0) View.VISIBLE else View.INVISIBLE } ?: View.INVISIBLE
            }
        })
        findViewById<AppCompatImageView>(R.id.imageClose).setOnClickListener {
            // Clearing the text fires afterTextChanged, which schedules a search with an empty
            // query.
            findViewById<EditText>(R.id.editText).setText("")
        }
        findViewById<AppCompatImageView>(R.id.imageRefresh).setOnClickListener {
            viewModel.loadDokterList()
        }

        observeViewModel()

    }

    private fun observeViewModel() {
        viewModel.simpanDokterStateLiveData.observe(this) { state ->
            if (state is ViewState.Success) {
                // In pick mode a successful save finishes the activity with the saved doctor's
                // string under EXTRA_DOKTER; otherwise the list reloads.
                if (intent.getBooleanExtra(ACTION_PICK, false)) {
                    val data = Intent()
                    data.putExtra(EXTRA_DOKTER, state.data.dokterData.toString())
                    setResult(RESULT_OK, data)
                    finish()
                } else viewModel.loadDokterList()
            }
        }

        // UiState.state: 1 while loading, 2 when finished
        viewModel.loadDokterStateLiveData.observe(this) { state ->
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                state.state == UiState.STATE_LOADING
            // Only the done state touches the list; on failure it stays empty after the clear and
            // the message is toasted.
            if (state?.state == UiState.STATE_LOAD_DONE) {
                listDokter.clear()
                if (state.success) {
                    state.obj?.let { listDokter.addAll(it as Collection<Dokter>) }
                } else toast(state.message)
                adapterDokterList.notifyDataSetChanged()
            }
        }

        viewModel.hapusDokterStateLiveData.observe(this) {
            if (it?.state == UiState.STATE_LOADING) {
                // The progress dialog is created once and reused for later deletions.
                if (deleteProgressDialog == null) deleteProgressDialog =
                    Util.showProgressDialog(this, false)
                deleteProgressDialog?.takeIf { !it.isShowing }?.show()
            } else {
                deleteProgressDialog?.takeIf { it.isShowing }?.dismiss()
                if (it?.state == UiState.STATE_LOAD_DONE) {
                    if (!it.success) {
                        alert {
                            setCancelable(true)
                            setMessage(it.message)
                            setPositiveButton("OK", null)
                        }
                        // Resetting to idle stops the failure alert from reappearing when LiveData
                        // redelivers its last value to a new observer, such as after rotation.
                        viewModel.hapusDokterStateLiveData.postValue(UiState(UiState.STATE_IDLE))
                    }
                }
            }
        }
    }

    override fun onDokterItemClick(view: View, dokter: Dokter, pos: Int) {
        // Order matters: the delete icon wins, then the edit icon or any click outside pick mode
        // opens the edit dialog; only another click in pick mode returns the doctor.
        if (view?.id == R.id.ivDelete) {
            konfirmasiHapusDokter(dokter, pos)
        } else if (view?.id == R.id.ivEdit || !intent.getBooleanExtra(ACTION_PICK, false)) {
            TambahDokterDialogFragment.getInstance(dokter.toString())
                .show(supportFragmentManager, "edit_dokter")
        } else if (intent.getBooleanExtra(ACTION_PICK, false)) {
            val data = Intent()
            data.putExtra(EXTRA_DOKTER, dokter.toString())
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Nothing is deleted until the user confirms with HAPUS; the adapter position goes to the view
     * model with the doctor.
     */
    private fun konfirmasiHapusDokter(dokter: Dokter, pos: Int) {
        alert {
            setCancelable(true)
            setTitle(getString(R.string.konfirmasi))
            setMessage("Hapus dokter ${dokter.namadokter}")
            setNegativeButton("BATAL", null)
            setPositiveButton("HAPUS") { _, _ ->
                viewModel.hapusDokter(dokter, pos)
            }
        }
    }

    companion object {
        /**
         * Callers set this boolean extra to open the screen as a picker and read the result from
         * EXTRA_DOKTER.
         */
        const val ACTION_PICK = "action_pick"
        const val EXTRA_DOKTER = "extra_dokter"
    }
}
