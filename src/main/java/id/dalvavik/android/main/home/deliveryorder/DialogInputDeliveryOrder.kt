/*
 * Shows a non-cancelable dialog for choosing a kind of delivery order entry and reports the choice
 * to an OnSelectTypeInputDoListener. btnDoPesanan calls launch(false) and btnDoSample calls
 * launch(true), each then closing the dialog. newInstance stores the sample permission in the
 * arguments, and setupUi reads it when the dialog is built. Without that permission, the sample
 * button shows a dismissable alert instead. The listener lives only in a field, so a dialog the
 * system recreates has none and its buttons just close it.
 */
package id.dalvavik.android.main.home.deliveryorder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.R
import id.dalvavik.android.common.alert

class DialogInputDeliveryOrder : DialogFragment()
{
    private val v by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_do, null, false)
    }

    private var mListener : OnSelectTypeInputDoListener? = null

    /**
     * Returns the dialog itself so the call can be chained after newInstance.
     */
    fun setOnSelectTypeInputDoListener(listener: OnSelectTypeInputDoListener) =
            apply { this.mListener = listener }

    companion object {
        fun newInstance(hasAuthSampleDO: Boolean): DialogInputDeliveryOrder
            = DialogInputDeliveryOrder().apply {
                arguments = bundleOf("hasAuthSampleDo" to hasAuthSampleDO)
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = AlertDialog.Builder(requireActivity())
                .setView(v)

        b.setCancelable(false)

        setupUi()

        return b.create()
    }

    private fun setupUi()
    {
        v.apply {
            // Missing arguments or a missing key count as false, so the sample choice is refused.
            val authSampleDo = arguments?.getBoolean("hasAuthSampleDo", false) ?: false

            findViewById<CardView>(R.id.btnDoPesanan).setOnClickListener {
                mListener?.launch(false)
                dismiss()
            }

            findViewById<CardView>(R.id.btnDoSample).setOnClickListener {
                if (authSampleDo)
                {
                    mListener?.launch(true)
                    dismiss()
                }
                else alert {
                    setTitle(R.string.dilarang)

                    setMessage(getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "DELIVERYORDERSAMPLE"))

                    setCancelable(true)
                }
            }


            findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
                dismiss()
            }
        }
    }
}
