/*
 * Holds a balance report's filter choices and passes them between Android components as a
 * Parcelable. writeToParcel stores the nine fields in constructor order, with booleans as 1 or 0,
 * and CREATOR reads them back in that same order.
 */
package id.dalvavik.android.main.home.transfersaldo

import android.os.Parcel
import android.os.Parcelable

data class FilterReportBalance(
	var useTgl:Boolean = false,
	var startDate:String="",
	var endDate:String="",
	var useSearchBy:Boolean=false,
	var useAccountSender:Boolean=false,
	var useAccountReceive:Boolean=false,
	var accountName:String="",
	var useStatusKeaktifan: Boolean = true,
	var statusKeaktifan:String = "3"
):Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order here must match createFromParcel exactly, because a Parcel has no field names and
	 * one swap would shift every later value.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(if (useTgl) 1 else 0)
		parcel.writeString(startDate)
		parcel.writeString(endDate)
		parcel.writeInt(if (useSearchBy) 1 else 0)
		parcel.writeInt(if (useAccountSender) 1 else 0)
		parcel.writeInt(if (useAccountReceive) 1 else 0)
		parcel.writeString(accountName)
		parcel.writeInt(if (useStatusKeaktifan) 1 else 0)
		parcel.writeString(statusKeaktifan)
	}
	companion object CREATOR : Parcelable.Creator<FilterReportBalance> {
		/**
		 * Any nonzero int reads back as true, and the !! reads hold because every string written
		 * comes from a non-null field.
		 */
		override fun createFromParcel(parcel: Parcel): FilterReportBalance {
			return FilterReportBalance(
				parcel.readInt() != 0,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<FilterReportBalance?> {
			return arrayOfNulls(size)
		}
	}
}
