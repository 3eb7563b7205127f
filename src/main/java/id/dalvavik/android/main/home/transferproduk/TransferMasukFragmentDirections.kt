/*
 * Wraps the navigation action from the incoming transfer screen to the outgoing one as
 * NavDirections carrying no arguments.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import id.dalvavik.android.R

class TransferMasukFragmentDirections private constructor() {
  companion object {
    fun actionTransferMasukFragmentToTransferKeluarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transferMasukFragment_to_transferKeluarFragment)
  }
}
