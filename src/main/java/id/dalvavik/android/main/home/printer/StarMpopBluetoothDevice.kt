/*
 * Holds a Bluetooth device name and address and prints them as Gson JSON.
 */
package id.dalvavik.android.main.home.printer

import com.google.gson.Gson

class StarMpopBluetoothDevice {
    var name: String = ""
    var address: String = ""
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
