/*
 * Lets the user pick a user of the selected outlet from a searchable, pull-to-refresh list and
 * hands the pick back to the calling screen. PembuatTransaksiVM does the loading. This activity
 * observes its uiState to drive the refresh spinner, and its list to refill listPengguna, the same
 * instance the adapter reads. Search text goes to viewModel.filter, whose setter reloads at once,
 * and TextListener schedules one more reload after typing pauses. Tapping a row returns that
 * user's id and name with RESULT_OK and closes the screen.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen.pembuattransaksi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.makeTitleBold
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.MasterPengguna
import id.dalvavik.android.main.home.pengguna.PenggunaUi

class PembuatTransaksiActivity : BaseLogedinActivity() {

    private lateinit var viewModel: PembuatTransaksiVM
    private val listPengguna = mutableListOf<PenggunaUi>()
    private lateinit var adapter: PembuatTransaksiAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pembuat_transaksi)

        // The VM's init sets idOutlet, whose setter starts the first load, so no explicit load
        // call is needed here.
        viewModel = ViewModelProvider(this).get(PembuatTransaksiVM::class.java)
        // Observing before initAdapter is fine: LiveData delivers only once the activity is
        // started, after onCreate has set adapter.
        observeData()
        initAdapter()

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar)
                .setNavigationIcon(AppCompatResources
                        .getDrawable(this, R.drawable.ic_arrow_back_black))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<Toolbar>(R.id.toolbar).postDelayed({
            findViewById<Toolbar>(R.id.toolbar).makeTitleBold()
        }, 200L)

        findViewById<EditText>(R.id.etSearch).addTextChangedListener(TextListener())
        findViewById<AppCompatImageView>(R.id.ivClear).setOnClickListener {
            // Clearing the text goes through TextListener, so the filter becomes empty, the clear
            // icon hides and the list reloads.
            findViewById<EditText>(R.id.etSearch).setText("")
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            viewModel.getPembuat()
        }
    }

    private fun observeData() {
        viewModel.uiState.observe(this) {
            // Only the loading branch and the branch for state 2 act; any other state changes
            // nothing, and a toast shows only when success is false.
            when(it.state) {
                UiState.STATE_LOADING -> {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
                } 2 -> {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    if(!it.success)
                        this.toast(it.message)
                }
            }
        }

        viewModel.list.observe(this) {
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // holds this same instance.
            if(listPengguna.size > 0)
                listPengguna.clear()
            listPengguna.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun initAdapter() {
        adapter = PembuatTransaksiAdapter(listPengguna)
        adapter.listener = object: PembuatTransaksiAdapter.OnItemClickListener {
            override fun onClick(pengguna: MasterPengguna) {
                // A back press or the navigation icon finishes without setResult, so the caller
                // gets RESULT_CANCELED and no extras.
                val intent = Intent()
                intent.putExtra("idpengguna", pengguna.idpengguna)
                intent.putExtra("namapengguna", pengguna.namapengguna)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val lm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvPengguna)?.layoutManager = lm
        findViewById<RecyclerView>(R.id.rvPengguna)?.addItemDecoration(divider)
        findViewById<RecyclerView>(R.id.rvPengguna)?.adapter = adapter
    }

    inner class TextListener: TextWatcher {
        /**
         * Created while onCreate runs, so the handler posts to the main thread, where the runnable
         * and the view updates belong.
         */
        private val handler = Handler()
        /**
         * One shared runnable lets removeCallbacks cancel the pending reload before a new one is
         * scheduled.
         */
        private val runnable: Runnable = Runnable {
            viewModel.getPembuat()
        }
        override fun afterTextChanged(edit: Editable?) {
            // Example: typing "abc" quickly sets the filter three times, each reloading through
            // the setter, and leaves a single delayed reload 500 ms after the "c".
            viewModel.filter = edit.toString().trim()
            // Reload again once typing has paused for 500 ms
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 500L)
            findViewById<AppCompatImageView>(R.id.ivClear).visibility = if(viewModel.filter.isEmpty())
                View.INVISIBLE else View.VISIBLE
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
