/*
 * Wraps action_hutangLainFragment_to_giroHutangFragment as NavDirections; the private constructor
 * leaves the companion factory as the only entry point.
 */
package id.dalvavik.android.hutangpiutang.hutang.hutanglainnya

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import id.dalvavik.android.R

class HutangLainFragmentDirections private constructor() {
  companion object {
    fun actionHutangLainFragmentToGiroHutangFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hutangLainFragment_to_giroHutangFragment)
  }
}
