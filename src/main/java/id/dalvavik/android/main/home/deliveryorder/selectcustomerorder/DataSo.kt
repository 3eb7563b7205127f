/*
 * Groups SoItem records under one tanggal value; toString serializes the group as Gson JSON.
 */
package id.dalvavik.android.main.home.deliveryorder.selectcustomerorder

import com.google.gson.Gson

data class DataSo(
    val tanggal : String,
    val dataList : List<SoItem>
){
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
