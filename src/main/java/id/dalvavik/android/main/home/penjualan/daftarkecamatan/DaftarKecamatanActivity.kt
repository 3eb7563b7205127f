/*
 * Lets the user pick a province, a city/regency or a subdistrict from a searchable list, and
 * returns the choice to the caller as an activity result. The mode extra picks the level shown and
 * the fields read, and in city and subdistrict modes the id extra names the parent to filter by.
 * Search text goes to DaftarKecamatanActivityVM, whose LiveData is copied into a list shared with
 * KecamatanListAdapter. When the adapter binds the last row, the activity asks the view model for
 * more rows.
 */
package id.dalvavik.android.main.home.penjualan.daftarkecamatan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.TextListener
import id.dalvavik.android.common.database.MasterKecamatan

class DaftarKecamatanActivity : BaseLogedinActivity(), View.OnClickListener, KecamatanListAdapter.Callback {
    companion object{
        const val EXTRA_MODE = "extra_mode"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_NAMA = "extra_nama"

        const val MODE_PROPINSI = 1
        const val MODE_KOTA = 2
        const val MODE_KECAMATAN = 3
    }

    private lateinit var viewModel: DaftarKecamatanActivityVM
    private lateinit var adapter : KecamatanListAdapter
    private lateinit var list : MutableList<MasterKecamatan>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else so that leaving by back press or the back icon reports a
        // cancel; only an item click replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
        setContentView(R.layout.activity_daftar_kecamatan)

        viewModel = ViewModelProviders.of(this).get(DaftarKecamatanActivityVM::class.java)
        // Mode and id must be on the view model before the first query, since query reads both to
        // choose and filter the DAO call.
        viewModel.mode = intent.getIntExtra(EXTRA_MODE, MODE_PROPINSI)

        if (viewModel.mode != MODE_PROPINSI)
            // A missing id extra becomes an empty string rather than null.
            viewModel.id = intent.getStringExtra(EXTRA_ID) ?: ""

        when(viewModel.mode){
            MODE_PROPINSI->{
                findViewById<TextView>(R.id.textTitle).text = getString(R.string.pilih_propinsi)
                findViewById<EditText>(R.id.editText).hint = getString(R.string.cari_nama_propinsi)
            }
            MODE_KOTA->{
                findViewById<TextView>(R.id.textTitle).text = "Pilih Kota/Kabupaten"
                findViewById<EditText>(R.id.editText).hint = "Cari nama kota/kabupaten"
            }
            MODE_KECAMATAN->{ }
        }

        // Runs with the initial empty filter, so the first rows are unfiltered.
        viewModel.query()

        // The adapter gets this same list instance, so the observer changes it in place rather
        // than replacing it.
        list = mutableListOf()
        adapter = KecamatanListAdapter(list, this, viewModel.mode)

        // Two columns on tablets, one otherwise.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = if (isTablet()) GridLayoutManager(this, 2) else LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextListener(){
            override fun afterTextChanged(s: Editable?) {
                // The trimmed text drives both the clear icon and the query, so input made only of
                // spaces counts as empty.
                val finalString = s.toString().trim()
                findViewById<AppCompatImageView>(R.id.imageClose).visibility = if (finalString.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                viewModel.query(finalString)
            }
        })
        findViewById<AppCompatImageView>(R.id.imageClose).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener(this)
        observerViewModel()
    }

    private fun observerViewModel() {
        viewModel.kecamatanListLiveData.observe(this, Observer { kecamatanList ->
            list.clear()
            if (kecamatanList!=null)
                list.addAll(kecamatanList)
            adapter.notifyDataSetChanged()
        })
    }

    override fun onClick(p0: View) {
        when(p0.id){
            R.id.imageViewBack->{
                finish()
            }
            R.id.imageClose->{
                findViewById<EditText>(R.id.editText).setText("")
            }
        }
    }

    override fun onItemKecamatanClick(position: Int) {
        // Id and name come from the fields that match the mode; for example, in MODE_KOTA they are
        // the tapped row's idkota and kota.
        val id = when(viewModel.mode){
            MODE_PROPINSI->list[position].idpropinsi
            MODE_KOTA->list[position].idkota
            else->list[position].idkecamatan
        }

        debug(javaClass, "OnItem click id: $id")

        val nama = when(viewModel.mode){
            MODE_PROPINSI->list[position].propinsi
            MODE_KOTA->list[position].kota
            else->list[position].kecamatan
        }

        val intent = Intent()
        intent.putExtra(EXTRA_ID, id)
        intent.putExtra(EXTRA_NAMA, nama)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onLastItemBinded() {
        debug(javaClass, "OnLastItemBinded")
        // The view model decides whether another, larger query is needed.
        viewModel.loadMore()
    }
}
