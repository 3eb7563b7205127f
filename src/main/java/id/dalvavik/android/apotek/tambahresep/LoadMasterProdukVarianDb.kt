/*
 * Looks up this recipe product's variant detail for the selected outlet in the local database. It
 * then uses that detail's product id to fetch the master product.
 */
package id.dalvavik.android.apotek.tambahresep

import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail

fun ProdukResep.loadMasterProdukVarianDb(): Pair<MasterProduk?, MasterProdukDetail?> {
    var produkDetail: MasterProdukDetail? = null
    var masterProduk: MasterProduk? = null
    // The detail must be read first, because its idproduk keys the master product query.
    produkDetail = AppDatabase.getInstance().masterDao()
        .getMasterProdukDetailByIdVarian(idproduk_var, Util.selectedOutletId.toString())
    masterProduk = AppDatabase.getInstance()
        .masterDao()
        .getMasterprodukById(
            produkDetail?.idproduk ?: ""
        )
    return Pair(masterProduk, produkDetail)
}
