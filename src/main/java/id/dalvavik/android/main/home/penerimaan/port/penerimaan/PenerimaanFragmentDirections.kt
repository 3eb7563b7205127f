/*
 * Supplies the navigation action from the penerimaan screen to the retur pembelian screen as
 * NavDirections that carry no arguments.
 */
package id.dalvavik.android.main.home.penerimaan.port.penerimaan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import id.dalvavik.android.R

class PenerimaanFragmentDirections private constructor() {
  companion object {
    fun actionPenerimaanFragmentToReturPembelianFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_penerimaanFragment_to_returPembelianFragment)
  }
}
