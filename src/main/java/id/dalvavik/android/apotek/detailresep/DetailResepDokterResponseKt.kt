@file:JvmName("DetailResepDokterResponseKt")

package id.dalvavik.android.apotek.detailresep

import id.dalvavik.android.apotek.ResepDokter

fun DetailResepDokterResponse.mapToModel() {
    ResepDokter().apply {
        setIdpelanggan(this@mapToModel.idpelanggan)
        setNamaPasien(this@mapToModel.namapasien)

        setIddokter(this@mapToModel.iddokter)
        setNamaDokter(this@mapToModel.namadokter)

        setCatatan(this@mapToModel.catatan)
        // toMutableList makes new lists, so the model never shares this response's lists.
        setListproduk(this@mapToModel.listproduk.toMutableList())
        setListprodukpenyusun(this@mapToModel.listprodukpenyusun.toMutableList())
    }
}
