/*
 * A non-cancelable dialog for viewing and editing the embalase setting: a switch plus a percentage
 * field. In onCreate it inflates the content view, wires the buttons and asks the activity-scoped
 * ViewModel to load the setting. It then reacts to two state LiveData objects, one for loading and
 * one for saving, swapping progress indicators with content. onCreateDialog relies on the view
 * inflated in onCreate.
 */
package id.dalvavik.android.apotek

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.eyalbira.loadingdots.LoadingDots

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast

class EmbalanseSettingDialogFragment : DialogFragment() {
    /**
     * This ViewModel is scoped to the host activity, so its state outlives the dialog and is seen
     * again by a reopened one.
     */
    private val viewModel: ResepDokterActivityVM by activityViewModels()
    /**
     * Set in onCreate, which runs before onCreateDialog reads it.
     */
    private lateinit var mContentView: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because the AlertDialog hosts it.
        mContentView = View.inflate(context, R.layout.dialog_embalase, null)
        mContentView.findViewById<ImageView>(R.id.buttonCancel)
            .setOnClickListener { dismiss() }

        mContentView.findViewById<CardView>(R.id.buttonSave).setOnClickListener {
            Util.hideKeyboard(mContentView.findViewById<AppCompatEditText>(R.id.etPersen))
            val useEmbalase =
                mContentView.findViewById<SwitchCompat>(R.id.switchButton).isChecked
            // Empty or non-numeric text gives null and is saved as 0, for example "" to 0, "abc"
            // to 0 and "12" to 12.
            val persen =
                mContentView.findViewById<AppCompatEditText>(R.id.etPersen).text.toString()
                    .toIntOrNull()
            viewModel.simpanEmbalaseSetting(useEmbalase, persen ?: 0)
        }

        // The percentage is editable only while the switch is on; the listener also fires when
        // loaded data changes the switch.
        mContentView.findViewById<SwitchCompat>(R.id.switchButton).setOnCheckedChangeListener { _, aktif ->
            mContentView.findViewById<AppCompatEditText>(R.id.etPersen).isEnabled = aktif
        }


        // The observer is registered after the request, and LiveData still delivers the latest
        // value once the fragment is active.
        viewModel.loadEmbalaseSetting()
        viewModel.loadEmbalaseSettingState.observe(this) { state ->
            // state 1: loading, state 2: finished
            if (state?.state == UiState.STATE_LOADING) {
                mContentView.findViewById<ProgressBar>(R.id.progressBar).show()
                mContentView.findViewById<Group>(R.id.groupContentView).visibility =
                    View.INVISIBLE
            } else {
                mContentView.findViewById<ProgressBar>(R.id.progressBar).gone()
                mContentView.findViewById<Group>(R.id.groupContentView).visibility = View.VISIBLE
                if (state?.state == UiState.STATE_LOAD_DONE) {
                    // If loading fails, the message is shown and the dialog closes, since there is
                    // nothing to edit.
                    if (!state.success) {
                        toast(state.message)
                        dismiss()
                    } else {
                        state.obj?.let {
                            // The cast assumes a successful load always carries a
                            // GetEmbalaseSettingResponse.
                            val data = it as GetEmbalaseSettingResponse
                            mContentView.findViewById<SwitchCompat>(R.id.switchButton).isChecked =
                                data.useembalase == 1
                            mContentView.findViewById<AppCompatEditText>(R.id.etPersen)
                                .setText(
                                    if (data.persentaseembalase == 0) {
                                        ""
                                    } else {
                                        data.persentaseembalase.toString()
                                    }
                                )
                        }
                    }
                }
            }
        }

        viewModel.simpanEmbalaseSettingState.observe(this) { state ->
            // state 1: loading, state 2: finished
            if (state?.state == UiState.STATE_LOADING) {
                mContentView.findViewById<LoadingDots>(R.id.loadingDot).show()
                // Hiding save and cancel while the request runs prevents a second submission.
                mContentView.findViewById<Group>(R.id.groupTombolSaveCancel).visibility =
                    View.INVISIBLE
            } else {
                mContentView.findViewById<LoadingDots>(R.id.loadingDot).gone()
                mContentView.findViewById<Group>(R.id.groupTombolSaveCancel).visibility =
                    View.VISIBLE
                if (state?.state == UiState.STATE_LOAD_DONE) {
                    if (!state.success) {
                        // A failed save is shown inline and the dialog stays open so the user can
                        // retry.
                        mContentView.findViewById<AppCompatTextView>(R.id.tvError)
                            .setText(state.message)
                    } else {
                        toast(state.message)
                        // Without this reset, the activity-scoped LiveData would replay the
                        // success to the next dialog, which would then toast and close at once.
                        viewModel.simpanEmbalaseSettingState.value=null
                        dismiss()
                    }
                }
            }
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        return builder
            .setView(mContentView)
            .setCancelable(false)
            .create()
    }
}
