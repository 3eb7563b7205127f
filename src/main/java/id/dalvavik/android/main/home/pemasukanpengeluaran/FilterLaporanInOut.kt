/*
 * Holds the settings for filtering an income/expense report and carries them between Android
 * components through a Parcel. Most filter values have a Boolean use flag that switches that value
 * on or off. By default, only the active-status filter is on, with the value "1". writeToParcel
 * writes the 17 constructor properties in a fixed order. CREATOR calls the Parcel constructor,
 * which reads them back in that same order.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran

import android.os.Parcel
import android.os.Parcelable

/*
* Nama Class : FilterLaporanInOut.kt
* Deskripsi: Class ini Parcelable untuk menyimpan parameter filter laporan pemasukan/pengeluaran
*/
data class FilterLaporanInOut(
    var useTgl: Boolean = false,
    var startDate: String = "",
    var endDate: String = "",
    var useSearchBy: Boolean = false,
    var usePelanggan: Boolean = false,
    var pelanggan: String = "",
    var idPelanggan: String = "",
    var useKeterangan: Boolean = false,
    var keterangan: String = "",
    var useTypeStatus: Boolean = false,
    var typeStatus: String = "",//pemasukan/pengeluaran
    var useTypeKas: Boolean = false,
    var typeKas: String = "",
    var useStatusKeaktifan: Boolean = true,
    var statusKeaktifan: String = "1",
    var caritipedp: String = "",
    var cariid: String = ""
): Parcelable {
    /**
     * Declared in the class body, so this field and the next are left out of the data class
     * equals, hashCode, copy and toString. Neither is written to the Parcel, so a rebuilt copy
     * starts them at 0 and "".
     */
    var spinner1SelectionPos: Int = 0
    var namaPelangganPemasok: String = ""
    /**
     * Booleans come back as Ints, where anything non-zero is true. The `as String` casts throw if
     * a null string was read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readInt() != 0,
            parcel.readString() as String,
            parcel.readInt() != 0,
            parcel.readString() as String,
            parcel.readInt() != 0,
            parcel.readString() as String,
        parcel.readInt() != 0,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String) {
    }

    /**
     * Adding, removing or reordering a write here must be matched in the Parcel constructor, or
     * every later value is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (useTgl) 1 else 0)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeInt(if (useSearchBy) 1 else 0)
        parcel.writeInt(if (usePelanggan) 1 else 0)
        parcel.writeString(pelanggan)
        parcel.writeString(idPelanggan)
        parcel.writeInt(if (useKeterangan) 1 else 0)
        parcel.writeString(keterangan)
        parcel.writeInt(if (useTypeStatus) 1 else 0)
        parcel.writeString(typeStatus)
        parcel.writeInt(if (useTypeKas) 1 else 0)
        parcel.writeString(typeKas)
        parcel.writeInt(if (useStatusKeaktifan) 1 else 0)
        parcel.writeString(statusKeaktifan)
        parcel.writeString(caritipedp)
        parcel.writeString(cariid)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterLaporanInOut> {
            override fun createFromParcel(parcel: Parcel): FilterLaporanInOut {
                return FilterLaporanInOut(parcel)
            }

            override fun newArray(size: Int): Array<FilterLaporanInOut?> {
                return arrayOfNulls(size)
            }
        }
    }
}
