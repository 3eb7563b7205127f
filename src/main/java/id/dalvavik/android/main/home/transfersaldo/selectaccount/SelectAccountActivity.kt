/*
 * Shows a searchable, paged list of accounts and returns the id of the tapped account to the
 * caller. onCreate passes the type extra to the view model, wires the adapter, load-more, search
 * box and the refresh and clear buttons, then observes dataListLiveData. Each emitted state
 * switches which of the loading dots, the empty text and the list are visible. On Success, the
 * content of mList is replaced in place, and the adapter reads that same list. A tap sets
 * RESULT_OK with EXTRA_ACCOUNT, while back navigation sets RESULT_CANCELED.
 */
package id.dalvavik.android.main.home.transfersaldo.selectaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.AccountModel
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.onLoadMore
import id.dalvavik.android.common.show

class SelectAccountActivity : BaseLogedinActivity(), View.OnClickListener {

    companion object {
        const val EXTRA_TYPE: String = "extra_type"
        const val EXTRA_TITLE: String = "extra_title"
        const val EXTRA_ACCOUNT: String = "extra_account"
    }

    private lateinit var mAdapter: SelectAccountAdapter

    /**
     * Falls back to "1" when the caller sends no type, and the rows show the balance only for "1".
     */
    private val type: String by lazy {
        intent.getStringExtra(EXTRA_TYPE) ?: "1"
    }

    /**
     * Used as the header text when the caller sends no title extra.
     */
    private val titleExtra: String by lazy {
        intent.getStringExtra(EXTRA_TITLE) ?: "Pilih Akun Pengirim"
    }

    private val vm: SelecAccountViewModel by viewModels()

    /**
     * The only list handed to the adapter, so it is always cleared and refilled, never reassigned,
     * or the adapter would keep showing stale rows.
     */
    private val mList = mutableListOf<AccountModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_account)

        // Set before any listener or observer is registered, so every query and loadMore call made
        // later already sees the type.
        vm.type = type

        findViewById<TextView>(R.id.textTitle).text = titleExtra
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }

        // The callback receives an adapter position, and mList at that index supplies the id
        // placed in the result.
        mAdapter = SelectAccountAdapter(mList, type) {
            log("Clicked Pos $it")
            Util.hideKeyboard(this@SelectAccountActivity)
            val intent = Intent().apply {
                putExtra(EXTRA_ACCOUNT, mList[it].id)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mAdapter
            addItemDecoration(DividerItemDecoration(this@SelectAccountActivity, DividerItemDecoration.VERTICAL))
            // The view model's limit goes to onLoadMore, and its callback asks the view model for
            // the next batch.
            onLoadMore(vm.limit) {
                vm.loadMore()
            }
        }
        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The reset happens before query, so the new search runs with the reset limit
                // rather than one grown by loadMore.
                vm.resetLimit()
                val str = s.toString().trim()
                // Visibility depends on the trimmed text, so typing only spaces, e.g. "  ", still
                // hides the clear icon.
                findViewById<AppCompatImageView>(R.id.imageClose).visibility = if (str.isEmpty()) View.GONE else View.VISIBLE
                vm.query(str)
            }
        })

        findViewById<AppCompatImageView>(R.id.imageRefresh).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imageClose).setOnClickListener(this)

        vm.dataListLiveData.observe(this, Observer {
            if (it is ViewState.Loading) {
                findViewById<LoadingDots>(R.id.loading).show()
                findViewById<RecyclerView>(R.id.recyclerView).gone()
            } else if (it is ViewState.Failed) {
                findViewById<LoadingDots>(R.id.loading).gone()
                findViewById<TextView>(R.id.tvEmpty).show()
                findViewById<TextView>(R.id.tvEmpty).text = it.message
                findViewById<RecyclerView>(R.id.recyclerView).gone()
            } else if (it is ViewState.Success) {
                findViewById<LoadingDots>(R.id.loading).gone()
                findViewById<TextView>(R.id.tvEmpty).gone()
                findViewById<RecyclerView>(R.id.recyclerView).show()

                val data = it.data
                // Null and empty results both clear the rows and reshow tvEmpty, which was hidden
                // just above, with the no-data text.
                if (data.isNullOrEmpty()) {
                    mList.clear()
                    mAdapter.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tvEmpty).apply {
                        show()
                        text = "Tidak ada data"
                    }
                } else {
                    mList.clear()
                    mList.addAll(data)
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Setting empty text fires afterTextChanged, which resets the limit, hides this icon
            // and queries with "".
            R.id.imageClose -> findViewById<EditText>(R.id.editText).setText("")
            R.id.imageRefresh -> vm.syncData()
        }
    }

    override fun onBackPressed() {
        // The cancel result is set before super, which finishes the activity. The back image in
        // the header also reaches this path.
        Util.hideKeyboard(this)
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

}
