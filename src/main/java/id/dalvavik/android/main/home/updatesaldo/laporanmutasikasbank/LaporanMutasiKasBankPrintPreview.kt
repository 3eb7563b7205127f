/*
 * Shows a print preview of a cash/bank mutation report for one account, then prints it and closes.
 * onCreate takes the printer from the intent, picks one of three layouts by paper width, passes
 * the account id and filter to MutasiKasBankVM and starts loading. reportLiveData then drives the
 * loading, failure and success handlers. On success, one row view per result entry is added to
 * layoutReport. After a short delay, the header, line, rows and footer are queued with PrintWorker
 * and printed. The later steps dereference printer with !!, so it must be set before any of them
 * runs.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.DateUtils
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ReportMutasiKasBankResponse
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterEntityUI

class LaporanMutasiKasBankPrintPreview : BaseLogedinActivity() {

    /** Extra */
    private val nameExtra: String by lazy { intent.getStringExtra("nameKasBank") ?: "" }
    private val idKasBankExtra: String by lazy { intent.getStringExtra("idKasBank") ?: "" }
    /**
     * Falls back to a default FilterMutasiKasBank when the intent carries no filter.
     */
    private val filterExtra: FilterMutasiKasBank by lazy {
        intent.getParcelableExtra("filterMutasi") ?: FilterMutasiKasBank()
    }

    private val viewModel: MutasiKasBankVM by viewModels()

    /**
     * Stays null only when no printer extra is given, and in that case onCreate finishes the
     * activity.
     */
    private var printer: PrinterEntityUI? = null

    /** Views */
    private var loading: LoadingDots? = null
    private var layoutHeader: View? = null
    private var layoutReport: LinearLayout? = null
    private var layoutFooter: View? = null
    private var tvName: TextView? = null
    private var tvPeriod: TextView? = null
    private var viewLine1: View? = null


    /** Helpers */
    private val views: MutableList<View> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The return leaves onCreate before setContentView. No views or observers are set up for
        // an activity that is finishing.
        printer = getPrinterExtra() ?: run {
            toast(this, "Terjadi Kesalahan")
            finish()
            return
        }

        /** Set Layout */
        val printerLayoutRes: Int = printer!!.run {
            // Exact float match on paper width: 376 uses the 58 layout, 560 uses the 80 layout,
            // and any other width uses the dot-matrix layout.
            when (paperWidth) {
                376f -> {
                    R.layout.activity_laporan_mutasi_kasbank_print_preview_tf_58
                }
                560f -> {
                    R.layout.activity_laporan_mutasi_kasbank_print_preview_tf_80
                }
                else -> R.layout.activity_laporan_mutasi_kasbank_print_preview_tf_dotmatrix75
            }
        }

        setContentView(printerLayoutRes)

        /** Views */
        loading = findViewById(R.id.loading)
        viewLine1 = findViewById(R.id.viewLine1)
        layoutHeader = findViewById(R.id.layoutHeader)
        layoutReport = findViewById(R.id.layoutReport)
        layoutFooter = findViewById(R.id.layoutFooter)
        tvName = findViewById(R.id.tvName)
        tvPeriod = findViewById(R.id.tvPeriod)


        /** Initial Request */
        lifecycleScope.launchWhenCreated {
            // The id and filter are assigned before applyFilter is called at the end of this
            // block.
            viewModel.idKasBank = idKasBankExtra
            viewModel.filter = filterExtra

            tvName?.text = "Akun         : $nameExtra"

            val periodTemplate = "Periode     : "
            val pStart = DateUtils.formatDate(filterExtra.startDate, "yyyy-MM-dd")
            val pEnd = DateUtils.formatDate(filterExtra.endDate, "yyyy-MM-dd")
            tvPeriod?.text = "$periodTemplate$pStart - $pEnd"

            viewModel.applyFilter()
        }

        /** Observer */
        viewModel.reportLiveData.observe(this) { state ->
            when (state) {
                is ViewState.Loading -> onDataLoading()
                is ViewState.Failed -> onDataFailed(state.message.toString())
                is ViewState.Success -> {
                    // The unchecked cast throws if the success payload is any other type.
                    val data = state.data as ReportMutasiKasBankResponse

                    if (data.success) {
                        log("ReportSize: ${data.listresult.size}")

                        // An empty list goes to onDataEmpty, which does nothing, so the loading
                        // indicator is not hidden.
                        if (data.listresult.isNullOrEmpty()) onDataEmpty()
                        else onDataLoaded(data)
                    } else {
                        // A response with success false is shown as a toast, just like a failed
                        // request.
                        onDataFailed(data.message)
                    }
                }
                is ViewState.Empty -> {}
            }
        }
    }

    private fun onDataLoaded(data: ReportMutasiKasBankResponse) {
        loading?.gone()


        val inflater = LayoutInflater.from(this)
        data.listresult.forEach {
            val printerWidth: Float? = printer?.paperWidth

            val holder: View =
                inflater.inflate(R.layout.item_laporan_mutasi_kasbank_print_preview, null, false)

            // The same width values as the layout choice. At 376 the balance shows in tvSaldo and
            // row4 is hidden. Every other width hides tvSaldo and shows row4.
            if (printerWidth == 376f) {
                holder.findViewById<TextView>(R.id.tvSaldo).show()
                holder.findViewById<LinearLayout>(R.id.row4).gone()
            } else if (printerWidth == 560f) {
                holder.findViewById<TextView>(R.id.tvSaldo).gone()
                holder.findViewById<LinearLayout>(R.id.row4).show()
            } else {
                holder.findViewById<TextView>(R.id.tvSaldo).gone()
                holder.findViewById<LinearLayout>(R.id.row4).show()
            }

            holder.findViewById<TextView>(R.id.tvDate).text = DateUtils.formatDate(it.tanggal)
            holder.findViewById<TextView>(R.id.tvJam).text = it.jam
            holder.findViewById<TextView>(R.id.tvCatatan).text = it.catatan
            holder.findViewById<TextView>(R.id.tvTransactionName).text = it.namatransaksi
            holder.findViewById<TextView>(R.id.tvNoFaktur).text = "${it.nofaktur} - ${it.tindakan}"
            // Both balance fields are filled, so whichever one the width branch leaves visible
            // shows the balance.
            holder.findViewById<TextView>(R.id.tvSaldo).text = it.saldo.toRupiahString()
            holder.findViewById<TextView>(R.id.tvSaldo2).text = it.saldo.toRupiahString()

            // A positive outflow is printed in parentheses. Otherwise the inflow is printed. For
            // example, jumlahkeluar 5000 prints as the formatted 5000 inside brackets, while
            // jumlahkeluar 0 prints jumlahmasuk instead.
            if (it.jumlahkeluar > 0) {
                holder.findViewById<TextView>(R.id.tvInOut).text =
                    "(${it.jumlahkeluar.toRupiahString()})"
            } else {
                holder.findViewById<TextView>(R.id.tvInOut).text =
                    it.jumlahmasuk.toRupiahString()
            }

            // Rows are appended in list order, so child index i matches listresult[i] when
            // addViews reads them back.
            layoutReport?.addView(holder)
        }

        /** wait for the item views to be added */
        layoutReport?.postDelayed({
            // addViews runs 100 ms later on the UI thread, after every row has been added.
            addViews(data)
        }, 100)

    }

    private fun onDataEmpty() {}

    private fun onDataFailed(msg: String) {
        // Hides the indicator before the toast, so a failure does not leave it spinning.
        loading?.gone()
        toast(this, msg)
    }

    private fun onDataLoading() {
        loading?.show()
    }

    /**
     * Builds the print order: header, separator line, each report row by index, then footer. If
     * layoutReport has fewer children than listresult has entries, getChildAt returns null and the
     * !! throws.
     */
    private fun addViews(data: ReportMutasiKasBankResponse) {
        views.apply {
            add(layoutHeader!!)
            add(viewLine1!!)

            data.listresult.forEachIndexed { index, _ ->
                add(layoutReport?.getChildAt(index)!!)
            }

            add(layoutFooter!!)
        }


        PrintWorker.addViewsToQueu(
            printer!!,
            views,
            object : PrintWorker.Callback {
                override fun onDone() {
                    // Printing starts only once PrintWorker reports the queue is done. The
                    // activity closes 500 ms after that.
                    PrintWorker.startPrint(printer!!)

                    layoutFooter?.postDelayed({
                        finish()
                    }, 500)
                }
            },
            0
        )
    }
}
