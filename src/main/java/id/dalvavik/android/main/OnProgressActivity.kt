/*
 * Shows a placeholder screen inside the drawer layout, opens the back-office info dialog every
 * time the activity is created, and makes the menu icon slide the navigation drawer open from the
 * start edge.
 */
package id.dalvavik.android.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.drawerlayout.widget.DrawerLayout

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R

/**
 * Fitur ini hanya dapat diakses melalui backoffice
 * */
class OnProgressActivity : BaseLogedinActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.on_progress_with_drawer_menu)
        AlertDialog.Builder(this).setView(
                LayoutInflater.from(this).inflate(
                        R.layout.dialog_info_backoffice, null, false
                )
        ).show()
        // Both findViewById lookups use ?., so if the layout lacks either view, the click does
        // nothing instead of throwing.
        findViewById<AppCompatImageView>(R.id.ivMenu)?.setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer)?.openDrawer(Gravity.START)
        }
    }
}
