package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterPelanggan
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterPelanggan generic type for Gson.
 */
class PelangganResponseType :
  TypeToken<BaseApiResponse3<MasterPelanggan>>()
