/*
 * Shows a full-screen confirmation of a balance transfer that the user cannot cancel, built from
 * four string arguments. newInstance packs the number, amount, type and name into the fragment's
 * arguments. onViewCreated reads them back by the same keys and chooses send or receive labels
 * from the type. User actions go out through an optional DialogSuccessListener, which must be
 * attached with setListener because it is kept only in a field and not in the arguments.
 */
package id.dalvavik.android.main.home.transfersaldo.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString

class DialogTransferBalanceSuccess : DialogFragment() {

    /**
     * Stays null until setListener is called, and every use goes through a safe call, so with no
     * listener a tap only dismisses or does nothing.
     */
    private var mListener : DialogSuccessListener? = null

    fun setListener(listener: DialogSuccessListener){
        this.mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // With cancel disabled, the back press does not close the dialog, so only btnNewInput
        // closes it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so it is sized here: it fills the
        // screen, its background is transparent so the layout's own background shows, and
        // immersive mode hides both system bars.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_transfer_saldo_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val number = arguments?.getString("no") ?: ""
        val nominal = arguments?.getString("nominal") ?: ""
        // A missing type falls back to "1", the send layout; a value other than "1" or "2" matches
        // no branch and leaves the type labels and the cash drawer as inflated.
        val type = arguments?.getString("type") ?: "1"
        val name = arguments?.getString("name") ?: ""
        if (type == "1"){
            val ll = requireView().findViewById<LinearLayout>(R.id.layoutCashDrawer)
            ll.show()

            requireView().findViewById<TextView>(R.id.tvType).text = "Kirim Saldo"
            requireView().findViewById<TextView>(R.id.tvType2).text = "ke akun"

        }else if (type=="2"){
            requireView().findViewById<TextView>(R.id.tvType).text = "Terima Saldo"

            val ll = requireView().findViewById<LinearLayout>(R.id.layoutCashDrawer)
            ll?.gone()

            requireView().findViewById<TextView>(R.id.tvType2).text = "dari akun"

        }

        requireView().findViewById<TextView>(R.id.tvSenderName).text = name
        requireView().findViewById<TextView>(R.id.tvNumber).text = number
        requireView().findViewById<TextView>(R.id.tvNominal).text = nominal.toDoubleOrZero().toRupiahString()

        // A cash drawer tap only notifies the listener and leaves the dialog open.
        requireView().findViewById<LinearLayout>(R.id.layoutCashDrawer)?.setOnClickListener {
            mListener?.onClickCashDrawer()
        }

        val cardBtnNewInput = requireView().findViewById<CardView>(R.id.btnNewInput)
        cardBtnNewInput.setOnClickListener {
            // Dismisses first and then notifies, so the listener runs while the dialog is already
            // closing.
            dismiss()
            mListener?.onDismiss()
        }
    }

    companion object {
        fun newInstance(
            number: String?,
            nominal: String?,
            type: String,
            name: String?
        ): DialogTransferBalanceSuccess {
            val dialog = DialogTransferBalanceSuccess()
            // These keys must match the ones read in onViewCreated; a null value is stored as null
            // and read back as the empty-string default.
            dialog.arguments = bundleOf(
                "no" to number,
                "nominal" to nominal,
                "type" to type,
                "name" to name
            )
            return dialog
        }
    }
}
