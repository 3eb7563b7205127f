/*
 * A no-op callback for dialog buttons that only need to close.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

object AlertOkAction : () -> Unit {
    override fun invoke() {

    }

}
