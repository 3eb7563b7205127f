/*
 * Shows the log text held in OpenLogActivityVM's logLiveData and lets the user send it through
 * kirimkanLog. Send progress comes back through kirimLogState, which swaps the send button for
 * loading dots and then reports the result.
 */
package id.dalvavik.android.logs

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast

class OpenLogActivity : AppCompatActivity() {

    val viewModel: OpenLogActivityVM by viewModels()


    //======================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_log)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        // Only a non-null data value replaces the text, so a null update leaves the previous text
        // showing.
        viewModel.logLiveData.observe(this) {
            if (it != null) {
                it.data?.let {log->
                    findViewById<AppCompatTextView>(R.id.tv).text = log
                }
            }

        }

        // Nothing happens if the log has not arrived yet (null value or null data); an empty log
        // gets a toast instead of a send.
        findViewById<Button>(R.id.btKirim).setOnClickListener {
            viewModel.logLiveData.value?.let {
                it.data?.let { log ->
                    if (log.isEmpty()) {
                        toast(this, "Tidak ada data log")
                    } else {

                        viewModel.kirimkanLog()
                    }
                }
            }
        }

        // Only STATE_LOADING hides the button; any other state, null included, brings it back.
        viewModel.kirimLogState.observe(this) { s ->
            if (s != null && s.state == UiState.STATE_LOADING) {
                //loading
                findViewById<Button>(R.id.btKirim).gone()
                findViewById<LoadingDots>(R.id.loadingDot).show()
            } else {
                findViewById<Button>(R.id.btKirim).show()
                findViewById<LoadingDots>(R.id.loadingDot).gone()

                // Feedback is given only once loading is done: a toast on success, otherwise a
                // cancelable dialog with the error message.
                if (s != null && s.state == UiState.STATE_LOAD_DONE) {
                    if (s.success) {
                        toast(this, s.message)
                    } else {
                        alert(this) {
                            setCancelable(true)
                            setMessage(s.message)
                            setTitle(getString(R.string.terjadi_kesalahan))
                            setPositiveButton("OK", null)
                        }
                    }

                }
            }

        }
    }

}
