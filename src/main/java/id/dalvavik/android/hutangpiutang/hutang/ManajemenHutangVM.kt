package id.dalvavik.android.hutangpiutang.hutang

import androidx.lifecycle.ViewModel
import id.dalvavik.android.common.SingleLiveData

/**
 * Shared by the activity and its fragments to pass toolbar and sheet clicks.
 */
class ManajemenHutangVM : ViewModel() {

  /*
    untuk aksi bergantung ke halaman
  */
  var fragmentId: Int = -1

  /*
    untuk aksi bottom sheet more
 */
  val moreOptionClickEvent = SingleLiveData<MoreOption?>()

  /*
   klik filter pada halaman hutang tabulation
  */
  val filterClickLiveData = SingleLiveData<Int?>()

  fun onFilterClick(currentDestinationId: Int?) {
    // The value is the id of the page that was open when the filter was tapped.
    filterClickLiveData.value = currentDestinationId
  }

  /*
   klik tambah kontak pada halaman hutang tabulation
  */
  val addClickLD = SingleLiveData<Boolean?>()

  fun onAddKontakClick() {
    addClickLD.value = true
  }
}
