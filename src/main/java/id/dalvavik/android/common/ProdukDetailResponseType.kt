package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterProdukDetail generic type for Gson.
 */
class ProdukDetailResponseType :
  TypeToken<BaseApiResponse3<MasterProdukDetail>>()
