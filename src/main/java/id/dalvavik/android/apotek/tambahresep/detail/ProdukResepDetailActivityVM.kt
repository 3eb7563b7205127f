/*
 * Holds the editable state for one prescription line's detail screen. That line is either a
 * ProdukResep or a ProdukPenyusunResep. Every accessor checks produkResep first and falls back to
 * produkPenyusunResep only when it is null, so one of them must be set before the screen reads or
 * writes values. Stock for the variant is read from the local database and published through
 * stokLiveData. A separate network job records whether the product has conversion-stock entries.
 */
package id.dalvavik.android.apotek.tambahresep.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.dalvavik.android.apotek.ProdukPenyusunResep
import id.dalvavik.android.apotek.ProdukResep
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.log
import id.dalvavik.android.konversistok.GetKonversiStokListProdukRespone

import com.androidnetworking.AndroidNetworking

import id.dalvavik.android.common.Tls12SocketFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProdukResepDetailActivityVM : ViewModel() {
    /**
     * When both items are set, this one takes precedence in every getter and setter.
     */
    var produkResep: ProdukResep? = null
    var produkPenyusunResep: ProdukPenyusunResep? = null
    val stokLiveData = MutableLiveData<MasterProdukDetail>()
    /**
     * Stays false until getKonversiListProduk's job completes. It also stays false on a failed
     * response or an empty list.
     */
    var productHasListConversionStock: Boolean = false

    fun loadStok(idprodukVar: String) {
        // Dispatchers.Default keeps the database query off the main thread, which is why postValue
        // is used rather than setValue.
        viewModelScope.launch(context = Dispatchers.Default) {
            val stokProduk = AppDatabase.getInstance().masterDao()
                .getMasterProdukDetailByIdVarian(idprodukVar, Util.selectedOutletId.toString())
            // A null result posts nothing, so observers keep whatever value they last received.
            if (stokProduk != null) {
                log(this, "Produk Detail: $stokProduk")
                stokLiveData.postValue(stokProduk)
            }
        }
    }

    /**
     * If neither item is set, the value is silently discarded. The same applies to the other
     * setters.
     */
    fun setJumlah(jumlah: Double) {
        val produkResep = this.produkResep
        if (produkResep != null) {
            produkResep.jumlah = jumlah
        } else {
            val produkPenyusunResep = this.produkPenyusunResep
            if (produkPenyusunResep != null) {
                produkPenyusunResep.jumlah = jumlah
            }
        }
    }

    /**
     * The two item types store the variant id under different fields: idproduk_var and
     * idproduk_var_item.
     */
    fun getIdProdukVar(): String? {
        val produkResep = this.produkResep
        if (produkResep != null) {
            return produkResep.idproduk_var
        } else {
            val produkPenyusunResep = this.produkPenyusunResep
            if (produkPenyusunResep != null) {
                return produkPenyusunResep.idproduk_var_item
            }
        }
        return null
    }

    fun setHargaJual(harga: Double?) {
        val produkResep = this.produkResep
        if (produkResep != null) {
            // A null price is stored as 0.0, so the getter cannot tell "unset" from zero.
            produkResep.hargajual = harga ?: 0.0
        } else {
            val produkPenyusunResep = this.produkPenyusunResep
            if (produkPenyusunResep != null) {
                produkPenyusunResep.harga = harga ?: 0.0
            }
        }
    }

    fun getHargaJual(): Double {
        val produkResep = this.produkResep
        if (produkResep != null) {
            return produkResep.hargajual
        } else {
            val produkPenyusunResep = this.produkPenyusunResep
            if (produkPenyusunResep != null) {
                return produkPenyusunResep.harga
            }
        }
        // Returned when no item is attached. getCatatan likewise falls back to an empty string.
        return 0.0
    }

    fun getCatatan(): String {
        val produkResep = this.produkResep
        if (produkResep != null) {
            return produkResep.catatan
        } else {
            val produkPenyusunResep = this.produkPenyusunResep
            if (produkPenyusunResep != null) {
                return produkPenyusunResep.catatan
            }
        }
        return ""
    }

    fun setCatatan(catatan: String) {
        val produkResep = this.produkResep
        if (produkResep != null) {
            produkResep.catatan = catatan
        } else {
            val produkPenyusunResep = this.produkPenyusunResep
            if (produkPenyusunResep != null) {
                produkPenyusunResep.catatan = catatan
            }
        }
    }

    /**
     * Returns the Job so a caller can wait for it before reading productHasListConversionStock.
     */
    fun getKonversiListProduk(idproduk: String): Job {
        return viewModelScope.launch {
            val jsonPostBody = Util.createJsonPostBody("GET_KONVERSISTOK_LISTPRODUK")
            jsonPostBody.put("idproduk_var_output", idproduk)
            val resultHasConversion =
                async(context = Dispatchers.IO) {
                    var has = false
                    val anResponse = AndroidNetworking.post("https://member.example/api_konversistok.php")
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(jsonPostBody)
                        .build()
                        .executeForObject(GetKonversiStokListProdukRespone::class.java)
                    // Only a successful response with a non-empty listresult sets has to true. For
                    // example, a success with an empty list still yields false.
                    if (anResponse.isSuccess) {
                        val listresult = (anResponse.result as GetKonversiStokListProdukRespone).listresult
                        if (!listresult.isNullOrEmpty()) {
                            has = true
                        }
                    }
                    has
                }

            // The assignment happens after await back in viewModelScope's context. It is skipped
            // if the ViewModel is cleared first.
            productHasListConversionStock = resultHasConversion.await()
        }
    }
}
