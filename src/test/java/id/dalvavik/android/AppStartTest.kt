/*
 * Two Robolectric checks. One checks that the App built from the manifest is the one the code
 * reaches through App.app. The other checks that AppDatabase keeps a row written through a DAO and
 * returns it with its fields intact.
 */
package id.dalvavik.android

import org.robolectric.RuntimeEnvironment
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.KeteranganEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.concurrent.Executors
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The application starts from the manifest and its database opens with the whole schema. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsFromTheManifest() {
        val app = RuntimeEnvironment.getApplication() as App
        // Both must be the very same object: App.app is the static reference the rest of the code
        // goes through.
        assertSame(app, App.app)
        // onCreate set up the engine group the Flutter screens run in
        app.flutterEngineGroup
    }

    @Test
    fun databaseKeepsWhatADaoWrites() {
        // Room refuses the main thread, as the app's own callers do, so the DAO runs on another.
        val saved = Executors.newSingleThreadExecutor().submit<KeteranganEntity> {
            val dao = AppDatabase.getInstance().keteranganDao()
            dao.insertKeterangan(listOf(KeteranganEntity().apply {
                id = "7"
                isicatatan = "Sewa toko"
                tipecatatan = "1"
            }))
            // single() fails unless exactly one row is read back, so the check also needs a table
            // that started empty.
            dao.getAllKeteranganEntity().single()
        }.get()
        assertEquals("Sewa toko", saved.isicatatan)
        assertEquals("1", saved.tipecatatan)
    }
}
