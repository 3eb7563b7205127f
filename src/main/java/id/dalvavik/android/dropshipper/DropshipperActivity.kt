/*
 * Shows the stored dropshippers in a searchable list and lets the user add, edit, delete or, when
 * started with EXTRA_PICK, choose one to send back to the caller. Rows come from DropshipperVM's
 * list LiveData and are copied into listDropshipper, which the adapter reads directly. The search
 * text goes to the view model's filter. A pull-to-refresh or the refresh icon starts
 * synchronization, and a finished sync re-queries the list. Deletion runs through the view model,
 * whose state drives a progress dialog and an error alert.
 */
package id.dalvavik.android.dropshipper

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.dropshipper.tambahoredit.TambahOrEditDropshipperActivity
import kotlinx.android.synthetic.main.activity_dropshipper.*

class DropshipperActivity : BaseLogedinActivity(), DropshipperListAdapter.Callback {

    private val viewModel by viewModels<DropshipperVM>()
    // The adapter holds this same list object, so it is cleared and refilled in place rather than
    // replaced.
    private val listDropshipper = mutableListOf<MasterDropshipper>()
    private var isAllowEdit = true
    // Lazy because the adapter needs intent and isAllowEdit. The first access must come after
    // onCreate has read the EXTRA_IS_ALLOW_EDIT extra, or the adapter would keep the default true.
    private val adapter by lazy {
        DropshipperListAdapter(listDropshipper, this, intent.hasExtra(EXTRA_PICK), isAllowEdit)
    }
    private var dialogProgress: Dialog? = null

    companion object {
        private const val REQUEST_TAMBAH_DROPSHIPPER = 1
        const val EXTRA_PICK = "extra_pick"
        const val EXTRA_RESULT = "extra_result"
        const val EXTRA_IS_ALLOW_EDIT = "extra_is_allow_edit"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dropshipper)
        isAllowEdit = intent.getBooleanExtra(EXTRA_IS_ALLOW_EDIT, true)
        // Tablets get a two-column grid, and phones get a single column.
        recyclerView.layoutManager = if (isTablet())
            GridLayoutManager(this, 2)
        else
            LinearLayoutManager(this)
        recyclerView.adapter = adapter
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                imageClose.visibility = if (s != null && s.isEmpty()) View.GONE else View.VISIBLE
                // A null Editable becomes an empty filter, so the view model never receives null.
                viewModel.filter = s?.toString() ?: ""
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        imageClose.setOnClickListener {
            editText.setText("")
        }
        imageViewBack.setOnClickListener {
            onBackPressed()
        }
        swipeRefreshLayout.setOnRefreshListener {
            SynchronizationWorker.startSyncrhronization()
        }
        imageRefresh.setOnClickListener {
            SynchronizationWorker.startSyncrhronization()
        }
        // Without edit rights the add icon keeps its click handler unset. Its width is set to 0 so
        // it takes no space.
        if (isAllowEdit) {
            imageTambah.setOnClickListener {
                startActivityForResult(Intent(this, TambahOrEditDropshipperActivity::class.java), REQUEST_TAMBAH_DROPSHIPPER)
            }
        } else {
            imageTambah.layoutParams.width = 0
        }
        // A null list leaves the screen empty rather than keeping stale rows.
        viewModel.dropshipperListLiveData.observe(this) {
            listDropshipper.clear()
            if (it != null) {
                listDropshipper.addAll(it)
            }
            adapter.notifyDataSetChanged()
        }
        // state 2: selesai, state 1: sedang berjalan
        SynchronizationWorker.syncStateLiveData.observe(this) {
            // The list is reloaded only when a sync finishes, not while it is still running.
            if (it?.state == UiState.STATE_LOAD_DONE) {
                viewModel.query()
            }
            // Any state other than loading, including null, stops the refresh spinner.
            swipeRefreshLayout.isRefreshing = it?.state == UiState.STATE_LOADING
        }
        viewModel.hapusStateLD.observe(this) {
            if (it?.state == UiState.STATE_LOAD_DONE) {
                dialogProgress?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                if (!it.success) {
                    alert(this) {
                        setCancelable(true)
                        setTitle(R.string.terjadi_kesalahan)
                        setMessage(it.message)
                        setPositiveButton("OK", null)
                    }
                }
            } else if (it?.state == UiState.STATE_LOADING) {
                // The progress dialog is built once and reused on later deletes. It is re-shown
                // only if it was hidden.
                if (dialogProgress == null) {
                    val view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null, false)
                    view.findViewById<TextView>(R.id.textMessage).text = "Menghapus dropshipper..."
                    dialogProgress = AlertDialog.Builder(this)
                        .setView(view)
                        .show()
                }
                dialogProgress?.let {
                    if (!it.isShowing) {
                        it.show()
                    }
                }
            }
        }
        // Any exit that does not call setResult later, such as back, reports a cancel to the
        // caller.
        setResult(Activity.RESULT_CANCELED) //untuk default result tracking user batal
    }

    // The clicked view's id picks the action. Delete and edit icons take priority, and a plain row
    // click returns the item in pick mode or opens the editor otherwise.
    override fun onDropshipperItemClick(view: View, pos: Int) {
        log(this, "dropshipper click pos:$pos")
        val dropshipper = listDropshipper[pos]
        if (view.id == R.id.ivDelete) {
            konfirmasiDeleteDropshipper(pos)
        } else if (view.id == R.id.ivEdit) {
            startActivity(Intent(this, TambahOrEditDropshipperActivity::class.java).apply {
                putExtra("extra_dropshipper", dropshipper.toString())
            })
        } else if (intent.hasExtra(EXTRA_PICK)) {
            // The chosen dropshipper goes back as its toString() text under EXTRA_RESULT, and the
            // screen closes.
            val intent = Intent()
            intent.putExtra(EXTRA_RESULT, dropshipper.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            startActivity(Intent(this, TambahOrEditDropshipperActivity::class.java).apply {
                putExtra("extra_dropshipper", dropshipper.toString())
            })
        }
    }

    // Asks before deleting, listing the name, email, phone and shop name. The row is read when the
    // dialog is built, so a list refresh while it is open does not change the target.
    private fun konfirmasiDeleteDropshipper(pos: Int) {
        alert(this) {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            val ds = listDropshipper[pos]
            ds.apply {
                setMessage("Hapus dropshipper?\n${NAMADROPSHIPPER}\n${EMAIL}\n${HP}\n${NAMATOKO}")
            }
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.hapus) { _, _ ->
                viewModel.hapusDropshipper(ds)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful add counts, and only in pick mode. There the new dropshipper is
        // returned to the caller straight away.
        if (requestCode == REQUEST_TAMBAH_DROPSHIPPER && resultCode == Activity.RESULT_OK) {
            if (intent.hasExtra(EXTRA_PICK)) {
                val strData = data?.getStringExtra("extra_dropshipper") ?: ""
                // Returned only when the editor's text starts with an opening brace. An empty or
                // missing extra leaves this screen open.
                if (strData.startsWith("{")) {
                    val intent = Intent()
                    intent.putExtra(EXTRA_RESULT, strData)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
