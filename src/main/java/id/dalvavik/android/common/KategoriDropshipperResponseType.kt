package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterKategoriDropshipper
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterKategoriDropshipper generic type for Gson.
 */
class KategoriDropshipperResponseType :
  TypeToken<BaseApiResponse3<MasterKategoriDropshipper>>()
