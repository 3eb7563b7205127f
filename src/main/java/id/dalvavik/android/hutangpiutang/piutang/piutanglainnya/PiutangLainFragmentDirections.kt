/*
 * Provides a navigation action from this fragment to the giro-receivables fragment.
 */
package id.dalvavik.android.hutangpiutang.piutang.piutanglainnya

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import id.dalvavik.android.R

/**
 * The private constructor means the action is reached only through the companion.
 */
class PiutangLainFragmentDirections private constructor() {
  companion object {
    /**
     * Passes no arguments, only the action id.
     */
    fun actionPiutangLainFragmentToGiroPiutangFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_piutangLainFragment_to_giroPiutangFragment)
  }
}
