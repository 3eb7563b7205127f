/*
 * A confirmation dialog: Cancel only dismisses it, and OK starts waitForSyncAndStart in a
 * coroutine that does not belong to the fragment.
 */
package id.dalvavik.android.main.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import id.dalvavik.android.R
import id.dalvavik.android.waitForSyncAndStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Asks before reloading the local data. On OK the data is wiped and synchronised again from the
 * server once any running synchronisation has finished; the dialog does not wait for it.
 */
class ReloadDatabaseDialogFragment : DialogFragment() {
    /**
     * The coroutine runs in GlobalScope, outside the fragment's lifecycle, so closing the dialog
     * right after OK does not cancel the wait or the reload.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.konfirmasi)
            .setMessage("Muat ulang semua data dari server?")
            .setNegativeButton(R.string.batal, null)
            .setPositiveButton("OK") { _, _ -> GlobalScope.launch { waitForSyncAndStart() } }
            .create()
}
