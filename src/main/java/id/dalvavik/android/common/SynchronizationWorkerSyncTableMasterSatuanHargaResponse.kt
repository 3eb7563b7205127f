/*
 * Gives Gson the full BaseApiResponse3<MasterSatuanHarga> type via a TypeToken subclass, working
 * around generic erasure.
 */
package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterSatuanHarga
import id.dalvavik.android.common.model.BaseApiResponse3

class SynchronizationWorkerSyncTableMasterSatuanHargaResponse : TypeToken<BaseApiResponse3<MasterSatuanHarga>>()
