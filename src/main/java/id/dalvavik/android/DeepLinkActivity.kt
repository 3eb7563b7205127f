/*
 * Reacts to deep links once a session is authenticated: a URI with path /kasir-apspay-success
 * sends a local broadcast and brings BayarActivity back to the front. Any other URI, or no auth,
 * leads to no action.
 */
package id.dalvavik.android

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penjualan.bayar.BayarActivity

class DeepLinkActivity : BaseLogedinActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(View(this))

        log(this, "onCreate. Intent: $intent")

        val handler = Handler(Looper.getMainLooper())
        // Posted to the main looper so the check runs after onCreate returns, not during it.
        handler.post {
            if (Util.auth == null) {
                return@post
            }

            // Payment success redirect: notify listeners and return to the existing BayarActivity
            val data = intent.data
            if (data != null && data.path == "/kasir-apspay-success") {
                val localBroadcastManager = LocalBroadcastManager.getInstance(application)
                localBroadcastManager.sendBroadcast(Intent("kasir-apspay-success"))

                // This local shadows the activity's intent; CLEAR_TOP with SINGLE_TOP reuses an
                // existing BayarActivity in the task instead of creating another.
                val intent = Intent(this, BayarActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }
}
