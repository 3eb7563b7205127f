/*
 * Room type converters, each creating a new Gson instance per call: Calendar values are stored as
 * epoch-millisecond Longs, while string lists, AddonItem lists and single AddonItem values are
 * stored as JSON text.
 */
package id.dalvavik.android.common.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import id.dalvavik.android.common.model.AddonItem

import java.util.Calendar

class DbConverters {
    @TypeConverter
    fun fromTimestamp(timestamp: Long?): Calendar? {
        // Calendar.getInstance applies the device's default time zone and locale, so only the
        // millisecond instant is kept across a save and load.
        return if (timestamp == null) null else Calendar.getInstance().apply { timeInMillis = timestamp }
    }

    @TypeConverter
    fun calendarToTimestamp(calendar: Calendar?): Long? = calendar?.timeInMillis

    @TypeConverter
    fun fromString(jsonString: String?): List<String>? {
        // The anonymous TypeToken subclass keeps the List<String> element type at runtime, which a
        // plain List class literal would lose to erasure.
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    @TypeConverter
    fun fromArrayList(list: List<String>?): String? {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun addonBerbayarListToJson(value: List<AddonItem>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToAddonBerbayarList(value: String): List<AddonItem> {
        // Parses into an array class, which keeps its element type at runtime, then copies the
        // array into a List.
        return (Gson().fromJson<Any>(value, Array<AddonItem>::class.java) as Array<AddonItem>).toList()
    }

    @TypeConverter
    fun addonFreeTrialToJson(value: AddonItem?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToAddonFreeTrial(value: String): AddonItem {
        return Gson().fromJson(value, AddonItem::class.java)
    }
}
