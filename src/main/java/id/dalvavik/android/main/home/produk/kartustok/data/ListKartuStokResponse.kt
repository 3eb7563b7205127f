/*
 * Gson target for the stock-card list reply, pairing the count under jumlahproduk with the
 * listproduk rows as KartuStokModel objects, and extending BaseApiResponse.
 */
package id.dalvavik.android.main.home.produk.kartustok.data

import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.BaseApiResponse

data class ListKartuStokResponse(
        @SerializedName("jumlahproduk")
    val jumlahproduk: Int,
        @SerializedName("listproduk")
    val listproduk: List<KartuStokModel>
): BaseApiResponse()
