/*
 * Room entity for one promo row, keyed by idpromoproduk, whose fields Gson fills from the JSON
 * keys named in SerializedName. Seven Int flags (senin through minggu) mark the days the promo
 * runs. getActiveDays turns those flags into a list of day names, and isDayActive checks a name
 * against that list. toString returns the whole row as JSON.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.log

/**
 * Every constructor parameter has a default, so Room and Gson can build an instance with no
 * arguments.
 */
@Entity
open class MasterPromoProduk(
    @SerializedName("enddate")
    var enddate: String = "",

    @SerializedName("endtime")
    var endtime: String = "",

    @SerializedName("idpromoproduk")
    @PrimaryKey var idpromoproduk: String = "",

    @SerializedName("jenispromo")
    var jenispromo: Int = 0,

    @SerializedName("jumat")
    var jumat: Int = 0,

    @SerializedName("kamis")
    var kamis: Int = 0,

    @SerializedName("minggu")
    var minggu: Int = 0,

    @SerializedName("namapromo")
    var namapromo: String = "",

    @SerializedName("rabu")
    var rabu: Int = 0,

    @SerializedName("sabtu")
    var sabtu: Int = 0,

    @SerializedName("selasa")
    var selasa: Int = 0,

    @SerializedName("senin")
    var senin: Int = 0,

    @SerializedName("startdate")
    var startdate: String = "",

    @SerializedName("starttime")
    var starttime: String = "",

    @SerializedName("statuskeaktifan")
    var statuskeaktifan: Int = 0,

    @SerializedName("tipepembulatan")
    var tipepembulatan: Int = 0) {

    /**
     * Builds a new Gson on each call and uses the SerializedName keys.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * A flag counts only if it equals exactly 1, so 0, 2 or -1 all mean inactive. Names are added
     * in a fixed order; for example senin=1 and rabu=1 gives [senin, rabu], and no set flags gives
     * an empty list.
     */
    fun getActiveDays(): List<String>{
        val list: MutableList<String> = mutableListOf()

        if (this.senin==1){
            list.add("senin")
        }
        if (this.selasa==1){
            list.add("selasa")
        }
        if (this.rabu==1){
            list.add("rabu")
        }
        if (this.kamis==1){
            list.add("kamis")
        }
        if (this.jumat==1){
            list.add("jumat")
        }
        if (this.sabtu==1){
            list.add("sabtu")
        }
        if (this.minggu==1){
            list.add("minggu")
        }

        // Logs on every call, including each call made from isDayActive.
        log(this,"getActiveDays. result:${list}")
        return list
    }

    companion object{
        /**
         * These result codes are declared here but not used in this file.
         */
        enum class SetPromoResult{
            PROMO_BERHASIL_DITERAPKAN,
            TIDAK_ADA_ID_PROMO,
            TIDAK_MEMENUHI_SYARAT
        }
    }

    /**
     * The match is exact and case-sensitive, so "Senin" returns false even when senin=1.
     */
    fun isDayActive(dayName: String):Boolean{
        val list: List<String> = getActiveDays()
        return list.contains(dayName)
    }
}
