package id.dalvavik.android.main.home.produk.kartustok.data

import com.google.gson.annotations.SerializedName

/* =======================
   ITEM KARTU STOK
======================= */

data class KartuStokDetailModel(

    @SerializedName("FASILITAS")
    val fasilitas: String,

    @SerializedName("KETERANGAN")
    val keterangan: String,

    @SerializedName("NAMAPEMBUAT")
    val namaPembuat: String,

    @SerializedName("NOFAKTUR")
    val noFaktur: String,

    @SerializedName("PELANGGAN")
    val pelanggan: String,

    @SerializedName("PEMASOK")
    val pemasok: String,

    @SerializedName("PENAMBAHAN")
    val penambahan: String,

    @SerializedName("PENAMBAHANHPP")
    val penambahanHPP: String,

    @SerializedName("PENGURANGAN")
    val pengurangan: String,

    @SerializedName("PENGURANGANHPP")
    val penguranganHPP: String,

    @SerializedName("SALDO")
    val saldo: String,

    @SerializedName("SALDOHPP")
    val saldoHPP: String,

    @SerializedName("TANGGAL")
    val tanggal: String,

    @SerializedName("TINDAKAN")
    val tindakan: String,

    @SerializedName("PERSEDIAANAKHIR")
    val persediaanAkhir: Double = 0.0
)
