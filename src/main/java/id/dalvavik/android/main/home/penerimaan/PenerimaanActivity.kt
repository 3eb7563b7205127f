/*
 * Routes to the receiving screen by device type and mode, opens it with no transition animation,
 * then finishes itself. In retur mode on a tablet it opens ReturPembelianActivity with no mode
 * extra. Every other case opens the land screen on tablets or the port screen otherwise, and
 * passes the mode on as an Int extra. The companion start applies the same routing from any
 * Context without passing through this activity.
 */
package id.dalvavik.android.main.home.penerimaan

import android.content.Context
import android.content.Intent
import android.os.Bundle

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.penerimaan.land.PenerimaanLandActivity
import id.dalvavik.android.main.home.penerimaan.port.PenerimaanPortActivity
import id.dalvavik.android.main.home.returpembelian.ReturPembelianActivity

class PenerimaanActivity : BaseLogedinActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode is read as a string here, so a missing or non-numeric value such as "abc" falls
        // back to UI_MODE_PENERIMAAN.
        val uiModeStr = intent.getStringExtra(EXTRA_UI_MODE)
        val uiMode = uiModeStr?.toIntOrNull() ?: PenerimaanRekap.UI_MODE_PENERIMAAN
        if (uiMode == PenerimaanRekap.UI_MODE_PENERIMAAN_RETUR && isTablet()) {
            startActivity(Intent(this, ReturPembelianActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        } else {
            val intent = Intent(
                this,
                if (isTablet()) PenerimaanLandActivity::class.java else PenerimaanPortActivity::class.java
            )
            log(intent, "start Activity penerimaan. mode:$uiMode")
            // The mode is forwarded as an Int, not as the string it was read from.
            intent.putExtra(EXTRA_UI_MODE, uiMode)
            // CLEAR_TOP reuses an existing instance of the target screen in the task and drops
            // whatever sits above it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    companion object {
        const val EXTRA_UI_MODE = "ui_mode"

        /**
         * Routes the same way as onCreate, but the caller passes the mode directly as an Int.
         */
        fun start(context: Context, uiMode : Int = PenerimaanRekap.UI_MODE_PENERIMAAN) {
            log(this, "start Activity penerimaan. mode:$uiMode")
            val intent = if(uiMode == PenerimaanRekap.UI_MODE_PENERIMAAN_RETUR && Util.isTablet()){
                Intent(context, ReturPembelianActivity::class.java)
            }else{
                Intent(context, if (Util.isTablet()) PenerimaanLandActivity::class.java else PenerimaanPortActivity::class.java)
                    .apply {
                        putExtra(EXTRA_UI_MODE, uiMode)
                    }
            }
            // The flag is set on both branches, so the retur screen is also brought to the top
            // rather than stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
