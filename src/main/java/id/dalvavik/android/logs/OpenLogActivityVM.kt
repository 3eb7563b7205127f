/*
 * Loads the app log when the view model is created and publishes it through logLiveData, with a
 * loading state first and then the text. kirimkanLog later uploads that same text to Firebase
 * Realtime Database and reports progress through kirimLogState. An upload can only start after the
 * load has finished, because it reads the text back out of logLiveData.
 */
package id.dalvavik.android.logs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.FirebaseDatabase
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

class OpenLogActivityVM : ViewModel() {

    val logLiveData = MutableLiveData<UiState2<String>>()

    val kirimLogState = MutableLiveData<UiState>()

    init {
        loadLog()
    }

    private fun loadLog() = viewModelScope.launch {

        logLiveData.postValue(UiState2(UiState2.STATE_LOADING))

        val log = AppLogger.INSTANCE.getLog()

        logLiveData.postValue(UiState2<String>(UiState2.STATE_LOAD_DONE).apply {
            this.data = log
        })
    }

    fun kirimkanLog() {
        // Returns silently, without setting any state, if the log has not finished loading or
        // Util.auth is null.
        val dataLog = logLiveData?.value?.data ?: return
        val auth = Util.auth ?: return


        kirimLogState.value = UiState(UiState.STATE_LOADING)

        val sdf = SimpleDateFormat("dd-MM-yyyy")
        // The day string is the last path segment, so a second upload on the same day writes to
        // the same child and replaces the earlier log.
        val date = sdf.format(System.currentTimeMillis())


        val nodeId = "klien_${auth.idklien}"

        // The path is logs / klien_<idklien> / email / day. Dots in the email become underscores
        // because Realtime Database keys may not contain '.'.
        FirebaseDatabase.getInstance().getReference("logs")
            .child(nodeId)
            .child(auth.emailpengguna.replace(".", "_"))
            .child(date)
            .setValue(dataLog) { e, _ ->
                kirimLogState.value = if (e != null) {
                    // The completion callback ends the loading state; on failure it carries the
                    // exception message, and on success a fixed message with an extra true
                    // argument.
                    UiState(UiState.STATE_LOAD_DONE, e.message)
                } else {
                    UiState(UiState.STATE_LOAD_DONE, "Berhasil", true)
                }
            }
    }
}
