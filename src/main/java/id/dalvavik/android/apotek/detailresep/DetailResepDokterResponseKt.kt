/*
 * Copies the patient, doctor, note and both product lists from the response into a new
 * ResepDokter; every other property keeps whatever value ResepDokter gives it.
 */
@file:JvmName("DetailResepDokterResponseKt")

package id.dalvavik.android.apotek.detailresep

import id.dalvavik.android.apotek.ResepDokter

fun DetailResepDokterResponse.mapToModel(): ResepDokter {
    return ResepDokter().apply {
        idpelanggan = this@mapToModel.idpelanggan
        namaPasien = this@mapToModel.namapasien

        iddokter = this@mapToModel.iddokter
        namaDokter = this@mapToModel.namadokter

        catatan = this@mapToModel.catatan
        // toMutableList makes new lists, so adding or removing items on the model leaves the
        // response's lists unchanged.
        listproduk = this@mapToModel.listproduk.toMutableList()
        listprodukpenyusun = this@mapToModel.listprodukpenyusun.toMutableList()
    }
}
