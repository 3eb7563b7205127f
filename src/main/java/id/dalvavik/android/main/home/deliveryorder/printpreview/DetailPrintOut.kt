/*
 * Holds the outlet, customer, header and product-line data of a delivery order print-out. Gson
 * fills it from JSON using the keys in SerializedName, and it travels between Android components
 * as a Parcelable. writeToParcel flattens every field in declaration order and nests each product
 * line through that product's own writeToParcel. The Parcel constructor reads the fields back in
 * that same order, so the two must always change together.
 */
package id.dalvavik.android.main.home.deliveryorder.printpreview

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys through SerializedName rather than through the property names, so
 * renaming a property leaves the JSON mapping unchanged.
 */
data class DetailPrintOut(
    @SerializedName("alamatoutlet") val alamatoutlet: String,
    @SerializedName("alamatpelanggan") val alamatpelanggan: String,
    @SerializedName("catatan") val catatan: String,
    @SerializedName("emailoutlet") val emailoutlet: String,
    @SerializedName("faxoutlet") val faxoutlet: String,
    @SerializedName("jam") val jam: String,
    @SerializedName("listproduk") val listproduk: List<PrintOutDoListProduk>,
    @SerializedName("logooutlet") val logooutlet: String,
    @SerializedName("namaoutlet") val namaoutlet: String,
    @SerializedName("namapelanggan") val namapelanggan: String,
    @SerializedName("nodeliveryorder") val nodeliveryorder: String,
    @SerializedName("nokontrakpenjualan") val nokontrakpenjualan: String,
    @SerializedName("sisatagihan") val sisatagihan: Int,
    @SerializedName("tanggal") val tanggal: String,
    @SerializedName("teleponoutlet1") val teleponoutlet1: String,
    @SerializedName("teleponoutlet2") val teleponoutlet2: String,
    @SerializedName("teleponpelanggan") val teleponpelanggan: String,
    @SerializedName("totaljenisproduk") val totaljenisproduk: Int,
    @SerializedName("totaljumlahproduk") val totaljumlahproduk: Double
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so one misplaced read
     * shifts every later value. Each readString()!! throws NullPointerException if the parcel
     * holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<PrintOutDoListProduk>(size).apply {
                // The product list arrives as a count followed by that many inline records. For
                // example, a count of 2 reads two PrintOutDoListProduk entries before logooutlet
                // is read.
                repeat(size) {
                    add(PrintOutDoListProduk.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alamatoutlet)
        parcel.writeString(alamatpelanggan)
        parcel.writeString(catatan)
        parcel.writeString(emailoutlet)
        parcel.writeString(faxoutlet)
        parcel.writeString(jam)
        // The size goes first so the reader knows how many product records to consume before the
        // next string field.
        parcel.writeInt(listproduk.size)
        for (produk in listproduk) {
            produk.writeToParcel(parcel, flags)
        }
        parcel.writeString(logooutlet)
        parcel.writeString(namaoutlet)
        parcel.writeString(namapelanggan)
        parcel.writeString(nodeliveryorder)
        parcel.writeString(nokontrakpenjualan)
        parcel.writeInt(sisatagihan)
        parcel.writeString(tanggal)
        parcel.writeString(teleponoutlet1)
        parcel.writeString(teleponoutlet2)
        parcel.writeString(teleponpelanggan)
        parcel.writeInt(totaljenisproduk)
        parcel.writeDouble(totaljumlahproduk)
    }

    /**
     * Zero means the parceled content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DetailPrintOut> {
        override fun createFromParcel(parcel: Parcel): DetailPrintOut {
            return DetailPrintOut(parcel)
        }

        override fun newArray(size: Int): Array<DetailPrintOut?> {
            return arrayOfNulls(size)
        }
    }
}
