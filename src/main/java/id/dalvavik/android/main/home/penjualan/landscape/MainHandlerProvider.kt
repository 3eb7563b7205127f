/*
 * Creates a new Handler on the main thread's looper on every call.
 */
package id.dalvavik.android.main.home.penjualan.landscape

import android.os.Handler
import android.os.Looper

private object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
