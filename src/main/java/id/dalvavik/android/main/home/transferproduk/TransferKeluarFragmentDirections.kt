/*
 * Wraps the navigation action from the outgoing transfer screen to the incoming one as
 * NavDirections carrying no arguments.
 */
package id.dalvavik.android.main.home.transferproduk

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import id.dalvavik.android.R

class TransferKeluarFragmentDirections private constructor() {
  companion object {
    fun actionTransferKeluarFragmentToTransferMasukFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transferKeluarFragment_to_transferMasukFragment)
  }
}
