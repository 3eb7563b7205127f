/*
 * Creates a new Handler each time it is invoked.
 */
package id.dalvavik.android.main.home.penerimaan.land

import android.os.Handler

internal object PenerimaanLandHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        // The no-argument constructor binds the Handler to the calling thread's Looper.
        return Handler()
    }
}
