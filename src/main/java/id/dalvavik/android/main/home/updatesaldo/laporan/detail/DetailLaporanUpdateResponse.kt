/*
 * Gson model for the detail response: the header fields of one report and its line items, added to
 * the fields from BaseApiResponse. Keys missing from the JSON keep the defaults set here, while
 * keys sent as null leave the field null.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.detail

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.updatesaldo.common.DetailLaporanSaldo

class DetailLaporanUpdateResponse: BaseApiResponse() {
    @SerializedName("total")
    var total = 0.0

    @SerializedName("tanggal")
    var tanggal = ""

    @SerializedName("jam")
    var jam = ""

    @SerializedName("catatan")
    var catatan = ""

    @SerializedName("namapembuat")
    var namaPembuat = ""

    @SerializedName("namapembatal")
    var namaPembatal = ""

    @SerializedName("namaoutlet")
    var namaOutlet = ""

    /**
     * These entries become the rows of DetailLaporanRightFragment.
     */
    @SerializedName("listisifaktur")
    var listisifaktur: List<DetailLaporanSaldo> = mutableListOf()
}
