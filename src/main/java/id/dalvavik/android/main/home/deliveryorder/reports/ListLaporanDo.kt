/*
 * Groups the report rows for one date, as Gson reads them from the detillaporan and tanggal keys.
 * The parcel layout is the row count, then each LaporanDo written by its own writeToParcel, then
 * the date string.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListLaporanDo(
    @SerializedName("detillaporan")
    val laporan : List<LaporanDo>,
    @SerializedName("tanggal")
    val tanggal : String
): Parcelable{

    constructor(parcel: Parcel) : this(
        mutableListOf<LaporanDo>().apply {
            // The count is read first to match writeInt(size), and a count of zero skips the loop
            // and leaves the list empty.
            val size = parcel.readInt()
            for(i in 0 until size){
                // Each row reads exactly its five strings, which leaves the next read lined up
                // with the following row.
                this.add(LaporanDo.createFromParcel(parcel))
            }
        },
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.laporan.run {
            parcel.writeInt(size)
            this.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The date goes after the rows, so the constructor reads it last.
        parcel.writeString(tanggal)
    }

    companion object CREATOR : Parcelable.Creator<ListLaporanDo> {
        override fun createFromParcel(parcel: Parcel): ListLaporanDo {
            return ListLaporanDo(parcel)
        }

        override fun newArray(size: Int): Array<ListLaporanDo?> {
            return arrayOfNulls(size)
        }
    }
}
