/*
 * Holds a mutable list of fakturs under one tanggal label, with a selected flag.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen

import id.dalvavik.android.main.home.updatesaldo.common.Faktur

class FakturGroup {
    var tanggal = ""
    var listFaktur: MutableList<Faktur> = ArrayList()
    var selected = false
}
