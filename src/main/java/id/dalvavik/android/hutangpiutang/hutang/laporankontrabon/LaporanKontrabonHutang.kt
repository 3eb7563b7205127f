/*
 * Holds one LaporanKontrabonHutang entry that Gson fills from the JSON keys named in
 * SerializedName, including nested FakturHutang and PembayaranHutang lists. toString turns the
 * whole object back into JSON, and totalPembayaran sums the payment amounts.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor, and keys
 * missing from the JSON keep these defaults (status stays 1). selectable and selected have no
 * annotation, so Gson maps them under their own field names.
 */
class LaporanKontrabonHutang(
    @SerializedName("catatan")var catatan:String="",
    @SerializedName("email")var email:String="",
    @SerializedName("idoutlet")var idoutlet:Int=0,
    @SerializedName("idpemasok")var idpemasok:Int=0,
    @SerializedName("isretur")var isretur:String="",
    @SerializedName("jam")var jam:String="",
    @SerializedName("jatuhtempo")var jatuhtempo:String="",
    @SerializedName("jumlah")var jumlah:Double=0.0,
    @SerializedName("list_faktur")var list_faktur:List<FakturHutang> = ArrayList(),
    @SerializedName("list_pembayaran")var list_pembayaran:List<PembayaranHutang> = ArrayList(),
    @SerializedName("namaoutlet")var namaoutlet:String="",
    @SerializedName("namapemasok")var namapemasok:String="",
    @SerializedName("namapembatal")var namapembatal:String="",
    @SerializedName("namapembuat")var namapembuat:String="",
    @SerializedName("nofaktur")var nofaktur:String="",
    @SerializedName("nokontrabonpemasok")var nokontrabonpemasok:String="",
    @SerializedName("nopembayaran")var nopembayaran:Int=0,
    @SerializedName("nosuratjalan")var nosuratjalan:String="",
    @SerializedName("sisa")var sisa:Double=0.0,
    @SerializedName("status")var status:Int=1,
    @SerializedName("tanggal")var tanggal:String="",
    @SerializedName("tanggalbatal")var tanggalbatal:String="",
    @SerializedName("tanggalbuat")var tanggalbuat:String="",
    @SerializedName("telepon")var telepon:String="",
    var selectable:Boolean=false,
    var selected: Boolean=false
){
    // A new Gson instance is made on each call, and every field appears in the output, including
    // selectable and selected.
    override fun toString():String{
        return Gson().toJson(this)
    }
    val totalPembayaran:Double get() {
        // The sum is recomputed on every access, starting from 0.0, so an empty list gives 0.0;
        // payments of 100.0 and 250.5 give 350.5.
        return list_pembayaran.fold(0.0, {acc,obj-> acc+obj.jumlah})
    }
}
