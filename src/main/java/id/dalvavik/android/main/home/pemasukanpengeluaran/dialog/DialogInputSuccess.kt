/*
 * Shows a full-screen confirmation after an entry is saved, displaying a number, an amount
 * formatted as rupiah and a type, all passed in through newInstance arguments. The arguments are
 * read back in onViewCreated, so they survive recreation of the fragment. The listener lives only
 * in a field set by setListener, and the cash-drawer and new-input taps are forwarded to it. The
 * dialog cannot be cancelled by the user, so the new-input button is the shown way to close it.
 */
package id.dalvavik.android.main.home.pemasukanpengeluaran.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import id.dalvavik.android.R
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString

class DialogInputSuccess : DialogFragment() {

    companion object {
        /**
         * The values go in a Bundle rather than fields so the system can restore them when it
         * recreates the fragment; number may be null.
         */
        fun newInstance(number: String?, nominal: String, type: String): DialogInputSuccess {
            return DialogInputSuccess().apply {
                arguments = bundleOf(
                    "no" to number,
                    "nominal" to nominal,
                    "type" to type
                )
            }
        }
    }

    /**
     * Held only in memory: after recreation it stays null until setListener is called again, and
     * taps then notify no one.
     */
    private var mListener: DialogInputSuccessListener? = null

    fun setListener(listener: DialogInputSuccessListener) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Back presses and outside taps do not close the dialog.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; the layout is stretched over
        // the whole screen on a transparent background.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_input_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments become empty strings, so a null number shows as blank text.
        val no = arguments?.getString("no").orEmpty()
        val nominal = arguments?.getString("nominal").orEmpty()
        val type = arguments?.getString("type").orEmpty()

        // Only the exact string Pengeluaran turns the amount red; any other type, including an
        // empty one, uses the primary color.
        if (type == "Pengeluaran") {
            view.findViewById<TextView>(R.id.tvNominal)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.red_500))
        } else {
            view.findViewById<TextView>(R.id.tvNominal)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }

        view.findViewById<TextView>(R.id.tvNumber).text = no
        // The amount arrives as text, for example "150000", and is converted to a number before
        // formatting.
        view.findViewById<TextView>(R.id.tvNominal).text =
            nominal.toDoubleOrZero().toRupiahString()
        view.findViewById<TextView>(R.id.tvType).text = type


        view.findViewById<LinearLayout>(R.id.layoutCashDrawer)
            .setOnClickListener {
                mListener?.onClickCashDrawer()
            }

        view.findViewById<MaterialButton>(R.id.btnNewInput)
            .setOnClickListener {
                // The dialog is dismissed before the listener is told, so the listener runs with
                // the dialog already closing.
                dismiss()
                mListener?.onDismiss()

            }

    }
}
