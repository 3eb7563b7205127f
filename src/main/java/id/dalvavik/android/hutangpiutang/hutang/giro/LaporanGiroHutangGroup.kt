/*
 * Holds one supplier's entries from GiroHutangVm.grouping; the total sums jumlah, and the name
 * comes from the first entry, or is empty when there are no entries.
 */
package id.dalvavik.android.hutangpiutang.hutang.giro

class LaporanGiroHutangGroup(
    val listGiro: List<LaporanGiroHutang>
) {
    fun getTotal(): Double {
        return listGiro.sumOf { it.jumlah }
    }

    fun getNamaPemasok(): String {
        return if (listGiro.isNotEmpty()) listGiro[0].namapemasok else ""
    }
}
