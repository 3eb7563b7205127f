/*
 * Creates a main-looper Handler, so posted work runs on the UI thread.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import android.os.Handler
import android.os.Looper

object HandlerFactory: () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
