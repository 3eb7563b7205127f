package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterKecamatan
import id.dalvavik.android.common.model.BaseApiResponse3

/**
 * Subclassing TypeToken keeps the MasterKecamatan generic type for Gson.
 */
class KecamatanResponseType :
  TypeToken<BaseApiResponse3<MasterKecamatan>>()
