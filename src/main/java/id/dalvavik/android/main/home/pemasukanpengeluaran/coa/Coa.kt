/*
 * Gson-mapped chart-of-accounts record. Every field defaults to "", so a key missing from the JSON
 * stays empty, and the adapter's ifEmpty fallback relies on that. toString returns the record
 * serialized as JSON.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.coa

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Coa {
    @SerializedName("kodecoa")
    var kodecoa: String = ""

    @SerializedName("namacoa")
    var namacoa: String = ""

    @SerializedName("namagrupcoa")
    var namagrupcoa: String = ""

    @SerializedName("namakategoricoa")
    var namakategoricoa: String = ""

    @SerializedName("kodecoa_klien")
    var kodeCoaKlien: String = ""

    @SerializedName("namacoa_klien")
    var namaCoaKlien: String = ""

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
