/*
 * Keeps the edited product across recreation of the dialog fragment.
 */
package id.dalvavik.android.main.home.pesanankepemasok.rekappesanan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class JumlahPesananDialogVM : ViewModel() {
  val produkLiveData = MutableLiveData<DetilprodukPesanan>()
}
