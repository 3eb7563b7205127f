/*
 * Holds report filter flags and values and passes them between Android components as a Parcelable,
 * with toString giving JSON through Gson. Write and read order must match, since the parcel stores
 * values by position only.
 */
package id.dalvavik.android.apotek

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class LaporanResepFilter(
    var useTgl:Boolean=false,
    var startDate:String="",
    var endDate:String="",
    var useSearchBy:Boolean=false,
    var usePasien:Boolean=false,
    var useDokter:Boolean=false,
    var query:String="",
    var useStatus:Boolean=true,
    var status:String="1"
): Parcelable{
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans travel as 1 or 0 ints; a new field needs a write here and a read in
     * createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(useTgl) 1 else 0)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeInt(if(useSearchBy) 1 else 0)
        parcel.writeInt(if(usePasien) 1 else 0)
        parcel.writeInt(if(useDokter) 1 else 0)
        parcel.writeString(query)
        parcel.writeInt(if(useStatus) 1 else 0)
        parcel.writeString(status)
    }
    companion object CREATOR : Parcelable.Creator<LaporanResepFilter> {
        override fun createFromParcel(parcel: Parcel): LaporanResepFilter {
            // Reads positionally in constructor order; any nonzero int becomes true, and !! throws
            // if a string came back null.
            return LaporanResepFilter(
                parcel.readInt()!=0,parcel.readString()!!,parcel.readString()!!,parcel.readInt()!=0,parcel.readInt()!=0,parcel.readInt()!=0,parcel.readString()!!,parcel.readInt()!=0,parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LaporanResepFilter?> {
            return arrayOfNulls(size)
        }
    }
}
