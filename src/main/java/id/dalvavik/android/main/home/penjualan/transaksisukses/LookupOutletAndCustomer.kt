/*
 * Looks up display data in the local database and writes it into two caller-supplied references:
 * the outlet name for the JSON's idoutlet and a phone number for its idpelanggan.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import id.dalvavik.android.common.database.AppDatabase
import kotlin.jvm.internal.Ref
import org.json.JSONObject

suspend fun lookupOutletAndCustomer(jo: JSONObject, namaOutlet: Ref.ObjectRef<String>, phone: Ref.ObjectRef<String>) {
    val db = AppDatabase.instance
    db.outletDao().getOutletSimple(jo.getString("idoutlet"))?.let { it1 ->
        namaOutlet.element =
            it1.NAMAOUTLET
    }
    // If the customer is found, the phone is the first non-empty of hp1, hp2, telepon1 and
    // telepon2. If either lookup returns null, that reference keeps its earlier value.
    db.masterDao().getMasterPelanggan(jo.getString("idpelanggan"))?.let { c ->
        phone.element = c.hp1

        if (phone.element.isEmpty()) {
            phone.element = c.hp2
        }

        if (phone.element.isEmpty()) {
            phone.element = c.telepon1
        }

        if (phone.element.isEmpty()) {
            phone.element = c.telepon2
        }
    }
}
