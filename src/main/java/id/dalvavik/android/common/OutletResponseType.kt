package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterOutlet
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterOutlet generic type for Gson.
 */
class OutletResponseType :
  TypeToken<BaseApiResponse3<MasterOutlet>>()
