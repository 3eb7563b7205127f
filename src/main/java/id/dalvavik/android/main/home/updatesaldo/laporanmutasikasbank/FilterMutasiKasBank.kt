/*
 * Holds a set of report filter settings: date flags and range, a chip position and a transaction
 * choice, with both dates defaulting to today's date. It is Parcelable, so it can travel in
 * Android bundles and intents. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order. getTransName turns a position into a transaction label.
 */
package id.dalvavik.android.main.home.updatesaldo.laporanmutasikasbank

import android.os.Parcel
import android.os.Parcelable
import id.dalvavik.android.common.DateUtils

data class FilterMutasiKasBank (
    var useDate : Boolean = true,
    var useChip : Boolean = true,
    var chipPosition : Int = 0,
    var startDate : String = DateUtils.getTodayDate(),
    var endDate : String = DateUtils.getTodayDate(),
    var useTransaction : Boolean = true,
    var transactionPosition : Int = 0,
    var transactionName : String = "") : Parcelable {

    class Creator : Parcelable.Creator<FilterMutasiKasBank> {
        override fun createFromParcel(parcel: Parcel): FilterMutasiKasBank {
            // Reads the fields in the order writeToParcel writes them, treating any nonzero int as
            // true; the !! calls throw if a null string was stored.
            return FilterMutasiKasBank(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterMutasiKasBank?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterMutasiKasBank> = Creator()
    }

    /**
     * It maps a position to a label, for example 2 gives "Terima saldo". Position 0 or anything
     * outside 1 to 3 gives an empty string.
     */
    fun getTransName(pos: Int) : String {
        when (pos) {
            0 -> return ""
            1 -> return "Update saldo"
            2 -> return "Terima saldo"
            3 -> return "Kirim saldo"
        }
        return ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each boolean is written as 1 or 0 because createFromParcel reads it back as an int.
        out.writeInt(if (useDate) 1 else 0)
        out.writeInt(if (useChip) 1 else 0)
        out.writeInt(chipPosition)
        out.writeString(startDate)
        out.writeString(endDate)
        out.writeInt(if (useTransaction) 1 else 0)
        out.writeInt(transactionPosition)
        out.writeString(transactionName)
    }
}
