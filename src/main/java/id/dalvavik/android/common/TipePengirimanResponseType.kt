package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.model.BaseApiResponse3
import id.dalvavik.android.main.home.penjualan.ongkir.TipePengirimanEntity

/**
 * Subclassing TypeToken keeps the TipePengirimanEntity generic type for Gson.
 */
class TipePengirimanResponseType :
  TypeToken<BaseApiResponse3<TipePengirimanEntity>>()
