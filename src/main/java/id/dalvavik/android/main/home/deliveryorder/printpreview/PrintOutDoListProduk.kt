/*
 * Represents one product line of a delivery order print-out, together with its component products,
 * and parcels itself so that DetailPrintOut can embed it inline. The Parcel constructor must read
 * the fields in the exact order writeToParcel writes them.
 */
package id.dalvavik.android.main.home.deliveryorder.printpreview

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrintOutDoListProduk(
    @SerializedName("idproduk_var") val idprodukVar: String,
    @SerializedName("jumlah") val jumlah: Double,
    @SerializedName("listprodukpenyusun") val listprodukpenyusun: List<PrintOutDoListProdukPenyusun>,
    @SerializedName("namaproduk") val namaproduk: String,
    @SerializedName("namasatuanproduk") val namasatuanproduk: String
) : Parcelable {
    /**
     * The component list is decoded as a count followed by that many records. For example, a count
     * of 3 means three PrintOutDoListProdukPenyusun reads before namaproduk. Each readString()!!
     * throws if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt().let { size ->
            ArrayList<PrintOutDoListProdukPenyusun>(size).apply {
                repeat(size) {
                    add(PrintOutDoListProdukPenyusun.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idprodukVar)
        parcel.writeDouble(jumlah)
        // The count must come before the records because the reader relies on it to know where the
        // component list ends and namaproduk begins.
        parcel.writeInt(listprodukpenyusun.size)
        for (penyusun in listprodukpenyusun) {
            penyusun.writeToParcel(parcel, flags)
        }
        parcel.writeString(namaproduk)
        parcel.writeString(namasatuanproduk)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrintOutDoListProduk> {
        override fun createFromParcel(parcel: Parcel): PrintOutDoListProduk {
            return PrintOutDoListProduk(parcel)
        }

        override fun newArray(size: Int): Array<PrintOutDoListProduk?> {
            return arrayOfNulls(size)
        }
    }
}
