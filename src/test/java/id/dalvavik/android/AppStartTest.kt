package id.dalvavik.android

import org.robolectric.RuntimeEnvironment
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.KeteranganEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The application starts from the manifest and its database opens with the whole schema. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsFromTheManifest() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.app)
        // onCreate set up the engine group the Flutter screens run in
        app.flutterEngineGroup
    }

    @Test
    fun databaseKeepsWhatADaoWrites() {
        val dao = AppDatabase.getInstance().keteranganDao()
        val entity = KeteranganEntity().apply {
            id = "7"
            isicatatan = "Sewa toko"
            tipecatatan = "1"
        }
        dao.insertKeterangan(listOf(entity))

        val saved = dao.getAllKeteranganEntity().single()
        assertEquals("Sewa toko", saved.isicatatan)
        assertEquals("1", saved.tipecatatan)
    }
}
