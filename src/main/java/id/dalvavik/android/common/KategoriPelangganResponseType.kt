package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterKategoriPelanggan
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterKategoriPelanggan generic type for Gson.
 */
class KategoriPelangganResponseType :
  TypeToken<BaseApiResponse3<MasterKategoriPelanggan>>()
