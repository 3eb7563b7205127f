/*
 * Builds a JSON reply for Flutter holding the selected outlet id and every outlet's id, name and
 * coordinates, and returns it as one string. The database read runs on the caller's dispatcher,
 * and only the reply runs on Main.
 */
package id.dalvavik.android

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun sendOutletList(result: MethodChannel.Result) {
    val db = AppDatabase.getInstance()
    val outletList = db.outletDao().getOutletSimpleList()
    // With no outlets, "outlet_list" is an empty array and "selected_outlet" is still sent.
    val json = JSONObject().apply {
        put("selected_outlet", Util.getSelectedOutletId())

        val array = JSONArray()
        outletList.forEach {
            array.put(JSONObject().apply {
                put("IDOUTLET", it.IDOUTLET)
                put("NAMAOUTLET", it.NAMAOUTLET)
                put("LAT", it.LAT)
                put("LON", it.LON)
            })
        }
        put("outlet_list", array)
    }
    // Flutter expects MethodChannel results on the platform thread, so the reply is moved to Main.
    withContext(Dispatchers.Main) {
        result.success(json.toString())
    }
}
