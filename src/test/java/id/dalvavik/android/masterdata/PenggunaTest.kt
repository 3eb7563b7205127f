/*
 * Tests the sales person picker, whose list depends on the outlet chosen at demo login. pick logs
 * in to the given outlet, syncs, grants camera permission and starts the screen in pick mode. A
 * tap returns idpengguna as an int extra.
 */
package id.dalvavik.android.masterdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.EditText
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.salesperson.SalesPersonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PenggunaTest {

    private fun pick(outlet: Int): SalesPersonActivity {
        Program.loginAsDemo(outlet)
        Program.syncNow()
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        return Program.start(SalesPersonActivity::class.java, Intent().putExtra("pick", true))
    }

    @Test
    fun picksASalesPersonFoundBySearch() {
        val a = pick(1)
        a.window.decorView.waitRow("Sari Kasir")
        a.findViewById<EditText>(R.id.editText).setText("dewi")
        // The search ignores case: dewi hides Sari Kasir and keeps Dewi Sales, whose idpengguna is
        // 3.
        Program.waitUntil { a.window.decorView.row("Sari Kasir") == null }
        a.window.decorView.waitRow("Dewi Sales").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(3, shadowOf(a).resultIntent.getIntExtra("idpengguna", 0))
    }

    @Test
    fun searchesOnceTheCameraIsAllowed() {
        Program.loginAsDemo(1)
        Program.syncNow()
        val a = Program.start(SalesPersonActivity::class.java, Intent().putExtra("pick", true))
        // Here the screen starts before camera permission is granted. The grant is then delivered
        // through onRequestPermissionsResult with request code 1, and searching must still work
        // afterwards.
        shadowOf(Program.app).grantPermissions(Manifest.permission.CAMERA)
        a.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        a.findViewById<EditText>(R.id.editText).setText("dewi")
        a.window.decorView.waitRow("Dewi Sales")
    }

    @Test
    fun listsOnlyTheUsersOfTheSelectedOutlet() {
        val a = pick(2)
        a.window.decorView.waitRow("Dewi Sales")
        // Outlet 2 lists Dewi Sales but not Sari Kasir, who appears under outlet 1.
        assertNull(a.window.decorView.row("Sari Kasir"))
    }
}
