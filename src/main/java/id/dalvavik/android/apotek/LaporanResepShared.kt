/*
 * Carries a parentPos and childPos pair along with the full list of LaporanResepGroup in one
 * Parcelable. It writes both positions, the group count, then each group, and reads them back in
 * that same order.
 */
package id.dalvavik.android.apotek

import android.os.Parcel
import android.os.Parcelable

data class LaporanResepShared(
    val parentPos:Int,
    val childPos:Int,
    val data:List<LaporanResepGroup>
):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(parentPos);dest.writeInt(childPos)
        dest.writeInt(data.size);data.forEach { it.writeToParcel(dest,flags) }
    }
    companion object CREATOR: Parcelable.Creator<LaporanResepShared> {
        override fun createFromParcel(source: Parcel): LaporanResepShared {
            val parentPos = source.readInt()
            val childPos = source.readInt()
            val count = source.readInt()
            return LaporanResepShared(parentPos,childPos,
                ArrayList<LaporanResepGroup>(count).apply {
                    // Each group's creator consumes exactly what its writeToParcel wrote, so the
                    // following groups stay aligned.
                    repeat(count){ add(LaporanResepGroup.CREATOR.createFromParcel(source)) }
                }
            )
        }

        override fun newArray(size: Int): Array<LaporanResepShared?> = arrayOfNulls(size)
    }
}
