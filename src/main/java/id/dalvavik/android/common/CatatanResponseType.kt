/*
 * Captures BaseApiResponse3<MasterCatatan> as a Gson TypeToken so its type argument survives
 * erasure.
 */
package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterCatatan
import id.dalvavik.android.common.model.BaseApiResponse3

class CatatanResponseType :
  TypeToken<BaseApiResponse3<MasterCatatan>>()
