/*
 * Shows the sales shipment statuses as a list. The list reloads on pull-to-refresh, on a debounced
 * search, on scrolling to the last row, on a local broadcast while the screen is started, and when
 * the detail screen returns RESULT_OK. Loading is delegated to StatusPengirimanVM, and its
 * dataState LiveData is copied into the list that the adapter holds by reference. A bottom sheet
 * menu has one action that asks the view model to retry pickup requests. Its
 * retryRequestPickupState drives a progress dialog and, on success, a confirmation built from the
 * items already loaded. The receiver is registered in onStart and unregistered in onStop, so
 * broadcasts only reach it between those calls.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.CekTransaksiSiapPickupResponse
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.RequestPickupDialogFragment
import kotlinx.android.synthetic.main.activity_status_pengiriman.*

class StatusPengirimanActivity : BaseLogedinActivity(), StatusPengirimanListAdapter.Callback {

    companion object {
        /**
         * Request code for the detail screen; onActivityResult reloads only for this code together
         * with RESULT_OK.
         */
        const val STATUS_DETAIL_REQUEST_CODE = 1
    }

    private lateinit var bSheet: BottomSheetBehavior<View>

    // Built on the first loading state and reused for later retries; it is dismissed 200 ms after
    // loading ends.
    private var retryDialog: Dialog? = null

    private val icSearchOff by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_search_off)
    }

    private val icSearchOn by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_search)
    }

    internal val viewModel by viewModels<StatusPengirimanVM>()

    // Handler() with no argument binds to the looper of the thread that first uses it, which here
    // is the text watcher callback.
    private val handler by lazy { Handler() }
    // Always the same Runnable instance, so removeCallbacks in the text watcher can cancel a
    // pending search; it reads the text when it runs, not when it is scheduled.
    private val searchRunnable by lazy {
        Runnable {
            viewModel.setSearch(editText.getText().toString())
            viewModel.loadData()
        }
    }

    // Shared with the adapter by reference and refilled in place on each successful load, so
    // notifyDataSetChanged is enough for the adapter to see new items.
    val list = mutableListOf<StatusPengiriman>();
    val adapter by lazy { StatusPengirimanListAdapter(list, this) }

    private val moreDrawableOn by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_on
        )
    }

    private val moreDrawableOff by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_off
        )
    }

    // Any broadcast matching the action registered in onStart triggers a reload; the intent's
    // contents are not read.
    private val statusReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                viewModel.loadData()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(statusReceiver, IntentFilter("action_status_logistik_berubah"))

    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_pengiriman)

        // The search toggle exists only on tablets; onBackPressed uses the same check to close an
        // open search before leaving.
        if (isTablet()) {
            ivSearch.setOnClickListener {
                if (layoutSearch.visibility == View.VISIBLE) {
                    layoutSearch.gone()
                    ivSearch?.setImageDrawable(icSearchOff)
                } else {
                    layoutSearch.show()
                    ivSearch?.setImageDrawable(icSearchOn)
                }
            }
        }

        recyclerView.adapter = adapter
        imageViewBack.setOnClickListener {
            onBackPressed()
        }


        // Debounce: each edit cancels the pending search and schedules it again 400 ms later.
        // Typing "abc" quickly therefore sends one query for "abc", 400 ms after the last key.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(searchRunnable)
                val searchText = s?.toString() ?: ""
                imageClose.visibility =
                    if (searchText.isEmpty()) View.INVISIBLE else View.VISIBLE
                handler.postDelayed(searchRunnable, 400)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
        // Clearing the text fires afterTextChanged, which hides this icon and schedules a search
        // with an empty query.
        imageClose.setOnClickListener {
            editText.setText("")
        }

        // The limit is reset before loading so a refresh starts again from the first page rather
        // than extending the current one.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.resetLimt()
            viewModel.loadData()
        }

        // Tapping the dim overlay collapses the sheet; the collapsed callback then hides the
        // overlay and restores the icon.
        bSheet = BottomSheetBehavior.from(bottomSheet)
        viewDim.setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        imageViewMore.setOnClickListener {
            imageViewMore.setImageDrawable(moreDrawableOn)
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }

        bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(p0: View, state: Int) {
                when (state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        imageViewMore.setImageDrawable(moreDrawableOn)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewDim.gone()
                        imageViewMore.setImageDrawable(moreDrawableOff)
                    }
                }
            }

            // The slide offset drives the overlay alpha, and every slide makes the overlay
            // visible; only the collapsed state hides it again.
            override fun onSlide(p0: View, offset: Float) {
                viewDim.alpha = offset
                viewDim.show()
            }

        })


        bottomNavMore.setListMenu(
            listOf(
                BottomMenuNavigation.BottomItem(
                    getString(R.string.retry_request_pickup),
                    R.drawable.ic_request_pickup,
                    false,
                    false,
                    true
                )
            )
        )

        // The sheet is collapsed through the overlay click before the action runs; index 0 is the
        // menu's only item, the pickup retry.
        bottomNavMore.setListener { index, item ->
            viewDim.callOnClick()
            when (index) {
                0 -> {
                    viewModel.retryRequestPickup()
                }
            }
        }
        bottomNavMore.setCountSpace(2)
        bottomNavMore.buildMenu()


        // state 1 = loading, state 2 = finished
        val dataState = viewModel.dataState
        // Loading shows the refresh spinner, and any other state stops it. A finished load that
        // failed shows its message; a successful one replaces the whole list with the cast result.
        dataState.observe(this) { state ->
            if (state?.state == UiState.STATE_LOADING) {
                swipeRefreshLayout.isRefreshing = true
            } else {
                swipeRefreshLayout.isRefreshing = false
                if (state?.state == UiState.STATE_LOAD_DONE) {
                    if (!state.success) {
                        toast(this, state.message)
                    } else {
                        list.clear()
                        list.addAll(state.obj as List<StatusPengiriman>)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        viewModel.retryRequestPickupState.observe(this) { state ->
            if (state != null) {
                if (state.state == UiState.STATE_LOADING) {
                    if (retryDialog == null) {
                        val view = View.inflate(this, R.layout.dialog_progress, null)
                        view.findViewById<TextView>(R.id.textView).setText(R.string.mengecek_akun_wallet)
                        retryDialog = AlertDialog
                            .Builder(this)
                            .setView(view)
                            .show()

                    }
                    // A reused dialog may already be dismissed from an earlier retry, so it is
                    // shown again.
                    if (!retryDialog!!.isShowing) retryDialog!!.show()
                } else {
                    if (retryDialog != null) {
                        if (retryDialog!!.isShowing) {
                            // The dismissal is posted 200 ms later on a new Handler bound to this
                            // thread's looper.
                            Handler().postDelayed({
                                retryDialog!!.dismiss()
                            }, 200)
                        }
                    }
                    if (state.state == UiState.STATE_LOAD_DONE) {
                        if (!state.success) {
                            AlertDialog.Builder(this)
                                .setTitle(R.string.terjadi_kesalahan)
                                .setMessage(state.message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        } else {
                            if (state.obj != null) {
                                dialogKonfirmasiRequestPickup(state.obj as GetIdWalletResponse)
                            }
                        }
                        // Clearing the value after handling means a value delivered again to the
                        // observer does not reopen the error or confirmation dialog.
                        viewModel.retryRequestPickupState.value = null
                    }
                }
            }
        }

    }

    // Builds the retry payload for RequestPickupDialogFragment from the loaded items. An empty
    // idwallet stops here with an error dialog.
    private fun dialogKonfirmasiRequestPickup(idWalletResponse: GetIdWalletResponse) {
        if (idWalletResponse.idwallet == "") {
            AlertDialog.Builder(this)
                .setTitle(R.string.terjadi_kesalahan)
                .setMessage(R.string.id_wallet_tidak_ditemukan)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            return
        }
        // The payload starts with both lists empty; the loop below fills listgosend.
        val response = CekTransaksiSiapPickupResponse(
            idWalletResponse.idwallet,
            idWalletResponse.iddompet,
            ArrayList(), 1, 0,
            ArrayList()
        )
        // Only items with tipepengiriman 2, idlogistik "gosend" and status "cancelled" or
        // "no_driver" are collected, each with its sale number and shipping total. Example: for
        // gosend/cancelled, gosend/delivered and grab/cancelled, only the first item is added.
        viewModel.dataState.value?.obj?.let {
            it as List<StatusPengiriman>
            for (stsPengiriman in it) {
                if (stsPengiriman.tipepengiriman == 2) {
                    if (stsPengiriman.idlogistik == "gosend") {
                        if (stsPengiriman.status == "cancelled" ||
                            stsPengiriman.status == "no_driver"
                        ) {
                            response.listgosend.add(
                                CekTransaksiSiapPickupResponse.Penjualan()
                                    .apply {
                                        NOPENJUALAN = stsPengiriman.nopenjualan
                                        TOTALONGKIR = stsPengiriman.totalongkir
                                    }
                            )
                        }
                    } else if (stsPengiriman.idlogistik == "grab") {

                    }
                }
            }
        }

        // totalgosend follows the collected count. The dialog opens only when at least one entry
        // exists; otherwise a toast says nothing can be retried.
        response.totalgosend = response.listgosend.size
        if (response.listgosend.size + response.listgrab.size > 0) {
            RequestPickupDialogFragment.getInstance(response)
                .show(
                    supportFragmentManager,
                    "dialog"
                )
        } else {
            toast(this, "Tidak ada pengiriman yang bisa diretry")
        }
    }

    // The position indexes the shared list, so it must match the list the adapter is currently
    // showing.
    override fun onStatusPenjualanItemClick(position: Int) {
        val intent = Intent(this, StatusPengirimanDetailActivity::class.java)
        intent.putExtra("status_pengiriman", list[position])
        startActivityForResult(intent, STATUS_DETAIL_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            STATUS_DETAIL_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.loadData()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // The adapter reports binding of the first row, which resets the paging limit.
    override fun onFirstItemBinded() {
        viewModel.resetLimt()
    }

    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

    override fun onBackPressed() {
        // The keyboard is hidden first. On tablets, back closes an open search panel instead of
        // leaving the screen.
        Util.hideKeyboard(this)
        if (isTablet() && layoutSearch.visibility == View.VISIBLE) {
            layoutSearch.gone()
            ivSearch?.setImageDrawable(icSearchOff)
        } else {
            super.onBackPressed()
        }
    }
}
