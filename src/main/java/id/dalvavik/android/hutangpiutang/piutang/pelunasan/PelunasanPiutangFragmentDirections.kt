/*
 * Supplies the navigation actions from the pelunasan piutang screen as NavDirections that carry
 * only an action id and no arguments.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.dalvavik.android.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class PelunasanPiutangFragmentDirections private constructor() {
    companion object {
        fun actionPelunasanPiutangFragmentToPiutangLainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_pelunasanPiutangFragment_to_piutangLainFragment)

        fun actionPelunasanPiutangFragmentToGiroPiutangFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_pelunasanPiutangFragment_to_giroPiutangFragment)
    }
}
