package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterOutletTipePembayaran generic type for Gson.
 */
class OutletTipePembayaranResponseType :
  TypeToken<BaseApiResponse3<MasterOutletTipePembayaran>>()
