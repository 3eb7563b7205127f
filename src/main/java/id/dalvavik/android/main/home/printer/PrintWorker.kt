/*
 * Sends queued receipt data to a printer over Bluetooth RFCOMM, a TCP socket or a USB bulk
 * endpoint, running as a WorkManager job. doWork reads the printer from the input data as JSON,
 * then either hands off to the USB path or opens a stream through connect. It then reads that
 * printer's queue from the database, deletes it, and turns each entry into ESC/POS or StarPRNT
 * bytes according to its type and print mode, writing them through printBytes. A failed write sets
 * printFailed, which puts the deleted queue back and makes the job return failure. Progress goes
 * to an ongoing notification and to the process-wide stateLiveData, and the companion builds and
 * enqueues the work requests.
 */
package id.dalvavik.android.main.home.printer

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Base64
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.starmicronics.starioextension.ICommandBuilder
import com.starmicronics.starioextension.StarIoExt
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.Column
import id.dalvavik.android.common.database.PrintQueueEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.logs.AppLogger
import id.dalvavik.android.main.home.printer.util.BytesUtil
import id.dalvavik.android.main.home.printer.util.ESCUtil
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.util.UUID
import java.util.regex.Pattern
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrintWorker(val c: Context, private val params: WorkerParameters) : Worker(c, params) {

    private var socket: Socket? = null //jika printer terhubung via wifi
    /**
     * The only sink used by printBytes, set by connect from either the Bluetooth or the TCP
     * socket. While it is null, the safe-call write does nothing, throws nothing and is reported
     * as printed.
     */
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    private var bluetoothSocket: BluetoothSocket? = null //jika printer terhubung via bluetooth
    private var printData: PrintQueueEntity? = null
    private var printer: PrinterEntityUI? = null
    /**
     * Opened by printUsb and read by doPrintUsb. printUsb closes it at the end, but the field
     * keeps the closed object.
     */
    private var usbConnection: UsbDeviceConnection? = null
    /**
     * One instance is changed in place and posted again on every update, so observers of
     * stateLiveData always receive the same object with its latest state and message.
     */
    private val printState = UiState(0, "", false)
    private var notificationManager: NotificationManager? = null
    /**
     * Built once in init. notify only changes the content text and progress before posting it
     * again under NOTIFICATION_ID.
     */
    private var notifBuilder: NotificationCompat.Builder
    /**
     * Read from Util at the start of doWork. Until then, including during init, debug writes
     * nothing.
     */
    private var recordLog = false
    /**
     * Never reset during a run, so one failed write marks the whole job. It decides whether the
     * queue is re-inserted and whether doWork returns failure.
     */
    private var printFailed = false //a write to the printer failed

    /**
     * Only JOB_MODE_PRINT_TEST_PAGE changes the path in doWork. Drawer-only behaviour is chosen by
     * the IS_OPEN_DRAWER flag, not by this value.
     */
    private var jobMode = JOB_MODE_PRINT

    /**
     * Channels exist only from Android O. Creating the same channel id again for each worker
     * instance only updates its name and description, so repeating it per job is harmless. It is
     * low importance with sound, lights and vibration off.
     */
    init {
        notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        //untuk versi android ke atas
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channelName = "Notifikasi Printing Data"
            val channelDescription = "Notifikasi ketika ada proses printing struk"
            val notificationChannel = NotificationChannel("APS_Printing", channelName, importance)
            notificationChannel.description = channelDescription
            notificationChannel.setSound(null, null)
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // The channel id must match the one created above, or the notification is not shown on O
        // and later. The ongoing flag keeps it from being swiped away until notify cancels it.
        notifBuilder = NotificationCompat.Builder(applicationContext, "APS_Printing")
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setProgress(0, 0, true)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText("Synchronizing...")
            .setProgress(0, 0, true)
    }

    /**
     * WorkManager calls this when the work is cancelled or stopped. It removes the progress
     * notification and closes any stream or socket that connect opened.
     */
    override fun onStopped() {
        debug("onStoped")
        notificationManager?.cancel(NOTIFICATION_ID)
        disconnect()
        super.onStopped()
    }

    /**
     * Every close sits in one try block, so an exception at any step skips the closes and the
     * nulling after it. The USB connection is not touched here; printUsb closes its own.
     */
    fun disconnect() {
        debug("Disconnected")
        try {
            outputStream?.close()
            inputStream?.close()
            bluetoothSocket?.close()
            bluetoothSocket = null
            socket?.close()
            socket = null
            outputStream = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With done true, the notification is cancelled and the state is set to done. Otherwise the
     * indeterminate progress notification is reposted with the new text. Either way the message
     * goes out through postValue, which works from the worker thread but keeps only the latest
     * value when posts arrive faster than the main thread reads them.
     */
    private fun notify(m: String, done: Boolean = false) {
        if (done) {
            printState.state = UiState.STATE_LOAD_DONE
            notificationManager?.cancel(NOTIFICATION_ID)
        } else {
            printState.state = UiState.STATE_LOADING
            notifBuilder.setProgress(0, 0, true).setContentText(m)
            notificationManager?.notify(NOTIFICATION_ID, notifBuilder.build())
        }
        printState.message = m
        stateLiveData.postValue(printState)
    }

    private fun debug(s: String) {
        if (recordLog) AppLogger.INSTANCE.appendLog(s)
    }

    /**
     * Runs on WorkManager's background thread, so the sleeps and blocking socket calls here are
     * allowed. The order is: parse the printer, choose USB or stream, connect, pulse the drawer,
     * send the data, wait, then disconnect.
     */
    override fun doWork(): Result {
        recordLog = Util.isShouldRecordLogs()
        printState.state = UiState.STATE_LOADING
        notify("Printer service is starting...")

        // When true, the whole print section is skipped and only the drawer pulse and the
        // disconnect run.
        val onlyCashDrawer = params.inputData.getBoolean(IS_OPEN_DRAWER, false)
        val printerStr = params.inputData.getString(PARAM_PRINTER) ?: ""
        // The input is parsed only when it starts with a brace. Any other string leaves printer
        // null, and the job ends below with failure.
        if (printerStr.startsWith("{")) {
            printer = Gson().fromJson(printerStr, PrinterEntityUI::class.java)
        }
        debug("onHandle work. printer: $printer")

        if (printer == null) {
            notify("Printer is null.", true)
            debug("Printer is null. Exiting...")
            return Result.failure()
        }

        jobMode = params.inputData.getInt(PARAM_JOB_MODE, JOB_MODE_PRINT)

        // USB never uses outputStream or connect. The job returns success whatever printUsb
        // managed to send.
        if (printer!!.typeConnection == PrinterEntity.TYPE_CONNECTION_USB) {
            printUsb()
            return Result.success()
        }

        if (outputStream == null) {
            connect()
        }

        // A connection failure returns success, not failure, so WorkManager does not retry. The
        // queue has not been read yet, so its entries stay in the database for the next job.
        if (outputStream == null) {
            notify("Gagal menghubungkan", true)
            debug("Gagal menghubungkan. Exiting...")
            return Result.success()
        }

        if (Build.MODEL != "") openDrawer()
        // A fixed 220 ms pause between the drawer step and the first print bytes.
        Thread.sleep(220)
        if (!onlyCashDrawer) {
            // The test page prints ruler lines that grow from 25 to 40 characters, one per width.
            // The longest line that still fits on one row shows the usable row width for
            // rowCharNumber.
            if (jobMode == JOB_MODE_PRINT_TEST_PAGE) {
                var bytes = ESCUtil.init_printer()
                bytes = BytesUtil.byteMerger(bytes, ESCUtil.alignLeft())
                bytes = BytesUtil.byteMerger(bytes, "<--------25 huruf------->\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<---------26 huruf------->\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<---------27 huruf-------->\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<---------28 huruf--------->\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<----------29 huruf--------->\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<----------30 huruf---------->\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<-----------31 huruf---------->\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<-----------32 huruf----------->\n\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<------------33 huruf----------->\n\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<------------34 huruf------------>\n\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<-------------35 huruf------------>\n\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<-------------36 huruf------------->\n\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<--------------37 huruf------------->\n\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<--------------38 huruf-------------->\n\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<---------------39 huruf-------------->\n\n".toByteArray())
                bytes = BytesUtil.byteMerger(bytes, "<---------------40 huruf--------------->\n\n".toByteArray())
                // Feeds three lines after the last ruler so the output clears the cutter.
                bytes = BytesUtil.byteMerger(bytes, ESCUtil.nextLine(3))
                printBytes(bytes)
            } else {
                val dao = AppDatabase.getInstance().PrintQueueDao()
                if (printer?.printMode == PrinterEntity.PRINT_MODE_GAMBAR) {
                    log("Printing mode gambar...")

                    // Printers whose name contains STAR, in any case, get StarPRNT commands from
                    // the Star SDK instead of ESC/POS.
                    if (printer!!.name.contains("STAR", true)) {
                        debug("starting mpop printer...")
                        // The queue is read and then cleared before any byte is sent. If a write
                        // fails, the same list is inserted back further down.
                        val listQue = dao.getAllByIdPrinter(printer?.id ?: 0)
                        dao.deleteAllByIdPrinter(printer?.id ?: 0)
                        for (printData in listQue) {
                            debug("printing data. tipe:${printData.type}")
                            // Each queue entry becomes its own StarPRNT document. Type 0 adds
                            // nothing, type 1 sends the string's bytes, type 2 sends a
                            // Base64-decoded bitmap, and type 3 sends bytes parsed from hex.
                            val commands = StarIoExt.createCommandBuilder(StarIoExt.Emulation.StarPRNT)
                            commands.beginDocument()
                            when (printData.type) {
                                0 -> {} //text
                                1 -> commands.append(printData.data.toByteArray()) //input bytes
                                2 -> {
                                    val decodedString = Base64.decode(printData.data, Base64.DEFAULT)
                                    val encodedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                                    commands.appendBitmap(encodedImage, false)
                                }
                                3 -> commands.append(BytesUtil.getBytesFromHexString(printData.data))
                            }
                            commands.endDocument()
                            printBytes(commands.commands)
                            try {
                                // A 200 ms pause between documents. Interruption is swallowed, so
                                // the loop carries on.
                                Thread.sleep(200)
                            } catch (e: Exception) {
                            }
                        }

                        // A closing document sent once after all entries: two line feeds, a sound
                        // on channel 1, a partial cut with feed, and a pulse on peripheral channel
                        // 1.
                        val commands = StarIoExt.createCommandBuilder(StarIoExt.Emulation.StarPRNT)
                        commands.beginDocument()
                        commands.appendLineFeed(2)
                        commands.appendSound(ICommandBuilder.SoundChannel.No1)
                        commands.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed)
                        commands.appendPeripheral(ICommandBuilder.PeripheralChannel.No1)
                        commands.endDocument()
                        printBytes(commands.commands)
                        if (printFailed) dao.insertAll(listQue) //put the jobs back for the next print
                    } else {
                        // ESC/POS image path. Each entry is written by doPrint as soon as it is
                        // converted, rather than being gathered into one buffer.
                        printBytes("\n".toByteArray())
                        val listQue = dao.getAllByIdPrinter(printer?.id ?: 0)
                        debug("list que size:${listQue.size}")
                        dao.deleteAllByIdPrinter(printer!!.id)
                        debug("list que size:${listQue.size}")

                        if (Build.MODEL == "") printBytes(byteArrayOf())

                        for (que in listQue) {
                            doPrint(que)
                            if (!Build.MODEL.contains("", true)) {
                                try {
                                    Thread.sleep(300)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Four line feeds before the cutter command move the last printed line
                        // past the cutting position.
                        printBytes("\n\n\n\n".toByteArray())
                        val bytesCutter = ESCUtil.cutter()
                        printBytes(bytesCutter)
                        if (printFailed) dao.insertAll(listQue) //put the jobs back for the next print
                    }

                } else if (printer?.printMode == PrinterEntity.PRINT_MODE_TEXT) {
                    // Text mode gathers the whole queue into one byte buffer that starts with
                    // init_printer, and sends it in a single printBytes call.
                    log("Printing mode teks...")

                    // Flushes anything still pending on the stream, then pauses 100 ms before the
                    // new buffer is built and sent.
                    outputStream?.flush()
                    Thread.sleep(100)
                    var bytesSum = ESCUtil.init_printer()
                    bytesSum = BytesUtil.byteMerger(bytesSum, " \n".toByteArray())

                    val listQue = dao.getAllByIdPrinter(printer?.id ?: 0)
                    debug("list que size:${listQue.size}")
                    dao.deleteAllByIdPrinter(printer!!.id)
                    debug("list que size:${listQue.size}")

                    for (que in listQue) {
                        if (que.type == 2) {
                            // With doprint false, doPrint returns the bitmap command bytes instead
                            // of writing them, so the image lands in the right place inside the
                            // gathered buffer.
                            val bytes = doPrint(que, false)
                            bytesSum = BytesUtil.byteMerger(bytesSum, bytes)
                        } else if (que.type == 1) {
                            bytesSum = BytesUtil.byteMerger(bytesSum, que.data.toByteArray())
                        } else if (que.type == 0) {
                            log("Print data: ${que.data}")
                            val pattern = Pattern.compile("")
                            val regex = pattern.toRegex()
                            if (!regex.containsMatchIn(que.data)) {
                                log("print data tida mengandung regex")
                                bytesSum = BytesUtil.byteMerger(bytesSum, que.data.toByteArray())
                            } else {
                                bytesSum = BytesUtil.byteMerger(bytesSum, generateBytesFromLine(que.data, regex, printer!!))
                            }
                        } else if (que.type == 4) { //QR
                            val pattern = Pattern.compile("")
                            val matcher = pattern.matcher(que.data)
                            if (que.data.contains("")) {
                                bytesSum = BytesUtil.byteMerger(bytesSum, ESCUtil.alignCenter())
                            }
                            val dataWithOutTag = matcher.replaceAll("")
                            log("QR code: $dataWithOutTag")
                            bytesSum = BytesUtil.byteMerger(bytesSum, ESCUtil.printQrCode(dataWithOutTag))

                        } else if (que.type == 5) { //barcode
                            val pattern = Pattern.compile("")
                            val matcher = pattern.matcher(que.data)
                            if (que.data.contains("")) {
                                bytesSum = BytesUtil.byteMerger(bytesSum, ESCUtil.alignCenter())
                            }
                            val dataWithOutTag = matcher.replaceAll("")
                            log("QR code: $dataWithOutTag")
                            bytesSum = BytesUtil.byteMerger(bytesSum, ESCUtil.getPrintBarCode(dataWithOutTag, 128, 100, 3, 1))

                        }

                        // Every entry ends with one line feed byte, 10, including entries whose
                        // type matches none of the branches.
                        bytesSum = BytesUtil.byteMerger(bytesSum, byteArrayOf(10))
                    }

                    // After the entries: three feed lines, then the cutter command, and everything
                    // goes out in one write.
                    bytesSum = BytesUtil.byteMerger(bytesSum, ESCUtil.nextLine(3))

                    bytesSum = BytesUtil.byteMerger(bytesSum, ESCUtil.cutter())
                    printBytes(bytesSum)
                    if (printFailed) dao.insertAll(listQue) //put the jobs back for the next print
                }
            }
        }
        // Waits 4 s after the last write before the connection is closed.
        Thread.sleep(4000)
        disconnect()
        // Failure only comes from a write that threw. Missing printers return failure earlier,
        // while connection problems return success.
        return if (printFailed) Result.failure() else Result.success()
    }

    /**
     * Splits one tagged text line into left, center and right columns and pads or trims them to
     * printer.rowCharNumber. It returns ESC/POS bytes with alignment and bold or italic toggled
     * around each column. Each of the three stages checks the remaining text for that column's
     * marker, strips a fixed prefix of 3 or 4 characters, records the alignment tag, and takes the
     * text up to the next regex match as the column. The rest passes on to the next stage.
     */
    private fun generateBytesFromLine(item: String, regex: Regex, printer: PrinterEntity): ByteArray {
        var bytesResult: ByteArray = byteArrayOf()

        val leftColumn = Column("")
        val centerColumn = Column("")
        val rightColumn = Column("")

        var mutatedItem = item

        if (item.contains("") || (item.contains("") || item.contains(""))) {
            // The prefix length stripped here, 3 or 4 characters, is taken from the start of the
            // whole item, not from where the marker was found.
            if (item.contains("")) mutatedItem = item.substring(3)
            else if (item.contains("")) {
                mutatedItem = item.substring(4)
                leftColumn.alignment = ""
            } else if (item.contains("")) {
                mutatedItem = item.substring(4)
                leftColumn.alignment = ""
            }

            if (!regex.containsMatchIn(mutatedItem)) {
                leftColumn.text = mutatedItem
            } else {
                // The column text ends where the first regex match starts. The remainder keeps
                // that match, so the next stage can find its own marker at the front.
                val result = regex.find(mutatedItem, 0)
                val positionEnd = result?.range?.first ?: 0
                leftColumn.text = mutatedItem.substring(0, positionEnd)
                mutatedItem = mutatedItem.substring(positionEnd)
            }
        }

        if (mutatedItem.contains("") || mutatedItem.contains("")) {
            if (mutatedItem.contains("")) {
                mutatedItem = mutatedItem.substring(3)
                centerColumn.alignment = ""
            } else if (mutatedItem.contains("")) {
                mutatedItem = mutatedItem.substring(4)
                centerColumn.alignment = ""
            }

            if (!regex.containsMatchIn(mutatedItem)) {
                centerColumn.text = mutatedItem
            } else {
                val result = regex.find(mutatedItem, 0)
                val positionEnd = result?.range?.first ?: 0
                centerColumn.text = mutatedItem.substring(0, positionEnd)
                mutatedItem = mutatedItem.substring(positionEnd)
            }
        }

        if (mutatedItem.contains("") || mutatedItem.contains("")) {
            if (mutatedItem.contains("")) mutatedItem = mutatedItem.substring(3)
            else if (mutatedItem.contains("")) {
                mutatedItem = mutatedItem.substring(4)
                rightColumn.alignment = ""
            }
            // The right column takes all remaining text, with no further regex split.
            rightColumn.text = mutatedItem
        }

        // Three columns. diff is the combined length minus the row width. Example with a
        // 32-character row: left 10, center 5 and right 8 give diff -9. halfDiff is 4, so the
        // center is padded 4 on each side, plus 1 for the odd remainder, giving 14 characters and
        // a total of 32. With left 20, center 8 and right 10, diff is 6 and the left column is cut
        // to 14.
        if (leftColumn.text.isNotEmpty() && centerColumn.text.isNotEmpty() && rightColumn.text.isNotEmpty()) {
            bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.alignLeft())

            //sesuaikan panjang baris: potong kolom kiri atau beri spasi di kolom tengah
            val diff = leftColumn.text.length + centerColumn.text.length + rightColumn.text.length - printer.rowCharNumber
            if (diff > 0) {
                // coerceAtLeast(0) keeps the end index from going negative when diff is longer
                // than the left text. In that case the left column becomes empty and the row can
                // still be wider than rowCharNumber.
                leftColumn.text = leftColumn.text.substring(0, (leftColumn.text.length - diff).coerceAtLeast(0))
            } else if (diff < 0) {
                val absDiff = Math.abs(diff)
                val halfDiff = absDiff / 2
                centerColumn.text = centerColumn.text.padStart(centerColumn.text.length + halfDiff, ' ')
                centerColumn.text = centerColumn.text.padEnd(centerColumn.text.length + halfDiff, ' ')
                if (absDiff % 2 != 0) {
                    centerColumn.text += " "
                }
            }

            // Bold and italic are switched on just before a column's text and off right after it,
            // so a style never carries into the next column.
            var isBoldSet = false
            var isItalicSet = false

            if (leftColumn.alignment == "") {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOn())
                isBoldSet = true
            }

            if (leftColumn.alignment == "") {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.italicOn())
                isItalicSet = true
            }

            bytesResult = BytesUtil.byteMerger(bytesResult, leftColumn.text.toByteArray())
            if (isBoldSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOff())
                isBoldSet = false
            }

            if (isItalicSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.italicOff())
            }

            if (centerColumn.alignment == "") {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOn())
                isBoldSet = true
            }

            bytesResult = BytesUtil.byteMerger(bytesResult, centerColumn.text.toByteArray())
            if (isBoldSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOff())
                isBoldSet = false
            }

            if (rightColumn.alignment == "") {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOn())
                isBoldSet = true
            }

            bytesResult = BytesUtil.byteMerger(bytesResult, rightColumn.text.toByteArray())
            if (isBoldSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOff())
            }

        } else if (leftColumn.text.isNotEmpty() && rightColumn.text.isNotEmpty()) {
            bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.alignLeft())

            var diff = (leftColumn.text.length + rightColumn.text.length - printer.rowCharNumber)
            if (diff > 0) {
                if (leftColumn.text.length > rightColumn.text.length) {
                    leftColumn.text = leftColumn.text.substring(0, (leftColumn.text.length - (diff + 1)))
                    leftColumn.text += " "
                } else {
                    rightColumn.text = rightColumn.text.substring(0, rightColumn.text.length - (diff + 1))
                    leftColumn.text += " "
                }
            } else if (diff < 0) {
                leftColumn.text = leftColumn.text.padEnd(leftColumn.text.length + Math.abs(diff), ' ')
            }

            var isBoldSet = false
            var isItalicSet = false
            if (leftColumn.alignment == "") {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOn())
                isBoldSet = true
            }

            if (leftColumn.alignment == "") {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.italicOn())
                isItalicSet = true
            }

            bytesResult = BytesUtil.byteMerger(bytesResult, leftColumn.text.toByteArray())
            if (isBoldSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOff())
                isBoldSet = false
            }

            if (isItalicSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.italicOff())
            }

            if (rightColumn.alignment == "") {
                isBoldSet = true
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOn())
            }

            bytesResult = BytesUtil.byteMerger(bytesResult, rightColumn.text.toByteArray())

            if (isBoldSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOff())
            }

        } else if (leftColumn.text.isNotEmpty()) {
            var isItalicSet = false
            if (leftColumn.alignment == "") {
                isItalicSet = true
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.italicOn())
            } else {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.alignLeft())
            }

            var isBoldSet = false
            if (leftColumn.alignment == "") {
                isBoldSet = true
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOn())
            }

            bytesResult = BytesUtil.byteMerger(bytesResult, leftColumn.text.toByteArray())

            if (isBoldSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOff())
            }

            if (isItalicSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.italicOff())
            }

        } else if (rightColumn.text.isNotEmpty()) {
            bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.alignRight())
            var isBoldSet = false
            if (rightColumn.alignment == "") {
                isBoldSet = true
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOn())
            }

            bytesResult = BytesUtil.byteMerger(bytesResult, rightColumn.text.toByteArray())
            if (isBoldSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOff())
            }
        } else if (centerColumn.text.isNotEmpty()) {
            bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.alignCenter())
            var isBoldSet = false
            if (centerColumn.alignment == "") {
                isBoldSet = true
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOn())
            }

            bytesResult = BytesUtil.byteMerger(bytesResult, centerColumn.text.toByteArray())
            if (isBoldSet) {
                bytesResult = BytesUtil.byteMerger(bytesResult, ESCUtil.boldOff())
            }
        }

        log("generate bytes from lines. result size:${bytesResult.size}")

        return bytesResult
    }

    /**
     * Builds a StarPRNT peripheral channel 1 pulse, encodes it as hex, and wraps it in a type 3
     * queue entry. doPrint then decodes the hex back and writes it. Every write here still goes
     * through printBytes, so a failure sets printFailed and the job returns failure. Other
     * exceptions are caught and printed only.
     */
    private fun openDrawer() {
        try {
            debug("Opening drawer...")
            printBytes(byteArrayOf())
            Thread.sleep(220)

            val commands = StarIoExt.createCommandBuilder(StarIoExt.Emulation.StarPRNT)
            commands.beginDocument()
            commands.appendPeripheral(ICommandBuilder.PeripheralChannel.No1)
            commands.endDocument()
            doPrint(
                PrintQueueEntity(
                    System.currentTimeMillis(),
                    3,
                    BytesUtil.getHexStringFromBytes(commands.commands)
                )
            )
            Thread.sleep(220)
            printBytes(byteArrayOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openDrawer(usbConnection: UsbDeviceConnection?, epOut: UsbEndpoint) {
        var tmpBuff = byteArrayOf()
        usbConnection?.bulkTransfer(epOut, tmpBuff, 5, 2000)

        Thread.sleep(512)
        tmpBuff = byteArrayOf()
        usbConnection?.bulkTransfer(epOut, tmpBuff, 5, 2000)
    }

    /**
     * Leaves outputStream non-null only when a connection succeeded. Each failure path posts a
     * final notification and returns, and doWork then sees the null stream and stops. Connection
     * types other than Bluetooth and LAN do nothing here.
     */
    @SuppressLint("MissingPermission")
    private fun connect() {
        if (printer == null) {
            notify("Tidak ada printer yg dipilih", true)
            debug("Tidak ada printer yg dipilih. Exiting...")
            return
        }
        if (printer!!.typeConnection == PrinterEntity.TYPE_CONNECTION_BLUETOOTH) {
            //koneksi via bluetooth
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (!bluetoothAdapter.isEnabled) {
                notify("Bluetooth is off", true)
                debug("Bluetooth is off")
                return
            }
            //coba cari apakah di bluetooth ada device yg disimpan
            if (bluetoothAdapter.bondedDevices.isEmpty()) {
                notify("Bluetooth is off", true)
                debug("Bluetooth is off")
                return
            }
            var device: BluetoothDevice? = null
            // The saved printer must already be paired. Devices are matched only by the MAC
            // address stored in btAddress.
            for (pairedDevice in bluetoothAdapter.bondedDevices) {
                if (pairedDevice.address == printer!!.btAddress) {
                    //jika store punya perangkat bluetooth yg tersimpan
                    device = pairedDevice
                    break
                }
            }
            if (device == null) {
                notify("Saved device not found", true)
                debug("Saved device not found")
                return
            } else {
                stateLiveData.postValue(UiState(UiState.STATE_LOADING, "Connecting"))
                debug("Connecting...")
                // Discovery is cancelled before connecting because an active scan slows RFCOMM
                // connections.
                bluetoothAdapter.cancelDiscovery()
                //proses connect
                var uuid: UUID? = UUID.fromString("")
                val uuids = mutableListOf<UUID?>()
                uuids.add(uuid)
                // A cached list of the service UUIDs the device advertised. It can be null, in
                // which case only the first UUID in the list is tried.
                val deviceUuids = device.uuids
                if (deviceUuids != null) {
                    for (pu in deviceUuids) {
                        uuids.add(pu.uuid)
                    }
                }
                // Tries each UUID in order, and the first connect that succeeds sets outputStream
                // and ends the method. Each failure posts a final notification and a local
                // broadcast before the next UUID is tried, so one job can send several of these
                // messages.
                for (uuidItem in uuids) {
                    uuid = uuidItem
                    try {
                        bluetoothSocket = device.createRfcommSocketToServiceRecord(uuid)
                        bluetoothSocket?.connect()
                        outputStream = bluetoothSocket?.outputStream
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        notify("Exception: ${e.message}", true)
                        debug("Gagal koneksi bluetooth:\n${e.message ?: ""}")
                        sendBroadcast("Gagal koneksi bluetooth")
                    }
                }
            }

        } else if (printer!!.typeConnection == PrinterEntity.TYPE_CONNECTION_LAN) {
            // Only checks that the address is non-empty and contains a dot. Hostnames such as
            // printer.local also pass.
            if (printer!!.ipAddress.isEmpty() || !printer!!.ipAddress.contains(".")) {
                notify("IP address not valid", true)
                debug("IP address not valid")
                return
            } else {
                stateLiveData.postValue(UiState(UiState.STATE_LOADING, "Connecting"))
                debug("Connecting...")
                try {
                    val strIp = printer!!.ipAddress
                    // Port 9100 is the usual raw printing port. This constructor blocks until
                    // connected, with no explicit timeout set.
                    socket = Socket(strIp, 9100)
                    outputStream = socket?.getOutputStream()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Closes any partly opened socket and nulls outputStream, so doWork sees the
                    // null and ends the job without writing.
                    socket?.close()
                    outputStream?.close()
                    outputStream = null
                    notify("Exception: ${e.message}", true)
                    debug((e.message ?: "Error"))
                }
            }
        }

    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in the same process for
     * INTENT_ACTION_MESSAGE get the message.
     */
    private fun sendBroadcast(message: String) {
        LocalBroadcastManager.getInstance(applicationContext).run {
            val intent = Intent(INTENT_ACTION_MESSAGE)
            intent.putExtra(INTENT_EXTRA_MESSAGE, message)
            sendBroadcast(intent)
        }
    }

    /**
     * Returns command bytes only when doprint is false and the entry is a decodable type 2 image.
     * Every other path returns null. Types 1 and 3 are written at once whatever the value of
     * doprint, and type 0 sends nothing.
     */
    private fun doPrint(prindData: PrintQueueEntity, doprint: Boolean = true): ByteArray? {
        var bytesResult: ByteArray? = null
        debug("doPrint id:${prindData.id} type:${prindData.type} dataLenght:${prindData.data?.length}")
        when (prindData.type) {
            0 -> {} //text
            1 -> printBytes(prindData.data.toByteArray()) //input bytes
            2 -> {
                val decodedString = Base64.decode(prindData.data, Base64.DEFAULT)
                val encodedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                if (encodedImage != null) {
                    log("Decoded bitmap from byte array w=${encodedImage.width}${encodedImage.height}")

                    var bmRecreate: Bitmap? = null
                    // Pads the image height up to the next multiple of 8, filling the new rows
                    // with white, so the raster is a whole number of 8-dot bands. For example, a
                    // height of 203 has remainder 3 and becomes 208.
                    if (encodedImage.height % 8 != 0) {
                        bmRecreate = Bitmap.createBitmap(
                            encodedImage.width,
                            encodedImage.height + (8 - encodedImage.height % 8),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bmRecreate!!)
                        canvas.drawColor(Color.WHITE)
                        canvas.drawBitmap(encodedImage, 0f, 0f, Paint())
                        log("RecreateBitmap w:${bmRecreate.width}${bmRecreate.height}")
                    }

                    // Printers flagged isDotMatrix75 get selectBitmap in mode 0. All others get
                    // printBitmap. The padded copy is used when one was made.
                    if (printer != null && printer!!.isDotMatrix75) {
                        debug("Printing in dot matrix mode")
                        if (bmRecreate != null) {
                            if (!doprint) return ESCUtil.selectBitmap(bmRecreate, 0)
                            printBytes(ESCUtil.selectBitmap(bmRecreate, 0))
                        } else {
                            if (!doprint) return ESCUtil.selectBitmap(encodedImage, 0)
                            printBytes(ESCUtil.selectBitmap(encodedImage, 0))
                        }
                    } else {
                        if (bmRecreate != null) {
                            if (!doprint) return ESCUtil.printBitmap(bmRecreate)
                            printBytes(ESCUtil.printBitmap(bmRecreate))
                        } else {
                            if (!doprint) return ESCUtil.printBitmap(encodedImage)
                            printBytes(ESCUtil.printBitmap(encodedImage))
                        }
                    }
                } else {
                    debug("Decoded bitmap result is null")
                }

            }
            3 -> {//raw data hex format
                val bytes = BytesUtil.getBytesFromHexString(prindData.data)
                printBytes(bytes)
            }
        }

        return bytesResult
    }

    /**
     * One write and flush per call, with a Printing notification followed by a final one. Any
     * exception from the stream sets printFailed for the rest of the job, and the caller carries
     * on sending later parts.
     */
    private fun printBytes(bytes: ByteArray) {
        notify("Printing...")
        debug("printing... bytes.size:${bytes.size}")
        try {
            val length = bytes.size
            debug("printBytes size: ${bytes.size} offset: $length")
            outputStream?.write(bytes, 0, length)
            outputStream?.flush()
            notify("Printed successfully", true)
            debug("print data berhasil dikirim ke printer")
        } catch (e: Exception) {
            printFailed = true
            notify("Printed Failed code 11", true)
            debug("Print gagal:\n${e.message}")
        }
    }

    /**
     * Finds the USB device whose deviceName equals the saved usbDevPath and opens it. It then
     * writes to endpoint 0 of interface 0 in configuration 0. The queue is read, deleted and
     * printed entry by entry. Unlike the stream path, it never re-inserts the queue, and the
     * return values of bulkTransfer are not read.
     */
    private fun printUsb() {
        val usbManager = applicationContext.getSystemService(Context.USB_SERVICE) as UsbManager

        var usbDevice: UsbDevice? = null
        val deviceList = usbManager.deviceList
        debug("device list size:${deviceList.size}")

        //cari berdasarkan nama
        val iter: Iterator<UsbDevice> = deviceList.values.iterator()
        while (iter.hasNext() && usbDevice == null) {
            val device = iter.next()
            debug("device usbPath:${device.deviceName}")
            if (device.deviceName == printer?.usbDevPath) {
                usbDevice = device
            }
        }

        //koneksi usb
        if (usbDevice == null) {
            debug("Usb device null")
            return
        } else {
            usbConnection = usbManager.openDevice(usbDevice)
            if (usbConnection == null) {
                debug("usb connection null")
                return
            }

            val usbInterface = usbDevice.getConfiguration(0).getInterface(0)
            val epOut: UsbEndpoint = usbInterface.getEndpoint(0)

            openDrawer(usbConnection, epOut)
            // The same IS_OPEN_DRAWER input flag that doWork reads. When it is set, only the
            // drawer transfer runs before the connection is closed.
            if (!params.inputData.getBoolean(IS_OPEN_DRAWER, false)) {
                val tmpBuff = "\n".toByteArray()
                usbConnection?.bulkTransfer(epOut, tmpBuff, tmpBuff.size, 1000)

                val dao = AppDatabase.getInstance().PrintQueueDao()
                val listQue = dao.getAllByIdPrinter(printer?.id ?: 0)
                dao.deleteAllByIdPrinter(printer!!.id)

                for (printData in listQue) {
                    doPrintUsb(printData, epOut)
                }

                //6 baris kosong (line feed)
                val rawData = ByteArray(6)
                for (i in 0 until rawData.size) {
                    rawData[i] = 0x0A
                }
                usbConnection?.bulkTransfer(epOut, rawData, rawData.size, 1000)
            }

            usbConnection?.close()
        }
    }

    /**
     * Covers the same types as doPrint except that type 0 is not handled. Other types are only
     * logged. Every transfer uses a 5 s timeout.
     */
    private fun doPrintUsb(prindData: PrintQueueEntity, epOut: UsbEndpoint) {
        debug("doPrintUsb")
        if (usbConnection == null) {
            debug("Usb connection null")
            return
        }
        if (prindData.type == 2) {
            val decodedString = Base64.decode(prindData.data, Base64.DEFAULT)
            val encodedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            if (encodedImage != null) {
                debug("Decoded bitmap from byte array w=${encodedImage.width}${encodedImage.height}")

                var bmRecreate: Bitmap? = null
                // The same padding to a multiple of 8 rows as doPrint. For example, height 100 has
                // remainder 4 and becomes 104, with white below.
                if (encodedImage.height % 8 != 0) {
                    bmRecreate = Bitmap.createBitmap(
                        encodedImage.width,
                        encodedImage.height + (8 - encodedImage.height % 8),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bmRecreate!!)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(encodedImage, 0f, 0f, Paint())
                    debug("RecreateBitmap w:${bmRecreate.width}${bmRecreate.height}")
                }

                val isDotMatrix75: Boolean = printer != null && printer!!.isDotMatrix75

                if (isDotMatrix75) {
                    debug("Usb printing in dot matrix mode")
                    // let yields the bulkTransfer result, or null when no padded copy exists. A
                    // null result makes the unpadded image get sent instead.
                    val result = bmRecreate?.let {
                        val commandData = ESCUtil.selectBitmap(it, 0)
                        usbConnection?.bulkTransfer(epOut, commandData, commandData.size, 5000)
                    }
                    if (result == null) {
                        val commandData = ESCUtil.selectBitmap(encodedImage, 0)
                        usbConnection?.bulkTransfer(epOut, commandData, commandData.size, 5000)
                    }
                } else {
                    val result = bmRecreate?.let {
                        val commandData = ESCUtil.printBitmap(it)
                        usbConnection?.bulkTransfer(epOut, commandData, commandData.size, 5000)
                    }
                    if (result == null) {
                        val commandData = ESCUtil.printBitmap(encodedImage)
                        usbConnection?.bulkTransfer(epOut, commandData, commandData.size, 5000)
                    }
                }
            } else {
                //bitmap gagal di-decode
                debug("Usb connection null")
            }
        } else if (prindData.type == 1 || prindData.type == 3) {
            //input bytes, atau raw data hex format
            val commandData = if (prindData.type == 1) prindData.data.toByteArray() else BytesUtil.getBytesFromHexString(prindData.data)
            usbConnection?.bulkTransfer(epOut, commandData, commandData.size, 5000)
        } else {
            debug("tipe data tidak diketahui")
        }
    }

    /**
     * Passed on to BmListQueueTask by addBmListToQueu and addViewsToQueu.
     */
    fun interface Callback {
        fun onDone()
    }

    companion object {
        /**
         * Shared by every worker instance in the process, so observers see the latest state from
         * whichever job posted last.
         */
        val stateLiveData = MutableLiveData<UiState>()
        const val NOTIFICATION_ID = 121
        const val PARAM_PRINTER = "param_printer"
        const val PARAM_JOB_MODE = "job_mode"
        const val INTENT_ACTION_MESSAGE = "intent_action_print_worker_message"
        const val INTENT_EXTRA_MESSAGE = "intent_extra_message"
        const val IS_OPEN_DRAWER = "extra_open_drawer"

        const val JOB_MODE_PRINT = 1
        const val JOB_MODE_OPEN_DRAWER = 2
        const val JOB_MODE_PRINT_TEST_PAGE = 3

        /**
         * Runs BmListQueueTask on a new plain thread and returns at once, so the caller is not
         * blocked.
         */
        fun addBmListToQueu(printer: PrinterEntity, list: List<Bitmap>, callback: Callback?, convertBW: Int, clearBefore: Boolean) {
            thread {
                BmListQueueTask(list, printer, convertBW, callback, clearBefore)()
            }
        }

        /**
         * Suspends the caller while formatTextOrView runs on Dispatchers.Default.
         */
        suspend fun addFormatedTextOrView(list: List<Any>, printer: PrinterEntity, clearBefore: Boolean = true) {
            withContext(Dispatchers.Default) {
                formatTextOrView(list, printer, clearBefore)
            }
        }

        /**
         * @param list list view yang akan di render menjadi bitmap lalu dimasukkan ke antrian
         * @param callback callback yang diteruskan ke proses antrian
         * @param convertBW nilai konversi hitam putih, default adalah -1
         * */
        fun addViewsToQueu(printer: PrinterEntity, list: List<View>, callback: Callback?, convertBW: Int = -1) {
            log("addViewToQueue ListSize:${list.size}")
            val listBm = mutableListOf<Bitmap>()
            for (view in list) {
                if (view.width > 0 && view.height > 0) {
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(Color.WHITE)
                    view.draw(canvas)
                    listBm.add(bitmap)
                }
            }
            addBmListToQueu(printer, listBm, callback, convertBW, true)
        }

        fun startPrint(printer: PrinterEntity) {
            // The printer is passed as its toString text. doWork only parses it when the text
            // starts with a brace.
            val printerStr = printer.toString() //printer menggunakan WorkManager
            val dataWorker = Data.Builder().putString(PARAM_PRINTER, printerStr).putInt(PARAM_JOB_MODE, JOB_MODE_PRINT).build()
            // The tag joins the current time in milliseconds with the printer id, so each request
            // gets a distinct tag.
            val request = OneTimeWorkRequest.Builder(PrintWorker::class.java)
                .addTag("${System.currentTimeMillis()}_${printer.id}")
                .setInputData(dataWorker).build()
            WorkManager.getInstance().enqueue(request)
        }

        fun startOpenDrawer(printer: PrinterEntity) {
            val printerStr = printer.toString() //printer menggunakan WorkManager
            // Sets IS_OPEN_DRAWER to true, so doWork and printUsb skip the queue and only pulse
            // the drawer.
            val dataWorker = Data.Builder()
                .putBoolean(IS_OPEN_DRAWER, true)
                .putString(PARAM_PRINTER, printerStr)
                .putInt(PARAM_JOB_MODE, JOB_MODE_OPEN_DRAWER)
                .build()
            val request = OneTimeWorkRequest.Builder(PrintWorker::class.java)
                .setInputData(dataWorker)
                .build()
            WorkManager.getInstance().enqueue(request)
        }

        /**
         * Returns the enqueue Operation so the caller can watch whether the request was accepted.
         */
        fun printTestPage(printer: PrinterEntity): Operation {
            val printerStr = printer.toString()
            val dataWorker = Data.Builder().putString(PARAM_PRINTER, printerStr).putInt(PARAM_JOB_MODE, JOB_MODE_PRINT_TEST_PAGE).build()
            val request = OneTimeWorkRequest.Builder(PrintWorker::class.java)
                .setInputData(dataWorker).build()
            return WorkManager.getInstance().enqueue(request)
        }

    }

}
