/*
 * Shows a searchable product list where the user can toggle each product's status and save the
 * changed items through EditFavoritViewModel. The activity passes user actions to the view model:
 * pull-to-refresh, debounced search typing, barcode scans, status toggles and reaching the list
 * end. It then redraws the list, the change counter and the dialogs from four LiveData streams.
 * listProduk is the adapter's backing list and is refilled in place. The back key and the toolbar
 * up button both check totalChangedLiveData before leaving.
 */
package id.dalvavik.android.main.home.produk.editfavorit

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.zxing.integration.android.IntentIntegrator
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.UiState
import kotlinx.android.synthetic.main.activity_edit_favorit.*

class EditFavoritActivity : BaseLogedinActivity(), View.OnClickListener, EditFavoriteListAdapter.Listener {

    // Kept so that a new load error replaces the dialog already on screen instead of stacking
    // another one.
    var errorAlert: AlertDialog? = null
    // The adapter holds this same instance, so it is only cleared and refilled, never reassigned.
    private val listProduk: ArrayList<Produk> = ArrayList()
    private lateinit var adapter: EditFavoriteListAdapter
    lateinit var viewModel: EditFavoritViewModel
    private lateinit var textListener : TextListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_favorit)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_back_circle_red_padded)
        // Same unsaved-changes guard as onBackPressed: a count of 3 opens the
        // exit/cancel/save-and-exit dialog, while null or 0 finishes at once. viewModel is only
        // read on click, so assigning it further down is fine.
        toolbar.setNavigationOnClickListener {
            val totalChanged = viewModel.totalChangedLiveData.value
            if (totalChanged !=null && totalChanged > 0) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.perubahan_belum_disimpan)
                    .setMessage(R.string.perubahan_belum_disimpan_detail)
                    .setPositiveButton(R.string.keluar) { dialog, _ ->
                        finish()
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->

                    }
                    .setNeutralButton(R.string.simpan_keluar) { dialog, _ ->
                        viewModel.saveAndExit()
                    }
                    .show()
            } else {
                finish()
            }
        }



        // Must be set before observeViewModel, the refresh listener or TextListener's runnable can
        // use it.
        viewModel = ViewModelProviders.of(this).get(EditFavoritViewModel::class.java)

        adapter = EditFavoriteListAdapter(listProduk, this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Pull-to-refresh passes false, whereas the first load and search reloads pass true.
        swipeRrefresh.setOnRefreshListener {
            viewModel.loadDaftarProduk(false)
        }
        textListener = TextListener()
        editTextSearch.addTextChangedListener(textListener)
        imageScanBarcode.setOnClickListener(this)
        imageClear.setOnClickListener(this)
        buttonCheck.setOnClickListener(this)


        // Observers are registered before the first load so that its loading state already drives
        // the refresh spinner.
        observeViewModel()

        viewModel.loadDaftarProduk(true)
    }

    private fun observeViewModel() {
        // state 1 = loading, state 2 = finished
        viewModel.uiStateLiveData.observe(this, Observer { uiState ->
            val isLoading = uiState?.state == UiState.STATE_LOADING

            // Only the done state is acted on. A failure shows a dismissible message. A success
            // closes the screen only when the view model has flagged exitAfterSaved.
            if (uiState != null && uiState.state == UiState.STATE_LOAD_DONE) {
                if (!uiState.success) {
                    if (errorAlert?.isShowing == true) {
                        errorAlert?.dismiss()
                    }
                    errorAlert = AlertDialog.Builder(this).setCancelable(true)
                        .setMessage(uiState.message)
                        .create()
                    errorAlert?.setCanceledOnTouchOutside(true)
                    errorAlert?.show()
                } else {
                    if (viewModel.exitAfterSaved) {
                        finish()
                    }
                }
            }

            // Runs for every emission: any state other than loading, including a null state, stops
            // the spinner.
            swipeRrefresh.isRefreshing = isLoading
        })

        viewModel.produkListLiveData.observe(this, Observer { list ->
            if (list!=null) {
                listProduk.clear()
                listProduk.addAll(list)
                // A full rebind, because the whole list content is replaced.
                adapter.notifyDataSetChanged()
            }

        })

        viewModel.totalChangedLiveData.observe(this, Observer {
            if (it!=null) {
                textViewTotalChanged.text = it.toString()
            }
            // INVISIBLE rather than GONE keeps the layout stable. The button is hidden when the
            // count is null or 0.
            buttonCheck.visibility = if (it!=null && it > 0) View.VISIBLE else View.INVISIBLE
        })

        // Captured by the observer below, so a single loading dialog is reused for every save.
        var savageProgressDialog : Dialog? = null

        viewModel.savageStateLiveData.observe(this, Observer { uiState ->
            if (uiState!=null) {
                if (uiState.state == UiState.STATE_LOADING) {
                    // Built lazily on the first save; show() displays it right away. Later saves
                    // reuse it through the isShowing check.
                    if (savageProgressDialog == null) {
                        savageProgressDialog = AlertDialog.Builder(this)
                            .setView(R.layout.dialog_loading)
                            .setCancelable(false)
                            .show()
                    }
                    savageProgressDialog?.let {
                        if (!it.isShowing) it.show()
                    }
                } else {
                    savageProgressDialog?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    // A successful save shows the message and reloads the list with the extra
                    // argument 0. A failed save shows an error dialog.
                    if (uiState.state == UiState.STATE_LOAD_DONE) {
                        if (uiState.success) {
                            Toast.makeText(this, uiState.message, Toast.LENGTH_SHORT).show()
                            viewModel.loadDaftarProduk(true, 0)
                        } else {
                            AlertDialog.Builder(this)
                                .setMessage(uiState.message)
                                .setTitle(R.string.terjadi_kesalahan)
                                .show()

                        }
                    }

                }
            }
        })
    }

    // Intentionally empty adapter callback.
    override fun onFirstItemBinded() {

    }

    // Item clicks have no action on this screen.
    override fun onItemClick(pos: Int) {

    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.buttonCheck -> {
                viewModel.saveChangedItems()
            }
            R.id.imageScanBarcode -> {
               scanBarcode()
            }

            // Clearing the text fires TextListener, which empties the query and schedules a
            // reload.
            R.id.imageClear -> editTextSearch.setText("")
        }
    }

    // The adapter reports when the last row is bound; the view model decides whether more pages
    // exist.
    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

    // The adapter only reports the position; the view model tracks the change and updates
    // totalChangedLiveData.
    override fun onStatusChanged(position: Int) {
        viewModel.onStatusChanged(position)
    }

    override fun onFotoIconClick(url: String?) {
        if (url!=null) {
            val dialog = OpenFotoDialogFragment.createDialog(url)
            dialog.show(supportFragmentManager, "foto")
        }
    }

    override fun onBackPressed() {
        val totalChanged = viewModel.totalChangedLiveData.value
        // With no pending changes the default back behaviour finishes the activity.
        if (totalChanged !=null && totalChanged > 0) {
            AlertDialog.Builder(this)
                .setTitle(R.string.perubahan_belum_disimpan)
                .setMessage(R.string.perubahan_belum_disimpan_detail)
                .setPositiveButton(R.string.keluar) { dialog, _ ->
                    finish()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->

                }
                .setNeutralButton(R.string.simpan_keluar) { dialog, _ ->
                    viewModel.saveAndExit()
                }
                .show()
        } else {
            super.onBackPressed()
        }

    }

    // Without camera permission this only requests it. Scanning resumes from
    // onRequestPermissionsResult once the permission is granted.
    private fun scanBarcode() {
        if (checkCameraPermission()) {
            val integrator = IntentIntegrator(this)
            integrator.setBeepEnabled(true)
            integrator.setOrientationLocked(false)
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
            integrator.initiateScan()
        }
    }
    private fun checkCameraPermission(): Boolean {
        // Before API 23 permissions are granted at install time, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) return true else {
                // Request code 1 is the value matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    1
                )
                return false
            }
        } else return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if(requestCode == 1){
            // A denial or an empty result array leaves the screen unchanged.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                scanBarcode()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // The scan result is read here. Writing it into editTextSearch fires TextListener, so
            // the scanned code becomes the search query and triggers a debounced reload.
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                val code = result.contents;
                debug(javaClass, "barCodeResult: $result")
                editTextSearch.setText(code)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Debounces search: each edit stores the trimmed query at once, cancels any pending reload and
    // schedules a new one 500 ms later. Typing "abc" quickly therefore triggers one load, 500 ms
    // after the "c".
    inner class TextListener : TextWatcher {
        /**
         * Created during onCreate on the main thread, so the runnable runs on the UI thread.
         */
        private val handler = Handler()
        private val runnable = Runnable {
            viewModel.loadDaftarProduk(true)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(edit: Editable?) {
            // The query is updated before the delay, so other loads such as paging see the new
            // text.
            viewModel.query = edit.toString().trim()
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 500)
            // Whitespace-only input trims to empty, which hides the clear icon.
            imageClear.visibility = if (viewModel.query.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }



}
