/*
 * Lets the user pick an existing keterangan or save a new one for the type given in the intent,
 * and sends the chosen text back as the EXTRA_ISI_KETERANGAN result. Intent extras set up the view
 * model and pre-fill the new-note field. The search field, scrolling, swipe refresh and the
 * refresh icon all go through the view model. Its LiveData then refills the list that this
 * activity shares with the adapter. The result starts as canceled and is replaced with RESULT_OK
 * when an item is tapped, a save succeeds, or the user leaves with non-blank text in the new-note
 * field.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.KeteranganEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.onLoadMore
import id.dalvavik.android.common.toast
import kotlinx.android.synthetic.main.activity_keterangan.*

class KeteranganActivity : BaseLogedinActivity() , View.OnClickListener {

    // Assigned in onCreate before observerViewModel runs, which matters because the list observer
    // calls notifyDataSetChanged on it.
    private lateinit var mAdapter: KeteranganAdapter

    // The adapter holds this same list instance, so the observer's clear/addAll shows up in the
    // adapter, and click positions index into it.
    private val keteranganList: MutableList<KeteranganEntity> = mutableListOf()

    private val viewModel by viewModels<KeteranganViewModel>()

    // Falls back to "1" when the caller passes no EXTRA_TYPE.
    private val type by lazy {
        intent.getStringExtra(EXTRA_TYPE) ?: "1"
    }

    companion object{
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_ISI_KETERANGAN = "isiKeterangan"
        const val EXTRA_ITEM = "extra_item"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keterangan)

        // Set before the title, listeners and observers, so every later view model call from this
        // screen sees the type.
        viewModel.typeKeterangan = type

        // type "1" is income, anything else is expense
        textTitle.text = if (viewModel.typeKeterangan == "1")
            getString(R.string.keterangan_pemasukan)
        else
            getString(R.string.keterangan_pengeluaran)

        if (intent.hasExtra(EXTRA_ISI_KETERANGAN)) {
            editTextCatatanBaru.setText(intent.getStringExtra(EXTRA_ISI_KETERANGAN) ?:"")
        }

        if (intent.hasExtra(EXTRA_ITEM)){
            viewModel.setEXtraItem(intent.getStringExtra(EXTRA_ITEM) ?:"")
        }

        // This is the default result, so leaving by any path that does not set a result gives the
        // caller RESULT_CANCELED.
        setResult(RESULT_CANCELED)

        imageViewBack.setOnClickListener {
            val isiCatatan = editTextCatatanBaru.text.toString().trim()
            // Text is trimmed first, so input of only spaces leaves the result as canceled.
            if (isiCatatan.isNotEmpty()){
                val intent = Intent()
                intent.putExtra(EXTRA_ISI_KETERANGAN, isiCatatan)
                setResult(Activity.RESULT_OK, intent)
            }
            Util.hideKeyboard(this)
            finish()
        }

        // The callback gets an adapter position and returns that item's isicatatan as the result.
        mAdapter = KeteranganAdapter(keteranganList){
            log("Clicked Pos $it")
            Util.hideKeyboard(this)
            val intent = Intent()
            intent.putExtra(EXTRA_ISI_KETERANGAN, keteranganList[it].isicatatan)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        recyclerView.apply {
            adapter = mAdapter
            addItemDecoration(DividerItemDecoration(this@KeteranganActivity, DividerItemDecoration.VERTICAL))
        }
        recyclerView.onLoadMore(viewModel.limit){
            viewModel.loadMore()
        }

        editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the empty text set by imageClose, so clearing the
                // field reruns the query with "" and hides the close icon.
                viewModel.resetLimit()
                val query = s.toString().trim()
                imageClose.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                viewModel.query(query)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        editTextCatatanBaru.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // toString never gives null here, so this only checks for blank text after
                // trimming.
                textSimpanCatatan.visibility = if (s.toString().trim().isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        imageRefresh.setOnClickListener(this)
        imageClose.setOnClickListener(this)
        textSimpanCatatan.setOnClickListener(this)

        swipeRefreshLayout.setOnRefreshListener {
            viewModel.reloadData()
        }

        observerViewModel()
    }

    private fun observerViewModel() = with(viewModel){
        // Every emission replaces the whole list and redraws all rows.
        dataListLiveData.observe(this@KeteranganActivity){
            keteranganList.clear()
            keteranganList.addAll(it)
            mAdapter.notifyDataSetChanged()
        }

        // Loading hides the save button and locks the field. Failed unlocks the field and shows
        // the message in a dialog. Success returns the saved entity's text and closes.
        tambahKeteranganLiveData.observe(this@KeteranganActivity){ viewState ->
            when(viewState){
                is ViewState.Loading -> {
                    textSimpanCatatan.visibility = View.GONE
                    loadingDot.visibility = View.VISIBLE
                    editTextCatatanBaru.isEnabled = false
                }
                is ViewState.Failed -> {
                    editTextCatatanBaru.isEnabled = true
                    textSimpanCatatan.visibility = View.VISIBLE
                    loadingDot.visibility = View.INVISIBLE
                    AlertDialog.Builder(this@KeteranganActivity)
                        .setTitle(R.string.terjadi_kesalahan)
                        .setMessage(viewState.message)
                        .show()
                }
                is ViewState.Success -> {
                    editTextCatatanBaru.isEnabled = true
                    textSimpanCatatan.visibility = View.VISIBLE
                    loadingDot.visibility = View.INVISIBLE
                    toast("Berhasil")

                    // Intent has no setResult or finish, so inside this block both calls go to the
                    // activity, with the Intent passed as the result data.
                    with(Intent()){
                        putExtra(EXTRA_ISI_KETERANGAN, viewState.data.isicatatan)
                        setResult(Activity.RESULT_OK, this)
                        finish()
                    }
                }
                is ViewState.Empty -> {}
            }
        }

        // state 1 = loading, state 2 = finished
        loadState.observe(this@KeteranganActivity){
            // The refresh spinner shows only while loading, and an error toast appears only when a
            // finished load reports failure.
            swipeRefreshLayout.isRefreshing = it.state == UiState.STATE_LOADING
            if (it.state == UiState.STATE_LOAD_DONE){
                if (!it.success){
                    toast(it.message)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.imageRefresh -> {
                viewModel.reloadData()
            }
            R.id.imageClose -> {
                editText.setText("")
            }
            R.id.textSimpanCatatan ->{
                val isiCatatan = editTextCatatanBaru.text.toString().trim()
                // Blank text is rejected even though the save button is hidden when the field is
                // blank.
                if (isiCatatan.isEmpty()){
                    Toast.makeText(this, "Isi catatan harus diisi", Toast.LENGTH_SHORT).show()
                    return
                }

                viewModel.tambahKeterangan(isiCatatan)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-queries with the view model's default arguments whatever the request or result code.
        viewModel.query()
    }

    override fun onBackPressed() {
        // Same rule as the back icon: non-blank text becomes an OK result, otherwise the canceled
        // default stays.
        val isiCatatan = editTextCatatanBaru.text.toString().trim()
        if (isiCatatan.isNotEmpty()){
            val intent = Intent()
            intent.putExtra(EXTRA_ISI_KETERANGAN, isiCatatan)
            setResult(Activity.RESULT_OK, intent)
        }
        Util.hideKeyboard(this)
        super.onBackPressed()
    }
}
