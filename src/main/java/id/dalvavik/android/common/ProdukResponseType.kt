package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterProduk generic type for Gson.
 */
class ProdukResponseType :
  TypeToken<BaseApiResponse3<MasterProduk>>()
