/*
 * Holds the user's choices for filtering the kas/bank report as a Parcelable, so the filter can
 * travel in a Bundle or Intent. writeToParcel and createFromParcel must handle the fields in the
 * same fixed order, because a Parcel is read back by position.
 */
package id.dalvavik.android.main.home.updatesaldo.laporankasbank

import android.os.Parcel
import android.os.Parcelable

data class FilterReportKasBank(
    var useTypeAkun: Boolean = false,
    var useOutlet: Boolean = false,
    var typeAkunPosition: Int = 2,
    var typeAkun: String = "",
    var outletPosition: Int = 0,
    var outletId: String = "",
    var cariidkasbank: String = "",
    var namaKasBank: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 and read back as nonzero, keeping the same order as
        // createFromParcel.
        parcel.writeInt(if (useTypeAkun) 1 else 0)
        parcel.writeInt(if (useOutlet) 1 else 0)
        parcel.writeInt(typeAkunPosition)
        parcel.writeString(typeAkun)
        parcel.writeInt(outletPosition)
        parcel.writeString(outletId)
        parcel.writeString(cariidkasbank)
        parcel.writeString(namaKasBank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterReportKasBank> {
        override fun createFromParcel(parcel: Parcel): FilterReportKasBank {
            // The !! holds because every string field is non-null, so writeToParcel never writes a
            // null string.
            return FilterReportKasBank(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterReportKasBank?> {
            return arrayOfNulls(size)
        }
    }


}
