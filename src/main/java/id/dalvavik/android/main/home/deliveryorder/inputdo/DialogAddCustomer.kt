/*
 * A non-cancellable dialog where the user picks an outlet and a customer for a delivery order,
 * storing both choices in the activity-scoped InputDeliveryOrderVm. Outlet rows from the database
 * LiveData are filtered on a background coroutine, then posted to outletListLiveData, whose
 * observer fills the spinner and preselects an outlet. Picking a customer opens
 * DaftarPelangganActivity with request code 3, and the returned id goes to setPelanggan. The
 * pelangganLiveData observer then swaps the pick icon for the customer card, and Save closes the
 * dialog only once idPelanggan is set.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletDetailEntity
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogAddCustomer : DialogFragment() {
    internal val activityVm: InputDeliveryOrderVm by activityViewModels()

    /**
     * Read from the bundle built by newInstance. With no arguments it falls back to false, so the
     * cancel icon stays hidden.
     */
    private val showCancelButton by lazy {
        arguments?.getBoolean("showCancelButton") ?: false
    }

    // Keeps only the outlets the logged-in user has access to.
    private val dbOutletListObserver = Observer<List<OutletDetailEntity>> { outletList ->
        lifecycleScope.launch(Dispatchers.Default) {
            // If Util.auth is null or no user row is found, nothing is posted and the spinner
            // keeps its earlier content, which is none at first.
            Util.auth?.let { auth ->
                val pengguna = AppDatabase.getInstance().penggunaDao().getPengguna(auth.idpengguna)
                if (pengguna != null) {
                    val finalList = outletList.filter {
                        pengguna.daftaroutlet.contains(it.IDOUTLET.toInt())
                    }
                    // postValue is used because this runs on Dispatchers.Default. The
                    // outletListLiveData observer then receives the list on the main thread.
                    outletListLiveData.postValue(finalList)
                }
            }
        }
    }

    /**
     * Inflated once with no parent, so onCreateDialog and setupUi work on the same view. The lazy
     * needs a context, so it must first be read after the fragment is attached.
     */
    private val dialogView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_add_customer, null, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setView(dialogView)
        builder.setCancelable(false)

        setupUi()
        // Both the builder and the fragment are made non-cancellable, so back presses and outside
        // taps do nothing. Only the cancel icon, when shown, or a successful Save closes the
        // dialog.
        isCancelable = false
        return builder.create()
    }

    val outletListLiveData = MutableLiveData<List<OutletDetailEntity>?>()
    private val dbOutletListLiveData: LiveData<List<OutletDetailEntity>> =
        AppDatabase.getInstance().outletDao().getOutletDetailListLiveData()

    private fun setupUi() {
        dialogView.findViewById<ImageView>(R.id.btnCancel).visibility =
            if (showCancelButton) View.VISIBLE else View.GONE

        dialogView.findViewById<ImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        dialogView.findViewById<ImageView>(R.id.imageView3).setOnClickListener {
            val intent = Intent(requireActivity(), DaftarPelangganActivity::class.java)
            intent.putExtra("pick", true)
            intent.putExtra("extra_is_allow_edit", false)
            startActivityForResult(intent, 3)
        }

        // The fragment itself is the lifecycle owner, because a dialog built in onCreateDialog has
        // no fragment view lifecycle.
        dbOutletListLiveData.observe(this, dbOutletListObserver)

        outletListLiveData.observe(this) { outletList ->
            if (outletList != null) {
                val list = outletList.map { it.NAMAOUTLET }
                dialogView.findViewById<Spinner>(R.id.spinnerOutlet).adapter =
                    CustomSpinnerAdapter(list, false)
                // An outlet already chosen in the view model takes priority over the stored
                // default. For example, idOutletSelected "12" selects the row whose IDOUTLET
                // converts to 12.
                val outletSelectedPos = if (activityVm.idOutletSelected.isNotEmpty()) {
                    outletList.indexOfFirst { it.IDOUTLET.toInt() == activityVm.idOutletSelected.toInt() }
                } else {
                    outletList.indexOfFirst { it.IDOUTLET.toInt() == Util.getSelectedOutletId() }
                }

                dialogView.findViewById<Spinner>(R.id.spinnerOutlet).setSelection(outletSelectedPos)

                dialogView.findViewById<Spinner>(R.id.spinnerOutlet).onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            p0: AdapterView<*>?,
                            p1: View?,
                            pos: Int,
                            p3: Long
                        ) {
                            // pos indexes the same outletList the adapter was built from, so a
                            // spinner position maps straight to its outlet id.
                            activityVm.setOutletSelected(outletList[pos].IDOUTLET)
                        }

                        override fun onNothingSelected(p0: AdapterView<*>?) {}
                    }
            }
        }

        activityVm.pelangganLiveData.observe(this) {
            if (it != null) {
                dialogView.findViewById<ImageView>(R.id.imageView3).gone()
                dialogView.findViewById<ConstraintLayout>(R.id.layoutPelanggan).show()
                dialogView.findViewById<TextView>(R.id.tvName).text = it.namapelanggan
                // The phone line is hp1 and hp2 joined by a dash. For example, " 0812 " and "0813"
                // show "0812-0813". A blank hp1 shows just "0813", and a blank hp2 adds nothing.
                dialogView.findViewById<TextView>(R.id.tvPhone).text = it.hp1.trim()
                if (it.hp2.isNotBlank()) {
                    if (it.hp1.isNotBlank()) {
                        dialogView.findViewById<TextView>(R.id.tvPhone).append("-")
                    }
                    dialogView.findViewById<TextView>(R.id.tvPhone).append(it.hp2.trim())
                }

                dialogView.findViewById<ImageView>(R.id.btnDelete).setOnClickListener { _ ->
                    activityVm.idPelanggan = ""
                    // Clearing both the id and the LiveData keeps them in step. The visibility
                    // calls below take effect immediately, before the posted null reaches the else
                    // branch.
                    activityVm.pelangganLiveData.postValue(null)
                    dialogView.findViewById<ConstraintLayout>(R.id.layoutPelanggan).gone()
                    dialogView.findViewById<ImageView>(R.id.imageView3).show()
                }
            } else {
                dialogView.findViewById<ImageView>(R.id.imageView3).show()
                dialogView.findViewById<ConstraintLayout>(R.id.layoutPelanggan).gone()
            }
        }

        dialogView.findViewById<CardView>(R.id.buttonSave).setOnClickListener {
            // The check uses idPelanggan, not pelangganLiveData. Dismissing leaves both selections
            // in the view model for the activity.
            if (activityVm.idPelanggan.isNotEmpty()) {
                dismiss()
            } else {
                toast("Pelanggan belum di set")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 matches the startActivityForResult call in the pick listener. A missing
        // extra becomes an empty id passed to setPelanggan.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            val idPelanggan = data?.getStringExtra("idpelanggan") ?: ""
            activityVm.setPelanggan(idPelanggan)
        }
    }

    companion object {
        /**
         * The flag goes into the arguments bundle so it survives fragment recreation.
         */
        fun newInstance(showCancelButton: Boolean) = DialogAddCustomer().apply {
            arguments = bundleOf(
                "showCancelButton" to showCancelButton
            )
        }
    }
}
