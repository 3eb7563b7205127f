/*
 * A non-cancelable dialog that edits one or two percentage discounts on a transaction. It is
 * created with a recap id in its arguments and observes that recap through DialogLainLainVM. It
 * fills the discount fields once, from the first non-null value, and keeps that object in the view
 * model so Save can write to it. Typing in the first discount field shows or hides the second
 * discount row after a 400 ms pause, using two runnables on a shared handler. Save and Cancel both
 * close the dialog.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.main.home.penjualan.ongkir.OngkirActivity

class DialogLainLain : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Stores the id under "id_rekap", the key that observeViewModel reads back.
         */
        fun getInstance(idRekap: Long): DialogLainLain {
            val lain = DialogLainLain()
            val bundle = Bundle()
            bundle.putLong("id_rekap", idRekap)
            lain.arguments = bundle
            return lain
        }
    }

    private lateinit var viewModel: DialogLainLainVM
    private var layout: View? = null
    private val handler = Handler()
    /**
     * Set once the first non-null recap has filled the fields, so that later emissions of the same
     * LiveData do not overwrite what the user has typed.
     */
    var binded: Boolean = false
    /**
     * Both runnables toggle the plus icon and the second discount row together, and do nothing if
     * the layout is not inflated.
     */
    private val showRunnable = Runnable {
        layout?.findViewById<AppCompatImageView>(R.id.imagePlus)?.visibility = View.VISIBLE
        layout?.findViewById<RelativeLayout>(R.id.layoutDiskon2)?.visibility = View.VISIBLE
    }
    private val hideRunnable = Runnable {
        layout?.findViewById<AppCompatImageView>(R.id.imagePlus)?.visibility = View.GONE
        layout?.findViewById<RelativeLayout>(R.id.layoutDiskon2)?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog; only the Cancel and Save
        // buttons do.
        isCancelable = false
        // Scoped to this fragment, so rekapUi lives as long as this dialog's view model.
        viewModel = ViewModelProviders.of(this).get(DialogLainLainVM::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_tambah_lain_lain, null, false)
        builder.setView(layout)

        layout?.findViewById<AppCompatImageView>(R.id.buttonCancel)?.setOnClickListener(this)
        layout?.findViewById<OvalCardView>(R.id.buttonSave)?.setOnClickListener(this)
        // The listener ignores the focus flag, so the keyboard request is posted on both gaining
        // and losing focus.
        layout?.findViewById<EditText>(R.id.editTextDiskon1)?.onFocusChangeListener =
            View.OnFocusChangeListener { view, _ ->
                view.postDelayed({
                    Util.showKeyBoard(view)
                }, 311)
            }
        layout?.findViewById<EditText>(R.id.editTextDiskon1)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable) {
                val diskon = p0.toString().trim()
                // Clearing both pending runnables first means only the last edit within 400 ms
                // wins. For example, typing "1" then "10" quickly leaves a single showRunnable,
                // and deleting all text leaves a single hideRunnable.
                handler.removeCallbacks(showRunnable)
                handler.removeCallbacks(hideRunnable)
                handler.postDelayed(if (diskon.isEmpty()) hideRunnable else showRunnable, 400)
            }
        })
        observeViewModel()
        return builder.create()
    }

    private fun observeViewModel() {
        // A missing argument falls back to id 0.
        viewModel.getRekapLiveData(arguments?.getLong("id_rekap") ?: 0)
            .observe(this, Observer { ui ->
                viewModel.rekapUi = ui
                if (ui != null && !binded) {
                    binded = true
                    // The second discount is filled only when the first is positive, matching the
                    // rule Save applies.
                    if (ui.diskonTransaksi1Persen > 0) {
                        layout?.findViewById<EditText>(R.id.editTextDiskon1)
                            ?.setText(ui.diskonTransaksi1Persen.toString())
                        // Shows the row at once instead of waiting for the 400 ms post that
                        // setText just triggered through the watcher.
                        handler.post(showRunnable)
                        if (ui.diskonTransaksi2Persen > 0) {
                            layout?.findViewById<EditText>(R.id.editTextDiskon2)
                                ?.setText(ui.diskonTransaksi2Persen.toString())
                        }
                    }
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonCancel -> {
                dismiss()
            }
            R.id.buttonSave -> {
                // Discount 2 is only saved when discount 1 is positive, so text left in the hidden
                // second row is not saved.
                val disk1 =
                    layout?.findViewById<EditText>(R.id.editTextDiskon1)?.text.toString().trim()
                        .toDoubleOrZero()
                val disk2 = if (disk1 > 0)
                    layout?.findViewById<EditText>(R.id.editTextDiskon2)?.text.toString().trim()
                        .toDoubleOrZero() else 0.0
                // The update runs on a background thread, and the dialog is dismissed without
                // waiting for it.
                viewModel.saveDiskon(disk1, disk2)
                dismiss()
            }
            R.id.linearOngkir -> {
                val intent = Intent(requireActivity(), OngkirActivity::class.java)
                // The id is null if the recap has not loaded yet.
                intent.putExtra("idRekap", viewModel.rekapUi?.id)
                startActivity(intent)
            }
        }
    }
}
