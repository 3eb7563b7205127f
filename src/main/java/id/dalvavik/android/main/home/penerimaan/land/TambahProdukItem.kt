/*
 * Forwards a product and its detail to the activity's basePenerimaanVM.
 */
package id.dalvavik.android.main.home.penerimaan.land

import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItemDetail

/**
 * Marked suspend, so callers must run in a coroutine. It adds no logic of its own around the
 * view-model call.
 */
internal suspend fun tambahProdukItem(activity: PenerimaanLandActivity, produkItem: ProdukItem, produkItemDetail: ProdukItemDetail) {
    activity.basePenerimaanVM.tambahProduk(produkItem, produkItemDetail)
}
