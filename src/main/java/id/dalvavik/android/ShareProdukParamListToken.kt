/*
 * Gson type token that keeps the List<ShareProdukParam> element type at runtime for typed parsing.
 */
package id.dalvavik.android

import com.google.gson.reflect.TypeToken

class ShareProdukParamListToken : TypeToken<List<ShareProdukParam>>()
