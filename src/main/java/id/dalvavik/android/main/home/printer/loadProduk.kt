/*
 * Fetches the product master record for a cart line's idProduk from the given DAO; the result may
 * be null.
 */
package id.dalvavik.android.main.home.printer

import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.dao.MasterDAO
import id.dalvavik.android.main.home.penjualan.kasir.Cart

suspend fun loadProduk(dao: MasterDAO, cart: Cart) : MasterProduk? {
    return dao.getMasterprodukById(cart.idProduk)
}
