/*
 * Room table row that Gson also fills from JSON, one per cash entry keyed by the JSON "no" value,
 * with every column held as text.
 */
package id.dalvavik.android.common.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class LaporanInOutEntity(
        @SerializedName("no")
        @PrimaryKey var numb:String="",
        @SerializedName("tanggal")
        var tanggal:String="",
        @SerializedName("jam")
        var jam:String="",
        @SerializedName("catatan")
        var catatan:String="",
        @SerializedName("jumlah")
        var jumlah:String="",
        @SerializedName("kodecoa")
        var kodecoa:String="",
        @SerializedName("tipekas")
        var tipekas:String="",
        @SerializedName("namapengguna")
        var namapengguna:String="")
{
        /**
         * Declared in the body, so Room does not store it and the data class equals, hashCode and
         * copy leave it out.
         */
        @Ignore var selected:Boolean=false
}
