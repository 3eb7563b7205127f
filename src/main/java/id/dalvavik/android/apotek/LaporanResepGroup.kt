/*
 * Gathers ResepDokterSimple items under one tanggal string. Parceling writes the string, the item
 * count, then each item; reading uses that count to rebuild exactly that many items.
 */
package id.dalvavik.android.apotek

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LaporanResepGroup(
    val tanggal: String,
    val childList: List<ResepDokterSimple>
) : Parcelable {
    /**
     * Sums totalharga over childList; an empty list yields 0.0.
     */
    fun getTotalHargaJual():Double = childList.sumOf { it.totalharga }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tanggal)
        parcel.writeInt(childList.size)
        childList.forEach { it.writeToParcel(parcel,flags) }
    }
    companion object CREATOR : Parcelable.Creator<LaporanResepGroup> {
        override fun createFromParcel(parcel: Parcel): LaporanResepGroup {
            val tanggal = parcel.readString()!!
            val count = parcel.readInt()
            return LaporanResepGroup(tanggal,
                ArrayList<ResepDokterSimple>(count).apply {
                    // Items are read with the ResepDokterSimple creator, mirroring its
                    // writeToParcel call in writeToParcel.
                    repeat(count){add(parcelableCreator<ResepDokterSimple>().createFromParcel(parcel))} }
            )
        }

        override fun newArray(size: Int): Array<LaporanResepGroup?> {
            return arrayOfNulls(size)
        }
    }
}
