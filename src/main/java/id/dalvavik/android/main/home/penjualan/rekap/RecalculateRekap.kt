/*
 * Runs the recap's invoice promo discount calculation, then its update, in that order.
 */
package id.dalvavik.android.main.home.penjualan.rekap

suspend fun recalculateRekap(rekapUi: RekapUi) {
    rekapUi.apply {
        kalkulasiDiskonPromoInvoice()
        update()
    }
}
