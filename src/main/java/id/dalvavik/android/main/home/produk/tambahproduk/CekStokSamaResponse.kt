/*
 * Holds a product list from the API and regroups it by outlet id, naming each group after its
 * first entry's outlet.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class CekStokSamaResponse : BaseApiResponse() {
    @SerializedName("listproduk")
    var listProduk: MutableList<ProdukCekStokSama> = mutableListOf()

    fun getGroupedProdukCekStokSama(): MutableList<ProdukCekStokSamaGroup> {
        val list = mutableListOf<ProdukCekStokSamaGroup>()

        // groupBy keeps the first-seen order of outlet ids, so the groups follow list order; an
        // empty list gives no groups.
        val groupedList = listProduk.groupBy { it.idoutlet }

        for ((_, groupList) in groupedList) {
            val namaOutlet = groupList[0].namaoutlet

            list.add(ProdukCekStokSamaGroup(namaOutlet ?: "unknown", groupList))
        }

        return list
    }
}
