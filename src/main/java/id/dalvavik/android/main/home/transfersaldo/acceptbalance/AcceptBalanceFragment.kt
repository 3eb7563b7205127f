/*
 * Shows the incoming balance transfers for a chosen receiver account and lets the user accept one
 * of them. The user picks the receiver in SelectAccountActivity, through the card click on phones
 * or through an event from the shared activity view model on tablets. onActivityResult stores the
 * id in the fragment's view model and starts loading the list. Tapping a child row stores that
 * transfer in vm.transferItem and shows the accept card, and a successful accept opens a dialog
 * whose dismissal clears the page. pickDate and the date observer both read and write
 * vm.tanggalLiveData.
 */
package id.dalvavik.android.main.home.transfersaldo.acceptbalance

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoViewModel
import id.dalvavik.android.main.home.transfersaldo.dialog.DialogSuccessListener
import id.dalvavik.android.main.home.transfersaldo.dialog.DialogTransferBalanceSuccess
import id.dalvavik.android.main.home.transfersaldo.selectaccount.SelectAccountActivity
import kotlinx.android.synthetic.main.fragment_accept_balance.view.*
import java.util.Calendar

class AcceptBalanceFragment : BaseFragment() {


    /**
     * Set in onViewCreated, so clearPage and the list observer must only run after that point.
     */
    private lateinit var mAdapter: AcceptBalanceAdapter
    override var layout: Int = R.layout.fragment_accept_balance
    private val vm: AcceptBalanceVM by viewModels()
    /**
     * Scoped to the host activity, so the tablet layout state, the receiver name and the clear
     * signal are shared with the activity.
     */
    private val activityVm: TransferSaldoViewModel by activityViewModels()
    /**
     * The adapter is given this same list instance, so the list observer changes its contents in
     * place instead of replacing it.
     */
    private val mDataList: MutableList<AcceptTransferModel> = mutableListOf()

    companion object {
        // Matches the result of the account picker in onActivityResult.
        private const val REQUEST_CODE_RECEIVER = 223
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list stays hidden until a receiver is picked, and onActivityResult shows it again.
        requireView().swipeRefresh.gone()
        showEmpty("Pilih akun penerima untuk menampilkan daftar")

        requireView().cvSelectAccount.setOnClickListener {
            val intent = Intent(requireContext(), SelectAccountActivity::class.java)
                .apply {
                    // These are the same extras as the tablet launch in observeViewModel, so both
                    // paths open the picker the same way.
                    putExtra("extra_type", "1")
                    putExtra("extra_title", "Pilih Akun Penerima")
                }
            startActivityForResult(intent, REQUEST_CODE_RECEIVER)
        }

        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().recyclerView.apply {
            isNestedScrollingEnabled = false
            layoutManager = linearLayoutManager
        }
        // The callback gets a group position and a row position within that group, so both indexes
        // must match the current contents of mDataList.
        mAdapter = AcceptBalanceAdapter(mDataList) { parentPos, childPos ->
            log("ParentPos $parentPos , childPos $childPos ")
            val model = mDataList[parentPos].mChildList[childPos]
            vm.transferItem = model

            requireView().cvAcceptBalance.show()
            requireView().tvNominal.text = toDoubleOrZero(model.jumlah).toRupiahString()
        }
        requireView().recyclerView.adapter = mAdapter

        requireView().cvAcceptBalance.setOnClickListener {
            // transferItem is reset to null by clearPage and by a new receiver pick, so accepting
            // is blocked until a row is tapped again.
            if (vm.transferItem != null) {
                vm.acceptBalance()
            } else {
                toast("terjadi kesalahan, silahkan coba lagi")
            }
        }

        requireView().tvTanggal.setOnClickListener {
            pickDate()
        }

        observeViewModel()
    }

    /**
     * Resets the selection, the accept card and the list. On tablets it also switches back to the
     * account-selection layout and turns the activity's menu flag off. It runs when the activity
     * signals clearAllValue and when the success dialog is dismissed.
     */
    private fun clearPage() {
        vm.transferItem = null
        requireView().cvAcceptBalance.gone()
        requireView().tvNominal.text = ""
        mAdapter.clear()
        if (isTablet()) {
            activityVm.setMenuSelectAccount(false)
            // These views are reached with safe calls, so this line does nothing when the current
            // layout lacks them.
            requireView().layoutSelectAccount?.show()
            requireView().layoutList?.gone()
        } else {
            requireView().swipeRefresh.gone()
            showEmpty("Pilih akun penerima untuk menampilkan daftar")
        }
    }

    private fun showEmpty(msg: String) {
        requireView().tvEmpty.show()
        requireView().tvEmpty.text = msg
    }

    private fun observeViewModel() {
        // On tablets the account picker is started by an event from the activity view model
        // instead of by the card click.
        if (isTablet()) {
            activityVm.showSelectAccount.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled {
                    val intent = Intent(requireContext(), SelectAccountActivity::class.java)
                        .apply {
                            putExtra("extra_type", "1")
                            putExtra("extra_title", "Pilih Akun Penerima")
                        }
                    startActivityForResult(intent, REQUEST_CODE_RECEIVER)
                }
            }
        }


        activityVm.clearAllValue.observe(viewLifecycleOwner) {
            if (it)
                clearPage()
        }


        activityVm.accountReceiveLiveData.observe(viewLifecycleOwner) {
            requireView().tvAccountSelected?.text = it?.name ?: ""
        }


        vm.listTransfersLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Loading -> {
                    showEmpty("Memuat Daftar...")
                    // The empty text doubles as a loading message while the refresh spinner and
                    // the loader show.
                    requireView().swipeRefresh.isRefreshing = true
                    requireView().loading.show()
                }
                is ViewState.Failed -> {
                    requireView().loading.gone()
                    requireView().swipeRefresh.isRefreshing = false
                    showEmpty("Gagal Memuat Daftar")
                }
                is ViewState.Success -> {
                    requireView().loading.gone()
                    requireView().tvEmpty.gone()
                    requireView().swipeRefresh.isRefreshing = false

                    if (it.data.isNullOrEmpty()) {
                        showEmpty("Tidak ada hasil")
                    } else {
                        requireView().tvEmpty.gone()
                    }
                    // The list is cleared before the new data is added, so an empty result also
                    // removes the rows from the previous receiver.
                    mDataList.clear()
                    mDataList.addAll(it.data)
                    mAdapter.notifyDataSetChanged()
                }
                is ViewState.Empty -> {}
            }
        }


        vm.acceptBalanceLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Loading -> {
                    // The accept card is hidden while the request runs, so it cannot be tapped
                    // twice.
                    requireView().progressBar.show()
                    requireView().cvAcceptBalance.gone()
                }
                is ViewState.Failed -> {
                    requireView().progressBar.gone()
                    // The card is shown again on failure, so the user can retry with the same
                    // transferItem.
                    requireView().cvAcceptBalance.show()
                    AlertDialog.Builder(requireContext())
                        .setMessage("Terjadi masalah, Silahkan coba lagi")
                        .setPositiveButton("Ok", null).show()
                }
                is ViewState.Success -> {
                    requireView().progressBar.gone()
                    requireView().cvAcceptBalance.gone()
                    showDialogSuccess(it.data.no)
                }
                is ViewState.Empty -> {}
            }
        }


        vm.tanggalLiveData.observe(viewLifecycleOwner) {
            requireView().tvTanggal.text = it
        }
    }


    private fun showDialogSuccess(noNota: String) {
        // The amount and the account are read here, before dismissal calls clearPage and sets
        // transferItem to null. Reversing that order would leave both values empty.
        val jumlah = vm.transferItem?.jumlah ?: ""
        val namaKasBank = vm.transferItem?.namakasbank ?: ""
        val dialog = DialogTransferBalanceSuccess.newInstance(noNota, jumlah, "2", namaKasBank)
        dialog.setListener(object : DialogSuccessListener {
            override fun onDismiss() {
                clearPage()
            }

            override fun onClickCashDrawer() {
            }

        })
        dialog.show(childFragmentManager, "DialogAcceptBalanceSuccess")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the current receiver and list as
        // they are.
        if (requestCode == REQUEST_CODE_RECEIVER && resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty id, which is still stored and used for the load.
            val result = data?.getStringExtra("extra_account") ?: ""
            vm.idReceiver = result
            // The previous selection belongs to the old receiver's list, so it is dropped before
            // the new list loads.
            vm.transferItem = null
            requireView().cvAcceptBalance.gone()
            requireView().tvNominal.text = ""

            requireView().swipeRefresh.show()
            if (isTablet()) {
                activityVm.setMenuSelectAccount(true)
                requireView().layoutSelectAccount?.gone()
                requireView().layoutList?.show()
            }

            // Loads the receiver's name, which the accountReceiveLiveData observer shows, and then
            // the transfer list.
            activityVm.getAccountReceive(result)
            vm.getDaftarTransferKasBank()
        }
    }


    /**
     * The dialog starts on today's date. If the stored date text splits on "-" into at least three
     * parts, each part that parses as a number overrides year, month and day in that order. The
     * month is moved from 1-based to the 0-based value that Calendar uses, so a second part of "3"
     * gives month 2.
     */
    private fun pickDate() {
        var year: Int
        var month: Int
        var day: Int
        Calendar.getInstance().let {
            day = it.get(Calendar.DATE) //1-31
            month = it.get(Calendar.MONTH) //0-11
            year = it.get(Calendar.YEAR)
        }

        vm.tanggalLiveData.value?.let {
            if (it.contains("-")) {
                val arrStr = it.split("-")
                if (arrStr.size >= 3) {
                    arrStr[0].toIntOrNull()?.let {
                        year = it
                    }
                    arrStr[1].toIntOrNull()?.let {
                        month = it - 1
                    }
                    arrStr[2].toIntOrNull()?.let {
                        day = it
                    }
                }
            }
        }

        val color = ContextCompat.getColor(requireContext(), (R.color.colorPrimary))
        // The picker's month is 0-based, so 1 is added back, and the parts are written without
        // zero padding. This is the same year-month-day shape that the parser above reads.
        val datePickerDialog = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
            vm.tanggalLiveData.value = "$year-${monthOfYear + 1}-$dayOfMonth"

        }, year, month, day)
        datePickerDialog.apply {
            setOkColor(color)
            setCancelColor(color)
            // Setting both limits to now allows only today by default.
            maxDate = Calendar.getInstance()
            minDate = Calendar.getInstance()

            // Users with this authority can pick earlier dates. The lower limit becomes the
            // closing date from Util.getTanggalTutupBuku plus 86,400,000 ms, which is one day
            // after it. If that date is null, the limit stays at today.
            if (Util.auth?.hasAuthority("TXBACKDATE") == true) {
                val tanggalTutupBuku = Util.getTanggalTutupBuku()
                tanggalTutupBuku?.apply {
                    timeInMillis += 24 * 60 * 60 * 1000
                    minDate = this
                }
            }
        }

        datePickerDialog.show(childFragmentManager, "dialog")
    }
}
