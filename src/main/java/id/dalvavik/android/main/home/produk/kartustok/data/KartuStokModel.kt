/*
 * Holds one stock-card row parsed by Gson from the JSON keys named in each SerializedName, with
 * every quantity kept as a String rather than a number. It also lets Android pass the row between
 * components as a Parcelable. writeToParcel and CREATOR must stay in step, since fields are
 * written and read back by position in constructor order.
 */
package id.dalvavik.android.main.home.produk.kartustok.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KartuStokModel(
    @SerializedName("idproduk_var")
    val idprodukVar: String,
    @SerializedName("namakategoriproduk")
    val namakategoriproduk: String,
    @SerializedName("namaproduk")
    val namaproduk: String,
    @SerializedName("penambahan")
    val penambahan: String,
    @SerializedName("pengurangan")
    val pengurangan: String,
    @SerializedName("saldo")
    val saldo: String,
    @SerializedName("stokawal")
    val stokawal: String,
    @SerializedName("varian1")
    val varian1: String,
    @SerializedName("varian2")
    val varian2: String,
    @SerializedName("fotoproduk")
    val fotoproduk: String
): Parcelable {

    // UI selection state; not part of equality and not parcelled
    var selected: Boolean = false

    /**
     * Writes the ten strings in constructor order; adding, removing or reordering a field here
     * needs the same change in createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idprodukVar)
        parcel.writeString(namakategoriproduk)
        parcel.writeString(namaproduk)
        parcel.writeString(penambahan)
        parcel.writeString(pengurangan)
        parcel.writeString(saldo)
        parcel.writeString(stokawal)
        parcel.writeString(varian1)
        parcel.writeString(varian2)
        parcel.writeString(fotoproduk)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KartuStokModel> {
        override fun createFromParcel(parcel: Parcel): KartuStokModel {
            // Reads by position in the same order as writeToParcel; each !! throws if the parcel
            // yields null for that slot.
            return KartuStokModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<KartuStokModel?> {
            return arrayOfNulls(size)
        }
    }

}
