/*
 * Adds the idproduk string, matched by field name, to BaseApiResponse.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import id.dalvavik.android.common.model.BaseApiResponse

class TambahProdukResponse : BaseApiResponse() {
    var idproduk: String = ""
}
