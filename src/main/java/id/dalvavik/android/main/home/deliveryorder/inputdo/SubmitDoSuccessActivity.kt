/*
 * Shows the screen that follows a submitted delivery order: it displays the DO number and either
 * the order number or "Sample", and offers close, new DO and print. Printing runs as a chain. The
 * print button asks the view model for the printout, and the observer stores the single detail on
 * the view model before calling printDO. printDO then checks for active cashier printers and
 * Bluetooth before opening a print preview. When printDO must send the user to pick a printer or
 * enable Bluetooth, onActivityResult calls it again on RESULT_OK so the flow resumes. Leaving goes
 * through onClosed, which restarts DeliveryOrderActivity with a flag saying whether to create a
 * new DO.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderActivity
import id.dalvavik.android.main.home.deliveryorder.printpreview.PrintPreviewDoActivity
import id.dalvavik.android.main.home.printer.PrinterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubmitDoSuccessActivity : BaseLogedinActivity() {

    private var progressDialog: AlertDialog? = null
    val viewModel: InputDeliveryOrderVm by viewModels()
    /**
     * A missing extra falls back to an empty string, so the text views never receive null.
     */
    private val numberSO by lazy { intent.getStringExtra(EXTRA_NUMBER_SO) ?: "" }
    val numberDO by lazy { intent.getStringExtra(EXTRA_NUMBER_DO) ?: "" }
    private val isSample by lazy { intent.getBooleanExtra(EXTRA_IS_SAMPLE, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_submitdo_success)
        findViewById<TextView>(R.id.tvNoDo).text = numberDO
        // For sample orders the order number is replaced by the literal label.
        findViewById<TextView>(R.id.tvNoPesanan).text = if (isSample) "Sample" else numberSO
        findViewById<MaterialButton>(R.id.btnClose).setOnClickListener {
            onClosed(findViewById<MaterialButton>(R.id.btnClose).id)
        }
        findViewById<MaterialButton>(R.id.btnNewDo).setOnClickListener {
            onClosed(findViewById<MaterialButton>(R.id.btnNewDo).id)
        }
        findViewById<MaterialButton>(R.id.btnPrint).setOnClickListener {
            viewModel.getPrintOutDo(numberDO)
        }
        // Loading shows a progress dialog, Failed offers retry or close, and Success stores the
        // printout detail and then prints.
        viewModel.printOutDoLiveData.observe(this) { viewState ->
            if (viewState is ViewState.Loading) {
                // The dialog is built once and reused, so repeated Loading states do not stack
                // dialogs.
                if (progressDialog == null) progressDialog = Util.showProgressDialog(this, false)
                progressDialog?.show()
            } else if (viewState is ViewState.Failed) {
                progressDialog?.dismiss()
                alertDialog {
                    // A null message falls back to a generic error text.
                    message(viewState.message ?: "Terjadi kesalahan")
                    setNegativeButton("tutup") { dialog, _ ->
                        dialog.dismiss()
                        // Choosing close on the error dialog behaves exactly like the close
                        // button.
                        onClosed(findViewById<MaterialButton>(R.id.btnClose).id)
                    }
                    setPositiveButton("Coba Lagi") { dialog, _ ->
                        dialog.dismiss()
                        viewModel.getPrintOutDo(numberDO)
                    }
                    show()
                }
            } else if (viewState is ViewState.Success) {
                // singleOrNull gives null when the list is empty or has more than one entry, and
                // printDO then shows the failure toast instead of printing.
                viewModel.detailPrintOutDo = viewState.data.detailPrintOut.singleOrNull()
                progressDialog?.dismiss()
                printDO()
            }
        }
    }

    /**
     * Reads the detail that the Success branch put on the view model, and runs again from
     * onActivityResult after a printer pick or Bluetooth request.
     */
    private fun printDO() {
        if (viewModel.detailPrintOutDo == null) {
            toast("Gagal Print Delivery Order")
            return
        }
        lifecycleScope.launch {
            // The database query runs on a background dispatcher, and the result comes back in
            // lifecycleScope for starting activities.
            val printerKasirList = withContext(Dispatchers.Default) {
                AppDatabase.getInstance().printerDao().getPrinterKasirListAktif()
            }
            // With no active cashier printer, the printer screen opens in selection mode; a
            // RESULT_OK from it reruns this method.
            if (printerKasirList.isEmpty()) {
                startActivityForResult(
                    Intent(this@SubmitDoSuccessActivity, PrinterActivity::class.java)
                        .putExtra("pilih", true),
                    REQUEST_CODE_PICK_PRINTER
                )
                return@launch
            }
            printerKasirList.forEach {
                // If any printer with typeConnection 1 finds Bluetooth disabled, the system enable
                // request is shown and nothing is printed until the user accepts and printDO runs
                // again.
                if (it.typeConnection == 1 && BluetoothAdapter.getDefaultAdapter().isEnabled.not()) {
                    startActivityForResult(
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        REQUEST_CODE_PRINTER_BT
                    )
                    return@launch
                }
            }
            // One preview activity is started per active printer, each given the printer's
            // toString text and the same printout detail.
            printerKasirList.forEach {
                val intent = Intent(this@SubmitDoSuccessActivity, PrintPreviewDoActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("extra_printer_entity_ui", it.toString())
                intent.putExtra("printOutExtra", viewModel.detailPrintOutDo)
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, for example the user declining Bluetooth, ends the print attempt
        // without a message.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PICK_PRINTER -> {
                    printDO()
                }
                REQUEST_CODE_PRINTER_BT -> {
                    printDO()
                }
            }
        }
    }

    /**
     * Ids other than the two buttons are ignored. Both branches clear the stack above
     * DeliveryOrderActivity and finish this screen, and only the createNewDo extra differs.
     */
    internal fun onClosed(ids: Int) {
        when (ids) {
            R.id.btnClose -> {
                val intent = Intent(this, DeliveryOrderActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("createNewDo", false)
                startActivity(intent)
                finish()
            }
            R.id.btnNewDo -> {
                val intent = Intent(this, DeliveryOrderActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("createNewDo", true)
                startActivity(intent)
                finish()
            }
        }
    }

    companion object {

        const val REQUEST_CODE_PICK_PRINTER = 3323
        private const val EXTRA_NUMBER_DO = "numberDo"
        private const val EXTRA_NUMBER_SO = "numberSo"
        private const val EXTRA_IS_SAMPLE = "isSample"
        const val REQUEST_CODE_PRINTER_BT = 3324

        /**
         * Starting this screen also finishes the calling activity, so the caller is removed from
         * the back stack.
         */
        fun launch(baseLogedinActivity: BaseLogedinActivity, ndo: String, nso: String, sample: Boolean) {
            val intent = Intent(baseLogedinActivity, SubmitDoSuccessActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(EXTRA_NUMBER_DO, ndo)
                putExtra(EXTRA_NUMBER_SO, nso)
                putExtra(EXTRA_IS_SAMPLE, sample)
            }
            baseLogedinActivity.startActivity(intent)
            baseLogedinActivity.finish()
        }
    }
}
