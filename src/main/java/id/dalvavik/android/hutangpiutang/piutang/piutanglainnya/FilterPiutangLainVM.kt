/*
 * Holds the fixed choices for a contact-category filter: a leading "Semua kategori" string
 * followed by five KategoriKontak entries with hard-coded ids, in display order rather than id
 * order. Because the first item is a String, callers must type-check each item.
 * loadKategoriKontakState is exposed for observers but is never set here.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.dalvavik.android.common.model.UiState

class FilterPiutangLainVM() : ViewModel() {
    val loadKategoriKontakState = MutableLiveData<UiState>()
    val kategoriKontakList = listOf(
        "Semua kategori",
        KategoriKontak().apply {
            idkategorikontak = "3"
            namakategorikontak = "Direksi"
        },
        KategoriKontak().apply {
            idkategorikontak = "4"
            namakategorikontak = "Karyawan"
        },
        KategoriKontak().apply {
            idkategorikontak = "1"
            namakategorikontak = "Pelanggan"
        },
        KategoriKontak().apply {
            idkategorikontak = "5"
            namakategorikontak = "Pihak ketiga"
        },
        KategoriKontak().apply {
            idkategorikontak = "6"
            namakategorikontak = "Pihak lainnya"
        },
    )
}
