/*
 * Hands rekap to basePenerimaanVM.savePerubahanPenerimaanEntity; as a suspend function, it must
 * run inside a coroutine.
 */
package id.dalvavik.android.main.home.penerimaan

internal suspend fun simpanPerubahanPenerimaan(activity: BasePenerimaanActivity, rekap: PenerimaanRekap) {
    activity.basePenerimaanVM.savePerubahanPenerimaanEntity(rekap)
}
