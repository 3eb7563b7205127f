package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterKategoriProduk
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterKategoriProduk generic type for Gson.
 */
class KategoriProdukResponseType :
  TypeToken<BaseApiResponse3<MasterKategoriProduk>>()
