/*
 * Supplies a fixed set of contact-category choices for a filter, plus a UiState LiveData for load
 * status.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.hutangpiutang.piutang.piutanglainnya.KategoriKontak

class FilterHutangLainVM : ViewModel() {
    val loadKategoriKontakState: MutableLiveData<UiState> = MutableLiveData()

    /**
     * The list is List<Any>: the first element is a plain String for the all-categories choice and
     * the rest are KategoriKontak, so readers must check each element's type. Entries are in
     * display order, not id order (3, 4, 2, 5, 6).
     */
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
            idkategorikontak = "2"
            namakategorikontak = "Pemasok"
        },
        KategoriKontak().apply {
            idkategorikontak = "5"
            namakategorikontak = "Pihak ketiga"
        },
        KategoriKontak().apply {
            idkategorikontak = "6"
            namakategorikontak = "Pihak lainnya"
        }
    )

}
