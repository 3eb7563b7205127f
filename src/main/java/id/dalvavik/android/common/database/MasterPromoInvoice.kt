/*
 * Stores one invoice-level promotion, keyed by idpromoinvoice, as a Room row and as Gson JSON. The
 * promotion has a date and time window and one Int flag per weekday. getActiveDays turns those
 * flags into day names, and isDayActive checks a single name against that list.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.log

@Entity
class MasterPromoInvoice(

    @SerializedName("enddate")
    var enddate: String = "",

    @SerializedName("endtime")
    var endtime: String = "",

    @SerializedName("idpromoinvoice")
    @PrimaryKey var idpromoinvoice: String = "",

    @SerializedName("jenispromo")
    var jenispromo : Int = 0,

    @SerializedName("jumat")
    var jumat : Int = 0,

    @SerializedName("kamis")
    var kamis : Int = 0,

    @SerializedName("minggu")
    var minggu : Int = 0,

    @SerializedName("namapromo")
    var namapromo : String = "",

    @SerializedName("rabu")
    var rabu : Int = 0,

    @SerializedName("sabtu")
    var sabtu: Int = 0,

    @SerializedName("selasa")
    var selasa : Int = 0,

    @SerializedName("senin")
    var senin : Int = 0,

    @SerializedName("startdate")
    var startdate : String = "",

    @SerializedName("starttime")
    var starttime : String = "",

    @SerializedName("statuskeaktifan")
    var statuskeaktifan : Int = 0,

    @SerializedName("tipepembulatan")
    var tipepembulatan : Int = 0
) {
    override fun toString(): String {
        val json = Gson().toJson(this)
        return json
    }

    /**
     * Only a flag equal to exactly 1 counts, so 0, 2 or -1 all mean inactive. Names come out
     * lowercase in fixed order from senin to minggu; e.g. senin=1, rabu=1 gives [senin, rabu].
     * Each call also writes a log line.
     */
    fun getActiveDays() : List<String> {
        val results = arrayListOf<String>()

        if (senin == 1)
            results.add("senin")
        if (selasa == 1)
            results.add("selasa")
        if (rabu == 1)
            results.add("rabu")
        if (kamis == 1)
            results.add("kamis")
        if (jumat == 1)
            results.add("jumat")
        if (sabtu == 1)
            results.add("sabtu")
        if (minggu == 1)
            results.add("minggu")

        log(this, "getActiveDays. result:$results")

        return results
    }

    /**
     * The match is exact and case-sensitive, so "Senin" returns false. The list is rebuilt and
     * logged on every call.
     */
    fun isDayActive(dayName: String) : Boolean {
        return getActiveDays().contains(dayName)
    }
}
