/*
 * Shows the shipping teams loaded by ShippingTeamVm in a list, and lets the user add, remove or
 * pick a team. Each call to getListShippingTeam publishes to shippingListLiveData. A Success
 * replaces dataList, which the adapter reads directly, and sets the adapter's listeners again.
 * Removing a team stores the item in pendingRemovals under its position and asks the view model to
 * delete it. The removal result sends that position back, and the stored item is then removed from
 * the list by its id. When the "pick" extra is true, tapping a team finishes with RESULT_OK and
 * the team in SHIPPING_TEAM_EXTRA.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import kotlinx.android.synthetic.main.activity_select_team_shipping.*

class SelectShippingTeamActivity : BaseLogedinActivity() {
    companion object {
        const val SHIPPING_TEAM_EXTRA = "extra_shipping"
        /**
         * Returns null both for a null intent and for an intent without the extra, such as the
         * RESULT_CANCELED finish from the back button.
         */
        fun getSelectedShipping(intent: Intent?): AddShippingItem? {
            return if (intent == null) null else intent.getParcelableExtra(SHIPPING_TEAM_EXTRA)
        }
    }

    private val viewModel: ShippingTeamVm by viewModels()
    internal val dataList = mutableListOf<AddShippingItem>()
    // Built lazily around the same dataList instance, so changes to the list only appear after
    // notifyDataSetChanged.
    private val mAdapter by lazy { AddShippingAdapter(dataList) }
    // Items awaiting removal, keyed by the position handed to the view model.
    private val pendingRemovals = mutableMapOf<Int, AddShippingItem>()

    // true when the caller expects a team to be picked and returned as the result
    private val isPicker by lazy { intent.getBooleanExtra("pick", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_team_shipping)

        imageViewBack.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        // Loads the list once the activity reaches the created state. Swipe-to-refresh and the add
        // dialog's callback load it again later.
        lifecycleScope.launchWhenCreated {
            viewModel.getListShippingTeam()
        }

        swipeRefresh.setOnRefreshListener {
            viewModel.getListShippingTeam()
        }

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = mAdapter

        buttonAddNewTeam.setOnClickListener {
            DialogAddNewTeamShipping.getInstance(
                    {
                        viewModel.getListShippingTeam()
                    }
            ).show(supportFragmentManager, "DialogAddNewTeamShipping")
        }

        viewModel.shippingListLiveData.observe(this, Observer {
            when(it) {
                is ViewState.Loading -> {
                    swipeRefresh.isRefreshing = true
                    loadingDot.show()
                }
                is ViewState.Failed -> {
                    swipeRefresh.isRefreshing = false
                    loadingDot.gone()
                    toast(it.message.toString())
                }
                is ViewState.Success -> {
                    swipeRefresh.isRefreshing = false
                    loadingDot.gone()
                    dataList.clear()
                    dataList.addAll(it.data)
                    mAdapter.notifyDataSetChanged()
                    // The adapter gets its listeners again on every Success, which sets them
                    // against the newly loaded data.
                    mAdapter.setOnRemovedShippingListener { position ->
                        pendingRemovals[position] = dataList[position]
                        // The position is passed through so the removal result can find its entry
                        // in pendingRemovals.
                        viewModel.removeShippingTeam(dataList[position].idteamekspedisi, position)
                    }
                    // Without the "pick" extra no selection listener is set, so tapping a row does
                    // not finish the activity.
                    if (isPicker) {
                        mAdapter.setOnSelectedShippingListener { item, position ->
                            val intent = Intent().apply {
                                putExtra(SHIPPING_TEAM_EXTRA, item)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                else -> {}
            }
        })

        viewModel.removeShippingTeamLiveData.observe(this, Observer {
            when(it) {
                is ViewState.Loading -> loadingDot.show()
                is ViewState.Failed -> loadingDot.gone()
                is ViewState.Success -> {
                    loadingDot.gone()
                    // The first value is the message to show, the second is the position the
                    // removed item had when it was deleted.
                    toast(it.data.first.toString())
                    // Matching by id rather than position handles a reloaded list. For example, if
                    // the team stored under position 2 is now at index 0, index 0 is removed. If
                    // no item has that id, the list is left as it is.
                    pendingRemovals.remove(it.data.second)?.let { removed ->
                        val index = dataList.indexOfFirst { item -> item.idteamekspedisi == removed.idteamekspedisi }
                        if (index >= 0) dataList.removeAt(index)
                    }
                    mAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        })
    }
}
