/*
 * Gives argument-free navigation actions from this screen to the pelunasan, hutang lain and giro
 * hutang destinations; the private constructor leaves the companion functions as the only way in.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporankontrabon

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.dalvavik.android.R

class HutangFragmentDirections private constructor() {
  companion object {
    fun actionHutangFragmentToPelunasanHutangFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hutangFragment_to_pelunasanHutangFragment)

    fun actionHutangFragmentToHutangLainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hutangFragment_to_hutangLainFragment)

    fun actionHutangFragmentToGiroHutangFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hutangFragment_to_giroHutangFragment)
  }
}
