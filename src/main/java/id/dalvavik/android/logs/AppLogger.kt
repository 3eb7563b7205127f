/*
 * Writes timestamped lines to a per-day text file in the app's cache, and can read that file back
 * or delete it. Every public call runs on one single-thread dispatcher and finds the file through
 * getFile, so the first call after the date changes starts a fresh file. initialize must be called
 * first; until then appends are dropped and getLog returns an empty string.
 */
package id.dalvavik.android.logs

import id.dalvavik.android.App
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppLogger private constructor() {

    // All file access runs on one thread so writes and reads never overlap.
    private val myDispathcers: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Returns the launched Job at once; the line is written later, in queue order, with the file
     * opened in append mode so earlier lines stay.
     */
    fun appendLog(log: String) = GlobalScope.launch(myDispathcers) {
        getFile()?.let {
            FileWriter(it, true).let { writer ->
                BufferedWriter(writer).let { bw ->
                    PrintWriter(bw).let { p ->
                        try {
                            // Only hours and minutes are stamped, e.g. "14:05 - message".
                            p.append(jamFormat.format(System.currentTimeMillis())+ " - " + log).append('\n')
                            p.flush()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            p.close()
                            bw.close()
                            writer.close()
                        }
                    }
                }
            }
        }
    }



    /**
     * Suspends until the read ends; yields an empty string when there is no file or reading fails.
     */
    suspend fun getLog() = withContext(myDispathcers) {
        var log = ""
        getFile()?.let {
            FileReader(it).let {r->
                try {
                    log = r.readLines().joinToString("\n")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    r.close()
                }
            }
        }
        log
    }

    /**
     * Deletes the whole logs folder; the next getFile call recreates it with an empty file for
     * today.
     */
    suspend fun clearLog() =
        withContext(myDispathcers) {
            getFile()?.let { f->
                f.parentFile?.deleteRecursively()
            }
        }

    // Only today's log file is kept; the folder is wiped when a new day's file is started.
    @Synchronized
    private fun getFile(): File? {
        return if (app == null) null else {
            val folder = File(app!!.cacheDir, "logs")
            if (!folder.exists()) folder.mkdirs()
            // The name follows dd-MM-yyyy, so it changes only once per day.
            val fileName = tanggalFormat.format(System.currentTimeMillis()) + ".txt"
            val file = File(folder, fileName)
            if (!file.exists()) {
                folder.deleteRecursively()
                folder.mkdirs()
                file.createNewFile()
            }
            file
        }
    }

    private val jamFormat by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    private val tanggalFormat by lazy { SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()) }

    companion object {
        private var app: App? = null

        fun initialize(app: App) {
            Companion.app = app
        }

        val INSTANCE by lazy {
            AppLogger()
        }
    }
}
