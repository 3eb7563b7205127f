/*
 * Exposes the navigation actions from the Piutang screen as NavDirections without arguments, one
 * each for the pelunasan, piutang lain and giro screens.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.dalvavik.android.R

/**
 * The private constructor leaves only the companion's factory functions, and each wraps one action
 * id.
 */
class PiutangFragmentDirections private constructor() {
  companion object {
    public fun actionPiutangFragmentToPelunasanPiutangFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_piutangFragment_to_pelunasanPiutangFragment)

    public fun actionPiutangFragmentToPiutangLainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_piutangFragment_to_piutangLainFragment)

    public fun actionPiutangFragmentToGiroPiutangFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_piutangFragment_to_giroPiutangFragment)
  }
}
