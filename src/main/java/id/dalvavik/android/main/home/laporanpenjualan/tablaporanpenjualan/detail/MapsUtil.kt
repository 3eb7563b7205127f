/*
 * Converts objects to and from maps by round-tripping them through JSON with one shared Gson
 * instance.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MapsUtil {
    /**
     * Reified O lets TypeToken capture the full target type, generic arguments included.
     */
    inline fun <I, reified O> I.convert(): O
            = gson.run { fromJson(toJson(this@convert), object : TypeToken<O>() {}.type) }

    fun <T> T.serializeToMap(): Map<String, Any> = convert()

    inline fun <reified T> Map<String, Any>.toDataClass(): T = gson.run {
        fromJson(toJson(this@toDataClass), object: TypeToken<T>() {}.type)
    }

    val gson = Gson()
}
