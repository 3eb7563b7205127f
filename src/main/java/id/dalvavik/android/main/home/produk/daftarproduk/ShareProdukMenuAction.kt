/*
 * Shows a share popup anchored to the product row at position pos. When a menu item is chosen, it
 * builds that product's share text and image off the main thread. It then passes them to the
 * fragment's shareProduk on the main thread.
 */
package id.dalvavik.android.main.home.produk.daftarproduk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.dalvavik.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Menampilkan menu klik share, dan melakukan share produk
 */
class ShareProdukMenuAction(
   private val fragment: DaftarProdukFragment,
   private val pos: Int,
   private val urlResponse: GetUrlShareProdukResponse?
) {

   fun show() {
      val recyclerView = fragment.view!!
         .findViewById<RecyclerView>(R.id.recyclerViewProduk)
      val rvLayoutManager = recyclerView.layoutManager
      if (rvLayoutManager != null) {
         // Returns quietly when the row at pos is not laid out, such as when scrolled off screen,
         // so no popup appears.
         val viewHolder: View = rvLayoutManager.findViewByPosition(pos) ?: return

         val popup = PopupMenu(viewHolder.context, viewHolder, Gravity.END or Gravity.CENTER_VERTICAL)
         popup.inflate(R.menu.pilihan_share)

         popup.show()
         // Returning true marks the click as handled.
         popup.setOnMenuItemClickListener { item: MenuItem ->
            onShareMenuItemClick(item)
            return@setOnMenuItemClickListener true
         }
      }
   }

   private fun onShareMenuItemClick(item: MenuItem) {
      // Runs on Dispatchers.Default because Glide's blocking get() must not be called on the main
      // thread.
      fragment.lifecycleScope.launch(Dispatchers.Default) {
         val produk = fragment.listProduk[pos]
         var bitmap: Bitmap? = null
         if (produk.daftarfoto.isNotEmpty()) {
            try {
               val imageUrl = produk.daftarfoto[0]?.FOTOPRODUK

               // If the first photo fails to load, the exception is printed and bitmap stays null,
               // so sharing still goes ahead without an image.
               bitmap = fragment
                  .let {
                     Glide.with(it)
                        .asBitmap()
                        .load(imageUrl)
                        .submit().get()
                  }
            } catch (e: Exception) {
               e.printStackTrace()
            }
         } else {
            // Products with no photos fall back to the launcher icon.
            bitmap = BitmapFactory.decodeResource(fragment.resources, R.mipmap.ic_launcher)
         }

         val title = "Produk ${produk.namaproduk}"
         val desc = buildString {
            append("Produk ${produk.namaproduk}\n")
            append("${produk.deskripsiproduk}\n")

            if (produk.varian.isNotEmpty()) {
               for (varianItem in produk.varian) {
                  // A variant without subvariants adds one line with its own id; otherwise each
                  // subvariant adds a line pairing both names with the subvariant's product id.
                  if (varianItem.subvarian.isEmpty()) {
                     append(
                        "\nVarian:" + "${varianItem.varian1} " +
                           "ID-${varianItem.idvarian}"
                     )
                  } else {
                     for (subvarianItem in varianItem.subvarian) {

                        append(
                           "\n${varianItem.varian1} - ${subvarianItem.varian2} " +
                              "ID ${subvarianItem.idproduk_var}"
                        )
                     }
                  }
               }
            }

            // The share link is appended only when a URL response was given.
            urlResponse?.let { append("\n\n${it.URL}") }
         }

         // Switches back to the main thread, since sharing involves the UI.
         withContext(Dispatchers.Main) {
            fragment.shareProduk(item, desc, bitmap, title)
         }
      }
   }

}
