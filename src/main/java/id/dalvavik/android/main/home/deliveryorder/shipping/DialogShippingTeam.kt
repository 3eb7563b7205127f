/*
 * Shows a dialog that cannot be cancelled and that edits a list of shipping teams. The list starts
 * from the "dataListArg" argument. Teams picked in SelectShippingTeamActivity are added to it, and
 * the adapter's remove callback takes them out. Save posts the result to shippingTeams on the
 * activity-scoped InputDeliveryOrderVm. The adapter holds the same dataList, so each edit changes
 * that list and then calls notifyDataSetChanged.
 */
package id.dalvavik.android.main.home.deliveryorder.shipping

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.deliveryorder.inputdo.InputDeliveryOrderVm

class DialogShippingTeam : DialogFragment() {

    private val activityVm: InputDeliveryOrderVm by activityViewModels()
    /**
     * Inflated on first access from onCreateDialog, with no parent, because the AlertDialog hosts
     * it.
     */
    private val v: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_shipping_team, null, false)
    }
    /**
     * This same list object is handed to the adapter, so changes here are what the RecyclerView
     * shows.
     */
    private val dataList: ArrayList<AddShippingItem> = arrayListOf()
    private val mAdapter: AddShippingAdapter by lazy {
        AddShippingAdapter(itemList = dataList)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setView(v)
        builder.setCancelable(false)
        setupUi()
        // Back presses and outside touches leave the dialog open, so only the cancel and save
        // buttons close it.
        isCancelable = false
        return builder.create()
    }

    private fun setupUi(): Unit = with(v) {
        findViewById<ImageView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        findViewById<CardView>(R.id.buttonSave).setOnClickListener {
            // postValue hands the value to the main thread, so observers receive it after this
            // click returns.
            activityVm.shippingTeams.postValue(mAdapter.getData())
            dismiss()
        }
        findViewById<CardView>(R.id.buttonAddNewTeam).setOnClickListener {
            val intent = Intent(requireActivity(), SelectShippingTeamActivity::class.java)
            intent.putExtra("pick", true)
            startActivityForResult(intent, 555)
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter.setOnRemovedShippingListener { position ->
            dataList.removeAt(position)
            mAdapter.notifyDataSetChanged()
        }

        val dataListArg: List<AddShippingItem> =
            arguments?.getParcelableArrayList<AddShippingItem>("dataListArg") ?: emptyList()
        log("DialogShippingTeam Arg: ${dataListArg.size}")
        // Clearing first keeps the arguments from being added twice if setupUi runs again.
        dataList.clear()
        dataList.addAll(dataListArg)
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches request code 555 from the add button, and ignores cancelled picks.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            val shipping = SelectShippingTeamActivity.getSelectedShipping(data)
            // Throws IllegalArgumentException when the result carries no selected team.
            requireNotNull(shipping) { "Tim Expedisi null" }
            dataList.add(shipping)
            mAdapter.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * The list is stored under "dataListArg", the key setupUi reads back.
         */
        fun getInstance(list: List<AddShippingItem>): DialogShippingTeam {
            val dialog = DialogShippingTeam()
            dialog.arguments = bundleOf(
                "dataListArg" to list
            )
            return dialog
        }
    }
}
