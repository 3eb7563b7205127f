/*
 * Supplies the NavDirections for the action_penjualanFragment_to_returFragment action; the private
 * constructor leaves the companion function as the only entry point.
 */
package id.dalvavik.android.main.home.penjualan.portrait

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.dalvavik.android.R

class PenjualanFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id, so the navigation passes no
         * arguments.
         */
        fun actionPenjualanFragmentToReturFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_penjualanFragment_to_returFragment)
        }
    }
}
