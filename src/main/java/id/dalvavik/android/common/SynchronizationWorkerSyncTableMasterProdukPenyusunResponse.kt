/*
 * Subclassing Gson's TypeToken keeps the full BaseApiResponse3<MasterPaketProdukPenyusun> type at
 * runtime, so Gson can parse that response despite generic erasure.
 */
package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.model.BaseApiResponse3
import id.dalvavik.android.common.model.MasterPaketProdukPenyusun

class SynchronizationWorkerSyncTableMasterProdukPenyusunResponse : TypeToken<BaseApiResponse3<MasterPaketProdukPenyusun>>()
