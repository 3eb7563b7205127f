/*
 * Holds the activity's selected pager page index, which stays empty until the first page change.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DaftarPelangganActivityVM : ViewModel(){
    val tabPositionLiveData = MutableLiveData<Int>()
}
