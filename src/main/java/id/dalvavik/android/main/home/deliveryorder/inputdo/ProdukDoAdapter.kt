/*
 * Binds the delivery-order product list, where each row edits a quantity capped by the remaining
 * amount, or by 999 in sample mode. A package product row instead shows a read-only total and a
 * one-page ViewPager hosting a child list of its component products. That child list's sum flows
 * back into the row's `jumlah`. Barcode results from the view model reach the rows through two
 * LiveData observers, which either increment a matching row or child item or show an alert.
 * Changes are reported through `listener`, and totals are summed straight from `itemList`.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import id.dalvavik.android.R
import id.dalvavik.android.common.DoubleFilter
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.formatString
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.showTips
import id.dalvavik.android.common.title
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.main.home.penjualan.ProdukDetailDialogFragment
import it.sephiroth.android.library.xtooltip.Tooltip
import kotlinx.android.synthetic.main.item_produk_do.view.*
import kotlinx.android.synthetic.main.vp_item_produk_do.view.*

class ProdukDoAdapter(val context: AppCompatActivity,
                      val vm: InputDeliveryOrderVm,
                      val itemList: List<ProdukDoItem>) :
  RecyclerView.Adapter<ProdukDoAdapter.VH>() {
  // Created lazily from the first parent's context and reused for every later row.
  private var inflater: LayoutInflater? = null
  private var listener: OnProdukDoListener? = null
  private var recyclerView: RecyclerView? = null
  // Read once at construction. With no auth object it is false, so the quantity fields stay locked
  // and quantities only change through scans.
  val noScannerAllowed = Util.auth?.hasAuthority("INPUTDOTANPABARCODE") ?: false

  fun setListener(l: OnProdukDoListener) {
    listener = l
  }

  // Returns the constructor's list itself, so changes made to its items are seen by the bound rows
  // and the totals.
  fun getData(): List<ProdukDoItem> {
    return itemList
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
    inflater ?: run {
      inflater = LayoutInflater.from(parent.context)
    }
    val view = inflater!!.inflate(R.layout.item_produk_do, parent, false)
    return VH(view)
  }

  override fun onBindViewHolder(holder: VH, position: Int) {
    val itemView = holder.itemView
    val item = itemList[position]

    itemView.textNamaProduk.text = item.namaproduk
    itemView.textNamaProdukVarian.visibility =
      if (item.varian1.isEmpty() && item.varian2.isEmpty()) View.GONE else View.VISIBLE
    itemView.textNamaProdukVarian.text =
      listOf(item.varian1, item.varian2).filter { it.isNotEmpty() }.joinToString()

    itemView.tvMaxPcs.visibility = if (!vm.isSample) View.VISIBLE else View.GONE
    itemView.tvMaxPcs.text = "max ${formatPcs(item.sisajumlah)} pcs"
    // The upper bound is the remaining quantity `sisajumlah`, or 999 when `vm.isSample`. The
    // filter's callback gets that bound and shows it as a tooltip, posted to the field's queue.
    itemView.etQtyStok.filters = arrayOf(DoubleFilter(0.0,
      if (vm.isSample) 999.0 else item.sisajumlah,
    ) { max ->
      itemView.etQtyStok.apply {
        post {
          showTips(this, "Max input $max pcs", Tooltip.Gravity.LEFT)
        }
      }
    })
    (itemView.etQtyStok.getTag(R.id.etQtyStok) as? TextWatcher)?.let {
      itemView.etQtyStok.removeTextChangedListener(it)
    }
    // Set before the new watcher is attached, so filling the field during bind does not count as a
    // user change.
    itemView.etQtyStok.setText(formatPcs(item.jumlah))
    val qtyWatcher = object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val newValue = itemView.etQtyStok.text.toString().trim().toDoubleOrZero()
        item.jumlah = newValue
        listener?.onStockChanged()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    itemView.etQtyStok.addTextChangedListener(qtyWatcher)
    // Stored under the field's id so the next bind of this view can find and detach it.
    itemView.etQtyStok.setTag(R.id.etQtyStok, qtyWatcher)
    // Manual typing is allowed only with the `INPUTDOTANPABARCODE` authority. Otherwise the field
    // is disabled with no input type.
    if (noScannerAllowed) {
      itemView.etQtyStok.apply {
        isEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true
        inputType = InputType.TYPE_CLASS_NUMBER
      }
    } else {
      itemView.etQtyStok.apply {
        isEnabled = false
        isFocusable = false
        isFocusableInTouchMode = false
        inputType = InputType.TYPE_NULL
      }
    }

    itemView.ivDelete.setOnClickListener {
      listener?.onDeleted(item, position)
    }

    // Spaces in the image path are percent-encoded before loading, and a failed load falls back to
    // the default product icon.
    Glide.with(itemView.imageIcon)
      .load(item.image.replace(" ", "%20"))
      .error(R.mipmap.ic_produk_default)
      .into(itemView.imageIcon)
    itemView.imageIcon.setOnClickListener {
      ProdukDetailDialogFragment.getInstance(item.idproduk)
        .show(context.supportFragmentManager, "DialogPicture")
    }

    // Package row: the editable field gives way to a label showing the children's total. A new
    // `VpAdapter` is built on every bind and stored on the item, so the scan observers can reach
    // its child adapter through `item.vpAdapter`.
    if (item.isExpandable) {
      itemView.tvMaxPcs.gone()
      itemView.etQtyStok.gone()

      itemView.tvQtyPcs.show()
      itemView.imageViewArrow.show()
      itemView.viewPager.gone()
      itemView.tvQtyPcs.text = formatPcs(item.jumlah)
      try {
        // The absolute adapter position becomes `listPos`, which selects whose
        // `listprodukpenyusun` feeds the child adapter.
        item.vpAdapter = VpAdapter(holder.absoluteAdapterPosition,
          onChildStokChanged = { newValue ->
            itemView.tvQtyPcs.text = formatPcs(newValue)
            item.jumlah = newValue
            listener?.onStockChanged()
          },
          onScannerClick = {
            listener?.onScannerClick(holder.absoluteAdapterPosition)
          },
          onChildSetImageProduk = { imageIcon, child ->
            listener?.onChildSetImageProduk(imageIcon, child, item.idproduk)
          })
        itemView.viewPager.adapter = item.vpAdapter
      } catch (e: Exception) {
        itemView.log("itemView.layoutProduk error ${e.message}")
      }

      itemView.dividerParent.show()
      // `mode` 1 means expanded and 0 collapsed. It lives on the item, so a recycled view is
      // restored to the right state.
      if (item.mode == 1) {
        itemView.imageViewArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
        itemView.dividerParent.gone()
        itemView.viewPager.show()
      } else {
        itemView.viewPager.gone()
        itemView.imageViewArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
        itemView.dividerParent.show()
      }

      // Toggles between the two states and writes the new `mode` back to the item.
      itemView.layoutProduk.setOnClickListener {
        if (item.mode == 0) {
          itemView.imageViewArrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
          itemView.dividerParent.gone()
          itemView.viewPager.show()
          item.mode = 1
        } else {
          itemView.viewPager.gone()
          itemView.imageViewArrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
          item.mode = 0
          itemView.dividerParent.show()
        }
      }
    } else {
      // Plain product row: typed quantity is shown, the pager and arrow are hidden, and a tap goes
      // to `onProdukDoItemClick`.
      itemView.tvMaxPcs.visibility = if (!vm.isSample) View.VISIBLE else View.GONE
      itemView.etQtyStok.show()
      itemView.tvQtyPcs.gone()
      itemView.imageViewArrow.gone()
      itemView.viewPager.gone()
      itemView.layoutProduk.setOnClickListener {
        listener?.onProdukDoItemClick(holder.absoluteAdapterPosition)
      }
    }

    itemView.ivCatatan.visibility = if (item.catatan.isEmpty()) View.GONE else View.VISIBLE
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
  }

  private fun parentLayoutManager(): RecyclerView.LayoutManager? {
    return recyclerView?.layoutManager
  }

  // Items whose `listprodukpenyusun` is null or empty count as having no components.
  fun isHasProdukPenyusun(): Boolean {
    return this.getData().any {
      !it.listprodukpenyusun.isNullOrEmpty()
    }
  }

  fun getListProdukPenyusun(): List<ProdukDoItem> {
    return this.getData().filter {
      !it.listprodukpenyusun.isNullOrEmpty()
    }
  }

  // Sums `jumlah` over all items, e.g. 2.0 and 3.5 give 5.5.
  fun getTotalStok(): Double {
    return this.getData().sumOf {
      it.jumlah
    }
  }

  // Quantity times selling price per item, summed, e.g. 2 × 10000 + 1 × 5000 = 25000.
  fun getSubTotalProduk(): Double {
    return getData().sumOf {
      it.jumlah * it.hargajual
    }
  }

  // Per-unit `diskonproduk` times `jumlah`, summed, e.g. 500 × 2 + 0 × 1 = 1000.
  fun getTotalDiskonProduk(): Double {
    return getData().sumOf {
      it.diskonproduk * it.jumlah
    }
  }

  override fun getItemCount(): Int {
    return itemList.size
  }

  inner class VH(val view: View) : RecyclerView.ViewHolder(view)

  // Every call adds another observer, so it should be made once. On success the data is matched
  // against child `idproduk_var` values in the package row at `vm.produkPaketScanningPosition`.
  // `singleOrNull` turns zero or several matches into the "not found" alert. A failure shows its
  // own message.
  fun observerInputSamplePaketProduk() {
    vm.isSamplePaketByBarcodeLiveData.observe(context, { viewState ->
      when (viewState) {
        is ViewState.Success -> {
          if (!viewState.data.isNullOrEmpty()) {
            val produkPenyusunSampleFound = getData()[vm.produkPaketScanningPosition].vpAdapter?.mChildAdapter?.getData()
              ?.filter { it.idproduk_var == viewState.data }
              ?.singleOrNull()
            if (produkPenyusunSampleFound != null) {
              getData()[vm.produkPaketScanningPosition].vpAdapter?.mChildAdapter
                ?.incrementJumlahProduk(produkPenyusunSampleFound)
            } else {
              showAlertNoProdukFound()
            }
          }
        }
        is ViewState.Failed -> {
          showAlertNoProdukFound(viewState.message)
        }
        else -> {}
      }
    })
  }

  // Every call adds another observer on `produkByBarcodeLiveData`. The pair tells whether the scan
  // targets a package's components or a top-level product.
  fun inputPaketProduk() {
    vm.produkByBarcodeLiveData.observe(context, { pairVm ->
      if (pairVm == null) return@observe
      val (isProdukPaket: Boolean, produk: ProdukDoItem?) = pairVm
      produk ?: return@observe
      // Top-level scan: the product must appear exactly once by `idprodukVar` and must not be a
      // package row. Otherwise an alert is shown and the barcode is returned to the view model
      // with `removeBarcodeUnik`.
      if (!isProdukPaket) {
        val produkFound = getData().filter { it.idprodukVar == produk.idprodukVar }
            .singleOrNull()
        if (produkFound == null) {
          showAlertNoProdukFound()
          vm.removeBarcodeUnik(produk.barcodeUnik)
          return@observe
        }
        if (produkFound.isExpandable) {
          showAlertNoProdukFound("Produk paket ini sudah ada di daftar, Silahkan isi qty produk penyusunnya")
          vm.removeBarcodeUnik(produk.barcodeUnik)
          return@observe
        }
        val pos = getData().indexOf(produkFound)
        val model = getData()[pos]
        // Increments by one only while below the remaining quantity. With `jumlah` 4 and
        // `sisajumlah` 5 it goes to 5, and the next scan only shows the max tooltip.
        if ((model.jumlah) < (model.sisajumlah)) {
          model.jumlah += 1.0
          // Rebinding resets the field through `setText` while the old watcher is detached, so
          // `onStockChanged` is reported explicitly here.
          notifyItemChanged(pos, model)
          listener?.onStockChanged()
        } else {
          // The tooltip appears only if the row's view is currently laid out; an off-screen row
          // gets no feedback.
          parentLayoutManager()?.findViewByPosition(pos)?.apply {
            findViewById<AppCompatEditText>(R.id.etQtyStok)?.apply {
              showTips(this, "Max input ${model.sisajumlah} pcs", Tooltip.Gravity.LEFT,
              )
            }
          }
        }
      } else {
        /** Scan Paket Produk **/
        val produkPenyusunSampleFound = getData()[vm.produkPaketScanningPosition].vpAdapter?.mChildAdapter?.getData()
          ?.filter { it.idproduk_var == produk.idprodukVar }
          ?.singleOrNull()
        log("produkByBarcodeLiveData subProdukFound $produkPenyusunSampleFound")
        // Package scan: the scanned product is matched among the components of the package row
        // chosen by `vm.produkPaketScanningPosition`. A miss returns the barcode to the view
        // model.
        if (produkPenyusunSampleFound != null) {
          getData()[vm.produkPaketScanningPosition].vpAdapter?.mChildAdapter
            ?.incrementJumlahProduk(produkPenyusunSampleFound)
        } else {
          showAlertNoProdukFound()
          vm.removeBarcodeUnik(produk.barcodeUnik)
        }
      }
    })
  }

  // With no message given, the default "not in this order" text is used as the dialog title.
  private fun showAlertNoProdukFound(msg: String? = null): AlertDialog {
    return context.alertDialog {
      title(this, msg ?: "Produk ini tidak ada dalam pesanan")
      setPositiveButton("Ok") { dialog, _ ->
        dialog.dismiss()
      }
      show()
    }
  }


  // Zero and negative values both show as "0", so a negative quantity is never displayed.
  fun formatPcs(value: Double): String {
    return if (value > 0) value.formatString() else "0"
  }

  // Resets each parent `jumlah` and, for package rows, each child `jumlahInput`. Each child
  // adapter is refreshed first, then the whole list.
  fun clearRekap() {
    getData().apply {
      forEach { model ->
        model.jumlah = 0.0
        if (model.isExpandable) {
          model.vpAdapter?.mChildAdapter?.getData()?.forEach {
            it.jumlahInput = 0.0
          }
          model.vpAdapter?.mChildAdapter?.notifyDataSetChanged()
        }
      }
      notifyDataSetChanged()
    }
  }


  // One-page pager for a package row. Its single page holds the scanner button, the component list
  // and the note.
  inner class VpAdapter(
    val listPos: Int,
    val onChildStokChanged: (Double) -> Unit,
    val onScannerClick: () -> Unit,
    val onChildSetImageProduk: (ImageView, ProdukPenyusunDoItem) -> Unit
  ) :
    PagerAdapter() {
    /**
     * Built once per pager from `listprodukpenyusun` of the item at `listPos`. The same instance
     * is reused whenever the page is re-instantiated.
     */
    val mChildAdapter = ProdukDoChildAdapter(
      context,
      vm,
      itemList[listPos].listprodukpenyusun,
      noScannerAllowed
    )

    /**
     * `instantiateItem` returns the inflated view itself as the page key, so identity comparison
     * is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
      return view == `object`
    }

    override fun getCount(): Int {
      return 1
    }

    /**
     * Child stock changes are turned into the package total through `getJumlahPaket` and passed up
     * to `onChildStokChanged`. That callback updates the parent label, its `jumlah` and the outer
     * listener.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val view = LayoutInflater.from(context).inflate(R.layout.vp_item_produk_do, container, false)
      view.layoutScanner.setOnClickListener {
        onScannerClick()
      }
      val list = view.findViewById<RecyclerView>(R.id.recyclerView)
      list.isNestedScrollingEnabled = false
      list.layoutManager = LinearLayoutManager(container.context)

      list.adapter = mChildAdapter
      mChildAdapter.setListener(object : ProdukDoChildAdapter.OnChildProdukDoListener {
        override fun onStockChanged() {
          onChildStokChanged(mChildAdapter.getJumlahPaket())
        }

        override fun onSetImageProduk(imageIcon: AppCompatImageView, produk: ProdukPenyusunDoItem) {
          onChildSetImageProduk(imageIcon, produk)
        }

        // The child's index is forwarded together with the parent row index `listPos`.
        override fun onProdukDoItemClick(pos: Int) {
          listener?.onProdukDoPenyusunItemClick(listPos, pos)
        }
      })

      // Tapping the note reports index -1, which tells it apart from a component row tap.
      view.layoutCatatan.setValue(itemList[listPos].catatan)
      view.layoutCatatan.setOnClickListener {
        listener?.onProdukDoPenyusunItemClick(listPos, -1)
      }
      container.addView(view)
      return view
    }

    /**
     * Drops the page view that `instantiateItem` added to the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      container.removeView(obj as View)
    }
  }
}
