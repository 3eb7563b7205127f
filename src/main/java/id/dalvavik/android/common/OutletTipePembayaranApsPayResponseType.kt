package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * This is the same generic type as OutletTipePembayaranResponseType. Both parse into
 * MasterOutletTipePembayaran.
 */
class OutletTipePembayaranApsPayResponseType :
  TypeToken<BaseApiResponse3<MasterOutletTipePembayaran>>()
