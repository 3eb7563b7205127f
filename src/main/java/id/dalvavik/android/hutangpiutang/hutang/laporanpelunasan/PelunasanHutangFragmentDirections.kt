/*
 * Gives navigation actions from this fragment: each factory returns an argument-free NavDirections
 * for one action id, and the private constructor leaves the companion functions as the only entry
 * point.
 */
package id.dalvavik.android.hutangpiutang.hutang.laporanpelunasan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import id.dalvavik.android.R

class PelunasanHutangFragmentDirections private constructor() {
  companion object {
    fun actionPelunasanHutangFragmentToHutangLainFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_pelunasanHutangFragment_to_hutangLainFragment)

    fun actionPelunasanHutangFragmentToGiroHutangFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_pelunasanHutangFragment_to_giroHutangFragment)
  }
}
