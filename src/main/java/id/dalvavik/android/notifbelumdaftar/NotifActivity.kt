/*
 * Shows the screen a reminder notification opens. It reads the "hari" day number from the intent,
 * then picks the title, message, link and button label from four parallel string arrays. One
 * button starts registration, and tapping the link label opens that link in an external viewer.
 */
package id.dalvavik.android.notifbelumdaftar

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import id.dalvavik.android.BaseActivity
import id.dalvavik.android.R
import id.dalvavik.android.register.RegisterActivity

class NotifActivity : BaseActivity() {

    override fun setFullScreen() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notif)

        // The extra is 1-based, so day 1 (also the default when the extra is absent) maps to index
        // 0, and day 7 maps to index 6.
        val hariKe = intent.getIntExtra("hari", 1) - 1

        // All four arrays are read at the same index, so their entries must stay in the same
        // order; a missing resource skips all the view setup below.
        try {
            val tipsArray = resources.getStringArray(R.array.notif_belum_daftar_title)
            val tips = tipsArray[hariKe]
            val diskusiArray = resources.getStringArray(R.array.notif_belum_daftar_message)
            val message = diskusiArray[hariKe]
            val linkArray = resources.getStringArray(R.array.notif_belum_daftar_link)
            val link = linkArray[hariKe]
            val titleLinkArray = resources.getStringArray(R.array.notif_belum_daftar_button)
            val title_link =
                titleLinkArray[hariKe]

            findViewById<AppCompatTextView>(R.id.tvTitile).apply {
                text = tips
            }
            findViewById<AppCompatTextView>(R.id.tvMessage).apply {
                text = message
            }

            findViewById<AppCompatTextView>(R.id.tvLink).apply {
                text = title_link
            }
            findViewById<CardView>(R.id.btDaftar).setOnClickListener {
                startActivity(Intent(this, RegisterActivity::class.java))
            }

            findViewById<AppCompatTextView>(R.id.tvLink).setOnClickListener {
                val toLink = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                startActivity(toLink)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

}
