/*
 * Category row with a usage count; toString renders it as JSON through Gson.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import com.google.gson.Gson

import id.dalvavik.android.common.database.MasterKategoriProduk

class KategoriProdukWithRecent: MasterKategoriProduk() {
    var usedCount: Int = 0
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
