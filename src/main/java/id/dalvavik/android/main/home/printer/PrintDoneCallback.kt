/*
 * Once PrintWorker reports done, onDone starts printing on the activity's printer and finishes the
 * preview 50 ms later.
 */
package id.dalvavik.android.main.home.printer

import android.widget.TextView
import id.dalvavik.android.R

class PrintDoneCallback(seed: PrintPreviewActivity) : PrintWorker.Callback{
    private val activity = seed

    override fun onDone() {
        PrintWorker.startPrint(activity.printer!!)
        val textViewInvoice = activity.findViewById<TextView>(R.id.textViewInvoice)
        textViewInvoice.postDelayed({activity.finish() }, 50)
    }
}
