/*
 * Shows the notes of one type as a searchable, paged list in selection mode, and deletes the
 * selected notes after the user confirms. The screen only forwards input to HapusCatatanVM: typing
 * re-queries, row clicks toggle selection, the popup selects or clears all, and the delete button
 * starts the server call. The view model's list, selected count and deletion state come back
 * through LiveData observers. These redraw the list, show the count and drive a progress dialog.
 * The list is reloaded when a deletion finishes, and the type is handed back to the caller on back
 * navigation.
 */
package id.dalvavik.android.main.home.penjualan.catatan.hapus

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterCatatan
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.catatan.CatatanListAdapter

/**
 * Serves as the adapter's callback for row clicks and end-of-list binding, and as the single click
 * listener for the buttons, dispatching on view id.
 */
class HapusCatatanActivity : BaseLogedinActivity(), CatatanListAdapter.Callback, View.OnClickListener {

    private val viewModel : HapusCatatanVM by viewModels()
    /**
     * Refilled in place on every list emission, so the same instance passed to the adapter at
     * creation is always the one updated.
     */
    private lateinit var catatanList : MutableList<MasterCatatan>
    private lateinit var catatanListAdapter : CatatanListAdapter

    /**
     * Created on the first loading state and reused afterwards, so repeated deletions re-show one
     * dialog instead of creating more.
     */
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type arrives as an int and defaults to 1 when absent. It is kept in string form, so
        // 5 becomes "5", which is what the check below compares against.
        viewModel.tipeCatatan = intent.getIntExtra("extra_tipe", 1).toString()
        setContentView(R.layout.activity_hapus_catatan)

        setSupportActionBar(findViewById(R.id.toolbar))
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener{ onBackPressed() }
        supportActionBar?.setHomeButtonEnabled(true)

        // Type "5" uses the remark wording for the title, subtitle and search hint, and every
        // other type uses the note wording.
        if (viewModel.tipeCatatan == "5") {
            supportActionBar?.title = getString(R.string.hapus_keterangan)
            findViewById<TextView>(R.id.txtSubtitle).text = getString(R.string.pilih_keterangan_yang_ingin_dihapus)
            findViewById<TextInputEditText>(R.id.editText).hint = getString(R.string.cari_keterangan)
        } else {
            supportActionBar?.title = getString(R.string.hapus_catatan)
            findViewById<TextView>(R.id.txtSubtitle).text = getString(R.string.pilih_catatan_yg_ingin_dihapus)
            findViewById<TextInputEditText>(R.id.editText).hint = getString(R.string.cari_catatan)
        }

        catatanList = ArrayList()
        catatanListAdapter = CatatanListAdapter(catatanList ,this)
        catatanListAdapter.isSelectionMode = true
        findViewById<RecyclerView>(R.id.recyclerView).adapter = catatanListAdapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        findViewById<TextInputEditText>(R.id.editText).addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(s: Editable?) {
                // Each edit resets the limit before querying with the trimmed text. The clear icon
                // shows only while that text is non-empty, so input of only spaces counts as
                // empty.
                viewModel.resetLimit()
                val text = s.toString().trim()
                findViewById<ImageView>(R.id.imageClear).visibility = if (text.isEmpty()) {View.GONE} else {View.VISIBLE}
                viewModel.query(text)
            }
        })

        findViewById<ImageView>(R.id.buttonHapus).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageClear).setOnClickListener(this)
        findViewById<TextView>(R.id.textViewSelected).setOnClickListener(this)
        findViewById<ImageView>(R.id.spinner).setOnClickListener(this)

        observerViewModel()
    }

    private fun observerViewModel() {
        // Copies each emitted list into the adapter's list, and a null emission leaves it empty. A
        // recount is requested after every emission because selection changes arrive as
        // re-emissions of the same list.
        viewModel.catatanListLiveData.observe(this) {
            catatanList.clear()
            if (it != null) {catatanList.addAll(it)}
            catatanListAdapter.notifyDataSetChanged()
            viewModel.hitungCatatanTerpilih()
        }

        viewModel.selectedCountLiveData.observe(this) {
            val count = it ?: 0
            findViewById<TextView>(R.id.textViewSelected).text = count.toString()
        }

        // Any non-loading state closes the dialog. Only STATE_LOAD_DONE triggers a fresh query,
        // and the view model sets it for success, server refusal and network error alike.
        viewModel.deletionStateLiveData.observe(this) {
            if (it == null) {return@observe}
            if (it.state == UiState.STATE_LOADING) {
                if (progressDialog == null) {
                    progressDialog = Util.showProgressDialog(this)
                } else {
                    if (!progressDialog!!.isShowing) {progressDialog!!.show()}
                }
            } else {
                if (progressDialog != null && progressDialog!!.isShowing) {progressDialog!!.dismiss()}
                if (it.state == UiState.STATE_LOAD_DONE) {viewModel.query()}
            }
        }

        // Starts the first load once the observers are in place.
        viewModel.query()
    }

    /**
     * Reaching the last bound row asks the view model for the next portion of the list.
     */
    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

    /**
     * pos is the adapter position, which matches the view model's list index because the adapter
     * list is a full copy of it.
     */
    override fun onItemClick(pos: Int) {
        viewModel.invertSelection(pos)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonHapus -> {
                // Reads the last count posted by the background recount, and treats it as zero if
                // none has arrived yet.
                val selectedCount = viewModel.selectedCountLiveData.value ?: 0
                if (selectedCount == 0) {
                    Toast.makeText(this, R.string.pilih_catatan_yg_ingin_dihapus, Toast.LENGTH_SHORT).show()
                    return
                }
                // Deletion starts only from the positive button. The dialog has no negative
                // button, so dismissing it leaves the selection untouched.
                AlertDialog.Builder(this)
                    .setTitle(R.string.konfirmasi)
                    .setMessage(R.string.hapus_catatan_terpilih)
                    .setPositiveButton(R.string.hapus) { _, _ ->
                        viewModel.deleteSelected()
                    }
                    .show()
            }
            R.id.imageClear -> {
                // Setting empty text fires the text watcher, which re-queries with an empty string
                // and hides this icon.
                findViewById<TextInputEditText>(R.id.editText).setText("")
            }
            R.id.spinner, R.id.textViewSelected -> {
                // The count label and the spinner open the same menu, which is always anchored to
                // the spinner.
                val popupMenu = PopupMenu(this, findViewById<ImageView>(R.id.spinner))
                popupMenu.inflate(R.menu.select_unselect)
                popupMenu.setOnMenuItemClickListener {
                    // Any item other than itemPilihSemua clears the selection.
                    if (it.itemId == R.id.itemPilihSemua) {
                        viewModel.selectAll()
                    } else {
                        viewModel.unSelectAll()
                    }
                    return@setOnMenuItemClickListener true
                }
                popupMenu.show()
            }
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        // The type goes back in its string form, under the same key it arrived with.
        intent.putExtra("extra_tipe", viewModel.tipeCatatan)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }
}
