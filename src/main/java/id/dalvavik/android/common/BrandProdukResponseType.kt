/*
 * Gson TypeToken that keeps the full generic type BaseApiResponse3<MasterBrandProduk> at runtime
 * despite erasure.
 */
package id.dalvavik.android.common

import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.database.MasterBrandProduk
import id.dalvavik.android.common.model.BaseApiResponse3

class BrandProdukResponseType :
  TypeToken<BaseApiResponse3<MasterBrandProduk>>()
