/*
 * Keeps the balance transfer screen's state in LiveData that the screen observes: the search
 * trigger, account-menu visibility, the report filter and the looked-up receiving account.
 * Database and repository calls run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
package id.dalvavik.android.main.home.transfersaldo

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import id.dalvavik.android.common.SingleEvent
import id.dalvavik.android.common.SingleLiveData
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.ConnectedAccountKasBankEntity
import id.dalvavik.android.main.home.transfersaldo.repository.TransferBalanceRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransferSaldoViewModel(application: Application) :
	AndroidViewModel(application) {
	private val repo by lazy { TransferBalanceRepository(application) }
	val runSearch = MutableLiveData<Boolean>()
	val showMenuSelectAccount = MutableLiveData<Boolean>()
	val showSelectAccount = SingleLiveData<SingleEvent<Boolean>>()
	var cariInput = ""
	val accountReceiveLiveData = SingleLiveData<ConnectedAccountKasBankEntity>()

	val clearAllValue = MutableLiveData<Boolean>()
	val filterLaporan = MutableLiveData<FilterReportBalance>()

	/**
	 * Queries the account on Dispatchers.IO to keep it off the main thread, then posts the result,
	 * and the returned Job lets callers cancel or await the lookup.
	 */
	fun getAccountReceive(idReceiver:String): Job = viewModelScope.launch {
		val data = withContext(Dispatchers.IO){
			AppDatabase.getInstance().connectedAccountKasBankDao()
				.findById(idReceiver)
		}
		accountReceiveLiveData.postValue(data)
	}

	/**
	 * postValue works from any thread, but if it is called several times before the main thread
	 * runs, only the last value is delivered.
	 */
	fun sendSearch(cond:Boolean){
		runSearch.postValue(cond)
	}
	fun setMenuSelectAccount(cond:Boolean){
		showMenuSelectAccount.postValue(cond)
	}

	// Syncs the kas/bank dropdown only when no accounts are stored yet
	fun getDropDownKasBank() {
		viewModelScope.launch {
			// The emptiness check and the sync run in order inside one coroutine.
			val accountEmpty = repo.checkAccountsIsEmpty()
			if (accountEmpty) repo.syncDropDownKasBank()
		}
	}
}
