/*
 * Holds the report filter settings: an optional date range, an optional search by type and query,
 * an optional status, and a shipping team name. Each Boolean flag switches on its paired values.
 * By default only the status filter is on, with "1". The parcel layout puts each flag in as an int
 * before its strings, and the Parcel constructor must read them back in exactly that order.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class LaporanDoFilter(
    var useTgl: Boolean = false,
    var startDate: String = "",
    var endDate: String = "",
    var useSearchBy: Boolean = false,
    var typeSearchBy: String = "",
    var querySearchBy: String = "",
    var useStatus: Boolean = true,
    var status: String = "1",
    var shippingTeamName: String = ""
) : Parcelable {
    /**
     * readInt() != 0 turns the stored int back into a Boolean, so a useTgl of true, written as 1,
     * reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (useTgl) 1 else 0)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeInt(if (useSearchBy) 1 else 0)
        parcel.writeString(typeSearchBy)
        parcel.writeString(querySearchBy)
        parcel.writeInt(if (useStatus) 1 else 0)
        parcel.writeString(status)
        parcel.writeString(shippingTeamName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the filter as a JSON string built by Gson from the property names. With the
     * defaults, useStatus is true, status is "1" and every other string is empty.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object CREATOR : Parcelable.Creator<LaporanDoFilter> {
        override fun createFromParcel(parcel: Parcel): LaporanDoFilter {
            return LaporanDoFilter(parcel)
        }

        override fun newArray(size: Int): Array<LaporanDoFilter?> {
            return arrayOfNulls(size)
        }
    }
}
