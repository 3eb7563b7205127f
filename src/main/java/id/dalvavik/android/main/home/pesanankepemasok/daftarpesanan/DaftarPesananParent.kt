/*
 * One date group from the response: its date string, its orders and a total, read from the JSON
 * keys given in SerializedName.
 */
package id.dalvavik.android.main.home.pesanankepemasok.daftarpesanan

import com.google.gson.annotations.SerializedName

data class DaftarPesananParent(
    @SerializedName("datapesanan")
    val dataPesanan: List<DataPesananSimple> = emptyList(),
    @SerializedName("tanggal")
    val tanggal: String = "",
    @SerializedName("totalpesanan")
    val totalPesanan: Double = 0.0
)
