/*
 * Tests the contact list opened for contact type "2", as a screen that picks a contact would open
 * it. Each test logs in and starts KontakListActivity itself, then builds the add form from the
 * intent the list recorded, because Robolectric does not launch started activities. Results are
 * passed back by hand with receiveResult. The add form's save request, the list's pick result and
 * delete, the required name and the place pickers are all checked against the server's request
 * log.
 */
package id.dalvavik.android.keuangan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.Program
import id.dalvavik.android.R
import id.dalvavik.android.common.CurrentLocationDialog
import id.dalvavik.android.kontak.KontakListActivity
import id.dalvavik.android.kontak.tambah.TambahKontakActivity
import id.dalvavik.android.main.home.penjualan.daftarkecamatan.DaftarKecamatanActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Contacts of other payables and receivables, opened as TambahHutangLainActivity picks one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Keu.PHONE)
class KontakTest {

    /**
     * Starts the list with contact type "2" and an empty category; pick mode adds action_pick so a
     * chosen contact is returned to the caller.
     */
    private fun open(pick: Boolean): KontakListActivity {
        Keu.login()
        val intent = Intent().putExtra("extra_tipe_kontak", "2").putExtra("extra_kategori_kontak", "")
        if (pick) intent.putExtra("action_pick", true)
        return Program.start(KontakListActivity::class.java, intent)
    }

    /**
     * The intent the list used to start the form. addForm() sets it, and the pick test hands it
     * back to the list with the form's result.
     */
    private var asked: Intent? = null

    /**
     * Fills only the name and phone and saves. With an empty name the form must not send anything.
     */
    private fun addForm(list: KontakListActivity, name: String): TambahKontakActivity {
        Keu.click(list.window.decorView, R.id.imageTambah)
        // Taken right after the tap, which is what starts the add form.
        asked = Program.nextStarted(list)
        val form = Robolectric.buildActivity(TambahKontakActivity::class.java, asked).setup().get()
        Keu.idle()
        form.findViewById<EditText>(R.id.editTextNama).setText(name)
        form.findViewById<EditText>(R.id.editTextHp).setText("081577700011")
        Keu.click(form.window.decorView, R.id.button_save)
        return form
    }

    @Test
    fun addsAContactAndPicksIt() {
        val list = open(pick = true)
        val form = addForm(list, "Rina Kasir")
        // The form's save sends POST_KONTAK, with the name as namakontak and the phone as hp1.
        val r = Keu.waitSent("POST_KONTAK")
        assertEquals("Rina Kasir" to "081577700011", r.get("namakontak") to r.get("hp1"))
        Program.waitUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // Feeding the form's OK result back to the list is what makes the list finish with the new
        // contact.
        shadowOf(list).receiveResult(asked, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // in pick mode the new contact goes straight back to the caller
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The chosen contact comes back as a JSON string in extra_kontak, and the test reads it
        // with org.json.
        val picked = JSONObject(shadowOf(list).resultIntent.getStringExtra("extra_kontak")!!)
        assertEquals("Rina Kasir", picked.getString("namakontak"))
    }

    @Test
    fun aContactNeedsAName() {
        val list = open(pick = false)
        // Saving with an empty name should mark the name field with the required-field error
        // instead of posting.
        val form = addForm(list, "")
        Keu.idle()
        assertEquals(form.getString(R.string.harus_diisi), form.findViewById<EditText>(R.id.editTextNama).error)
        // No POST_KONTAK since this test's login shows that the check stopped the save.
        assertNull(Keu.sent("POST_KONTAK"))
    }

    @Test
    fun leavingAPlaceListWithoutAPickKeepsThePlace() {
        val list = open(pick = false)
        Keu.click(list.window.decorView, R.id.imageTambah)
        val form = Robolectric.buildActivity(TambahKontakActivity::class.java, Program.nextStarted(list)).setup().get()
        Keu.idle()
        // Taps a place field, then answers the picker it started. A null name returns
        // RESULT_CANCELED with no data; otherwise it returns OK with that name and id "7".
        fun pick(field: Int, name: String?) {
            Keu.click(form.window.decorView, field)
            // The picker's intent is read from the form because each tap starts a new picker.
            shadowOf(form).receiveResult(Program.nextStarted(form)!!, if (name == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
                name?.let { Intent().putExtra(DaftarKecamatanActivity.EXTRA_NAMA, it).putExtra(DaftarKecamatanActivity.EXTRA_ID, "7") })
            Keu.idle()
        }
        pick(R.id.textViewPropinsi, "Jawa Barat")
        pick(R.id.textViewKotaKabupaten, "Kota Bandung")
        pick(R.id.textViewKecamatan, "Coblong")
        // back out of the district list, then of the province list
        pick(R.id.textViewKecamatan, null)
        // Cancelling the province after the district must not clear the province, city or district
        // already picked.
        pick(R.id.textViewPropinsi, null)
        form.findViewById<EditText>(R.id.editTextNama).setText("Sari Gudang")
        form.findViewById<EditText>(R.id.editTextHp).setText("081577700012")
        Keu.click(form.window.decorView, R.id.button_save)
        val r = Keu.waitSent("POST_KONTAK")
        // All three chosen names still reach the server in propinsi, kota and kecamatan.
        assertEquals(listOf("Jawa Barat", "Kota Bandung", "Coblong"), listOf("propinsi", "kota", "kecamatan").map { r.get(it) })
    }

    @Test
    fun theCurrentLocationWaitsForAFix() {
        // the device has no location fix yet: the location dialog keeps the form's address as it is
        shadowOf(Program.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Permissions are granted before opening so the location button goes to the dialog rather
        // than a permission request.
        val list = open(pick = false)
        Keu.click(list.window.decorView, R.id.imageTambah)
        val form = Robolectric.buildActivity(TambahKontakActivity::class.java, Program.nextStarted(list)).setup().get()
        Keu.idle()
        Keu.click(form.window.decorView, R.id.button_gunakan_lokasi)
        Keu.idle()
        // The dialog is found by type because the test does not know its tag.
        val dialog = form.supportFragmentManager.fragments.first { it is CurrentLocationDialog } as DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.buttonGunakanLokasi).performClick()
        // With no location fix, using the location only shows this toast, and the dialog stays
        // open for another try.
        assertEquals("Lokasi tidak valid", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun deletesAContact() {
        val list = open(pick = false)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the list to load the server's contacts before tapping the delete icon on that
        // row.
        Program.waitUntil { Keu.item(rows, R.id.textViewNama, "Budi Rekanan") != null }
        Keu.item(rows, R.id.textViewNama, "Budi Rekanan")!!.findViewById<View>(R.id.ivDelete).performClick()
        Keu.confirm()
        // The delete request carries the contact's id, which is 2 for this contact in the server's
        // data.
        assertEquals("2", Keu.waitSent("HAPUS_KONTAK").get("idkontak"))
        // Passes only once the deleted row is gone and another contact is still shown, so an empty
        // or unloaded list would not pass.
        Program.waitUntil { Keu.item(rows, R.id.textViewNama, "Budi Rekanan") == null && Keu.item(rows, R.id.textViewNama, "Joko Karyawan") != null }
    }
}
