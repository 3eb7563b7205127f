/*
 * Models the login reply that Gson builds from the server's JSON, each field bound to its key by
 * @SerializedName, and answers permission and add-on checks against the lists it carries. Status
 * and message come from BaseApiResponse, and toString turns the object back into JSON.
 */
package id.dalvavik.android.login

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import id.dalvavik.android.common.model.Addon
import id.dalvavik.android.common.model.BaseApiResponse
import java.io.Serializable

@Suppress("unused")
class LoginResponse: BaseApiResponse(), Serializable {
    /**
     * Gson writes fields directly, so the private setter does not stop it from filling this value
     * from JSON.
     */
    @SerializedName("isdemoid") var isdemoid=0
        private set
    @SerializedName("cashlez") val cashlez=""
    @SerializedName("emailpengguna") val emailpengguna=""
    @SerializedName("hpklien") val hpklien=""
    @SerializedName("idklien") val idklien=""
    @SerializedName("idpengguna") val idpengguna=""
    @SerializedName("daftaruserauthority") val daftaruserauthority=arrayListOf<UserAuthority>()
    @SerializedName("daftaraddonaktif") val daftaraddonaktif=arrayListOf<Addon>()
    @SerializedName("namaklien") val namaklien=""
    @SerializedName("namapengguna") val namapengguna=""

    @SerializedName("printeraddress") val printeraddress=""
    @SerializedName("printername") val printername=""
    @SerializedName("printertype") val printertype=""
    @SerializedName("token") val token=""

    @SerializedName("satuanharga") val satuanharga=""
    @SerializedName("simbolmatauang") val simbolmatauang=""
    @SerializedName("idsatuanharga") val idsatuanharga=1

    /**
     * Only the first entry whose namamodul equals name counts. With entries KASIR status 0 then
     * KASIR status 1, the result is false, and having no matching entry also gives false.
     */
    fun hasAuthority(name: String): Boolean{
        return daftaruserauthority.firstOrNull{
            it.namamodul == name
        }?.run{status == 1} ?: false
    }

    /**
     * The first matching add-on needs statusaddon 1 and sisaHari above zero, so an active add-on
     * with 0 days left returns false.
     */
    fun hasAddon(idAddon: Int): Boolean{
        return daftaraddonaktif.firstOrNull{
            it.idaddon == idAddon
        }?.run{(statusaddon == 1 && sisaHari > 0L)} ?: false
    }

    override fun toString(): String {
        val gson= Gson()
        return gson.toJson(this)
    }
}
