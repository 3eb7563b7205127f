/*
 * Converts objects, maps and typed values into one another by writing them to JSON with the shared
 * Gson instance and parsing that JSON back into the target type.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MapsUtil {
    val gson: Gson = Gson()

    inline fun <I, reified O> I.convert(): O {
        val json = gson.toJson(this)
        return gson.fromJson(json, object: TypeToken<O>() {}.type)
    }

    inline fun <T> T.serializeToMap(): Map<String, Any> {
        val json          = gson.toJson(this)
        // Gson reads JSON numbers into an untyped map as Double, so an Int field 3 comes back as
        // 3.0.
        val map: Map<String, Any> = gson.fromJson<Map<String, Any>>(json, object: TypeToken<Map<String, Any>>() {}.type)
        return map
    }

    inline fun <reified T> Map<String, Any>.toDataClass(): T {
        val json = gson.toJson(this)
        return gson.fromJson(json, object: TypeToken<T>() {}.type)
    }
}
