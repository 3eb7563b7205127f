package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterLogistik
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterLogistik generic type for Gson.
 */
class LogistikResponseType :
  TypeToken<BaseApiResponse3<MasterLogistik>>()
