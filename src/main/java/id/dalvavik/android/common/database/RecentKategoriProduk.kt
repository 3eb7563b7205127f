package id.dalvavik.android.common.database

import com.google.gson.annotations.SerializedName

/**
 * Plain class, so equals compares instances, not idKategoriProduk.
 */
class RecentKategoriProduk {

    @SerializedName("idKategoriProduk")
    var idKategoriProduk = ""

    @SerializedName("usedCount")
    var usedCount = 0


}
