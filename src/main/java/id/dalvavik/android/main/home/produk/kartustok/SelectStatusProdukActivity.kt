/*
 * Shows one of two fixed lists of options, picked by the EXTRA_TYPE integer extra: type 1 lists
 * product statuses and type 2 lists transaction kinds. The chosen list is copied into dataList,
 * which the RecyclerView adapter shares by reference. Tapping a row returns that row's tipeCari
 * code and label as RESULT_OK extras and closes the screen. Callers start it for a result and read
 * the reply with getStatusSelected.
 */
package id.dalvavik.android.main.home.produk.kartustok

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R

class SelectStatusProdukActivity: BaseLogedinActivity() {

    /**
     * Request code and extra keys shared by the caller and this screen, so both sides read and
     * write the same extras.
     */
    companion object{
        const val SELECT_STATUS_PRODUK_REQUEST_CODE = 767
        const val EXTRA_STATUS_POS = "extra_pos_status"
        const val EXTRA_STATUS_TITLE = "extra_title_status"
        const val EXTRA_TYPE = "extra_type"


        /**
         * A null intent or missing extras yield Pair(0, ""); code 0 is the first entry in both
         * lists.
         */
        fun getStatusSelected(itn: Intent?): Pair<Int, String>{
            val idx = itn?.getIntExtra(EXTRA_STATUS_POS, 0) ?: 0
            val title = itn?.getStringExtra(EXTRA_STATUS_TITLE) ?: ""

            return Pair(idx, title)
        }

    }

    /**
     * Filled once in onCreate. onSelectedItem indexes it by the adapter position, so it must hold
     * the same rows the adapter shows.
     */
    private val dataList = mutableListOf<StatusProduk>()

    /**
     * Codes do not follow row order: the third row carries code 10. The result therefore returns
     * tipeCari, not the row index.
     */
    private val statusList = listOf(
        StatusProduk("Semua produk", 0),
        StatusProduk("Produk yang stoknya kosong", 1),
        StatusProduk("Produk yang stoknya minus", 10),
        StatusProduk("Produk yang sudah menyentuh minimum stok", 2),
        StatusProduk("Produk yang sudah menyentuh maksimum stok", 3),
        StatusProduk("Produk yang baru habis hari ini", 4),
        StatusProduk("Produk yang sudah menyentuh minimum stok hari ini", 5),
        StatusProduk("Produk yang sudah menyentuh maksimum stok hari ini", 6),
        StatusProduk("Produk yang baru habis di periode tertentu", 7),
        StatusProduk("Produk yang sudah menyentuh minimum stok di periode tertentu", 8),
        StatusProduk("Produk yang sudah menyentuh maksimum stok di periode tertentu", 9)
    )

    /**
     * Defaults to 1. Any value other than 1 or 2 matches no branch below, so dataList stays empty
     * and the title is left as set by the layout.
     */
    private val typeExtra by lazy { intent.getIntExtra(EXTRA_TYPE, 1) }

    private val transaksiList = listOf(
        StatusProduk("Semua Transaksi", 0),
        StatusProduk("Penerimaan Produk", 1),
        StatusProduk("Retur Pembelian", 2),
        StatusProduk("Penjualan", 3),
        StatusProduk("Retur Penjualan", 4),
        StatusProduk("Transfer Produk Masuk", 5),
        StatusProduk("Transfer Produk Keluar", 6),
        StatusProduk("Stok Opname", 7),
        StatusProduk("Produksi", 8),
        StatusProduk("Delivery Order", 9)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_status_produk)

        findViewById<AppCompatImageView>(R.id.imageViewBack)
            .setOnClickListener { onBackPressed() }

        when(typeExtra){
            1->{
                findViewById<TextView>(R.id.textTitle).text = "Pilih Status Produk"
                dataList.clear()
                dataList.addAll(statusList)
            }
            2->{
                findViewById<TextView>(R.id.textTitle).text = "Pilih Transaksi"
                dataList.clear()
                dataList.addAll(transaksiList)
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@SelectStatusProdukActivity)
            // The adapter receives dataList itself, so it shows exactly the rows loaded above.
            adapter = StatusProdukAdapter(dataList, ::onSelectedItem)
        }
    }

    /**
     * For example, tapping the third status row returns code 10 and the label "Produk yang stoknya
     * minus".
     */
    private fun onSelectedItem(pos: Int) {
        val itn = Intent().apply {
            putExtra(EXTRA_STATUS_POS, dataList[pos].tipeCari)
            putExtra(EXTRA_STATUS_TITLE, dataList[pos].toString())
        }
        setResult(RESULT_OK, itn)
        finish()
    }


    class StatusProdukVH(val view: View): RecyclerView.ViewHolder(view){

        /**
         * The label is the item's toString, which returns its name.
         */
        fun bind(item: String) {
            view.findViewById<TextView>(R.id.textTitle).text = item
        }

    }

    inner class StatusProdukAdapter(
        itemList: List<StatusProduk>,
        private val onClickItem: (Int) -> Unit
    ): RecyclerView.Adapter<StatusProdukVH>(){

        var itemList = itemList
        /**
         * Created once from the first parent's context and reused for every later row.
         */
        private var inflater: LayoutInflater? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusProdukVH {
            if (inflater == null) inflater = LayoutInflater.from(parent.context)
            val view = inflater!!.inflate(R.layout.item_status_produk, parent, false)
            return StatusProdukVH(view)
        }

        override fun onBindViewHolder(holder: StatusProdukVH, position: Int) {
            holder.bind(itemList[position].toString())
            // The listener captures the position at bind time. That stays correct because the
            // shown code never changes dataList after onCreate.
            holder.itemView.setOnClickListener { onClickItem(position) }
        }

        override fun getItemCount(): Int {
            return itemList.size
        }

    }

}
