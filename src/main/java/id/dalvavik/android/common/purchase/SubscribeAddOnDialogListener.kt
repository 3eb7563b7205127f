/*
 * Receives the dialog's final subscribe outcome together with its message.
 */
package id.dalvavik.android.common.purchase

interface SubscribeAddOnDialogListener {

    fun onSubscribeFailed(message: String)

    fun onSubscribeSuccess(message: String)

}
