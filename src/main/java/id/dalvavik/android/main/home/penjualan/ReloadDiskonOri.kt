/*
 * Re-reads the rekap row for the view model's current rekap id, writes it back through the DAO,
 * then copies its two discount percentages into the caller's refs.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.database.AppDatabase

import kotlin.jvm.internal.Ref

suspend fun reloadDiskonOri(
  activity: BasePenjualanActivity,
  disk1Ori: Ref.DoubleRef,
  disk2Ori: Ref.DoubleRef
) {
  val rekapDao =
    AppDatabase.getInstance().rekapDao()
  // -1L is passed when the LiveData has no value; if no row comes back, both refs keep their
  // earlier values.
  val rekap =
    rekapDao.getRekapById(activity.baseViewModel.rekapLiveData.value?.id ?: -1L)
  if (rekap != null) {
    rekapDao.update(rekap)
    disk1Ori.element =
      rekap.diskonTransaksi1Persen
    disk2Ori.element =
      rekap.diskonTransaksi2Persen
  }
}
