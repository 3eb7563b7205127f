/*
 * Holds one stock and price allocation of a product combination to one outlet, serialized by Gson
 * under the given JSON keys. Every numeric value is kept as a string defaulting to "0", and the
 * variant IDs and names tie the entry back to the combination it belongs to.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga

import com.google.gson.annotations.SerializedName
import java.util.UUID

class AlokasiOutlet {

    /**
     * When true, OutletAlocationAdapter disables the outlet's checkbox if this is the first
     * matching allocation it finds.
     */
    @SerializedName("saved")
    var saved: Boolean = false;

    @SerializedName("id")
    var id: String = "";

    @SerializedName("idoutlet")
    var idoutlet: String = "";

    @SerializedName("jumlahstok")
    var jumlahstok: String = "0";

    @SerializedName("hpp")
    var hpp: String = "0";

    @SerializedName("hargajual")
    var hargajual: String = "0";

    @SerializedName("notifikasiminimalstok")
    var notifikasiminimalstok: String = "0";

    @SerializedName("notifikasimaksimalstok")
    var notifikasimaksimalstok: String = "0";

    @SerializedName("hargajualminimum")
    var hargajualminimum: String = "0";

    @SerializedName("hargajualmaksimum")
    var hargajualmaksimum: String = "0";

    @SerializedName("jumlahpenjualan_minimal")
    var jumlahpenjualan_minimal: String = "0";

    @SerializedName("jumlahpenjualan_maksimal")
    var jumlahpenjualan_maksimal: String = "0";

    @SerializedName("jumlahpenjualan_kelipatan")
    var jumlahpenjualan_kelipatan: String = "0";

    @SerializedName("catatan")
    var catatan: String = ""

    @SerializedName("variaId")
    var varianId: String = "";

    @SerializedName("subvariaId")
    var subvarianId: String = "";

    @SerializedName("varian1")
    var varian1: String = "";

    @SerializedName("varian2")
    var varian2: String = "";

    companion object {

        /**
         * Only the id is filled, with a random UUID string. The caller must set idoutlet and the
         * variant fields, as loadAlokasi does, before adding the entry to a combination.
         */
        fun newAlokasiOutlet(): AlokasiOutlet {
            val res = AlokasiOutlet();
            res.id = UUID.randomUUID().toString();
            return res;
        }
    }

}
