/*
 * Gson model of the kasbank list reply, where the entries arrive under the "listresult" key.
 */
package id.dalvavik.android.main.home.updatesaldo.kasbank

import com.google.gson.annotations.SerializedName

import id.dalvavik.android.common.model.BaseApiResponse

class GetKasbankResponse: BaseApiResponse() {
    @SerializedName("listresult")
    var kasbankList = mutableListOf<Kasbank>()

    class Kasbank {
        @SerializedName("idkasbank")
        var idkasbank = ""
        @SerializedName("namakasbank")
        var namaKasbank= ""
        @SerializedName("tipekas")
        var tipeKas= ""
        // Without an annotation, Gson matches the JSON key "jumlah" by field name, and the value
        // stays 0.0 if the key is absent.
        var jumlah= 0.0
    }
}
