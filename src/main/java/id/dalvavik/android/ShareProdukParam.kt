/*
 * Gson-mapped share input: a product name and a photo URL, both defaulting to empty.
 */
package id.dalvavik.android

import com.google.gson.annotations.SerializedName

class ShareProdukParam {
    @SerializedName("namaproduk")
    var namaproduk: String = ""

    @SerializedName("urlfoto")
    var urlfoto: String = ""
}
