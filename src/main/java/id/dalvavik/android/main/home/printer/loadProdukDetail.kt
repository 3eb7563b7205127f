/*
 * Fetches a cart line's product detail by product id, variant id and outlet id, the outlet id
 * passed as text; the result may be null.
 */
package id.dalvavik.android.main.home.printer

import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.database.dao.MasterDAO
import id.dalvavik.android.main.home.penjualan.kasir.Cart

suspend fun loadProdukDetail(dao: MasterDAO, cart: Cart) : MasterProdukDetail? {
    return dao.getMasterProdukDetailById(
        cart.idProduk,
        cart.idProdukVarian,
        cart.idOutlet.toString()
    )
}
