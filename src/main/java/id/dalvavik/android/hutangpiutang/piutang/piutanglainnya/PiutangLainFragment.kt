/*
 * Shows a searchable, pull-to-refresh list of grouped other-receivable records from
 * PiutangLainnyaVM, and opens a detail dialog for one record from which it can be cancelled. The
 * load-state observer refills a list that the adapter reads directly. The observers on the
 * activity-scoped ManajemenPiutangVM open the filter dialog, the add-payment screen or the
 * add-receivable screen, and they act only when the activity reports this fragment as the current
 * one. A successful add reloads the data, and a successful payment switches the host activity to
 * its payment tab. Cancelling checks the user's authority, asks for confirmation, then watches a
 * one-off state LiveData until the request finishes.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.databinding.DialogHutangpiutangLainDetailBinding
import id.dalvavik.android.hutangpiutang.BaseHutangPiutangLainFragment
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangActivity
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangVM
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.addpelunasan.AddPelunasanPiutangLainActivity
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.tambah.TambahPiutangLainActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneAdapter
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneItem

import kotlinx.coroutines.launch

class PiutangLainFragment : BaseHutangPiutangLainFragment(), AdapterLaporanPiutangLainnya.Callback {

    /**
     * Launchers must be registered before the fragment starts, so they are created here. The
     * observers also use the fragment, not its view, as lifecycle owner, so each is added once per
     * fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeViewModel()

        // Reloads only on RESULT_OK, so backing out of the add screen keeps the current list.
        addPiutangIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.loadData()
            }
        }

        // The cast requires the host to be ManajemenPiutangActivity; any other host throws
        // ClassCastException here.
        addPelunasanIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    val activity = requireActivity() as ManajemenPiutangActivity
                    activity.gotoPelunasanTabulation()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editText.hint = "cari no piutang, no referensi, kontak/pelanggan"
        binding.recyclerView.adapter = adapter

        // The spinner started by the swipe is turned off by the loadDataState observer once the
        // state is no longer STATE_LOADING.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Every edit, including the clear done by the close icon, sends the whole text to
            // searchData. The close icon is visible only while the text is non-empty.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.searchData(editable.toString())
                binding.imageClose.visibility = if (editable?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // Setting empty text fires afterTextChanged, which searches with an empty string and hides
        // this icon.
        binding.imageClose.setOnClickListener { binding.editText.setText("") }
    }

    private fun observeViewModel() {
        // Each emission replaces the whole contents of listPiutangLainnyaGroup, the same list
        // instance the adapter holds, so in-place mutation plus notifyDataSetChanged is how the UI
        // updates. Null data gives an empty list.
        viewModel.loadDataState.observe(this) {
            binding.swipeRefreshLayout.isRefreshing = it.state == UiState2.STATE_LOADING
            // A stale error message is hidden as soon as a new load starts.
            if (binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) {
                binding.tvError.gone()
            }

            listPiutangLainnyaGroup.clear()
            listPiutangLainnyaGroup.addAll(it?.data ?: listOf())

            adapter.notifyDataSetChanged()

            // The error text is shown only when success is false and the message is non-empty.
            if (it?.success == false && it.message.isNotEmpty()) {
                binding.tvError.text = it.message
                binding.tvError.show()
            }
        }

        // Sibling fragments share this event through the activity ViewModel, and the fragmentId
        // check makes only the current one respond.
        activityVM.moreOptionClickEvent.observe(this, {
            if (activityVM.fragmentId != R.id.piutangLainFragment) {
                return@observe
            }

            it?.let { option ->
                if (option.tag == MoreOptionTag.FILTER) {
                    FilterPiutangLainDialog.getInstance(viewModel.filter, binding.root.height)
                        .also { dialog ->
                            dialog.callback = { str ->
                                if (str.startsWith("{") && str != viewModel.filter.toString()) {
                                    viewModel.filter = Gson().fromJson(str, FilterPiutangLainnya::class.java)
                                    viewModel.loadData()
                                }
                            }
                        }
                        .show(childFragmentManager, "filter")
                } else if (option.tag == MoreOptionTag.PELUNASAN) {
                    val intent = Intent(requireContext(), AddPelunasanPiutangLainActivity::class.java)
                    addPelunasanIntentLauncher.launch(intent)
                }

                // Clearing the value keeps LiveData from re-delivering the same option when this
                // or another observer becomes active again.
                activityVM.moreOptionClickEvent.value = null
            }
        })

        activityVM.addClickLD.observe(this, {
            if (it == true) {
                // The flag is left true when this fragment is not current, so the fragment that is
                // current can still consume it.
                if (activityVM.fragmentId != R.id.piutangLainFragment) {
                    return@observe
                }
                activityVM.addClickLD.value = null

                val intent = Intent(requireActivity(), TambahPiutangLainActivity::class.java)
                addPiutangIntentLauncher.launch(intent)
            }
        })
    }

    /**
     * Builds the read-only detail rows for one record and wires the cancel button. Status codes
     * map as "0" Batal, "1" Belum lunas, "2" Lunas. Any other value shows the fallback text.
     */
    override fun onPiutangItemClick(laporan: LaporanPiutangLainnya) {
        val dialogBinding = DialogHutangpiutangLainDetailBinding.inflate(layoutInflater, null, false)

        dialogBinding.tvTitle.text = "Piutang"
        dialogBinding.tvButton.text = "Batalkan piutang"

        val list = mutableListOf<SegmentOneItem>().apply {
            add(SegmentOneItem(R.drawable.ic_schedule_black_24dp,
                getString(R.string.tanggal_dan_jam),
                laporan.tanggal))
            add(SegmentOneItem(R.drawable.ic_notes,
                "No piutang",
                laporan.nopiutanglainnya))
            add(SegmentOneItem(R.drawable.ic_notes,
                "No referensi",
                laporan.noreferensi))
            add(SegmentOneItem(R.drawable.ic_status_laporan,
                getString(R.string.status),
                when (laporan.statuskeaktifan) {
                    "0" -> "Batal"
                    "1" -> "Belum lunas"
                    "2" -> "Lunas"
                    else -> "Ungknown"
                }))

            // A cancelled receivable cannot be cancelled again
            if (laporan.statuskeaktifan == "0") {
                dialogBinding.button.gone()
            }

            // idkategorikontak "1" labels the party as Pelanggan; every other value labels it
            // Kontak.
            add(SegmentOneItem(R.drawable.ic_orang,
                if (laporan.idkategorikontak == "1") "Pelanggan" else "Kontak",
                laporan.namakontak))
            add(SegmentOneItem(R.drawable.ic_daftar_outlet,
                "Outlet",
                laporan.namaoutlet))
            add(SegmentOneItem(R.drawable.ic_notes,
                "Kas/bank",
                laporan.namakasbank))
            add(SegmentOneItem(R.drawable.ic_orang,
                "Pembuat",
                laporan.namapembuat))

            add(SegmentOneItem(R.drawable.ic_monetization,
                "Jumlah",
                laporan.jumlah.toRupiahString()))
            add(SegmentOneItem(R.drawable.ic_monetization,
                "Sisa",
                laporan.sisa.toRupiahString()))
        }

        dialogBinding.recyclerView.adapter = SegmentOneAdapter(list)

        // The dialog is not cancelable, so it closes only through the back icon or after a
        // successful cancellation.
        val dialog = AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setView(dialogBinding.root)
            .show()

        dialogBinding.imageViewBack.setOnClickListener { dialog.dismiss() }

        dialogBinding.button.setOnClickListener {
            // Using != true treats a null auth object the same as missing authority, so both show
            // the denial alert.
            if (Util.auth?.hasAuthority("BATALTRANSAKSI") != true) {
                alert {
                    setTitle("Dialarang")
                    setMessage(R.string.no_auth_batal_laporan_transaksi)
                    setPositiveButton("OK", null)
                }

                return@setOnClickListener
            }

            alert {
                setCancelable(true)
                setTitle(R.string.konfirmasi)
                setMessage("Batalkan piutang ${laporan.nopiutanglainnya}?")
                setNegativeButton(R.string.tidak, null)
                setPositiveButton(R.string.iya_batalkan) { _, _ ->
                    dialogBinding.button.visibility = View.INVISIBLE
                    dialogBinding.loadingDot.show()
                    viewModel.batalkaHutang(laporan.nopiutanglainnya)
                    // The observer is added only after the request is started. It removes every
                    // fragment-owned observer of batalStateLiveData once STATE_LOAD_DONE arrives,
                    // so repeated cancellations do not stack observers.
                    viewModel.batalStateLiveData.observe(this@PiutangLainFragment, Observer {
                        if (it?.state == UiState.STATE_LOAD_DONE) {
                            dialogBinding.button.visibility = View.VISIBLE
                            dialogBinding.loadingDot.gone()
                            viewModel.batalStateLiveData.removeObservers(this@PiutangLainFragment)

                            // On failure the detail dialog stays open and shows the server
                            // message. On success it toasts, closes and reloads the list.
                            if (!it.success) {
                                alert {
                                    setCancelable(true)
                                    setMessage(it.message)
                                    setPositiveButton("OK", null)
                                }
                            } else {
                                toast(it.message)
                                dialog.dismiss()
                                viewModel.loadData()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Scoped to this fragment, unlike activityVM, which is shared with the host activity and its
     * other fragments.
     */
    internal val viewModel: PiutangLainnyaVM by viewModels()

    private val listPiutangLainnyaGroup = mutableListOf<LaporanPiutangLainnyaGroup>()
    /**
     * Created lazily with the fragment-owned list and this fragment as click Callback. The
     * observer mutates that list in place and never replaces it.
     */
    private val adapter: AdapterLaporanPiutangLainnya by lazy { AdapterLaporanPiutangLainnya(listPiutangLainnyaGroup, this) }
    private val activityVM: ManajemenPiutangVM by activityViewModels()
    /**
     * Both launchers are assigned in onCreate; launching before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addPiutangIntentLauncher: ActivityResultLauncher<Intent>
    lateinit var addPelunasanIntentLauncher: ActivityResultLauncher<Intent>
}
