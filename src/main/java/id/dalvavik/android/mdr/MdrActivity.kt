/*
 * Shows a searchable list of MasterMdr records, lets the user add, edit and delete them, and in
 * pick mode returns a tapped record to the caller as a string result. Typing in the search box is
 * debounced through a Handler for 200 ms before the filter is set on MdrVM and a query runs. Query
 * results arrive through mdrListLiveData and are copied into the same list the adapter holds. The
 * synchronization worker's state drives the swipe-refresh spinner and triggers a fresh query when
 * it finishes. The delete state shows a progress dialog while deleting and an alert if the delete
 * fails.
 */
package id.dalvavik.android.mdr

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterMdr
import id.dalvavik.android.common.model.UiState
import kotlinx.android.synthetic.main.activity_mdr.*
import kotlinx.android.synthetic.main.dialog_progress.view.*

class MdrActivity: BaseLogedinActivity(), MdrListAdapter.Callback {
    private val viewModel: MdrVM by viewModels()
    // The text is read when the runnable fires, not when it is posted, so the query always uses
    // the latest input.
    private val queryRunnable by lazy {
        Runnable {
            viewModel.filter = editText.text.toString()
            viewModel.query()
        }
    }
    private val handler by lazy { Handler() }

    // The adapter holds this same list, so it is cleared and refilled in place and never replaced.
    private val list: MutableList<MasterMdr> = mutableListOf()
    // Built lazily on first use in onCreate, so the pick flag is read from the launching intent.
    private val adapter by lazy { MdrListAdapter(list, this, intent.hasExtra(ACTION_PICK)) }
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mdr)
        // Leaving without tapping an item returns RESULT_CANCELED, because only a tap in pick mode
        // sets RESULT_OK.
        setResult(RESULT_CANCELED)

        imageViewBack.setOnClickListener { onBackPressed() }

        editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // Each keystroke cancels the pending query, so typing "abc" with gaps under 200 ms
                // runs a single query for "abc".
                handler.removeCallbacks(queryRunnable)
                handler.postDelayed(queryRunnable, 200)

                imageClose.visibility = if (editText.text.isEmpty()) View.GONE else View.VISIBLE
            }
        })

        imageClose.setOnClickListener { editText.setText("") }

        imageRefresh.setOnClickListener { viewModel.hardResetMdr() }

        imageTambah.setOnClickListener {
            TambahOrEditMdrDialogFragment.getInstance(null)
                .show(supportFragmentManager, "dialog")
        }

        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener { viewModel.hardResetMdr() }

        // state 1: in progress, state 2: finished
        SynchronizationWorker.syncStateLiveData.observe(this, Observer<UiState> {
            // The spinner shows only while the sync is loading and stops for any other state.
            swipeRefreshLayout.isRefreshing = it.state == UiState.STATE_LOADING
            if (it.state == UiState.STATE_LOAD_DONE) {
                // Re-querying after a finished sync shows records the sync may have changed.
                viewModel.query()
            }
        })

        viewModel.mdrListLiveData.observe(this, Observer {
            list.clear()
            // A null result leaves the list empty rather than keeping stale rows.
            if (it != null) { list.addAll(it) }
            adapter.notifyDataSetChanged()
        })

        viewModel.hapusStateLiveData.observe(this, Observer {
            if (it.state == UiState.STATE_LOADING) {
                // Repeated loading states reuse the open dialog instead of stacking new ones.
                if (progressDialog == null) {
                    val view = View.inflate(this, R.layout.dialog_progress, null)
                    view.textMessage.setText(getString(R.string.menghapus))

                    progressDialog = AlertDialog.Builder(this)
                        .setView(view)
                        .setCancelable(false)
                        .show()
                }
            } else {
                // Any state other than loading closes the dialog, whatever the outcome.
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                // The message is shown only for a finished delete that failed.
                if (it.state == UiState.STATE_LOAD_DONE && !it.success) {
                    alert {
                        setCancelable(true)
                        setMessage(it.message)
                        setPositiveButton("OK", null)
                    }
                }
            }
        })
    }

    // Dispatches on the clicked view's id; pos is the holder's adapter position at click time.
    override fun onMdrItemClick(view: View, pos: Int) {
        when (view.id) {
            R.id.ivEdit -> {
                TambahOrEditMdrDialogFragment.getInstance(list[pos])
                    .show(supportFragmentManager, "dialog")
            }
            R.id.ivDelete -> {
                konfirmasiHapus(list[pos])
            }
            else -> {
                // In pick mode the record goes back as its toString text under EXTRA_RESULT, and
                // the activity closes.
                if (intent.hasExtra(ACTION_PICK)) {
                    val data = Intent()
                    data.putExtra(EXTRA_RESULT, list[pos].toString())
                    setResult(RESULT_OK, data)
                    finish()
                } else {
                    TambahOrEditMdrDialogFragment.getInstance(list[pos])
                        .show(supportFragmentManager, "dialog")
                }
            }
        }
    }

    // The delete runs only after the user confirms in this dialog.
    private fun konfirmasiHapus(mdr: MasterMdr) {
        alert {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage(R.string.hapus_mdr_fee)
            setNegativeButton(R.string.batal, null)
            setPositiveButton(R.string.hapus, { _, _ ->
                viewModel.hapusMdr(mdr)
            })
        }
    }

    companion object {
        const val ACTION_PICK = "extra_pick"
        const val EXTRA_RESULT = "extra_result"
    }
}
