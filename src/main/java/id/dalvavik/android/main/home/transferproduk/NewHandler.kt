/*
 * Supplies a new Handler tied to the calling thread's Looper on each call.
 */
package id.dalvavik.android.main.home.transferproduk

import android.os.Handler

private object NewHandler : () -> Handler {
    override fun invoke(): Handler {
        return Handler()
    }
}
