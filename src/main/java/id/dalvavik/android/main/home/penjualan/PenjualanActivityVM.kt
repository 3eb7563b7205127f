/*
 * Adds products to a sales cart in the background: the public addToCart queues one item and sends
 * message 2 to a Handler on its own HandlerThread, and the handler passes the work to a
 * single-thread executor. For each item, tambahBarang checks the current rekap carts, may lower
 * stored stock, then adds the product to the cart. onCleared stops both threads.
 */
package id.dalvavik.android.main.home.penjualan

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import androidx.lifecycle.MutableLiveData

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterProdukDetail
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.kasir.CartUi

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PenjualanActivityVM(app: Application) : BasePenjualanVM(app) {
    val barcodeModeLiveData = MutableLiveData<Boolean>()
    /**
     * Having one worker thread means queued items are handled one at a time in order, so stock
     * updates for the same product do not interleave.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var myHandler:MyHandler?=null
    private var myThread:Thread?=null
    /**
     * The public addToCart fills this queue, and tambahBarang drains it one item per message,
     * first in first out.
     */
    private val queue = LinkedBlockingQueue<QueueItem>()
    val queryLivedata = MutableLiveData<String>()
    override fun onCleared() {
        // The thread is quit if it is a HandlerThread and interrupted otherwise.
        myThread?.also {
            (it as? HandlerThread)?.quit() ?: it.interrupt()
        }
        executor.shutdown()
        super.onCleared()
    }

    init {
        val ht = HandlerThread("")
        ht.start()
        val looper = ht.looper
        myHandler = MyHandler(looper)
        myThread = ht
        // A coroutine deletes the selected outlet's draft transfer when that draft has any carts.
        GlobalScope.launch {
            AppDatabase.getInstance().transferProdukDao().also {dao->
                dao.getDraftTransferProduk(Util.getSelectedOutletId().toString())
                        ?.takeIf {
                            it.carts.isNotEmpty()
                        }?.also {
                            it.delete()
                        }
            }
        }

    }
    private fun tambahBarang(){
        executor.execute {
            // Each call takes exactly one item, which matches the single message sent for each
            // enqueue.
            queue.poll().let {
                val count = it.count.toDouble()
                val produkDetail = it.produk
                val tipeProduk = it.tipe
                val rekap = rekapLiveData.value

                if (rekap != null){
                    rekap.carts.forEach {
                        // If a cart line has a negative jumlah and the same variant as the new
                        // product, it is posted to tukarBarangSamaDilarangLiveData and
                        // return@execute skips all stock and cart changes.
                        if (it.jumlah < 0){
                            if (it.idProdukVarian == produkDetail.idproduk_var){
                                tukarBarangSamaDilarangLiveData.postValue(it)
                                return@execute
                            }
                        }
                    }
                }

                val db = AppDatabase.getInstance()
                // Type "1" goes straight to the cart. Any other type first lowers stored stock by
                // count, so jumlah 10 with count 1 becomes 9. If no stored detail is found,
                // nothing is added.
                if(tipeProduk == "1"){
                    addToCart(produkDetail, count, db)
                } else {
                    // Reduce the stored stock before adding the item to the cart
                    var iproduk = db.commonDao().getProdukdetail(produkDetail.idproduk,produkDetail.idproduk_var,produkDetail.idoutlet)
                    if (iproduk != null){
                        iproduk.jumlah = iproduk.jumlah - count
                        db.masterDao().updateMasterProdukDetail(iproduk)
                        addToCart(produkDetail, count, db)
                    }
                }
            }

        }
    }

    fun addToCart(masterProdukDetail: MasterProdukDetail, tipe: String){
        log("AddToCart:tipeProduk:$tipe")
        // Each call queues a count of 1.
        val qi = QueueItem(masterProdukDetail,1,tipe)
        queue.add(qi)
        myHandler?.sendEmptyMessage(2)
    }
    private inner class MyHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what==2){
                tambahBarang()
            }
        }
    }

    private class QueueItem(val produk: MasterProdukDetail, var count: Int,val tipe: String)


    private fun addToCart(produkDetail: MasterProdukDetail, count: Double,db:AppDatabase){
    }

    fun hapusCart(cartUi: CartUi?){
        // A null cart does nothing. Otherwise the delete runs asynchronously on the current rekap.
        cartUi ?: return
        rekapLiveData.value?.also {
            it.hapusCartAsync(cartUi.id)
        }
    }
}
