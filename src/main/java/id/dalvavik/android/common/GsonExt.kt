/*
 * Serializes any value, null included, to JSON through one shared Gson.
 */
package id.dalvavik.android.common

import com.google.gson.Gson

/** One shared Gson instance. */
object GsonExt {
    val gson = Gson()
}

fun Any?.toJsonString(): String = GsonExt.gson.toJson(this)
