/*
 * Loads the product category list on a background HandlerThread and publishes it to the UI through
 * listLiveData. Which categories are hidden is stored in SharedPreferences, under a key built per
 * client and outlet. BgHandler runs message 1 to rebuild the list from the database. It runs
 * message 2 to toggle one category's hidden flag, save the set and then queue message 1. The
 * constructor must set prefKey before the first query. No query runs at all while Util.auth is
 * null.
 */
package id.dalvavik.android.main.home.penjualan.kasir.pilihkategori

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import id.dalvavik.android.common.log
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase

class PilihKategoriActivityVM(val app: Application) : AndroidViewModel(app) {
    val listLiveData = MutableLiveData<List<KategoriItem>>()
    /**
     * Read on the background thread at each reload; query(null) keeps the previous value.
     */
    var filter = ""
    private var bgThread: HandlerThread? = null
    private var bgHandler: BgHandler? = null
    private val pref = PreferenceManager.getDefaultSharedPreferences(app)
    private var hiddenKategories = mutableSetOf<String>()
    private var prefKey = "hidden_kategori"

    inner class BgHandler(looper: Looper) : Handler(looper) {
        /**
         * Reused for every reload, so it is copied before posting.
         */
        private val list = mutableListOf<KategoriItem>()
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 1: reload the category list, 2: hide or show one category
            when (msg.what) {
                1 -> {
                    // work on a copy; the set returned by SharedPreferences must not be modified
                    hiddenKategories = pref.getStringSet(prefKey, mutableSetOf())?.toMutableSet() ?: mutableSetOf()
                    log(this, "hiddenKategories:${hiddenKategories.toString()} prefKey:${prefKey}")
                    list.clear()
                    // Two fixed entries with types 0 and 1 always come first, then one type-4
                    // entry per database row carrying its category id.
                    list.add(KategoriItem(0, "Semua Produk"))
                    list.add(KategoriItem(1, "Produk Favorit"))
                    // The filter is passed with % on both sides as the match pattern.
                    AppDatabase.getInstance().masterDao().getAllMasterKategoriProduk("%${filter}%").forEach {
                        list.add(KategoriItem(4, it.namakategoriproduk, it.idkategoriproduk).apply {
                            hidden = hiddenKategories.contains(it.idkategoriproduk)
                        })
                    }
                    // A snapshot is posted because list is cleared on the next reload; postValue
                    // is used because this runs off the main thread.
                    listLiveData.postValue(list.toList())
                }
                2 -> {
                    val id = msg.obj.toString()
                    if (msg.arg1 == 1) {
                        hiddenKategories.add(id)
                    } else {
                        hiddenKategories.remove(id)
                    }
                    // commit() writes synchronously, which here blocks only the background thread;
                    // the reload queued next then reads the saved set.
                    pref.edit().putStringSet(prefKey, hiddenKategories.toMutableSet()).commit()
                    obtainMessage(1).sendToTarget()
                }

            }
        }
    }

    init {
        bgThread = HandlerThread("")
        bgThread?.start()
        bgHandler = BgHandler(bgThread!!.looper)


        Util.auth?.let {
            // One hidden set per client and outlet.
            prefKey = "hidden_kategori_${it.idklien}_${Util.selectedOutletId}"
            query()
        }
    }

    /**
     * Passing null keeps the current filter and just reloads.
     */
    fun query(filter: String? = null) {
        filter?.let { this.filter = it }
        bgHandler?.sendEmptyMessage(1)
    }

    override fun onCleared() {
        // quitSafely lets already queued messages finish before the looper stops.
        bgThread?.quitSafely()
        super.onCleared()
    }

    /**
     * Sends arg1 1 to hide or 0 to show; the handler then saves the set and reloads the list.
     */
    fun hideKategori(id: String, hide: Boolean = false) {
        bgHandler?.obtainMessage(2, if (hide) 1 else 0, 0, id)?.sendToTarget()
    }
}
