/*
 * Holds one customer's giro rows, exposing the first row's customer name and the sum of jumlah.
 */
package id.dalvavik.android.hutangpiutang.piutang.giro

class LaporanGiroPiutangGroup(val listGiro: List<LaporanGiroPiutang>) {

    val namaPemasok get() = if (listGiro.isEmpty()) "" else listGiro[0].namapelanggan
    val total get() = listGiro.sumByDouble { it.jumlah }
}
