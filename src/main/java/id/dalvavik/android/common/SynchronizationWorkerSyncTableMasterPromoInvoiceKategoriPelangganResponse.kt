/*
 * Captures BaseApiResponse3<MasterPromoInvoiceKategoriPelanggan> as a runtime type through a
 * TypeToken subclass, so Gson can deserialize that response despite erasure.
 */
package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterPromoInvoiceKategoriPelanggan
import id.dalvavik.android.common.model.BaseApiResponse3

class SynchronizationWorkerSyncTableMasterPromoInvoiceKategoriPelangganResponse : TypeToken<BaseApiResponse3<MasterPromoInvoiceKategoriPelanggan>>()
