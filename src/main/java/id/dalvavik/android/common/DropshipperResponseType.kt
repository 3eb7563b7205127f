/*
 * Gson TypeToken holding BaseApiResponse3<MasterDropshipper>, keeping the generic argument
 * available at runtime for deserialization.
 */
package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterDropshipper
import id.dalvavik.android.common.model.BaseApiResponse3

class DropshipperResponseType :
  TypeToken<BaseApiResponse3<MasterDropshipper>>()
