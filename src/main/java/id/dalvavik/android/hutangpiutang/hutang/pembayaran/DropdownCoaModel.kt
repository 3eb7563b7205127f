/*
 * Holds one chart-of-account entry that Gson maps from the JSON keys in each annotation, and
 * renders it as a two-line label.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import com.google.gson.annotations.SerializedName

class DropdownCoaModel {
    @SerializedName("jumlah")
    var jumlah = 0.0

    @SerializedName("kodecoa")
    var kodecoa = ""

    @SerializedName("namacoa")
    var namacoa = ""

    @SerializedName("namakategoricoa")
    var namakategoricoa = ""

    @SerializedName("tipecoa")
    var tipecoa = ""

    @SerializedName("flexibilitasakun")
    var flexibilitasakun = ""

    @SerializedName("kodecoa_klien")
    var kodeCoaKlien = ""

    @SerializedName("namacoa_klien")
    var namaCoaKlien = ""

    /**
     * Name and code fall back separately. An empty namaCoaKlien shows namacoa on the first line,
     * while a non-empty kodeCoaKlien still replaces kodecoa on the second.
     */
    override fun toString(): String {
        val namaCoa = if (namaCoaKlien.isEmpty()) namacoa else namaCoaKlien
        val kode = if (kodeCoaKlien.isEmpty()) kodecoa else kodeCoaKlien
        return "$namaCoa\n$kode"
    }
}
