/*
 * Restores the outlet spinner to the outlet id stored through Util by scanning the fragment's
 * outlet list for a matching id.
 */
package id.dalvavik.android.main.dashboard

import android.widget.Spinner
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.OutletSimpleEntity
import kotlinx.coroutines.CoroutineScope

suspend fun selectSavedOutlet(fragment: DashboardFragment, scope: CoroutineScope) {
    val savedOutletId: Int = Util.getSelectedOutletId(fragment.requireContext())

    fragment.debug(scope.javaClass, "Saved Outlet id=$savedOutletId")

    for (i in 0 until fragment.listOutlet.size) {
        fragment.debug(
            scope.javaClass,
            "Outlet id=${(fragment.listOutlet[i] as OutletSimpleEntity).IDOUTLET}"
        )

        // IDOUTLET is text parsed to Int, so a non-numeric id throws; the first match wins through
        // break, and with no match the spinner keeps its current selection.
        if (Integer.parseInt((fragment.listOutlet[i] as OutletSimpleEntity).IDOUTLET) == savedOutletId) {

            fragment.debug(scope.javaClass, "List position=$i")

            // The selection is posted to the spinner's queue so it runs after the current UI work
            // rather than inside this coroutine step.
            fragment.view!!.findViewById<Spinner>(R.id.spinner)
                .post {
                    fragment.view!!.findViewById<Spinner>(R.id.spinner)
                        ?.setSelection(i)
                }

            break
        }
    }
}
