/*
 * Shows the products that make up a delivery-order package as RecyclerView rows, each with a
 * quantity field, image, variant names and remaining-stock hint. Each row writes the typed
 * quantity straight into its ProdukPenyusunDoItem.jumlahInput and reports the change through
 * OnChildProdukDoListener.onStockChanged. The same list drives the package checks: each item's
 * jumlahInput divided by jumlah is its package count, which checkPackageCompositionHasValid
 * compares and getJumlahPaket takes the minimum of. incrementJumlahProduk raises a quantity from
 * outside the row and needs the RecyclerView captured in onAttachedToRecyclerView to show a
 * tooltip on the matching row.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.DoubleFilter
import id.dalvavik.android.common.formatString
import id.dalvavik.android.common.showTips
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.ProdukDetailDialogFragment
import it.sephiroth.android.library.xtooltip.Tooltip

/**
 * itemList is not copied; its items are mutated in place, so the caller sees every quantity change
 * in the same objects.
 */
class ProdukDoChildAdapter(
    val context: AppCompatActivity,
    val vm: InputDeliveryOrderVm,
    val itemList: List<ProdukPenyusunDoItem>,
    val noScannerAllowed: Boolean
) :
    RecyclerView.Adapter<ProdukDoChildAdapter.CVH>() {

    /**
     * Optional; while it is null, clicks and quantity changes update the items but notify nobody.
     */
    private var listener: OnChildProdukDoListener? = null

    interface OnChildProdukDoListener {
        fun onProdukDoItemClick(pos: Int)
        fun onSetImageProduk(imageIcon: AppCompatImageView, produk: ProdukPenyusunDoItem)
        fun onStockChanged()
    }

    fun setListener(l: OnChildProdukDoListener) {
        this.listener = l
    }

    fun getData() = itemList

    /**
     * Kept so incrementJumlahProduk can find the row view for an index through the layout manager.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    private fun childLayoutManager() = recyclerView?.layoutManager

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CVH {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_produk_do_child, parent, false)
        return CVH(view)
    }

    /**
     * Holders are recycled, so every view property is reset here for the current item rather than
     * left from a previous binding.
     */
    override fun onBindViewHolder(holder: CVH, position: Int) {
        with(holder.itemView) {
            val item = itemList[position]
            findViewById<TextView>(R.id.textNamaProduk).text = item.namaproduk
            val textNamaProdukVarian: TextView = findViewById(R.id.textNamaProdukVarian)
            when {
                item.varian1.isEmpty() && item.varian2.isEmpty() -> {
                    textNamaProdukVarian.visibility = View.GONE
                }
                else -> {
                    textNamaProdukVarian.visibility = View.VISIBLE
                }
            }

            val namaVarian = arrayListOf(item.varian1, item.varian2)
            val varianFiltered = namaVarian.filter {
                it.length > 0
            }.joinToString()
            findViewById<TextView>(R.id.textNamaProdukVarian).text = varianFiltered
            // Caps typed input at 999 in sample mode, otherwise at the item's sisajumlah; the
            // callback warns with a toast and a tooltip when input goes above that cap.
            val filter = DoubleFilter(0.0, if (vm.isSample) 999.0 else item.sisajumlah) { maxValue ->
                toast(context, "Max input ${maxValue} pcs")
                val etStock: AppCompatEditText = findViewById(R.id.etQtyStok)
                etStock.showTips("Max input ${maxValue} pcs", Tooltip.Gravity.LEFT)
            }
            findViewById<AppCompatEditText>(R.id.etQtyStok).filters = arrayOf(filter)
            // The old watcher must come off before setText, or setting this item's value would
            // fire the watcher bound to the previous item and overwrite that item's jumlahInput.
            holder.watcher?.let { findViewById<AppCompatEditText>(R.id.etQtyStok).removeTextChangedListener(it) }
            findViewById<AppCompatEditText>(R.id.etQtyStok).setText("${formatPcs(item.jumlahInput)}")
            holder.watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Blank or unparsable text becomes 0.0, so clearing the field resets the item's
                // quantity to zero.
                override fun afterTextChanged(s: Editable?) {
                    val etStock: AppCompatEditText = findViewById(R.id.etQtyStok)
                    item.jumlahInput = etStock.text.toString().trim().toDoubleOrZero()
                    listener?.onStockChanged()
                }

            }
            findViewById<AppCompatEditText>(R.id.etQtyStok).addTextChangedListener(holder.watcher)
            // When noScannerAllowed is false the field is disabled and takes no keyboard input, so
            // quantity changes only through incrementJumlahProduk.
            if (noScannerAllowed) {
                findViewById<AppCompatEditText>(R.id.etQtyStok).apply {
                    isEnabled = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    inputType = InputType.TYPE_CLASS_NUMBER
                }
            } else {
                findViewById<AppCompatEditText>(R.id.etQtyStok).apply {
                    isEnabled = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                    inputType = InputType.TYPE_NULL
                }
            }
            // Spaces in the photo URL are percent-encoded before loading; on load failure the
            // default product icon is shown.
            Glide.with(findViewById<AppCompatImageView>(R.id.imageIcon))
                .load(item.foto.replace(" ", "%20"))
                .error(R.mipmap.ic_produk_default)
                .into(findViewById<AppCompatImageView>(R.id.imageIcon))

            findViewById<AppCompatImageView>(R.id.imageIcon).setOnClickListener {
                val fragment = ProdukDetailDialogFragment.getInstance(item.idproduk)
                fragment.show(
                    (findViewById<AppCompatImageView>(R.id.imageIcon).context as BaseLogedinActivity
                            ).supportFragmentManager,
                    "DialogPicture"
                )
            }


            val tvMaxPcs: TextView = findViewById(R.id.tvMaxPcs)
            // The max hint is hidden in sample mode, matching the 999 cap used there instead of
            // sisajumlah.
            tvMaxPcs.visibility = if (!vm.isSample) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvMaxPcs).text =
                "max ${formatString(item.sisajumlah)} pcs"
            findViewById<ConstraintLayout>(R.id.layoutProduk).setOnClickListener {
                // The position is read at click time, so it stays correct after items move without
                // a rebind.
                listener?.onProdukDoItemClick(holder.absoluteAdapterPosition)
            }
            findViewById<AppCompatImageView>(R.id.ivCatatan).visibility = if (item.catatan.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Zero and negative values both show as "0".
     */
    private fun formatPcs(num: Double): String {
        return if (num > 0.0) formatString(num) else "0"
    }

    // Valid when every component yields the same number of packages
    fun checkPackageCompositionHasValid(): Boolean {
        // Groups items by package count; e.g. 4/2 and 6/3 both give 2.0, one group, so true; 4/2
        // and 3/3 give two groups, so false. An empty list gives false.
        val packageStatistics = getData().groupingBy { (it.jumlahInput / it.jumlah) }.eachCount()
        return !packageStatistics.isNullOrEmpty() && packageStatistics.any { !(it.value <= it.value && packageStatistics.size != 1) }
    }

    // Smallest number of packages over all components, 0 when there is none
    fun getJumlahPaket(): Double {
        var cellMinimum = Double.MAX_VALUE
        // The sequence is lazy, so each element is filtered against the minimum updated by the
        // previous elements; ratios 3, 2, 5 leave 2.0.
        getData().asSequence()
            .map { it.jumlahInput / it.jumlah }
            .filter { it < cellMinimum }
            .forEach { cellMinimum = it }
        if (cellMinimum == Double.MAX_VALUE) {
            cellMinimum = 0.0
        }
        return cellMinimum
    }

    /**
     * produk must be in the list by equals; indexOf returns -1 otherwise, and the following lookup
     * then throws.
     */
    fun incrementJumlahProduk(produk: ProdukPenyusunDoItem) {
        val index = getData().indexOf(produk)
        val item = getData()[index]
        val maxInput = if (vm.isSample) 999.0 else item.sisajumlah
        if (item.jumlahInput < maxInput) {
            item.jumlahInput = item.jumlahInput + 1
            notifyItemChanged(index, item)
            listener?.onStockChanged()
        } else {
            // The row may be scrolled off-screen, in which case no view is found and no tooltip is
            // shown.
            val view = childLayoutManager()?.findViewByPosition(index)
            view?.findViewById<AppCompatEditText>(R.id.etQtyStok)?.showTips(
                "Max input ${maxInput} pcs",
                Tooltip.Gravity.LEFT
            )
        }


    }

    inner class CVH(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The watcher attached by the last bind, held so the next bind of this holder can remove
         * it.
         */
        var watcher: TextWatcher? = null
    }
}
