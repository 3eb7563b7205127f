/*
 * Covers the location pickers. The pin-location screen returns a latitude and longitude. A single
 * activity serves the province, city and district lists: extra_mode sets the level and extra_id
 * the parent. Each pick is read back from the activity's result intent, and the demo login plus
 * sync supply the region lists.
 */
package id.dalvavik.android.masterdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity
import id.dalvavik.android.pinlokasi.PinLokasiActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LokasiTest {

    @Before
    fun synced() {
        Program.loginAsDemo(1)
        Program.syncNow()
    }

    @Test
    fun pinsTheCustomersLocation() {
        val a = Program.start(PinLokasiActivity::class.java, Intent().putExtra("extra_lat", -6.2297).putExtra("extra_lon", 106.7994)
            .putExtra("extra_any", "Andi Wijaya").putExtra("extra_alamat", "Jl. Kenanga 3"))
        // Saving without moving the pin must hand back the starting coordinates unchanged, to
        // within 1e-9.
        a.findViewById<View>(R.id.buttonSave).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(-6.2297, shadowOf(a).resultIntent.getDoubleExtra("extra_lat", 0.0), 1e-9)
        assertEquals(106.7994, shadowOf(a).resultIntent.getDoubleExtra("extra_lon", 0.0), 1e-9)
    }

    @Test
    fun choosesProvinceThenCityThenDistrict() {
        // Without extras the screen lists provinces, and picking one returns its id and name.
        val propinsi = Program.start(DaftarKecamatanActivity::class.java)
        propinsi.window.decorView.waitRow("Jawa Barat").performClick()
        assertEquals("2", shadowOf(propinsi).resultIntent.getStringExtra("extra_id"))
        assertEquals("Jawa Barat", shadowOf(propinsi).resultIntent.getStringExtra("extra_nama"))

        // Mode 2 with parent 1 lists only that province's cities, so Jakarta Selatan appears and
        // Bandung does not. Picking Jakarta Selatan returns 12, which the district step then uses
        // as its parent.
        val kota = Program.start(DaftarKecamatanActivity::class.java, Intent().putExtra("extra_id", "1").putExtra("extra_mode", 2))
        kota.window.decorView.waitRow("Jakarta Selatan")
        assertEquals(null, kota.window.decorView.row("Bandung"))
        kota.window.decorView.row("Jakarta Selatan")!!.performClick()
        assertEquals("12", shadowOf(kota).resultIntent.getStringExtra("extra_id"))

        val kecamatan = Program.start(DaftarKecamatanActivity::class.java, Intent().putExtra("extra_id", "12").putExtra("extra_mode", 3))
        kecamatan.window.decorView.waitRow("Kebayoran Baru").performClick()
        assertEquals("Kebayoran Baru", shadowOf(kecamatan).resultIntent.getStringExtra("extra_nama"))
    }

    @Test
    fun withoutALocationFixTheMarkerStaysAtTheStartingPoint() {
        // With location permission granted the screen asks for a last known location, and nothing
        // in this test supplies one.
        shadowOf(Program.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val a = Program.start(PinLokasiActivity::class.java)
        // the last-location request answers on the main looper
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        a.findViewById<View>(R.id.buttonSave).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(PinLokasiActivity.DEFAULT_LAT, shadowOf(a).resultIntent.getDoubleExtra("extra_lat", 0.0), 1e-9)
        assertEquals(PinLokasiActivity.DEFAULT_LON, shadowOf(a).resultIntent.getDoubleExtra("extra_lon", 0.0), 1e-9)
    }
}
