/*
 * Makes a product image view open the product detail dialog when tapped. It then reads the
 * product's photo path from the local database on the IO dispatcher and loads it with Glide.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.widget.ImageView
import com.bumptech.glide.Glide
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.ProdukDetailDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.setImageProduk(iv: ImageView, idproduk: String,
                                          activity: InputDeliveryOrderActivity) {
    iv.setOnClickListener {
        ProdukDetailDialogFragment.getInstance(idproduk)
                .show(activity.supportFragmentManager, "DialogPicture")
    }
    async(Dispatchers.IO) {
        AppDatabase.getInstance()
                .masterDao()
                .getMasterprodukById(idproduk)?.fotoproduk ?: ""
    }.let { img ->
        Glide.with(iv).load((img.await().replace(" ", "%20")))
                .error(R.mipmap.ic_produk_default)
                .into(iv)
    }
}
