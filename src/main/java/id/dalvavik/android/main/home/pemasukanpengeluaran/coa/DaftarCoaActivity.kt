/*
 * Shows a searchable list of Coa items from DaftarCoaVM and, when started with ACTION_PICK,
 * returns the tapped item. Typed text becomes the view model's search and triggers a delayed
 * reload, while list and status changes come back through two observed LiveData values.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.coa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.databinding.ActivityDaftarCoaBinding

class DaftarCoaActivity: BaseLogedinActivity(), AdapterListCoa.Callback {

    private val layoutBinding by lazy { ActivityDaftarCoaBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<DaftarCoaVM>()
    /**
     * Refilled in place by the daftarCoaLD observer because the adapter holds this same list
     * object.
     */
    private val listCoa = mutableListOf<Coa>()
    private val adapterListCoa by lazy { AdapterListCoa(listCoa, this) }
    /**
     * A single shared instance, so removeCallbacks can cancel the pending search before it is
     * posted again.
     */
    private val runnableSearch by lazy { Runnable { viewModel.loadDaftarCoaFromServer() } }
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        const val EXTRA_JSON_COA_RESULT = "extra_result"
        const val ACTION_PICK = "action_pick"
        const val EXTRA_TIPE_COA = "tipe_coa"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutBinding.root)

        // Defaults to type 2 when no extra is given, and is set before loading because the cache
        // key uses it.
        viewModel.tipeCoa = intent.getIntExtra(EXTRA_TIPE_COA, 2)

        viewModel.loadDaftarCoaFromServer()

        layoutBinding.recyclerView.adapter = adapterListCoa
        layoutBinding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadDaftarCoaFromServer()
        }
        layoutBinding.imageViewBack.setOnClickListener { onBackPressed() }
        layoutBinding.editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.search = s.toString()
                // debounce: search the server only after typing pauses
                handler.removeCallbacks(runnableSearch)
                handler.postDelayed(runnableSearch, 400)

                layoutBinding.imageClose.visibility = if (s?.length ?: 0 > 0) View.VISIBLE else View.INVISIBLE
            }
        })
        layoutBinding.imageClose.setOnClickListener {
            // Setting empty text fires afterTextChanged, which clears the search, hides this icon
            // and reloads after the delay.
            layoutBinding.editText.setText("")
        }
        observerLiveData()
    }

    private fun observerLiveData() {
        viewModel.loadCoaState.observe(this, Observer {
            // The spinner shows only while the state value is 1, and the message is cleared on
            // success or a null state.
            layoutBinding.swipeRefreshLayout.isRefreshing = (it?.state ?: 0 == 1)
            layoutBinding.tvMessage.text = if (it == null || it.success) "" else it.message
        })
        viewModel.daftarCoaLD.observe(this, Observer {
            listCoa.clear()
            listCoa.addAll(it ?: listOf())
            adapterListCoa.notifyDataSetChanged()
        })
    }

    override fun onCoaItemClick(pos: Int) {
        // A tap returns the item's toString() text under EXTRA_JSON_COA_RESULT, and a tap without
        // ACTION_PICK does nothing.
        if (intent.hasExtra(ACTION_PICK)) {
            val resultIntent = Intent()
            resultIntent.putExtra(EXTRA_JSON_COA_RESULT, listCoa[pos].toString())

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }
}
