/*
 * Shows a confirmation screen after a prescription is saved. It displays the number and name
 * passed in through the two extras. Both buttons leave for ResepDokterActivity and finish this
 * screen: one clears the stack back to that screen, the other asks it to start a new prescription.
 */
package id.dalvavik.android.apotek.tambahresep

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.cardview.widget.CardView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.apotek.ResepDokterActivity

class TambahResepSuksesActivity : BaseLogedinActivity() {
    companion object {
        const val EXTRA_NOMOR_RESEP = "extra_nomor_resep"
        const val EXTRA_NAMA_RESEP = "extra_nama_resep"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tambah_resep_sukses)

        // A missing extra shows as empty text instead of "null".
        findViewById<TextView>(R.id.tvNomorResep).text = intent.getStringExtra(EXTRA_NOMOR_RESEP) ?: ""
        findViewById<TextView>(R.id.tvNamaResep).text = intent.getStringExtra(EXTRA_NAMA_RESEP) ?: ""


        findViewById<CardView>(R.id.btTutup).setOnClickListener {
            val intent = Intent(this, ResepDokterActivity::class.java)
            // Assigning flags replaces any that were already set. CLEAR_TOP closes the activities
            // above an existing ResepDokterActivity, and addFlags then ORs in NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(intent)
            // Finishing means Back cannot return to this confirmation.
            finish()

        }

        findViewById<CardView>(R.id.btResepBaru).setOnClickListener {
            val intent = Intent(this, ResepDokterActivity::class.java)
            // The boolean extra is left for ResepDokterActivity to read. Nothing here consumes it.
            intent.putExtra("do_buat_resep_baru", true)
            // REORDER_TO_FRONT brings an existing instance forward without closing the activities
            // above it, unlike the close button.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
            finish()
        }
    }
}
