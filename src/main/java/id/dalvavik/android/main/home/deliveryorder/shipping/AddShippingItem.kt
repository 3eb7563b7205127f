/*
 * Holds one shipping team entry, with its category id and name and an hp string, for passing
 * between Android components as a Parcelable. writeToParcel writes the five strings in declaration
 * order. Creator.createFromParcel reads them back by position, so any property change must be made
 * in both methods.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

import android.os.Parcel
import android.os.Parcelable

data class AddShippingItem(
    var idteamekspedisi: String = "",
    var namateamekspedisi: String = "",
    var idkategoriteamekspedisi: String = "",
    var namakategoriteamekspedisi: String = "",
    var hp: String = "",
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idteamekspedisi)
        dest.writeString(namateamekspedisi)
        dest.writeString(idkategoriteamekspedisi)
        dest.writeString(namakategoriteamekspedisi)
        dest.writeString(hp)
    }

    class Creator : Parcelable.Creator<AddShippingItem> {
        override fun createFromParcel(source: Parcel): AddShippingItem {
            // Reads the strings in the order they were written. The !! holds for parcels from
            // writeToParcel, whose properties are non-null.
            return AddShippingItem(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddShippingItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddShippingItem> = Creator()
    }
}
