/*
 * Holds one product's details from the API, with flag fields as Int and a list of SubvarianDetail,
 * each holding per-outlet VarianOutletDetail entries.
 */
package id.dalvavik.android.main.home.produk.tambahproduk

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

class ProdukDetailResponse : BaseApiResponse() {
    @SerializedName("iskategoriproduk")
    var iskategoriproduk: Int = 0

    @SerializedName("isprodukkonsinyasi")
    var isprodukkonsinyasi: Int = 0

    @SerializedName("isprodukpaket")
    var isprodukpaket: Int = 0

    /**
     * Non-zero defaults such as 106 here, berat 1.5 and statuskeaktifan 1 stay in place whenever
     * the JSON omits that key.
     */
    @SerializedName("idproduk")
    var idproduk: Int = 106

    @SerializedName("namakategoriproduk")
    var namakategoriproduk: String = ""

    @SerializedName("namaproduk")
    var namaproduk: String = ""

    @SerializedName("idsatuanproduk")
    var idsatuanproduk: String = ""

    @SerializedName("namasatuanproduk")
    var namasatuanproduk: String = ""

    @SerializedName("berat")
    var berat: Float = 1.5f

    @SerializedName("deskripsiproduk")
    var deskripsiproduk: String = ""

    @SerializedName("statuskeaktifan")
    var statuskeaktifan: Int = 1

    @SerializedName("idkategoriproduk")
    var idkategoriproduk: String = ""

    /**
     * Declared val, so Kotlin code can only change the list's contents, while Gson still fills the
     * field by reflection.
     */
    @SerializedName("daftarsubvarian")
    val daftarsubvarian: MutableList<SubvarianDetail> = mutableListOf()
}
