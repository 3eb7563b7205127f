/*
 * Shows a searchable list of kasbank entries and returns the tapped one to the caller. onCreate
 * wires the views, registers observers on KasbankVM's LiveData and then starts the first fetch.
 * Each emitted list is copied into the kasbanks list that KasbankAdapter reads, and the loading
 * state drives the swipe spinner. Typing filters through the view model against its last fetched
 * list, and an empty box fetches the full list again. A tap ends the activity with RESULT_OK and
 * the entry's id and name as extras.
 */
package id.dalvavik.android.main.home.updatesaldo.kasbank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.model.UiState

class KasbankActivity : BaseLogedinActivity(), KasbankAdapter.OnClickLister {
    lateinit var viewModel: KasbankVM
    lateinit var adapter: KasbankAdapter
    /**
     * The adapter holds this same list object, so it is only changed in place with clear and
     * addAll and never reassigned.
     */
    private var kasbanks = mutableListOf<GetKasbankResponse.Kasbank>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kasbank)
        viewModel = ViewModelProvider(this).get(KasbankVM::class.java)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            this.finish()
        }
        findViewById<ImageView>(R.id.ivClear).setOnClickListener { findViewById<EditText>(R.id.etSearch).setText("") }
        findViewById<AppCompatImageView>(R.id.icRefresh).setOnClickListener { doRefresh() }
        // This must run before observeData, because the observer calls
        // adapter.notifyDataSetChanged and adapter is lateinit.
        initAdapter()

        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object :
            TextWatcher {
            // A blank query (for example "  ", which trims to "") fetches the full list from the
            // server instead of filtering. The clear icon is visible only while the trimmed query
            // has text.
            override fun afterTextChanged(p0: Editable?) {
                val query = p0.toString().trim()
                if (query.isNotEmpty()){
                    viewModel.searchKasbank(query)
                } else {
                    viewModel.getKasBank()
                }
                findViewById<ImageView>(R.id.ivClear).visibility = if (query.isEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)
            ?.setOnRefreshListener { viewModel.getKasBank() }

        observeData()
        // The observers are already registered here, so this first fetch's loading state and
        // result reach the UI.
        viewModel.getKasBank()
    }

    private fun initAdapter(){
        adapter = KasbankAdapter(kasbanks, this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.rvOutlet)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvOutlet)?.addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.rvOutlet)?.adapter = adapter
    }

    private fun doRefresh() {
        // Resetting the search box shows the refreshed list unfiltered and hides the clear icon.
        findViewById<EditText>(R.id.etSearch).setText("")
        viewModel.getKasBank()
    }

    /**
     * The caller reads only the "id" and "nama" extras, and tipeKas and jumlah are not returned.
     */
    override fun onItemClick(kasbank: GetKasbankResponse.Kasbank) {
        val returnIntent = Intent()
        returnIntent.putExtra("id", kasbank.idkasbank)
        returnIntent.putExtra("nama", kasbank.namaKasbank)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun observeData() {
        // An empty list hides the swipe layout, which holds the list, and shows tvNoData instead.
        // The rows are then replaced in place so the adapter redraws from the same list object.
        viewModel.kasbank.observe(this) { data ->
            findViewById<View>(R.id.tvNoData)?.visibility =
                if (data.isEmpty()) View.VISIBLE else View.GONE
            findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)?.visibility =
                if (data.isEmpty()) View.GONE else View.VISIBLE

            kasbanks.clear()
            kasbanks.addAll(data)
            adapter.notifyDataSetChanged()
        }
        // The spinner runs only while the state is STATE_LOADING. Both the success and the error
        // paths post STATE_LOAD_DONE, which stops it.
        viewModel.uistate.observe(this) { state ->
            findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing =
                state.state == UiState.STATE_LOADING
        }
    }
}
