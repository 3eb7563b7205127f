/*
 * Holds one API response with strings, a flag, number totals and two product lists, filled by Gson
 * through the @SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * because a Parcel is read back in the order it was written. Each list goes out as its size
 * followed by each item's own parcel form, so the reader knows how many items to rebuild.
 */
package id.dalvavik.android.apotek.detailresep

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.apotek.ProdukPenyusunResep
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.model.BaseApiResponse

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; keys
 * missing from the JSON then keep empty strings, false, zeros and empty lists.
 */
data class DetailResepDokterResponse(

        @field:SerializedName("catatan")
        val catatan: String = "",

        @field:SerializedName("iddokter")
        val iddokter: String = "",

        @field:SerializedName("idpelanggan")
        val idpelanggan: String = "",

        @field:SerializedName("idpembuat")
        val idpembuat: String = "",

        @field:SerializedName("listproduk")
        val listproduk: List<ProdukResep> = listOf(),

        @field:SerializedName("listprodukpenyusun")
        val listprodukpenyusun: List<ProdukPenyusunResep> = listOf(),

        @field:SerializedName("namadokter")
        val namadokter: String = "",

        @field:SerializedName("namapasien")
        val namapasien: String = "",

        @field:SerializedName("namapembuat")
        val namapembuat: String = "",

        @field:SerializedName("namaresep")
        val namaresep: String = "",

        @field:SerializedName("resepsudahdigunakan")
        val resepsudahdigunakan: Boolean = false,

        @field:SerializedName("statuskeaktifan")
        val statuskeaktifan: String = "",

        @field:SerializedName("subtotal")
        val subtotal: Int = 0,

        @field:SerializedName("totalembalase")
        val totalembalase: Int = 0,

        @field:SerializedName("totalharga")
        val totalharga: Int = 0,

        @field:SerializedName("totaltuslah")
        val totaltuslah: Int = 0,

        @field:SerializedName("totaldiskonmanualperproduk")
        val totaldiskonmanualperproduk: Double = 0.0,

        ) : BaseApiResponse(), Parcelable {

    // Builds a new Gson on each call and prints the object as JSON, so logged output uses the
    // serialized key names.
    override fun toString() = Gson().toJson(this)

    // Zero because only strings, numbers and nested parcels are written, never file descriptors.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(catatan)
        parcel.writeString(iddokter)
        parcel.writeString(idpelanggan)
        parcel.writeString(idpembuat)
        // The size goes first so createFromParcel can call List(size) and read exactly that many
        // items; an empty list writes just 0.
        parcel.writeInt(listproduk.size)
        listproduk.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(listprodukpenyusun.size)
        listprodukpenyusun.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(namadokter)
        parcel.writeString(namapasien)
        parcel.writeString(namapembuat)
        parcel.writeString(namaresep)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (resepsudahdigunakan) 1 else 0)
        parcel.writeString(statuskeaktifan)
        parcel.writeInt(subtotal)
        parcel.writeInt(totalembalase)
        parcel.writeInt(totalharga)
        parcel.writeInt(totaltuslah)
        // Written last, so it must stay the last value read in createFromParcel.
        parcel.writeDouble(totaldiskonmanualperproduk)
    }

    companion object CREATOR : Parcelable.Creator<DetailResepDokterResponse> {
        /**
         * Reads values in the same order writeToParcel wrote them; each !! throws a
         * NullPointerException if a string slot holds null, which writeToParcel never writes.
         */
        override fun createFromParcel(parcel: Parcel): DetailResepDokterResponse {
            return DetailResepDokterResponse(
                    catatan = parcel.readString()!!,
                    iddokter = parcel.readString()!!,
                    idpelanggan = parcel.readString()!!,
                    idpembuat = parcel.readString()!!,
                    listproduk = List(parcel.readInt()) {
                        // Each item reads its own values straight from the shared parcel, so items
                        // are read one after another before the next list's size.
                        ProdukResep.CREATOR.createFromParcel(parcel)
                    },
                    listprodukpenyusun = List(parcel.readInt()) {
                        ProdukPenyusunResep.CREATOR.createFromParcel(parcel)
                    },
                    namadokter = parcel.readString()!!,
                    namapasien = parcel.readString()!!,
                    namapembuat = parcel.readString()!!,
                    namaresep = parcel.readString()!!,
                    resepsudahdigunakan = parcel.readInt() != 0,
                    statuskeaktifan = parcel.readString()!!,
                    subtotal = parcel.readInt(),
                    totalembalase = parcel.readInt(),
                    totalharga = parcel.readInt(),
                    totaltuslah = parcel.readInt(),
                    totaldiskonmanualperproduk = parcel.readDouble()
            )
        }

        /**
         * Supplies the typed array that Parcelable arrays need, with every slot null until filled.
         */
        override fun newArray(size: Int): Array<DetailResepDokterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
