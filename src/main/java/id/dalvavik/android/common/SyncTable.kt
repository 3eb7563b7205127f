/*
 * Routes one table-sync record to SynchronizationWorker by its table name and reports success as a
 * Boolean. Most names map to a single worker call; outlet, product, promo, dropshipper and
 * logistics chain several calls, clearing local child tables through AppDatabase DAOs before
 * refilling them. The product, promo and dropshipper branches write tableUpdateDate themselves
 * only when their required steps succeed.
 */
package id.dalvavik.android.common

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.TableUpdateDate
import id.dalvavik.android.login.LoginResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Names not listed, and kategoriaksesuser, return true without calling the worker; matching on
 * namatabel is exact and case-sensitive.
 */
suspend fun syncTable(
  scope: CoroutineScope,
  worker: SynchronizationWorker,
  tableUpdateDate: TableUpdateDate,
  auth: LoginResponse
): Boolean {
  when (tableUpdateDate.namatabel) {
    "masterkategoripelanggan" -> return worker.syncTableMasterKategoriPelanggan(tableUpdateDate, auth)
    "masterbank" -> return worker.syncTableMasterBank(tableUpdateDate, auth)
    "masterhargabertingkat" -> return worker.syncTableMasterHargaBertingkat(tableUpdateDate, auth)
    "masterpemasok" -> return worker.syncTableMasterPemasok(tableUpdateDate, auth)
    "masterkategoriproduk" -> return worker.syncTableMasterKategoriProduk(tableUpdateDate, auth)
    "mastersatuanproduk" -> return worker.syncTableMasterSatuanproduk(tableUpdateDate, auth)
    "masterpelanggan" -> return worker.syncTableMasterPelanggan(tableUpdateDate, auth)
    "masterkategoripengguna" -> return worker.syncTableMasterKategoriPengguna(tableUpdateDate, auth)
    "kategoriaksesuser" -> return true
    "masternegara" -> return worker.syncTableMasterNegara(tableUpdateDate, auth)
    "masteroutlet" -> {
      // Its flag is discarded; the branch result comes only from the detail loop below.
      worker.syncTableMasterOutlet(tableUpdateDate, auth)
      val dao = AppDatabase.getInstance().outletDao()
      // Details are cleared first, so a failure partway leaves only those fetched before it.
      dao.deleteAllOutletDetail()
      val outletList = dao.getOutletSimpleList()

      worker.notify("Get outlet detail outlet simple list size:${outletList.size}")
      var outletSyncD = true
      // Stops at the first failed fetch: with three outlets and the second failing, the third is
      // skipped and false returned. An empty list returns true.
      for (outlet in outletList) {
        outletSyncD = worker.getOutletDetail(outlet.IDOUTLET)

        if (!outletSyncD) {
          break
        }
      }

      // Runs whatever the loop returned, and its outcome does not affect the result.
      AppDatabase.getInstance().masterDao().deleteAllMasterOutltTipePembayaran()
      worker.syncTableMasterOutletTipePembayaran(auth)
      return outletSyncD
    }
    "masterproduk" -> {
      val produkSync = worker.syncTableMasterProduk(tableUpdateDate, auth)
      log(scope, "syncTableMasterProduk: $produkSync")

      val produkDetailSync = worker.syncTableMasterProdukDetail(tableUpdateDate, auth)
      log(scope, "syncTableMasterProdukDetail: $produkDetailSync")

      // Date is saved only when both succeed; product true and detail false saves nothing.
      if (produkSync && produkDetailSync) {
        log(scope, "syncTableMasterProduk: save table date $${tableUpdateDate.tanggal}")
        val database = AppDatabase.getInstance()
        database.tableUpdateDateDao().insert(tableUpdateDate)
      }

      // Runs even if the syncs above failed, and its result alone is returned.
      return worker.syncTableMasterProdukPenyusun(tableUpdateDate, auth)
    }
    "mastercatatan" -> return worker.syncTableMasterCatatan(tableUpdateDate, auth)
    "masterpengguna" -> return worker.syncTableMasterPengguna(tableUpdateDate, auth)
    "mastersatuanharga" -> return worker.syncTableMasterSatuanHarga(tableUpdateDate, auth)
    "masterbadanusaha" -> return worker.syncTableMasterBadanUsaha(tableUpdateDate, auth)
    "mastermdr" -> return worker.syncTableMdr(tableUpdateDate, auth)
    "masterkecamatan" -> return worker.syncTableMasterKecamatan(tableUpdateDate, auth)
    "masterbrandproduk" -> return worker.syncTableMasterBrandProduk(tableUpdateDate, auth)
    "promoproduk" -> {
      val promoProdukSync = worker.syncTableMasterPromoProduk(tableUpdateDate, auth)

      var promoProdukKatPelSync = false
      var promoProdukOutletSync = false
      var promoProdukSyaratPromoSync = false
      var promoProdukDataProdukSync = false

      // If the header sync fails the child tables are left untouched and all flags stay false, so
      // false is returned.
      if (promoProdukSync) {
        val MASTERDAO = AppDatabase.getInstance().masterDao()
        // Clearing happens before any child sync, so a failed child sync leaves that table without
        // its previous rows.
        MASTERDAO.deleteAllMasterPromoProdukKategoriPelanggan()
        MASTERDAO.deleteAllMasterPromoProdukOutlet()
        MASTERDAO.deleteAllMasterPromoProdukSyartaPromo()
        MASTERDAO.deleteAllMasterPromoProdukDataProduk()

        // Each child sync runs even if an earlier one failed.
        promoProdukKatPelSync =
          worker.syncTableMasterPromoProdukKategoriPelanggan(tableUpdateDate, auth)

        promoProdukOutletSync = worker.syncTableMasterPromoProdukOutlet(tableUpdateDate, auth)

        promoProdukSyaratPromoSync =
          worker.syncTableMasterPromoProdukSyaratPromo(tableUpdateDate, auth)

        promoProdukDataProdukSync =
          worker.syncTableMasterPromoProdukDataProduk(tableUpdateDate, auth)
      }

      var isSyncSuccess = false
      // All five flags must hold: four true and data-product false gives false and no saved date.
      if (promoProdukSync
        && promoProdukKatPelSync
        && promoProdukOutletSync
        && promoProdukSyaratPromoSync
        && promoProdukDataProdukSync
      ) {
        isSyncSuccess = true
      }

      if (isSyncSuccess) {
        val database = AppDatabase.getInstance()
        database.tableUpdateDateDao().insert(tableUpdateDate)
      }

      return isSyncSuccess
    }
    "promoinvoice" -> {
      val promoInvoiceSync = worker.syncTableMasterPromoInvoice(tableUpdateDate, auth)

      var promoInvoiceKatPelSync = false
      var promoInvoiceOutletSync = false
      var promoInvoiceSyaratPromoSync = false

      // Same pattern with three children: cleared and synced only after the header succeeds, date
      // saved only when all four flags are true.
      if (promoInvoiceSync) {
        val MASTERDAO = AppDatabase.getInstance().masterDao()
        MASTERDAO.deleteAllMasterPromoInvoiceKategoriPelanggan()
        MASTERDAO.deleteAllMasterPromoInvoiceOutlet()
        MASTERDAO.deleteAllMasterPromoInvoiceSyartaPromo()

        promoInvoiceKatPelSync =
          worker.syncTableMasterPromoInvoiceKategoriPelanggan(tableUpdateDate, auth)

        promoInvoiceOutletSync =
          worker.syncTableMasterPromoInvoiceOutlet(tableUpdateDate, auth)

        promoInvoiceSyaratPromoSync =
          worker.syncTableMasterPromoInvoiceSyaratPromo(tableUpdateDate, auth)
      }

      var isSyncSuccess = false
      if (promoInvoiceSync
        && promoInvoiceKatPelSync
        && promoInvoiceOutletSync
        && promoInvoiceSyaratPromoSync
      ) {
        isSyncSuccess = true
      }

      if (isSyncSuccess) {
        val database = AppDatabase.getInstance()
        database.tableUpdateDateDao().insert(tableUpdateDate)
      }

      return isSyncSuccess
    }
    "masterdropshipper" -> {
      val dropshipperSync = worker.syncTableMasterDropshipper(tableUpdateDate, auth)
      var kategoriDropshipperSync = false

      // The category sync runs only after the dropshipper sync succeeds; both are needed to save
      // the date and return true.
      if (dropshipperSync) {
        kategoriDropshipperSync =
          worker.syncTableMasterKategoriDropshipper(tableUpdateDate, auth)
      }

      var isSyncSuccess = false
      if (dropshipperSync && kategoriDropshipperSync) {
        isSyncSuccess = true
      }

      if (isSyncSuccess) {
        val database = AppDatabase.getInstance()
        database.tableUpdateDateDao().insert(tableUpdateDate)
      }
      return isSyncSuccess
    }
    "masterlogistik" -> {
      // Its result is ignored; only the logistik sync decides the return value.
      worker.syncTableLogistikTipePengiriman(auth)
      return worker.syncTableMasterLogistik(tableUpdateDate, auth)
    }
  }

  return true
}
