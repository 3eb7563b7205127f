package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterPemasok
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterPemasok generic type for Gson.
 */
class PemasokResponseType :
  TypeToken<BaseApiResponse3<MasterPemasok>>()
