package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterNegara
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterNegara generic type for Gson.
 */
class NegaraResponseType :
  TypeToken<BaseApiResponse3<MasterNegara>>()
