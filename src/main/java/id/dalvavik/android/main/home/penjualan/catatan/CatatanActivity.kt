/*
 * Shows a searchable list of saved notes of one type and hands the chosen or newly typed text back
 * to the calling screen. The type comes in as an int extra and is kept as a string in the view
 * model, where it picks the title and hints. Typing in the search box calls viewModel.query, and
 * the catatanListLiveData observer refills the list the adapter shows, while reaching the last row
 * asks for more. Saving a new note checks the local database for a duplicate off the main thread,
 * then calls tambahCatatan, and its state observer shows loading and finishes with the saved text.
 */
package id.dalvavik.android.main.home.penjualan.catatan

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterCatatan
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.penjualan.catatan.hapus.HapusCatatanActivity
import kotlin.concurrent.thread

/**
 * Acts as the adapter's callback for row clicks and paging, and as the click listener for the
 * toolbar icons and the save button.
 */
class CatatanActivity : BaseLogedinActivity(), CatatanListAdapter.Callback, View.OnClickListener {

    companion object {
        /**
         * Read as an int with default 1, so a caller that sends no type gets the generic "Catatan"
         * title from the else branch.
         */
        const val EXTRA_TIPE = "extra_tipe"
        /**
         * Used both ways: as input it fills the new-note field, and as output it carries the
         * chosen or saved text in the result intent.
         */
        const val EXTRA_ISI_CATATAN = "isiCatatan"
    }
    /**
     * This same list instance is given to the adapter, so observers clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private lateinit var catatanList: MutableList<MasterCatatan>
    private lateinit var catatanListAdapter: CatatanListAdapter

    private val viewModel by viewModels<CatatanActivityVM>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before any listener or observer below is attached. Example: extra 5 becomes "5",
        // which takes the branch that also swaps the search hint and labels.
        viewModel.tipeCatatan = intent.getIntExtra(EXTRA_TIPE, 1).toString()

        setContentView(R.layout.activity_catatan)

        // The when yields the title text; the "99" and "5" branches also relabel the search hint,
        // the new-note label and its hint as side effects before returning.
        findViewById<TextView>(R.id.textTitle).text = when(viewModel.tipeCatatan){
            "99" ->{
                findViewById<EditText>(R.id.editText).hint = getString(R.string.cari_nama_pesanan)
                findViewById<TextView>(R.id.textView12).text = getString(R.string.nama_pesanan_baru)
                findViewById<EditText>(R.id.editTextCatatanBaru).hint = getString(R.string.nama_pesanan)
                getString(R.string.nama_pesanan)
            }
            "9" -> {
                getString(R.string.keterangan_pembatalan)
            }
            "13" -> {
                "Catatan Ongkir"
            }
            "2" -> {
                getString(R.string.catatan_produk)
            }
            "5" -> {
                findViewById<EditText>(R.id.editText).hint = getString(R.string.cari_keterangan)
                findViewById<TextView>(R.id.textView12).text = getString(R.string.keterangan_baru)
                findViewById<EditText>(R.id.editTextCatatanBaru).hint = getString(R.string.isi_keterangan)
                getString(R.string.alasan_perubahan_qty_stok)
            }
            "10" -> {
                getString(R.string.catatan_resep)
            }
            "6" -> {
                getString(R.string.catatan_transfer_saldo)
            }
            "4" ->{
                getString(R.string.catata_update_saldo)
            }
            "3" -> {
                getString(R.string.catatan_pembayaran)
            }
            else ->{
                getString(R.string.catatan)
            }
        }
        if(intent.hasExtra(EXTRA_ISI_CATATAN)){
            findViewById<EditText>(R.id.editTextCatatanBaru).setText(intent.getStringExtra(EXTRA_ISI_CATATAN))
        }
        // Default result, so leaving with a blank new-note field reports RESULT_CANCELED to the
        // caller.
        setResult(RESULT_CANCELED)
        // Same rule as onBackPressed: text that trims to empty, such as "   ", keeps the cancelled
        // result.
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            val isiCatatan = findViewById<EditText>(R.id.editTextCatatanBaru).text.toString().trim()
            if(isiCatatan.isNotEmpty()){
                val data = Intent()
                data.putExtra(EXTRA_ISI_CATATAN, isiCatatan)
                setResult(RESULT_OK, data)
            }
            Util.hideKeyboard(this)
            finish()
        }

        catatanList = mutableListOf()
        catatanListAdapter =
            CatatanListAdapter(
                catatanList,
                this
            )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = catatanListAdapter

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration( DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // resetLimit runs before query so each new search starts paging from the first page, and
        // the clear icon is only shown while the trimmed search text is non-empty.
        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.resetLimit()
                val cari = editable.toString().trim()
                findViewById<AppCompatImageView>(R.id.imageClose).visibility = if(cari.isEmpty()) View.GONE else View.VISIBLE
                viewModel.query(cari)
            }
        })
        findViewById<EditText>(R.id.editTextCatatanBaru).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable) {
                // The save button stays hidden until the new note has non-blank text.
                findViewById<TextView>(R.id.textSimpanCatatan).visibility = if(p0.toString().trim().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        findViewById<AppCompatImageView>(R.id.imageRefresh).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imageHapus).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imageClose).setOnClickListener(this)
        findViewById<TextView>(R.id.textSimpanCatatan).setOnClickListener(this)
        // The spinner is turned off by the reloadCatatanState observer, not here.
        findViewById<SwipeRefreshLayout>(R.id.swipeRrefresh).setOnRefreshListener {
            viewModel.reloadAllCatatanFromServer()
        }
        observerViewModel()
    }

    private fun observerViewModel(){
        viewModel.catatanListLiveData.observe(this){
            // Cleared first so a null value from the view model leaves an empty list instead of
            // stale rows.
            catatanList.clear()
            if(it != null) {
                catatanList.addAll(it)
            }
            catatanListAdapter.notifyDataSetChanged()
        }

        viewModel.tambahCatatanStateLiveData.observe(this){
            // A null state puts the form back to idle: field enabled, save button shown, dots
            // hidden.
            if(it == null){
                findViewById<EditText>(R.id.editTextCatatanBaru).isEnabled = true
                findViewById<TextView>(R.id.textSimpanCatatan).visibility = View.VISIBLE
                findViewById<LoadingDots>(R.id.loadingDot).visibility = View.INVISIBLE
            } else {
                // state 1: loading started, state 2: loading finished
                if(it.state == UiState.STATE_LOADING){
                    findViewById<TextView>(R.id.textSimpanCatatan).visibility = View.GONE
                    findViewById<LoadingDots>(R.id.loadingDot).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.editTextCatatanBaru).isEnabled = false
                } else {
                    findViewById<EditText>(R.id.editTextCatatanBaru).isEnabled = true
                    findViewById<TextView>(R.id.textSimpanCatatan).visibility = View.VISIBLE
                    findViewById<LoadingDots>(R.id.loadingDot).visibility = View.INVISIBLE

                    // Only STATE_LOAD_DONE acts on the outcome; any other non-loading state just
                    // re-enables the form.
                    if(it.state == UiState.STATE_LOAD_DONE){
                        if(it.success){
                            Toast.makeText(this, "Berhasil", Toast.LENGTH_SHORT).show()
                            val data = Intent()
                            // On success the saved note's text is returned and the screen closes,
                            // so the caller gets the new text directly.
                            data.putExtra(EXTRA_ISI_CATATAN, (it.obj as MasterCatatan).isicatatan)
                            setResult(RESULT_OK, data)
                            finish()
                        } else {
                            AlertDialog.Builder(this)
                                .setTitle(R.string.terjadi_kesalahan)
                                .setMessage(it.message)
                                .show()
                        }
                    }
                }
            }
        }

        viewModel.reloadCatatanState.observe(this){
            // The spinner shows only while a reload is loading; when it is done, query() with no
            // argument re-reads the list.
            findViewById<SwipeRefreshLayout>(R.id.swipeRrefresh).isRefreshing = it != null && it.state == UiState.STATE_LOADING
            if(it != null && it.state == UiState.STATE_LOAD_DONE){
                viewModel.query()
            }
        }
    }

    override fun onLastItemBinded() {
        // Fired when the adapter binds the last row, giving endless scrolling.
        viewModel.loadMore()
    }

    override fun onItemClick(pos: Int) {
        if(catatanListAdapter.isSelectionMode){
            // In selection mode the flag is flipped on the view model's list and the same list is
            // reassigned, so the observer reruns and the adapter redraws the row.
            viewModel.catatanListLiveData.value?.let { list ->
                list[pos].selected = !list[pos].selected
                viewModel.catatanListLiveData.value = list
            }
        } else {
            // Outside selection mode, tapping a row returns that note's text as the result and
            // closes.
            Util.hideKeyboard(this)
            val data = Intent()
            data.putExtra(EXTRA_ISI_CATATAN, catatanList[pos].isicatatan)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.imageRefresh -> {
                viewModel.reloadAllCatatanFromServer()
            }
            R.id.imageHapus -> {
                // Passes the type on as the original int; whatever comes back, onActivityResult
                // re-queries so deleted notes drop out.
                startActivityForResult(Intent(this, HapusCatatanActivity::class.java).apply {
                    putExtra(EXTRA_TIPE, intent.getIntExtra(EXTRA_TIPE, 1))
                }, 1)
            }
            R.id.imageClose -> {
                // Clearing the text fires the search listener, which resets the limit and queries
                // with an empty filter.
                findViewById<EditText>(R.id.editText).setText("")
            }
            R.id.textSimpanCatatan -> {
                val isiCatatan = findViewById<EditText>(R.id.editTextCatatanBaru).text.toString().trim()
                if(isiCatatan.isEmpty()){
                    Toast.makeText(this, "Isi catatan harus diisi", Toast.LENGTH_SHORT).show()
                } else {
                    // The network check comes first, so offline the save is refused before the
                    // database is read.
                    if(Util.isNetworkConnected()){
                        thread{
                            // Runs on a background thread because it reads the database; this
                            // local list shadows the field and is not shown.
                            val catatanList = AppDatabase.getInstance().catatanDao().getCatatanListByTipe(intent.getIntExtra(EXTRA_TIPE, 1).toString())

                            var sudah = false
                            for (catatan in catatanList) {
                                // Case-insensitive match: typing "Pedas" when "pedas" exists
                                // counts as a duplicate and nothing is sent.
                                if(catatan.isicatatan.equals(isiCatatan, ignoreCase = true)){
                                    sudah = true
                                    break
                                }
                            }

                            // Back on the main thread for the toast and the view model call.
                            runOnUiThread {
                                if(sudah){
                                    Toast.makeText(this, R.string.catatan_sudah_ada, Toast.LENGTH_SHORT).show()
                                } else {
                                    viewModel.tambahCatatan(isiCatatan, intent.getIntExtra(EXTRA_TIPE, 1))
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, R.string.tindakan_ini_butuh_koneksi_internet, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-queries on every return, without checking the request or result code.
        viewModel.query()
    }

    override fun onBackPressed() {
        // Typed but unsaved text is still returned as RESULT_OK, so the caller can use it without
        // it being stored.
        val isiCatatan = findViewById<EditText>(R.id.editTextCatatanBaru).text.toString().trim()
        if(isiCatatan.isNotEmpty()){
            val data = Intent()
            data.putExtra(EXTRA_ISI_CATATAN, isiCatatan)
            setResult(RESULT_OK, data)
        }
        Util.hideKeyboard(this)
        super.onBackPressed()
    }
}
