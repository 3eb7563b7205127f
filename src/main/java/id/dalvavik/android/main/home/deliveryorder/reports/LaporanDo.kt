/*
 * Holds one delivery order report row that Gson fills from the JSON keys named in the annotations,
 * and lets it travel between Android components as a Parcelable. writeToParcel writes the five
 * strings in declaration order, and the Parcel constructor reads them back in that same order, so
 * any field change must update both together.
 */
package id.dalvavik.android.main.home.deliveryorder.reports

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LaporanDo(
    @SerializedName("jam")
    val jam: String,
    @SerializedName("namapelanggan")
    val namapelanggan: String,
    @SerializedName("nodeliveryorder")
    val nodeliveryorder: String,
    @SerializedName("nokontrakpenjualan")
    val nokontrakpenjualan: String,
    @SerializedName("statuskeaktifan")
    var statuskeaktifan: String,
) : Parcelable {
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode, copy and
     * the parcel, and an unparcelled row always starts unselected.
     */
    var selected:Boolean = false

    /**
     * Each readString result is forced non-null with !!, so a parcel carrying a null string throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jam)
        parcel.writeString(namapelanggan)
        parcel.writeString(nodeliveryorder)
        parcel.writeString(nokontrakpenjualan)
        parcel.writeString(statuskeaktifan)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LaporanDo> {
        override fun createFromParcel(parcel: Parcel): LaporanDo {
            return LaporanDo(parcel)
        }

        override fun newArray(size: Int): Array<LaporanDo?> {
            return arrayOfNulls(size)
        }
    }
}
