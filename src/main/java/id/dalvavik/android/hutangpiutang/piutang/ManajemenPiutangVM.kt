/*
 * Carries the receivables screen's click events and current destination id from the activity to
 * their observers.
 */
package id.dalvavik.android.hutangpiutang.piutang

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.dalvavik.android.common.SingleLiveData
import id.dalvavik.android.hutangpiutang.hutang.MoreOption

class ManajemenPiutangVM : ViewModel() {
    val moreOptionClickEvent = SingleLiveData<MoreOption?>()
    val addClickLD = SingleLiveData<Boolean?>()
    /**
     * Plain LiveData, so a new observer gets the last filter value.
     */
    val filterClickLiveData = MutableLiveData<Int?>()
    var fragmentId = -1
    fun onFilterClick(integer: Int?) {
        filterClickLiveData.value = integer
    }

    fun onAddKontakClick() {
        addClickLD.value = true
    }

}
