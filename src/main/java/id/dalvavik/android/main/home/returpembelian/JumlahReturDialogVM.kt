/*
 * Holds the product the dialog edits, null until onCreate parses the argument.
 */
package id.dalvavik.android.main.home.returpembelian

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class JumlahReturDialogVM : ViewModel() {
    var produkLiveData = MutableLiveData<Detilproduk?>()
}
