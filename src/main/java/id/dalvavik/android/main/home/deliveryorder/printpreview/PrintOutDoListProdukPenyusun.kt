/*
 * Holds three strings and a double that Gson fills from the JSON keys named in SerializedName, and
 * lets Android pass them between components as a Parcel through CREATOR.
 */
package id.dalvavik.android.main.home.deliveryorder.printpreview

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrintOutDoListProdukPenyusun(
    @SerializedName("idproduk_var")
    val idprodukVar: String,
    @SerializedName("jumlah")
    val jumlah: Double,
    @SerializedName("namaproduk")
    val namaproduk: String,
    @SerializedName("namasatuanproduk")
    val namasatuanproduk: String
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so the two must change
     * together; each !! throws if the parcel holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idprodukVar)
        parcel.writeDouble(jumlah)
        parcel.writeString(namaproduk)
        parcel.writeString(namasatuanproduk)
    }

    companion object CREATOR : Parcelable.Creator<PrintOutDoListProdukPenyusun> {
        override fun createFromParcel(parcel: Parcel): PrintOutDoListProdukPenyusun {
            return PrintOutDoListProdukPenyusun(parcel)
        }

        override fun newArray(size: Int): Array<PrintOutDoListProdukPenyusun?> {
            return arrayOfNulls(size)
        }
    }
}
