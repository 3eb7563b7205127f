/*
 * Shows a product list from HapusProdukViewModel and lets the user tick products that have no
 * stock, then delete all ticked products with one button. Typed search text, or text filled in
 * from a barcode scan, is debounced and then triggers a fresh load. Swipe refresh and binding the
 * last item also request loads. The activity keeps its own list copy that the adapter reads, and
 * reports ticks back by position. Observers on the view model's LiveData drive the refresh
 * spinner, error dialogs, the selection count, the delete button and a blocking deletion dialog.
 * Leaving with a nonzero selection first asks whether to discard, cancel, or save and exit.
 */
package id.dalvavik.android.main.home.produk.hapusproduk

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.OpenFotoDialogFragment
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.UiState

class HapusProdukActivity : BaseLogedinActivity(), View.OnClickListener,
  ProdukHapusListAdapter.Listener {
  private lateinit var viewModel: HapusProdukViewModel
  private lateinit var adapter: ProdukHapusListAdapter
  private lateinit var textTotalSelected: TextView
  var errorAlert: AlertDialog? = null
  private lateinit var textListener: TextListener
  /**
   * The adapter holds this same instance, so it is only changed in place with clear and addAll,
   * never reassigned. Positions the adapter reports index into it.
   */
  private val listProduk = arrayListOf<Produk>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_hapus_produk)
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Repeats the unsaved-selection check from onBackPressed. A null or zero count exits without
    // asking.
    findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
      val totalSelected = viewModel.totalSelectedLiveData.value
      if (totalSelected != null && totalSelected > 0) {
        AlertDialog.Builder(this)
          .setTitle(R.string.perubahan_belum_disimpan)
          .setMessage(R.string.perubahan_belum_disimpan_detail)
          .setPositiveButton(R.string.keluar) { _, _ -> finish() }
          .setNegativeButton(android.R.string.cancel) { _, _ -> }
          .setNeutralButton(R.string.simpan_keluar) { _, _ -> viewModel.saveAndExit() }
          .show()
      } else {
        finish()
      }
    }
    findViewById<Toolbar>(R.id.toolbar).navigationIcon =
      AppCompatResources.getDrawable(this, R.drawable.ic_back_circle_red_padded)
    // The toolbar listener above reads viewModel only when clicked, after onCreate has assigned it
    // here. The observers and the first load below need it immediately.
    viewModel = ViewModelProviders.of(this).get(HapusProdukViewModel::class.java)
    adapter = ProdukHapusListAdapter(listProduk, this)
    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
      DividerItemDecoration(
        this,
        DividerItemDecoration.VERTICAL
      )
    )
    findViewById<View>(R.id.buttonSelectAll).setOnClickListener(this)
    textTotalSelected = findViewById(R.id.textViewSelected)
    // Pull to refresh passes false, while the initial load and the search loads pass true.
    findViewById<SwipeRefreshLayout>(R.id.swipeRrefresh).setOnRefreshListener {
      viewModel.loadDaftarProduk(false)
    }
    textListener = TextListener()
    findViewById<TextInputEditText>(R.id.editTextSearch).addTextChangedListener(textListener)
    findViewById<ImageView>(R.id.imageScanBarcode).setOnClickListener(this)
    findViewById<ImageView>(R.id.imageClear).setOnClickListener(this)
    findViewById<View>(R.id.buttonHapus).setOnClickListener(this)
    // Observers are attached before the first load is requested below.
    observeViewModel()
    viewModel.loadDaftarProduk(true)
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.buttonSelectAll -> popUpSelectAll(v)
      R.id.imageScanBarcode -> scanBarcode()
      // Clearing the text goes through TextListener, which schedules a reload with an empty query
      // and hides this icon.
      R.id.imageClear -> findViewById<TextInputEditText>(R.id.editTextSearch).setText("")
      // Progress and the outcome of the deletion arrive through deletionStateLiveData, not as a
      // return value.
      R.id.buttonHapus -> viewModel.deleteSelected()
    }
  }

  private fun scanBarcode() {
    if (checkCameraPermission()) {
      val integrator = IntentIntegrator(this)
      integrator.setBeepEnabled(true)
      integrator.setOrientationLocked(false)
      integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
      integrator.initiateScan()
    }
  }

  /**
   * Returns true below API 23 or when CAMERA is already granted. Otherwise it requests the
   * permission with code 1 and returns false, and onRequestPermissionsResult restarts the scan if
   * the user grants it.
   */
  private fun checkCameraPermission(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true
    }
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
      == PackageManager.PERMISSION_GRANTED
    ) {
      return true
    }
    ActivityCompat.requestPermissions(
      this,
      arrayOf<String>(Manifest.permission.CAMERA),
      1
    )
    return false
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    when (requestCode) {
      1 -> {
        // An empty grantResults (an interrupted request) or a denial leaves the scan unstarted,
        // with no message.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          scanBarcode()
        }
      }
      else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      IntentIntegrator.REQUEST_CODE -> {
        // Handle barcode scanner result.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        result?.let {
          val barCodeResult = result.contents
          debug(javaClass, "barCodeResult: $result")
          // Putting the scanned contents into the search field triggers TextListener, so a scan
          // becomes a debounced search.
          findViewById<TextInputEditText>(R.id.editTextSearch).setText(barCodeResult)
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  fun popUpSelectAll(v: View) {
    val popupMenu = PopupMenu(this, v)
    // Ids 11 and 12 tell the two entries apart. Any id other than 11 clears the selection.
    popupMenu.menu.add(0, 11, 0, R.string.pilih_semua)
    popupMenu.menu.add(0, 12, 0, R.string.tidak_pilih_semua)
    popupMenu.setOnMenuItemClickListener {
      if (it.itemId == 11) {
        viewModel.selectAllItem()
      } else {
        viewModel.clearSelection()
      }
      true
    }
    popupMenu.show()
  }

  private fun observeViewModel() {
    viewModel.uiStateLiveData.observe(this) {
      // state 1: processing, state 2: finished
      val loading = when (it?.state) {
        UiState.STATE_LOADING -> true
        UiState.STATE_LOAD_DONE -> {
          if (!it.success) {
            // An error dialog that is still showing is dismissed first, so at most one error alert
            // from this observer is visible at a time.
            if (errorAlert != null && errorAlert!!.isShowing) {
              errorAlert!!.dismiss()
            }
            errorAlert = AlertDialog.Builder(this)
              .setCancelable(true)
              .setMessage(it.message)
              .create()
            errorAlert!!.setCanceledOnTouchOutside(true)
            errorAlert!!.show()
          } else {
            // A successful STATE_LOAD_DONE closes the screen only while exitAfterSaved is set.
            if (viewModel.exitAfterSaved) {
              finish()
            }
          }
          false
        }
        else -> false
      }
      findViewById<SwipeRefreshLayout>(R.id.swipeRrefresh).isRefreshing = loading
    }
    viewModel.produkListLiveData.observe(this) {
      it?.let {
        this.listProduk.clear()
        this.listProduk.addAll(it)
        this.adapter.notifyDataSetChanged()
        // The selection bar is revealed once the first list arrives and is never hidden again.
        findViewById<LinearLayout>(R.id.layoutTotalSelected).run {
          if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
          }
        }
      }
    }
    viewModel.totalSelectedLiveData.observe(this) {
      it?.let {
        textTotalSelected.text = "$it"
      }
      // A null or zero count hides the delete button. INVISIBLE keeps its layout space.
      findViewById<View>(R.id.buttonHapus).visibility = if (it != null && it > 0) {
        View.VISIBLE
      } else {
        View.INVISIBLE
      }
    }
    // The observer closure captures this local, so a single dialog is created once and then shown
    // again on each later loading state.
    var deletionProgressDialog: androidx.appcompat.app.AlertDialog? = null

    viewModel.deletionStateLiveData.observe(this) {
      it ?: return@observe
      if (it.state == UiState.STATE_LOADING) {
        if (deletionProgressDialog == null) {
          deletionProgressDialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_loading)
            .setCancelable(false)
            .show()
        } else if (!deletionProgressDialog!!.isShowing) {
          deletionProgressDialog!!.show()
        }
      } else {
        // Any state that is not loading dismisses the dialog. Only STATE_LOAD_DONE shows feedback:
        // a toast on success, or an error dialog with its message on failure.
        if (deletionProgressDialog?.isShowing == true) {
          deletionProgressDialog!!.dismiss()
        }
        if (it.state == UiState.STATE_LOAD_DONE) {
          if (it.success) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
          } else {
            AlertDialog.Builder(this)
              .setMessage(it.message)
              .setTitle(R.string.terjadi_kesalahan)
              .show()
          }
        }
      }
    }
  }

  override fun onItemClick(pos: Int) {

  }

  override fun onCheckViewChanged(checked: Boolean, pos: Int) {
    // Only products with zero stock may be ticked. For example, ticking a product with
    // jumlahstokproduk 3 shows a toast and reports false for that position instead.
    if (checked && listProduk[pos].jumlahstokproduk > 0) {
      Toast.makeText(this, R.string.hanya_produk_dengan_stok_kosong_, Toast.LENGTH_SHORT)
        .show()
      viewModel.onItemCheckedChanged(false, pos)
    } else {
      viewModel.onItemCheckedChanged(checked, pos)
    }
  }

  override fun onFotoIconClick(url: String?) {
    url?.let {
      OpenFotoDialogFragment.createDialog(it).show(supportFragmentManager, "foto")
    }
  }

  override fun onFirstItemBinded() {

  }

  override fun onLastItemBinded() {
    // Binding the last row is the trigger for loading the next page.
    viewModel.loadMore()
  }

  /**
   * Same unsaved-selection prompt as the toolbar's Up button. With no selection the default back
   * behavior runs.
   */
  override fun onBackPressed() {
    val totalSelected = viewModel.totalSelectedLiveData.value
    if (totalSelected != null && totalSelected > 0) {
      AlertDialog.Builder(this)
        .setTitle(R.string.perubahan_belum_disimpan)
        .setMessage(R.string.perubahan_belum_disimpan_detail)
        .setPositiveButton(R.string.keluar) { _, _ -> finish() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> }
        .setNeutralButton(R.string.simpan_keluar) { _, _ -> viewModel.saveAndExit() }
        .show()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Debounces the search field. Each edit updates viewModel.query at once and cancels the pending
   * reload, then posts a new reload 500 ms later. For example, quickly typing "abc" gives one load
   * for "abc", not three loads. The Handler is created during onCreate, so the reload runs on the
   * main thread.
   */
  inner class TextListener : TextWatcher {
    private val handler = Handler()
    private val runnable = Runnable {
      viewModel.loadDaftarProduk(true)
    }

    override fun afterTextChanged(edit: Editable?) {
      viewModel.query = edit.toString().trim()
      handler.removeCallbacks(runnable)
      handler.postDelayed(runnable, 500)
      // The clear icon depends on the trimmed query, so text made only of spaces also hides it.
      findViewById<ImageView>(R.id.imageClear).visibility =
        if (viewModel.query.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
  }
}
