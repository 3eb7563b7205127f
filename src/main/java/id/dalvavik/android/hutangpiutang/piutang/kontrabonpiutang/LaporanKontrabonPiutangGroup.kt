/*
 * Pairs one tanggal with the LaporanKontrabonPiutang rows that share it.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

class LaporanKontrabonPiutangGroup(val tanggal: String, val listKontrabon: List<LaporanKontrabonPiutang>)
