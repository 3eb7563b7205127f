/*
 * Shows a paged stock-card list for one variant. onCreate copies the intent extras into
 * KartuStokDetailViewModel. After that, every refresh, filter change and scroll to the end sets
 * vm.page and calls loadData. One observer on kartuStokDetailLiveData uses vm.page to decide
 * whether a result replaces the list (page 1) or is appended (later pages). For that reason, page
 * must be set before each load.
 */
package id.dalvavik.android.main.home.produk.kartustok.detail

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.main.home.produk.kartustok.data.KartuStokModel

/**
 * Stock movements of one product variant ("ktm") over the period the stock card list shows
 * ("startDate", "endDate"), filtered by transaction type, 50 a page.
 */
class KartuStokDetailActivity : BaseLogedinActivity() {

    private val vm: KartuStokDetailViewModel by viewModels()
    private val mAdapter = KartuStokDetailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kartu_stok_detail)
        val ktm = intent.getParcelableExtra<KartuStokModel>("ktm")
        // A missing extra leaves an empty id, and missing dates keep the view model's own
        // defaults.
        vm.idProdukVar = ktm?.idprodukVar ?: ""
        vm.startDate = intent.getStringExtra("startDate") ?: vm.startDate
        vm.endDate = intent.getStringExtra("endDate") ?: vm.endDate
        findViewById<TextView>(R.id.textNamaProduk).text =
            listOfNotNull(ktm?.namaproduk, ktm?.varian1, ktm?.varian2).filter { it.isNotEmpty() }.joinToString(" ")
        findViewById<View>(R.id.imageViewBack).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Within this screen, false is passed only for appended pages; refresh uses the
            // default argument.
            vm.page += 1
            vm.loadData(false)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            vm.page = 1
            vm.loadData()
        }

        // Positions follow KartuStokDetailViewModel.setSearchBy; selecting one loads page 1.
        val transaksi = arrayOf("Semua transaksi", "Terima produk", "Retur pembelian", "Penjualan", "Retur penjualan",
            "Transfer masuk", "Transfer keluar", "Stok opname", "Produksi", "Delivery order")
        findViewById<Spinner>(R.id.spinnerTransaksi).adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, transaksi)
        findViewById<Spinner>(R.id.spinnerTransaksi).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                vm.setSearchBy(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        vm.kartuStokDetailLiveData.observe(this) {
            val tvNodata = findViewById<TextView>(R.id.tvNodata)
            // The refresh spinner shows only for a page-1 load; later pages use the adapter's
            // load-more footer.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = it is ViewState.Loading && vm.page == 1
            when (it) {
                is ViewState.Loading -> if (vm.page == 1) tvNodata.gone()
                is ViewState.Success -> if (vm.page == 1) {
                    // This replaces the whole list and drops any earlier pages.
                    mAdapter.setNewInstance(it.data.toMutableList())
                    if (it.data.isEmpty()) tvNodata.show()
                    // The text is set on every page-1 success but shown only when the list is
                    // empty.
                    tvNodata.text = "Tidak ada hasil"
                } else {
                    mAdapter.addData(it.data)
                    // An empty later page ends paging. A short page that is not empty still allows
                    // another request, which then comes back empty.
                    if (it.data.isEmpty()) mAdapter.loadMoreModule.loadMoreEnd(true)
                    else mAdapter.loadMoreModule.loadMoreComplete()
                }
                is ViewState.Failed -> if (vm.page == 1) {
                    tvNodata.show()
                    // On page 1, the error message is shown in the same view as the empty-list
                    // text.
                    tvNodata.text = it.message
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                is ViewState.Empty -> {}
            }
        }
    }
}
