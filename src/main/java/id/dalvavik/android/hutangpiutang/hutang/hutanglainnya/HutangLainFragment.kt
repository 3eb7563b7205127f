/*
 * Shows a searchable, pull-to-refresh list of grouped "hutang lainnya" reports and handles the
 * actions on them. List data comes from HutangLainnyaVM's loadDataState, is copied into a list
 * shared with the adapter, and the adapter is then notified. Actions from the host activity arrive
 * through the shared ManajemenHutangVM (filter, pelunasan and add events). The result launchers
 * are registered in onCreate and either reload the list or switch the host to its pelunasan tab.
 * Clicking an item opens a detail dialog that can cancel the debt after an authority check and a
 * confirmation.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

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
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangActivity
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangVM
import id.dalvavik.android.hutangpiutang.hutang.MoreOptionTag
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.addpelunasan.AddPelunasanHutangLainActivity
import id.dalvavik.android.hutangpiutang.hutang.hutanglainnya.tambah.TambahHutangLainActivity
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneAdapter
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.SegmentOneItem
import kotlinx.coroutines.launch

class HutangLainFragment: BaseHutangPiutangLainFragment(), AdapterLaporanHutangLainnya.Callback {
    private val viewModel by viewModels<HutangLainnyaVM>()
    /**
     * The adapter holds this same list instance, so the observer refills it in place rather than
     * replacing the reference.
     */
    private val listHutangLainnyaGroup = mutableListOf<LaporanHutangLainnyaGroup>()
    /**
     * Lazy, so the adapter is built on first use and always wraps listHutangLainnyaGroup.
     */
    private val adapter: AdapterLaporanHutangLainnya by lazy {
        AdapterLaporanHutangLainnya(listHutangLainnyaGroup, this)
    }
    private val activityVM by activityViewModels<ManajemenHutangVM>()
    /**
     * Both launchers are assigned in onCreate, because registerForActivityResult must be called
     * before the fragment reaches STARTED; launching before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addHutangIntentLauncher: ActivityResultLauncher<Intent>
    lateinit var addPelunasanIntentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        addHutangIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // Reloads the list only when the add screen reports RESULT_OK; a cancelled add
                // changes nothing.
                viewModel.loadData()
            }
        }
        addPelunasanIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // Casts the host to ManajemenHutangActivity, so this fragment only works inside
                // that activity; otherwise a ClassCastException is thrown.
                lifecycleScope.launch {
                    (requireActivity() as ManajemenHutangActivity).gotoPelunasanTabulation()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.hint = "cari no hutang, no referensi, kontak/pemasok"
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text to searchData, and the clear icon is
                // visible only while the text is non-empty.
                viewModel.searchData(s.toString())
                binding.imageClose.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.imageClose.setOnClickListener {
            // Setting empty text fires afterTextChanged, so the search resets with "" and the icon
            // hides without any extra call.
            binding.editText.setText("")
        }
    }

    private fun observeViewModel() {
        // These observers are registered in onCreate but only deliver once the fragment is
        // started, which is after onViewCreated, so binding is available when they run.
        viewModel.loadDataState.observe(this) {
            // The spinner follows the loading state, and a leftover error message is hidden as
            // soon as a new load starts.
            binding.swipeRefreshLayout.isRefreshing = it.state == UiState2.STATE_LOADING
            if (binding.swipeRefreshLayout.isRefreshing && binding.tvError.visibility != View.GONE) {
                binding.tvError.gone()
            }
            // The whole list is replaced on each emission; null data leaves it empty.
            listHutangLainnyaGroup.clear()
            listHutangLainnyaGroup.addAll(it.data ?: emptyList())
            adapter.notifyDataSetChanged()
            // The error text is shown only for a failed result that carries a non-empty message.
            if (!it.success && it.message.isNotEmpty()) {
                binding.tvError.text = it.message
                binding.tvError.show()
            }
        }
        activityVM.moreOptionClickEvent.observe(this) {
            // A null value is the consumed state set below and is skipped.
            if (it == null) {
                return@observe
            }
            if (it.tag == MoreOptionTag.FILTER) {
                // The fragment's current root height is passed to the dialog along with the active
                // filter.
                val height = binding.root.height
                FilterHutangLainDialog.getInstance(viewModel.filter, height).apply {
                    callback = { filterjson ->
                        if (filterjson.startsWith("{") && filterjson != this@HutangLainFragment.viewModel.filter.toString()) {
                            this@HutangLainFragment.viewModel.filter = Gson().fromJson(filterjson, FilterHutangLainnya::class.java)
                            this@HutangLainFragment.viewModel.loadData()
                        }
                    }
                }.show(childFragmentManager, "filter")
            } else if (it.tag == MoreOptionTag.PELUNASAN) {
                addPelunasanIntentLauncher.launch(
                    Intent(requireContext(), AddPelunasanHutangLainActivity::class.java)
                )
            }
            // Resets the event to null so it is handled once and is not replayed when the observer
            // becomes active again.
            activityVM.moreOptionClickEvent.value = null
        }
        activityVM.addClickLD.observe(this) {
            if (it != true) {
                return@observe
            }

            // addClickLD is shared by several fragments. Only the fragment whose id matches the
            // activity's fragmentId consumes and resets it. If the id does not match, the value
            // stays true for the matching fragment.
            if (activityVM.fragmentId == R.id.hutangLainFragment) {
                activityVM.addClickLD.value = null
                addHutangIntentLauncher.launch(
                    Intent(requireActivity(), TambahHutangLainActivity::class.java)
                )
            }
        }
    }

    override fun onHutangItemClick(laporan: LaporanHutangLainnya) {
        val bind = DialogHutangpiutangLainDetailBinding.inflate(layoutInflater, null, false)
        val mutableList = mutableListOf(
            SegmentOneItem(R.drawable.ic_schedule_black_24dp, getString(R.string.tanggal_dan_jam), laporan.tanggal),
            SegmentOneItem(R.drawable.ic_notes, "No hutang", laporan.nohutanglainnya),
            SegmentOneItem(R.drawable.ic_notes, "No referensi", laporan.noreferensi)
        )
        // Maps statuskeaktifan 0, 1 and 2 to cancelled, unpaid and paid; any other value gets the
        // fallback label.
        val status = when (laporan.statuskeaktifan) {
            0 -> "Batal"
            1 -> "Belum lunas"
            2 -> "Lunas"
            else -> "Ungknown"
        }
        mutableList.add(
            SegmentOneItem(R.drawable.ic_status_laporan, getString(R.string.status), status)
        )

        // A debt already cancelled (status 0) has no cancel button.
        if (laporan.statuskeaktifan == 0) {
            bind.button.gone()
        }

        mutableList.apply {
            // A contact category of 2 is labelled as a supplier; every other category is labelled
            // as a contact.
            add(
                SegmentOneItem(
                    R.drawable.ic_orang,
                    if (laporan.idkategorikontak==2) "Pemasok" else "Kontak",
                    laporan.namakontak
                )
            )
            add(SegmentOneItem(R.drawable.ic_daftar_outlet, "Outlet", laporan.namaoutlet))
            add(SegmentOneItem(R.drawable.ic_notes, "Kas/bank", laporan.namakasbank))
            add(SegmentOneItem(R.drawable.ic_orang, "Pembuat", laporan.namapembuat))
            add(SegmentOneItem(R.drawable.ic_monetization,"Jumlah", laporan.jumlah.toRupiahString()))
            add(SegmentOneItem(R.drawable.ic_monetization,"Sisa", laporan.sisa.toRupiahString()))
        }

        bind.recyclerView.adapter = SegmentOneAdapter(mutableList)
        // The dialog cannot be dismissed by tapping outside; it closes only through the back image
        // or a successful cancel.
        val dialog = AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setView(bind.root)
            .show()

        bind.imageViewBack.setOnClickListener {
            dialog.dismiss()
        }

        bind.button.setOnClickListener {
            // A null auth object is treated the same as missing the cancel authority.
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
                setMessage("Batalkan hutang ${laporan.nohutanglainnya}?")
                setNegativeButton(R.string.tidak, null)
                setPositiveButton(R.string.iya_batalkan) { _, _ ->
                    bind.button.visibility = View.INVISIBLE
                    // The button is hidden and the loading indicator shown until the cancel
                    // request finishes.
                    bind.loadingDot.show()
                    viewModel.batalkaHutang(laporan.nohutanglainnya)
                    // The observer is attached after the request starts and removes itself on the
                    // first STATE_LOAD_DONE. Other states are ignored, so the button stays hidden
                    // until the request is done.
                    viewModel.batalStateLiveData.observe(this@HutangLainFragment) {
                        if (it != null && it.state == UiState.STATE_LOAD_DONE) {
                            viewModel.batalStateLiveData.removeObservers(this@HutangLainFragment)
                            bind.button.visibility = View.VISIBLE
                            bind.loadingDot.gone()
                            if (!it.success) {
                                alert {
                                    setCancelable(true)
                                    setMessage(it.message)
                                    setPositiveButton("OK", null)
                                }
                            } else {
                                toast(it.message)
                                dialog.dismiss()
                                // After a successful cancel the detail dialog closes and the list
                                // reloads so the new status appears.
                                viewModel.loadData()
                            }
                        }
                    }
                }
            }
        }
    }
}
