/*
 * Builds the list of outlets the signed-in user may allocate stock to, and adds or removes
 * per-outlet allocations on every variant combination of the held produk. loadOutletList reads
 * outlets and users from the local database on a background dispatcher and posts the result to
 * outletListLiveData. addOrRemoveAlocation then reads that posted value by position, so it must
 * run only after the list has been posted.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterPengguna
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.pilihoutlet.Outlet
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StokDanHargaViewModel(app: Application) : AndroidViewModel(app) {
    val outletListLiveData = MutableLiveData<List<Outlet>>()
    /**
     * Allows the automatic allocation only once, on the first load; it is cleared only when that
     * branch runs.
     */
    private var first = true

    var produk: Produk? = null
    fun loadOutletList() {
        log(this, "Load Outlet list")

        viewModelScope.launch (context = Dispatchers.Default ){
            val outletList = arrayListOf<Outlet>()
            // Index of the active outlet in the filtered list; stays 0 when no outlet id matches
            // the selected id.
            var selectedOutlet = 0
            var idOutletAktif = Util.getSelectedOutletId()

            var outletListTemp = AppDatabase.getInstance().outletDao().getOutletSimpleList()
            log(this,"outletList: $outletListTemp")
            var filteredOutletList = arrayListOf<OutletSimpleEntity>()
            // Finds the user whose id, turned to text, equals the auth id, so 7 matches "7"; gives
            // null when nothing matches.
            val userAktive = run {
                var pengguna:MasterPengguna? = null
                val penggunaList = AppDatabase.getInstance().masterDao().getAllMasterPengguna()
                val idPengguna = Util.getAuth()?.idpengguna
                for(i in penggunaList){
                    if("${i.idpengguna}" == idPengguna) {
                        pengguna = i
                        break
                    }
                }
                pengguna
            }

            // With no matching user, an empty list is posted and no automatic allocation follows.
            if(userAktive!=null){
                // userAktive.daftaroutlet filter dari outletList
                filteredOutletList.addAll(
                    outletListTemp.filter {userAktive.daftaroutlet.contains(it.IDOUTLET.toInt())}
                )
            } else {
                log(this,"Pengguna null")
            }

            log(this, "FilteredOutlet list: +$filteredOutletList")
            filteredOutletList.forEachIndexed { index, it ->
                val outlet = Outlet()
                outlet.IDOUTLET = it.IDOUTLET
                outlet.NAMAOUTLET = it.NAMAOUTLET
                if(it.IDOUTLET == idOutletAktif.toString()) {
                    selectedOutlet = index
                }
                outletList.add(outlet)
            }

            outletListLiveData.postValue(outletList)
            // For a produk with flag 2, the active outlet is allocated to every combination.
            if(first && produk!=null && produk!!.flag==2) {
                first = false
                // postValue sets the value later on the main thread, so this waits until the value
                // is visible before addOrRemoveAlocation reads it by index.
                while(outletListLiveData.value == null) {
                    Thread.sleep(500)
                }
                if(outletList.isNotEmpty()) addOrRemoveAlocation(add = true, outletPos = selectedOutlet)
            }
        }
    }
    /**
     * Runs on its own thread. For each combination it looks for an allocation with the outlet's
     * id, adds one only when none exists and add is true, and removes the first match only when
     * add is false, so repeated calls make no duplicates.
     */
    fun addOrRemoveAlocation(add:Boolean, outletPos: Int){
        if(produk == null) return
        thread {
            val outlet = outletListLiveData.value!![outletPos]
            for(k in 0.. produk!!.listKombinasi.size-1){
                // cek apakah sudah di dalam kombinasi, jika belum tambah
                val kombinasi = produk!!.listKombinasi[k]

                var alokasiIndex = -1
                for(i in 0..kombinasi.alokasiOutlets.size-1){
                    if(kombinasi.alokasiOutlets[i].idoutlet == outlet.IDOUTLET) {
                        alokasiIndex = i
                        break
                    }
                }
                if(alokasiIndex == -1 && add) {
                    addOutletAlocation(komIndex = k, outletId = outlet.IDOUTLET)
                } else if(alokasiIndex != -1 && !add) {
                    deleteoutletAlocation(komIndex = k, alokasiIndex = alokasiIndex)
                }
            }

            // Reposting the same list makes observers redraw after the allocations changed.
            val outletList = outletListLiveData.value
            if(outletList!=null){
                outletListLiveData.postValue(outletList)
            }

        }
    }
    /**
     * Copies the combination's variant ids and names, so the new row shows the same variant
     * labels.
     */
    private fun addOutletAlocation(komIndex:Int, outletId: String){

        val alokasiOutlets = produk!!.listKombinasi[komIndex].alokasiOutlets
        val newAlokasi = AlokasiOutlet.newAlokasiOutlet()

        newAlokasi.varianId = produk!!.listKombinasi[komIndex].varianId
        newAlokasi.subvarianId = produk!!.listKombinasi[komIndex].subVarianId

        newAlokasi.idoutlet = outletId
        newAlokasi.varian1 = produk!!.listKombinasi[komIndex].varianName
        newAlokasi.varian2 = produk!!.listKombinasi[komIndex].subVarianName
        alokasiOutlets.add(newAlokasi)
    }
    private fun deleteoutletAlocation(komIndex:Int, alokasiIndex: Int){
        produk!!.listKombinasi[komIndex].alokasiOutlets.removeAt(alokasiIndex)
    }
}
