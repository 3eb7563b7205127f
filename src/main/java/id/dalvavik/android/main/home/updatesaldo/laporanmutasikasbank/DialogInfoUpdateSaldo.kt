/*
 * Shows the details of one transaction in a dialog, identified by the noTs and tindakan arguments
 * that newInstance stores. When the view is created, the dialog writes both values into the header
 * and asks MutasiKasBankVM to load data for noTs. It then observes updateBalanceInfoLiveData, and
 * each ViewState it receives switches the loading dots, error text and content frame through
 * onLoading, onFailed or onSuccess. onSuccess fills the summary fields and gives listisifaktur to
 * FakturAdapter, whose ViewHolder formats each FakturItem differently on tablet and phone layouts.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.FakturItem
import id.dalvavik.android.common.model.InfoUpdateSaldoResponse
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import android.os.Bundle

class DialogInfoUpdateSaldo : DialogFragment() {
    /**
     * Read lazily from the fragment arguments. If the arguments or the key are missing this
     * becomes an empty string, so the header shows " - " and the load request is sent with an
     * empty noTs.
     */
    private val transactionNumberArg by lazy { arguments?.getString("noTs") ?: ""}
    private val actionArg by lazy { arguments?.getString("tindakan") ?: ""}
    private val viewModel by viewModels<MutasiKasBankVM>()
    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the immersive, fullscreen and hide-navigation
        // flags can be applied to its decor view here.
        dialog?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_info_updatesaldo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header text and the load request both run inside this coroutine, so every time the
        // view is created a fresh request is made through the view model.
        lifecycleScope.launchWhenCreated {
            requireView().findViewById<TextView>(R.id.tvNoUpdateSaldo).text = "$transactionNumberArg - $actionArg"
            viewModel.loadInfoUpdateSaldo(transactionNumberArg)
        }
        requireView().findViewById<AppCompatImageView>(R.id.btnCancel).setOnClickListener { dismiss() }
        // Each ViewState case maps to one handler. Empty leaves every view as it is.
        viewModel.updateBalanceInfoLiveData.observe(this) {
            when(it) {
                is ViewState.Loading -> onLoading()
                is ViewState.Failed -> onFailed(it.message)
                is ViewState.Success -> onSuccess(it.data)
                is ViewState.Empty -> {}
            }
        }
    }

    private fun onSuccess(data: InfoUpdateSaldoResponse) {
        // Loading and error are hidden and the content frame is made visible before the fields are
        // filled, which undoes whatever onLoading or onFailed last set.
        requireView().findViewById<LoadingDots>(R.id.loading).gone()
        requireView().findViewById<FrameLayout>(R.id.layoutContent).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvError).gone()
        requireView().findViewById<TextView>(R.id.tvNominal).text = toRupiahString(data.total)
        requireView().findViewById<TextView>(R.id.tvPembuat).text = data.namapembuat
        requireView().findViewById<TextView>(R.id.tvPembatal).text = data.namapembatal
        requireView().findViewById<TextView>(R.id.tvCatatan).text = data.catatan

        // The label and value for catatan are shown or hidden as a pair, so an empty note leaves
        // no orphan label. The pembatal pair below follows the same rule.
        if (data.catatan.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.descCatatan).show()
            requireView().findViewById<TextView>(R.id.tvCatatan).show()
        } else {
            requireView().findViewById<TextView>(R.id.descCatatan).gone()
            requireView().findViewById<TextView>(R.id.tvCatatan).gone()
        }

        if (data.namapembatal.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.descPembatal).show()
            requireView().findViewById<TextView>(R.id.tvPembatal).show()
        } else {
            requireView().findViewById<TextView>(R.id.descPembatal).gone()
            requireView().findViewById<TextView>(R.id.tvPembatal).gone()
        }
        // A null or empty list hides the RecyclerView. Otherwise a new adapter and layout manager
        // are attached on every success, replacing any earlier list.
        if (data.listisifaktur.isNullOrEmpty())  requireView().findViewById<RecyclerView>(R.id.rvUpdateSaldo).gone()
        else {
            val adapter = FakturAdapter(data.listisifaktur)
            requireView().findViewById<RecyclerView>(R.id.rvUpdateSaldo).apply{
                show()
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                this.adapter = adapter
            }
        }
    }

    private fun onFailed(message: String?) {
        requireView().findViewById<LoadingDots>(R.id.loading).gone()
        // INVISIBLE rather than gone keeps the content frame's space in the layout while the error
        // text is shown.
        requireView().findViewById<FrameLayout>(R.id.layoutContent).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvError).show()
        // A null message falls back to the fixed "Data tidak ditemukan" text.
        requireView().findViewById<TextView>(R.id.tvError).text = message ?: "Data tidak ditemukan"
    }

    private fun onLoading() {
        requireView().findViewById<LoadingDots>(R.id.loading).show()
        requireView().findViewById<TextView>(R.id.tvError).gone()
        requireView().findViewById<FrameLayout>(R.id.layoutContent).visibility = View.INVISIBLE
    }

    companion object {
        /**
         * The bundle keys must stay identical to the ones read in transactionNumberArg and
         * actionArg, or both values come back empty.
         */
        fun newInstance(noTs: String, action: String): DialogInfoUpdateSaldo {
            return DialogInfoUpdateSaldo().apply {
                arguments = bundleOf(
                    "noTs" to noTs,
                    "tindakan" to action
                )
            }
        }
    }

    class FakturAdapter(
        val list: List<FakturItem>
    ): RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_info_update_saldo, parent, false))
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(vh: ViewHolder, position: Int) {
            vh.onBind(list[vh.adapterPosition])
        }


    }

    class ViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {
        fun onBind(item: FakturItem) {
            itemView.findViewById<TextView>(R.id.tvTransactionName).text =  item.namatransaksi
            itemView.findViewById<TextView>(R.id.tvNoFaktur).text =  item.nofaktur
            itemView.findViewById<TextView>(R.id.tvCatatan).text =  item.catatan
            itemView.findViewById<TextView>(R.id.tvTipePembayaran).text =  item.namatipepembayaran
            // On layouts where R.bool.is_tablet is true, date and time go on two lines and the in
            // and out amounts go to separate views. tvOut is looked up as nullable, so a layout
            // without that view simply skips it.
            if (itemView.context.resources.getBoolean(R.bool.is_tablet)) {
                itemView.findViewById<TextView>(R.id.tvDate).text =  "${item.tanggal}\n${item.jam}"
                itemView.findViewById<TextView>(R.id.tvInOut).text =  toRupiahString(item.jumlahmasuk.toDoubleOrZero())
                itemView.findViewById<TextView?>(R.id.tvOut)?.text =  toRupiahString(item.jumlahkeluar.toDoubleOrZero())
            } else {
                itemView.findViewById<TextView>(R.id.tvDate).text =  "${item.tanggal} - ${item.jam}"
                // The phone layout uses a single amount column. For example, jumlahmasuk "" and
                // jumlahkeluar "50000" makes the text red and prefixes "-" to the toRupiahString
                // output. If both amounts are empty or both are filled, neither branch runs, and
                // tvInOut keeps the text and colour it had before this bind.
                if (item.jumlahmasuk.isEmpty() && item.jumlahkeluar.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvInOut)
                        .setTextColor(ContextCompat.getColor(itemView.context, R.color.red_500))
                    itemView.findViewById<TextView>(R.id.tvInOut).text =  "-" + toRupiahString(item.jumlahkeluar.toDoubleOrZero())
                } else if (item.jumlahkeluar.isEmpty() && item.jumlahmasuk.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvInOut)
                        .setTextColor(ContextCompat.getColor(itemView.context, R.color.colorBlack))
                    itemView.findViewById<TextView>(R.id.tvInOut).text = toRupiahString(item.jumlahmasuk.toDoubleOrZero())
                }
            }
        }
    }
}
