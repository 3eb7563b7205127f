/*
 * Shows a goods-receiving cart in a RecyclerView with two row kinds: product lines and every other
 * item. Non-product items are filled in only when they are DiskonTransaksiDanLainLain.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout with its own
 * KlikListener, and onBindViewHolder fills the views and stores the row's position in that
 * listener. A click on a row or one of its controls reaches Callback.onCartItemClick as the
 * clicked view id plus that stored position, so the host decides what each id means. The inflater
 * and colors come from the first parent's context and are then reused.
 */
package id.dalvavik.android.main.home.penerimaan.port.rekap

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk
import id.dalvavik.android.main.home.penerimaan.PenerimaanDiskonProduk
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain
import java.text.NumberFormat
import kotlin.math.abs

/**
 * The list holds mixed item types. An item that is neither type still gets view type 2, but
 * binding leaves its recycled views unchanged.
 */
class PenerimaanKeranjangAdapter(val list: List<Any>, val callback: Callback)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var inflater: LayoutInflater? = null
  /**
   * Read once when the adapter is built. If it is null, or lacks the LIHATHPP authority, the unit
   * price and subtotal fields stay empty.
   */
  val auth: LoginResponse? = Util.getAuth()
  // Placeholder colors, replaced by resource colors on the first onCreateViewHolder
  private var colorRed = -0x10000
  private var colorTextNormal = -0x1000000
  private var colorPrimary = -0xffff01

  override fun getItemViewType(position: Int): Int {
    return when (list[position]) {
      is PenerimaanDataProduk -> 1
      else -> 2
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Each value is loaded only while it still equals its starting value, so the lookups happen
    // once per adapter, not once per holder.
    if (colorRed == -0x10000)
      colorRed = ContextCompat.getColor(parent.context, android.R.color.holo_red_dark)
    if (colorTextNormal == -0x1000000)
      colorTextNormal = ContextCompat.getColor(parent.context, android.R.color.tab_indicator_text)
    if (inflater == null)
      inflater = LayoutInflater.from(parent.context)
    if (colorPrimary == -0xffff01)
      colorPrimary = ContextCompat.getColor(parent.context, R.color.colorPrimary)
    // Each holder gets its own KlikListener, because the listener carries that holder's row
    // position.
    return if (viewType == 1) PenerimaanProdukVH(inflater!!.inflate(R.layout.item_cart, parent, false), KlikListener())
    else CartDiskonTransaksiVH(inflater!!.inflate(R.layout.item_cart_diskon_transaksi, parent, false), KlikListener())
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The item and the listener position both come from absoluteAdapterPosition, not from the
    // position argument.
    val item = list[holder.absoluteAdapterPosition]
    holder.itemView.apply {
      // Both checks must pass, so a product item in a holder of the other type binds nothing.
      if (item is PenerimaanDataProduk && holder is PenerimaanProdukVH) {
        holder.klikListener.position = holder.absoluteAdapterPosition
        findViewById<TextView>(R.id.textViewNamaProduk).text = item.namaProduk

        findViewById<TextView>(R.id.editTextJumlah).text = item.jumlah.toRupiahString()

        findViewById<TextView>(R.id.textViewNamaVarian).text = item.namaVarian1
        // Appended after the first variant, so two variants read "first - second". An empty second
        // variant adds nothing.
        if (item.namaVarian2.isNotEmpty()) findViewById<TextView>(R.id.textViewNamaVarian).append(" - " + item.namaVarian2)
        findViewById<TextView>(R.id.textViewHargaSatuan).text =
          if (auth != null && auth.hasAuthority("LIHATHPP")) item.hppbeli.toRupiahString() else ""
        findViewById<TextView>(R.id.textViewHargaTotal).text =
          if (auth != null && auth.hasAuthority("LIHATHPP")) item.subTotal.toRupiahString() else ""
        // Any discount type not listed here leaves the label empty.
        findViewById<TextView>(R.id.textViewDiskonText).text =
          when (item.diskonproduk.tipeDiskon) {
            PenerimaanDiskonProduk.TIPE_DISKON -> "Diskon ${Util.trimZeroDecimal(item.diskonproduk.diskon)}%"
            PenerimaanDiskonProduk.TIPE_POTONGAN_HARGA -> "Potongan harga"
            PenerimaanDiskonProduk.TIPE_GRATIS_PRODUK -> "Gratis produk " + item.diskonproduk.gratisproduk
            PenerimaanDiskonProduk.TIPE_DISKON_PLUS -> "Diskon " + Util.trimZeroDecimal(item.diskonproduk.diskonplus1) +
                "% + " + Util.trimZeroDecimal(item.diskonproduk.diskonplus2) + "%"
            else -> ""
          }

        // INVISIBLE keeps the icon's space, so the row layout does not shift when there is no
        // note.
        findViewById<AppCompatImageView>(R.id.imageViewCatatan).visibility =
          if (!item.useCatatan || item.catatan.isEmpty()) View.INVISIBLE else View.VISIBLE
        // A negative quantity locks the row: the plus and minus controls and the row itself are
        // disabled, and the icons are hidden. Each property set in one branch is reset in the
        // other, so a recycled view never keeps state from an earlier row.
        if (item.jumlah < 0) {
          findViewById<View>(R.id.viewMin).isEnabled = false
          findViewById<View>(R.id.viewPlus).isEnabled = false
          findViewById<ImageView>(R.id.imageViewPlus).visibility = View.GONE
          findViewById<ImageView>(R.id.imageViewMin).visibility = View.GONE
          isEnabled = false
          findViewById<TextView>(R.id.textViewHargaTotal).setTextColor(colorRed)
          findViewById<TextView>(R.id.textViewDiskonRp).setTextColor(colorPrimary)
          // In the locked state the discount is shown as an absolute value without a minus sign,
          // in the primary color.
          findViewById<TextView>(R.id.textViewDiskonRp).text =
            if (item.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_NO_DISKON) ""
            else abs(item.diskonRp).toRupiahString()

          findViewById<TextView>(R.id.editTextJumlah).setTextColor(colorRed)
        } else {
          findViewById<View>(R.id.viewMin).isEnabled = true
          findViewById<View>(R.id.viewPlus).isEnabled = true
          findViewById<ImageView>(R.id.imageViewPlus).visibility = View.VISIBLE
          findViewById<ImageView>(R.id.imageViewMin).visibility = View.VISIBLE
          isEnabled = true

          findViewById<TextView>(R.id.textViewHargaTotal).setTextColor(colorTextNormal)
          findViewById<TextView>(R.id.textViewDiskonRp).setTextColor(colorRed)
          // For example, a diskonRp of 5000 becomes "-" plus the formatted 5000, shown in red.
          findViewById<TextView>(R.id.textViewDiskonRp).text =
            if (item.diskonproduk.tipeDiskon == PenerimaanDiskonProduk.TIPE_NO_DISKON) ""
            else "-" + item.diskonRp.toRupiahString()

          findViewById<TextView>(R.id.editTextJumlah).setTextColor(colorTextNormal)
        }
      } else if (item is DiskonTransaksiDanLainLain && holder is CartDiskonTransaksiVH) {
        holder.klikListener.position = holder.absoluteAdapterPosition
        // Type 5 is a free-text row: a label on the left and obj.toString() in textViewIsi, with
        // the middle and right columns cleared.
        if (item.type == 5) {
          findViewById<TextView>(R.id.textViewKiri).text = item.text

          findViewById<TextView>(R.id.textViewTengah).text = ""
          findViewById<TextView>(R.id.textViewKanan).text = ""
          findViewById<TextView>(R.id.textViewIsi).visibility = View.VISIBLE
          findViewById<TextView>(R.id.textViewIsi).text = item.obj.toString()
          findViewById<TextView>(R.id.textViewKanan).setTextColor(colorTextNormal)
        } else {
          findViewById<TextView>(R.id.textViewIsi).visibility = View.GONE
          // Type 2 shows no percentage. Other types show diskon1 formatted with a "%" suffix.
          findViewById<TextView>(R.id.textViewTengah).text = if (item.type == 2) "" else NumberFormat.getNumberInstance()
              .format(item.diskon1.toRupiah()) + "%"
          findViewById<TextView>(R.id.textViewKiri).text = item.text

          // diskon2 is truncated with toInt before formatting, so 2.5 shows as "2%".
          if (item.diskon2 > 0) findViewById<TextView>(R.id.textViewTengah).append(
            " + " + NumberFormat.getNumberInstance()
                .format(item.diskon2.toInt())
                + "%")
          // Type 1 is a deduction. For example, a totalRp of 2000 shows as "-" plus the formatted
          // 2000 in red, while -2000 shows as the formatted 2000 in the primary color.
          if (item.type == 1) {

            findViewById<TextView>(R.id.textViewKanan).setTextColor(
              if (item.totalRp > 0) colorRed
              else colorPrimary
            )

            findViewById<TextView>(R.id.textViewKanan).text =
              if (item.totalRp > 0) "-"
              else ""
            findViewById<TextView>(R.id.textViewKanan).append(abs(item.totalRp).toRupiahString())
          } else {
            findViewById<TextView>(R.id.textViewKanan).setTextColor(
              if (item.totalRp > 0) colorTextNormal
              else colorRed
            )
            findViewById<TextView>(R.id.textViewKanan).setTextColor(colorTextNormal)
            // Shows totalRp with whatever sign toRupiahString gives it, without an added prefix.
            findViewById<TextView>(R.id.textViewKanan).text = item.totalRp.toRupiahString()
          }
        }
      }
    }
  }

  /**
   * An inner class, so it can reach the adapter's callback. position stays 0 until the holder is
   * first bound.
   */
  inner class KlikListener : View.OnClickListener {

    var position: Int = 0

    override fun onClick(v: View) {
      // The view id tells the host which control was tapped, such as the row itself, viewMin,
      // viewPlus or imageViewHapus.
      callback.onCartItemClick(v.id, position)
    }
  }

  /**
   * The row and its delete icon share one listener and are told apart by view id.
   */
  class CartDiskonTransaksiVH(v: View, val klikListener: KlikListener) : RecyclerView.ViewHolder(v) {
    init {
      itemView.setOnClickListener(klikListener)
      v.findViewById<ImageView>(R.id.imageViewHapus).setOnClickListener(klikListener)
    }
  }

  /**
   * The row and the minus and plus controls share one listener. The quantity field's white
   * background is set once, when the holder is created.
   */
  class PenerimaanProdukVH(v: View, val klikListener: KlikListener) : RecyclerView.ViewHolder(v) {
    init {
      itemView.setOnClickListener(klikListener)
      v.findViewById<View>(R.id.viewMin).setOnClickListener(klikListener)
      v.findViewById<View>(R.id.viewPlus).setOnClickListener(klikListener)
      v.findViewById<TextView>(R.id.editTextJumlah).setBackgroundColor(Color.WHITE)
    }
  }

  /**
   * Implemented by the host, which maps the view id and row position to an action on its own list.
   */
  interface Callback {
    fun onCartItemClick(id: Int, position: Int)
  }
}
