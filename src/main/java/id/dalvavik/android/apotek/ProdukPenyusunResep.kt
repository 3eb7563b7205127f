/*
 * Holds one ingredient line of a recipe: ids, a note, quantity, display names, unit price and a
 * subtotal. Gson fills the annotated fields from JSON keys and the rest by property name. As a
 * Parcelable it can pass between Android components, and the private constructor rebuilds it by
 * reading values in exactly the order writeToParcel writes them.
 */
package id.dalvavik.android.apotek

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ProdukPenyusunResep(
    @SerializedName("idproduk_var")
    var idproduk_var: String = "",

    @SerializedName("idproduk_var_item")
    var idproduk_var_item: String = "",

    @SerializedName("catatan")
    var catatan: String = "",

    @SerializedName("jumlah")
    var jumlah: Double = 0.0,

    var namaProduk: String = "",
    var varian1: String = "",
    var varian2: String = "",
    var harga: Double = 0.0,

    @SerializedName("subtotal")
    val subtotal: Double = 0.0,

    @SerializedName("namaproduk_item")
    val namaprodukItem: String = ""

) : Parcelable {

    override fun toString(): String {
        // subTotal has only a getter and no backing field, so Gson leaves it out of this JSON.
        return Gson().toJson(this)
    }

    // Computed locally from quantity and price, unlike the server-sent subtotal
    val subTotal: Double
        get() = jumlah * harga

    /**
     * This can differ from subTotal: with jumlah 2.0 and harga 5000.0, subTotal gives 10000.0
     * whatever subtotal holds.
     */
    fun getSubTotalFromResponse(): Double {
        return subtotal
    }

    /**
     * Swapping two reads of the same type would silently put values in the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idproduk_var)
        parcel.writeString(idproduk_var_item)
        parcel.writeString(catatan)
        parcel.writeDouble(jumlah)
        parcel.writeString(namaProduk)
        parcel.writeString(varian1)
        parcel.writeString(varian2)
        parcel.writeDouble(harga)
        parcel.writeDouble(subtotal)
        parcel.writeString(namaprodukItem)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to recreate instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProdukPenyusunResep> {
        override fun createFromParcel(parcel: Parcel): ProdukPenyusunResep {
            return ProdukPenyusunResep(parcel)
        }

        override fun newArray(size: Int): Array<ProdukPenyusunResep?> {
            return arrayOfNulls(size)
        }
    }
}
