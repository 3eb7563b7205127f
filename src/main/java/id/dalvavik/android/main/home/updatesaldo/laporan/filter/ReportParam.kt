/*
 * Keeps report filter state in a process-wide singleton: a string map of request parameters keyed
 * by UpdateSaldoParam names, plus two list positions and two display names. Callers read and write
 * these fields directly, and defaultParam returns them to their starting values.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.filter

import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam

object ReportParam {
    val param = HashMap<String, String>()
    var searchBasedPos: Int = 0
    var statusPos: Int = 0
    var namaKasbank: String = ""
    var namaTipeBayar: String = ""

    /**
     * Call this before first use, because the map starts empty. Keys not listed here keep whatever
     * values they already hold.
     */
    fun defaultParam() {
        param[UpdateSaldoParam.ref] = "GET_LAPORANUPDATESALDOKASBANK_APPS"
        param[UpdateSaldoParam.tipeFilter] = "2"
        param[UpdateSaldoParam.cariInput] = ""
        param[UpdateSaldoParam.cariTanggalAwal] = ""
        param[UpdateSaldoParam.cariTanggalAkhir] = ""
        param[UpdateSaldoParam.carinoupdatesaldokasbank] = ""
        param[UpdateSaldoParam.cariidkasbank] = ""
        param[UpdateSaldoParam.cariidoutlet] = ""
        param[UpdateSaldoParam.carijumlah] = ""
        param[UpdateSaldoParam.caristatuskeaktifan] = "1"
        param[UpdateSaldoParam.carinamapembuat] = ""
        param[UpdateSaldoParam.carinamapembatal] = ""
        param[UpdateSaldoParam.carinamakasatauoutlet] = ""
        param[UpdateSaldoParam.cariIdTipePembayaran] = ""

        searchBasedPos = 0
        statusPos = 0
        namaKasbank = ""
        namaTipeBayar = ""
    }


}
