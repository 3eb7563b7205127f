/*
 * Holds one record received as JSON, mapping the JSON keys in the SerializedName annotations onto
 * Kotlin properties, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the seven strings and then the two doubles, and Creator.createFromParcel reads them back
 * in that same order into the constructor. Because the parcel is read by position, the two methods
 * must always change together. toString returns the Gson JSON form instead of the data class
 * default.
 */
package id.dalvavik.android.main.home.deliveryorder.selectcustomerorder

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SoItem(
    @SerializedName("idpelanggan")
    val idPelanggan: String = "",
    @SerializedName("idoutlet")
    val idoutlet: String = "",
    @SerializedName("jam")
    val jam: String = "",
    @SerializedName("tanggal")
    val tanggal: String = "",
    @SerializedName("namakontrak")
    val namaKontrak: String = "",
    @SerializedName("namapelanggan")
    val namaPelanggan: String = "",
    @SerializedName("nokontrakpenjualan")
    val noKontrakPenjualan: String = "",
    @SerializedName("diskontambahan1")
    val diskontambahan1: Double = 0.0,
    @SerializedName("diskontambahan2")
    val diskontambahan2: Double = 0.0

) : Parcelable {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here is the parcel layout. Adding, removing or reordering a property needs the same
     * change in createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idPelanggan)
        dest.writeString(idoutlet)
        dest.writeString(jam)
        dest.writeString(tanggal)
        dest.writeString(namaKontrak)
        dest.writeString(namaPelanggan)
        dest.writeString(noKontrakPenjualan)
        dest.writeDouble(diskontambahan1)
        dest.writeDouble(diskontambahan2)
    }

    class Creator : Parcelable.Creator<SoItem> {
        override fun createFromParcel(source: Parcel): SoItem {
            // Arguments are positional and match the write order. The !! holds for parcels made by
            // writeToParcel, since every string property is non-null.
            return SoItem(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoItem> = Creator()
    }
}
