/*
 * Pairs an outlet name with the rows grouped under it.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

class ProdukCekStokSamaGroup(
    val namaOutlet: String,
    val list: List<ProdukCekStokSama>
) {
}
