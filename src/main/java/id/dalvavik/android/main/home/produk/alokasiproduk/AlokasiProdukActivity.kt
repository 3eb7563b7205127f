/*
 * An activity with no members of its own, relying entirely on BaseLogedinActivity.
 */
package id.dalvavik.android.main.home.produk.alokasiproduk

import id.dalvavik.android.BaseLogedinActivity

class AlokasiProdukActivity: BaseLogedinActivity() {
}
