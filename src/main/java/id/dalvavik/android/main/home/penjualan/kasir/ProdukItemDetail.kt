/*
 * Detail row that copies the fields listed in init from a MasterProdukDetail, so changing the copy
 * leaves the source object unchanged. It adds display fields that ProdukItem fills in: a price
 * range, total stock and purchase-order quantity, a combination count, a unit name and a photo.
 * Any parent field not named in init keeps its default.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import com.google.gson.Gson

import id.dalvavik.android.common.database.MasterProdukDetail

class ProdukItemDetail(masterProdukDetail: MasterProdukDetail): MasterProdukDetail() {
    var hargaMin = 0.0
    var hargaMax = 0.0
    var totalStok = 0.0
    var totalpo = 0.0
    /**
     * Starts at 0; ProdukItem.varianList adds 1 for each detail in the group.
     */
    var jumlahKombinasi = 0
    var namaSatuan: String = ""
    var foto: String = ""

    init {
        barcode = masterProdukDetail.barcode
        hargajual = masterProdukDetail.hargajual
        hpp = masterProdukDetail.hpp
        idoutlet = masterProdukDetail.idoutlet
        idproduk = masterProdukDetail.idproduk
        idproduk_var = masterProdukDetail.idproduk_var
        isprodukfavorit = masterProdukDetail.isprodukfavorit
        jumlah = masterProdukDetail.jumlah
        varian1 = masterProdukDetail.varian1
        varian2 = masterProdukDetail.varian2
        tipe = masterProdukDetail.tipe
        hppbeli = masterProdukDetail.hppbeli
        berat = masterProdukDetail.berat
        lebar = masterProdukDetail.lebar
        panjang = masterProdukDetail.panjang
        tinggi = masterProdukDetail.tinggi
        diameter = masterProdukDetail.diameter
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
