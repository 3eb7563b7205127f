/*
 * Captures BaseApiResponse3<MasterHargaBertingkat> as a Gson TypeToken, keeping its type argument
 * at runtime.
 */
package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.model.BaseApiResponse3

class HargaBertingkatResponseType :
  TypeToken<BaseApiResponse3<MasterHargaBertingkat>>()
