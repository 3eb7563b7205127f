/*
 * Callbacks for a delivery-order product list: product and component clicks, stock changes,
 * deletion, scanner requests, and image loading returned as a cancellable Job.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.widget.ImageView
import kotlinx.coroutines.Job

interface OnProdukDoListener {

    fun onProdukDoItemClick(pos : Int)
    fun onProdukDoPenyusunItemClick(parentPos : Int, penyusunPos : Int)

    fun onStockChanged()

    fun onDeleted(item : ProdukDoItem, position: Int)

    fun onScannerClick(produkPaketPosition : Int)

    fun onChildSetImageProduk(iv: ImageView, ci : ProdukPenyusunDoItem, idproduk : String) : Job
}
