/*
 * Lets the user search for a category and pick it, returning its type, id and name as the activity
 * result, and lets them hide or unhide categories. Typing is debounced into
 * PilihKategoriActivityVM.query. The view model publishes rows through listLiveData, and the
 * observer copies them into the list shared with the adapter. A hidden category can still be
 * picked after the user confirms showing it again.
 */
package id.dalvavik.android.main.home.penjualan.kasir.pilihkategori

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert

class PilihKategoriActivity : BaseLogedinActivity(),
    View.OnClickListener {
    companion object{
        const val PREF_HIDDEN_KATEGORI = "hidden_kategori"
        const val EXTRA_TYPE = "extra_tipe"
        const val EXTRA_ID_KATEGORI = "extra_id_kategori"
        const val EXTRA_NAMA_KATEGORI = "extra_nama_kategori"
    }

    private lateinit var list:MutableList<KategoriItem>
    private lateinit var listAdapter:KategoriItemListAdapter
    private lateinit var viewModel: PilihKategoriActivityVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelled is the default result, so leaving any way other than a pick reports no
        // selection.
        setResult(Activity.RESULT_CANCELED)
        setContentView(R.layout.activity_pilih_kategori)
        viewModel = ViewModelProvider(this).get(PilihKategoriActivityVM::class.java)
        list = mutableListOf()
        listAdapter = KategoriItemListAdapter(list,object : KategoriItemListAdapter.Callback{
            override fun onKategoriItemClick(item: KategoriItem, view: View) {
                // The toggle flips the hidden state; any other view is the row itself, and tapping
                // it selects the category.
                if(view.id == R.id.imageViewShowHide){
                    viewModel.hideKategori(item.obj.toString(),!item.hidden)
                }else {
                    if (item.hidden) {
                        // a hidden category must be confirmed (and unhidden) before it can be picked
                        alert {
                            setTitle(R.string.konfirmasi)
                            setMessage(getString(R.string.tampilkan_kategori_n, item.text))
                            setNegativeButton(R.string.cancel, null)
                            setPositiveButton(R.string.tampilkan){ dialog: DialogInterface, which: Int ->
                                viewModel.hideKategori(item.obj.toString(),false)
                                setKategoriResult(item)
                            }
                        }
                    } else {
                        setKategoriResult(item)
                    }
                }
            }
        })
        // Tablets get a grid of 4 columns, or 5 when is_tablet_besar is true; phones get a
        // single-column list.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = if(isTablet()){
            GridLayoutManager(this,if(resources.getBoolean(R.bool.is_tablet_besar)) 5 else 4)
        }else LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
        setResult(Activity.RESULT_CANCELED)
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageViewClear).setOnClickListener(this)
        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextListener() {
            override fun afterTextChanged(p0: Editable?) {
                val text = p0.toString().trim()
                findViewById<ImageView>(R.id.imageViewClear).visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
                // debounce the search query while the user is typing
                handler.removeCallbacks(queryRunnable)
                // Example: typing three letters 100 ms apart cancels the first two posts, so only
                // one query runs, 200 ms after the last letter.
                handler.postDelayed(queryRunnable, 200)
            }

        })
        observeViewModel()
    }

    /**
     * Reads the field when it runs, not when it was posted, so the query uses the text as it
     * stands at that moment.
     */
    private val queryRunnable = Runnable {
        viewModel.query(findViewById<EditText>(R.id.editText).text.toString().trim())
    }

    /**
     * Bound to the main looper so the query runs on the UI thread, where it reads the EditText.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * When obj is null, toString() gives the text "null", and that text is returned as the id;
     * finish() then closes the screen and delivers the result.
     */
    fun setKategoriResult(item: KategoriItem){
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_TYPE,item.tipe)
            putExtra(EXTRA_ID_KATEGORI, item.obj.toString())
            putExtra(EXTRA_NAMA_KATEGORI, item.text)
        })
        finish()
    }

    private fun observeViewModel() {
        viewModel.listLiveData.observe(this){
            // Clearing and refilling the same list instance keeps the adapter's reference valid; a
            // null value leaves the picker empty.
            list.clear()
            it?.let { res ->
                list.addAll(res)
            }
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.imageViewBack ->{
                Util.hideKeyboard(this)
                finish()
            }
            R.id.imageViewClear -> {
                // Emptying the field fires afterTextChanged, which hides this button and schedules
                // an empty query.
                findViewById<EditText>(R.id.editText).setText("")
            }
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen with the cancelled
        // result.
        Util.hideKeyboard(this)
        super.onBackPressed()
    }
}
