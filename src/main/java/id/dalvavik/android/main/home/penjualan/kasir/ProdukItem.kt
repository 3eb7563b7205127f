/*
 * Product row for the cashier list: MasterProduk plus aggregate stock and price fields and UI
 * state (mode, animate, selected detail). details returns only the details for the outlet selected
 * when it is read; varianList groups them by varian1 into ProdukItemDetail summaries; getSubVarian
 * lists the entries of one varian1. These getters recompute on every access, so each read builds
 * new lists and reads the selected outlet again.
 */
package id.dalvavik.android.main.home.penjualan.kasir

import com.google.gson.Gson

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.MasterProduk
import id.dalvavik.android.common.database.MasterProdukDetail

class ProdukItem: MasterProduk() {
    var totalStok = 0.0
    var hargaMin = 0.0
    var hargaMax = 0.0
    var totalPo = 0.0
    var animate = false
    var isprodukfavorit:Int = 0
    var jumlahKombinasiVarian:Int = 1
    var selectedProdukDetail: MasterProdukDetail? = null
    var isprodukpaket: Int = 0
    set(value) {
            field = value
        }
    var namaSatuan: String? = ""
        set(value) {
            // A null unit name is stored as "", so readers never get null back.
            field = value ?: ""
        }

    // Only the details belonging to the currently selected outlet are returned
    var details: MutableList<MasterProdukDetail> = ArrayList()
        get() {
            // Compared as a string against each detail's idoutlet. A new list is returned on each
            // read, so adding to it leaves the stored list unchanged.
            val idoutlet = Util.getSelectedOutletId()
            return mutableListOf<MasterProdukDetail>().apply{
                addAll(field.filter { it.idoutlet == idoutlet.toString() })
            }
        }
        set(value) {
            field = value
        }
    val varianList: MutableList<ProdukItemDetail>
    get() {
        return  mutableListOf<ProdukItemDetail>().apply {
            details.distinctBy { it.varian1 }.forEach {
                // distinctBy keeps the first detail for each varian1, and that detail seeds the
                // summary. hargaMin starts at MAX_VALUE so the first price replaces it. For
                // example, red at 10000 with stock 2 and blue at 12000 with stock 3 give
                // jumlahKombinasi 2, totalStok 5 and a price range of 10000 to 12000.
                val maxHarga = ProdukItemDetail(it).apply {
                    hargaMin = Double.MAX_VALUE
                }
                details.filter { d -> d.varian1 == maxHarga.varian1 }.forEach {p ->
                    maxHarga.jumlahKombinasi  += 1
                    maxHarga.totalStok += p.jumlah
                    maxHarga.totalpo += p.jumlahPo
                    if (p.hargajual > maxHarga.hargaMax) {
                        maxHarga.hargaMax = p.hargajual
                    }
                    if (p.hargajual < maxHarga.hargaMin) {
                        maxHarga.hargaMin = p.hargajual
                    }
                    maxHarga.namaSatuan = namaSatuan ?: ""
                    maxHarga.foto = fotoproduk
                    maxHarga.tipe = tipe.trim()
                }
                // Puts 0 back if no detail lowered the starting minimum.
                if (maxHarga.hargaMin == Double.MAX_VALUE) {
                    maxHarga.hargaMin = 0.0
                }
                add(maxHarga)
            }
        }
    }

    /**
     * The JvmName avoids a JVM clash between this property's getter and the getSubVarian()
     * function.
     */
    val subVarian: MutableList<ProdukItemDetail> @JvmName("subVarianValue") get() = getSubVarian().toMutableList()

    fun getSubVarian(): List<ProdukItemDetail>{
        return  mutableListOf<ProdukItemDetail>().apply {
            if (varianList.isEmpty()) {
                // Returns from the whole function, not just the apply block.
                return emptyList()
            }
            if (selectedProdukDetail == null) {
                // Stores the first varian summary as the selection, so calling this changes state.
                selectedProdukDetail = varianList[0]
            }
            details.filter { it.varian1 == selectedProdukDetail!!.varian1 }.forEach {
                val item = ProdukItemDetail(it).apply {
                    namaSatuan = this@ProdukItem.namaSatuan ?: ""
                    foto = this@ProdukItem.fotoproduk
                    tipe = this@ProdukItem.tipe.trim()
                }
                add(item)
            }
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.varian2 })
    }

    /**
     * Unsorted entries for the given varian, leaving selectedProdukDetail unchanged; each tipe is
     * copied from its own detail.
     */
    fun getSubVarian(varian: ProdukItemDetail): MutableList<ProdukItemDetail>{
        return  mutableListOf<ProdukItemDetail>().apply {
            details.filter { it.varian1 == varian.varian1 }.forEach {
                val item = ProdukItemDetail(it).apply {
                    namaSatuan = this@ProdukItem.namaSatuan ?: ""
                    foto = this@ProdukItem.fotoproduk
                }
                add(item)
            }
        }
    }
    var mode = MODE_COLLAPSED

    companion object {
        const val MODE_COLLAPSED = 1
        const val MODE_VARIAN = 2
        const val MODE_SUBVARIAN = 3
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
