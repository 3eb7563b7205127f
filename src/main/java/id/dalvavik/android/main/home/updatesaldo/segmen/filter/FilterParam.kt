/*
 * Holds shared filter state and a string parameter map for a saldo list request; defaultParam
 * resets the map to fixed defaults, copying tipe and idKasbank, so those must be set first.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen.filter

import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam

object FilterParam {
    val param = HashMap<String, String>()
    var namaPembuat: String = ""
    var namaTipe: String = ""
    var postionKeterangan: Int = 0
    var tipe: String = ""
    var idKasbank: String = ""
    var idTipePembayaran: String = ""
    var cariinputketerangan: String = ""
    /**
     * defaultParam writes literal "2" and "1" to the map, not these fields.
     */
    var limit: Int = 2
    var page: Int = 1


    fun defaultParam() {
        param[UpdateSaldoParam.ref] = "GET_DAFTARFAKTUR"
        param[UpdateSaldoParam.cariTipeFaktur] = tipe
        param[UpdateSaldoParam.idKasbank] = idKasbank
        param[UpdateSaldoParam.tipeFilter] = "2"
        param[UpdateSaldoParam.cariInput] = ""
        param[UpdateSaldoParam.cariTanggalAwal] = ""
        param[UpdateSaldoParam.cariTanggalAkhir] = ""
        param[UpdateSaldoParam.cariIdPembuat] = ""
        param[UpdateSaldoParam.cariIdTipePembayaran] = ""
        param["carijumlah"] = ""
        param["cariinputpencarian"] = ""
        param["cariinputketerangan"] = tipe
        param["limit"] = "2"
        param["page"] = "1"
        param[UpdateSaldoParam.caricatatan] = ""

        // Only these four fields are reset; tipe, idKasbank, limit, page and cariinputketerangan
        // keep their values.
        namaPembuat = ""

        namaTipe = ""

        idTipePembayaran = ""

        postionKeterangan = 0
    }
}
