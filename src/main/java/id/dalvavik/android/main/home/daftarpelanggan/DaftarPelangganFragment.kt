/*
 * Shows a customer list from the view model, starts background synchronization on pull-to-refresh,
 * and handles row taps to delete, edit or pick a customer. Each list emission is copied into a
 * list the adapter also holds, and the adapter is then notified. When synchronization finishes,
 * the list is queried again. Deletion goes from a confirmation dialog to the view model, whose
 * state LiveData drives a progress dialog and then a toast or alert. Paging follows the adapter's
 * callbacks for the first and last bound item.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.daftarpelanggan.editpelanggan.EditPelangganActivity

class DaftarPelangganFragment : BaseFragment(), PelangganListAdapter.PelangganListCallback {

    override var layout = R.layout.fragment_daftar_pelanggan

    /**
     * The adapter holds this same list instance, and the observer mutates it in place, so
     * reassigning it would disconnect the adapter.
     */
    lateinit var listPelanggan: MutableList<MasterPelanggan>
    lateinit var listAdapter: PelangganListAdapter
    private var progressDialogHapus: Dialog? = null

    val viewModel: DaftarPelangganFragmentVM by viewModels()
    /**
     * Read only when the adapter is built in onCreate, so changing it later does not reach the
     * adapter.
     */
    var allowEdit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log(this, "Oncreate: AllowEdit:$allowEdit")
        listPelanggan = mutableListOf()
        // Pick mode is on when the host activity's intent has a "pick" extra.
        listAdapter = PelangganListAdapter(listPelanggan, this, requireActivity().intent.hasExtra("pick"), allowEdit)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is queried again after returning from the edit screen,
        // 200 ms after the fragment starts.
        Handler().postDelayed({
            viewModel.query()
        }, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDecoration)
        // Refreshing only starts synchronization. The sync state observer clears the spinner and
        // re-queries when sync is done.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            SynchronizationWorker.startSyncrhronization()
        }
        observerViewModel()
    }

    // UiState.state: 1 = in progress, 2 = finished
    private fun observerViewModel() {
        viewModel.pelangganListLiveData.observe(viewLifecycleOwner, Observer {
            listPelanggan.clear()
            it?.let { listPelanggan.addAll(it) }
            listAdapter.notifyDataSetChanged()
            // INVISIBLE hides the empty-state text but keeps its layout space.
            requireView().findViewById<TextView>(R.id.textViewNoData).visibility = if (listPelanggan.isEmpty()) View.VISIBLE else View.INVISIBLE
        })

        SynchronizationWorker.syncStateLiveData.observe(viewLifecycleOwner, Observer {
            // The spinner shows only while sync is loading. A null state also hides it.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = it?.state == UiState.STATE_LOADING
            if (it?.state == UiState.STATE_LOAD_DONE) viewModel.query()
        })

        viewModel.hapusPelangganStateLiveData.observe(viewLifecycleOwner, Observer {
            if (it?.state == UiState.STATE_LOADING) {
                // One progress dialog is created on first use and reused for later deletions.
                if (progressDialogHapus != null) {
                    if (!progressDialogHapus!!.isShowing) progressDialogHapus!!.show()
                } else {
                    val view = View.inflate(requireContext(), R.layout.dialog_progress, null)
                    view.findViewById<TextView>(R.id.textMessage).text = getString(R.string.menghapus_pelanggan_)
                    // The dialog is not cancelable, so it stays until a non-loading state
                    // dismisses it.
                    progressDialogHapus = AlertDialog.Builder(requireActivity()).setView(view).setCancelable(false).show()
                }
            } else {
                if (progressDialogHapus != null) {
                    if (progressDialogHapus!!.isShowing) progressDialogHapus!!.dismiss()
                }
                if (it?.state == UiState.STATE_LOAD_DONE) {
                    if (it.success)
                        toast(this, it.message)
                    else
                        alert(this) {
                            setCancelable(true)
                            setMessage(it.message)
                        }
                    // Clearing the value stops the toast or alert from reappearing when a new view
                    // re-observes, since LiveData delivers its last value to new observers. The
                    // null then only reaches the dismiss branch.
                    viewModel.hapusPelangganStateLiveData.value = null
                }
            }
        })
    }

    /**
     * Stores the filter in the view model, then re-queries with it.
     */
    override fun query(filter: String) {
        viewModel.filter = filter
        viewModel.query()
    }

    /**
     * The checks run in order: delete icon, then edit icon or any tap outside pick mode, then, for
     * a row tap in pick mode, returning the customer to the caller.
     */
    override fun onPelangganKlik(view: View, pos: Int) {
        activity?.let { activity ->
            if (view.id == R.id.ivDelete) {
                // Deleting and editing both need the MASTERPELANGGAN authority. Without it, only
                // an alert is shown.
                if (auth.hasAuthority("MASTERPELANGGAN")) {
                    konfirmasiDeletPelanggan(listPelanggan[pos])
                } else {
                    alert(this){
                        setTitle(R.string.dilarang)
                        setMessage("Anda tidak memiliki otoritas menghapus pelanggan")
                        setCancelable(true)
                        setPositiveButton("OK", null)
                    }
                }
            } else if (view.id == R.id.ivEdit || !activity.intent.hasExtra("pick")) {
                if(auth.hasAuthority("MASTERPELANGGAN")) {
                    val intent = Intent(requireContext(), EditPelangganActivity::class.java)
                    intent.putExtra("extra_id_pelanggan", listPelanggan[pos].idpelanggan)
                    startActivity(intent)
                } else {
                    alert(this) {
                        setTitle(R.string.dilarang)
                        setMessage("Anda tidak memiliki otoritas mengubah pelanggan")
                        setCancelable(true)
                        setPositiveButton("OK", null)
                    }
                }
            } else {
                Util.hideKeyboard(activity)
                val intent = Intent()
                intent.putExtra("idpelanggan", listPelanggan[pos].idpelanggan)
                intent.putExtra("namapelanggan", listPelanggan[pos].namapelanggan)
                // The caller receives the customer's id and name under these two extra keys.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    private fun konfirmasiDeletPelanggan(masterPelanggan: MasterPelanggan) {
        alert(this) {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage(getString(R.string.hapus_pelanggan_, masterPelanggan.namapelanggan))
            setNegativeButton(R.string.batal, null)
            // Only this button deletes. Cancel and dismissing the dialog do nothing.
            setPositiveButton(R.string.ya_hapus) { _, _ ->
                viewModel.hapusPelanggan(masterPelanggan)
            }
        }
    }

    /**
     * Binding the first item resets the view model's paging limit.
     */
    override fun onFisrtItemBinded() {
        viewModel.resetLimit()
    }

    /**
     * Binding the last item asks the view model to load the next page.
     */
    override fun onLastItemBinded() {
        viewModel.loadMore()
    }

}
