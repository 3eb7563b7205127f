/*
 * Shares invoice text and an optional image through the apps with package names com.whatsapp and
 * com.whatsapp.w4b, and stores which share modes are enabled. Every sharing path ends in
 * doShareToWa, which picks the target from the packages getInstalledWaPackageNamesList finds, or
 * opens the Play Store when neither is installed. An image is first written to one cache file and
 * exposed as a FileProvider content URI. Sending to an empty number opens a dialog whose validate
 * step normalizes the input and calls shareTextToWaNumber again with it. The only shared state is
 * the preference and the cache file, and App.app must be set before any method runs.
 */
package id.dalvavik.android.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.preference.PreferenceManager
import com.google.android.material.textfield.TextInputEditText
import id.dalvavik.android.App
import id.dalvavik.android.databinding.DialogInputPhoneNumberBinding
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareInvoice {
    const val SHARE_INVOICE_MODE_TEXT = 0
    const val SHARE_INVOICE_MODE_GAMBAR = 1

    /**
     * Reads the stored string set and parses each entry, so the default {"0"} gives {0}, text mode
     * only; an entry that is not an integer makes toInt throw.
     */
    fun getShareInvoiceMode(): Set<Int> {
            val modes = mutableSetOf<Int>()
            val shareInvoiceMode =
                PreferenceManager.getDefaultSharedPreferences(App.app!!)
                    .getStringSet("share_invoice_mode", setOf("0"))
            shareInvoiceMode?.forEach {
                modes.add(it.toInt())
            }
            return modes
        }

    /**
     * commit() writes synchronously and returns whether the write succeeded, so it runs on the IO
     * dispatcher and that result is returned.
     */
    suspend fun saveShareInvoiceMode(set: Set<Int>): Boolean = withContext(Dispatchers.IO) {
        PreferenceManager.getDefaultSharedPreferences(App.app!!)
            .edit()
            .putStringSet(
                "share_invoice_mode",
                set.map { it.toString() }.toSet()
            )
            .commit()
    }

    /**
     * Returns null when bm is null, when the file does not exist after compressing, or when any
     * exception is caught, including a FileProvider failure.
     */
    internal suspend fun getUriFromBm(bm: Bitmap?): Uri? {
        var uri: Uri? = null
        withContext(Dispatchers.IO) {
            try {
                // Every call reuses the same file name, so a new share overwrites the previous
                // image.
                val file = File(App.app?.cacheDir, "bm.jpg")
                // Deleting first means a failed compress leaves no file, so the exists check below
                // cannot expose an older image.
                if (file.exists()) {
                    file.delete()
                }

                // save bmp
                try {
                    bm?.compress(
                        Bitmap.CompressFormat.PNG, 90,
                        FileOutputStream(file)
                    )
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                if (file.exists()) {
                    file.setReadable(true, false)
                    // The authority string must match a provider declared for the app, or
                    // getUriForFile throws and the catch below yields null.
                    uri = FileProvider.getUriForFile(
                        App.app!!, "id.dalvavik.android.fileprovider",
                        file
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return uri
    }

    fun openPlayStore(context: Context, packageName: String) {
        // The market scheme needs an app that handles it; the catch falls back to the https store
        // page when none does.
        val uri = "market://details?id=$packageName".toUri()
        val playStoreIntent = Intent(Intent.ACTION_VIEW, uri)
        playStoreIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            context.startActivity(playStoreIntent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        }
    }

    suspend fun shareTextAndBitmapToWa(text: String, bm: Bitmap?, context: Context) {
        // Runs on Main because it starts an activity; getUriFromBm switches to IO for the file
        // work itself.
        withContext(Dispatchers.Main) {
            log(this, "shareTextAndBitmapToWa bm null: ${bm == null}")

            val uri = if (bm == null)  null else getUriFromBm(bm)
            val itn = Intent(Intent.ACTION_SEND).apply {
                type = if (uri != null) "image/*" else "text/*"
                putExtra(Intent.EXTRA_TEXT, text)
                if (uri != null) putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            doShareToWa(context, itn)
        }
    }

    fun shareTextToWaNumber(
        text: String,
        ph: String,
        context: Context,
    ) {
        // An empty number defers to the dialog, which calls back here with a validated number.
        if (ph.isEmpty()) {
            dialogInputNoWa(text, context)
            return
        }
        // open the WhatsApp chat with the given number, local numbers get the 62 prefix
        var noHpReal = ph
        // Example: "08123" loses its 0 to give "8123", then gets "62" to give "628123"; a number
        // starting with "+" is left as is.
        if (noHpReal.startsWith('0')) noHpReal = noHpReal.substring(1)
        if (noHpReal.startsWith('8')) {
            noHpReal = "62$noHpReal"
        }

        val url = "https://api.whatsapp.com/send?phone=$noHpReal&text=" +
                URLEncoder.encode(text, "UTF-8")
        val itn = Intent(Intent.ACTION_VIEW).apply {
            data = url.toUri()
        }
        doShareToWa(context, itn)
    }

    private fun dialogInputNoWa(text: String, context: Context) {
        val bv = DialogInputPhoneNumberBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        val alert = AlertDialog.Builder(context)
            .setView(bv.root)
            .show()
        bv.btBack.setOnClickListener {
            alert.dismiss()
        }
        alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bv.etNoHp.setImeActionLabel("OK", KeyEvent.KEYCODE_ENTER)
        bv.etNoHp.setImeActionLabel("OK", EditorInfo.IME_ACTION_DONE)
        // Returning true consumes every editor action, not only Done and Enter.
        bv.etNoHp.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_ENTER) {
                validate(bv.etNoHp, alert, text, context)
            }
            true
        }
        bv.btOk.setOnClickListener {
            validate(bv.etNoHp, alert, text, context)
        }
        bv.etNoHp.postDelayed({
            Util.showKeyBoard(bv.etNoHp)
        }, 300L)
    }

    private fun validate(
        etNoHp: TextInputEditText,
        alert: AlertDialog?,
        text: String,
        context: Context,
    ) {
        // Example: "081234567890" has 12 characters and starts with "08", so it passes; it loses
        // the 0, has no "62", and becomes "+6281234567890". "6281234567890" loses "62" and ends
        // the same way.
        var noHpReal = etNoHp.text.toString().trim()
        if (noHpReal.isEmpty()) {
            etNoHp.error = "Harus diisi"
            etNoHp.requestFocus()
            return
        } else if (noHpReal.length < 10 || noHpReal.length > 15 || !(
                    noHpReal.startsWith('+')
                            || noHpReal.startsWith("08")
                            || noHpReal.startsWith("62")
                    )
        ) {
            etNoHp.error = "Nomor HP tidak valid"
            etNoHp.requestFocus()
            return
        }

        if (noHpReal.startsWith("0", true)) noHpReal = noHpReal.substring(1)
        if (noHpReal.startsWith("62", true)) noHpReal = noHpReal.substring(2)
        if (!noHpReal.startsWith("+")) noHpReal = "+62$noHpReal"

        // The number now starts with "+", so shareTextToWaNumber sends it without changing its
        // prefix.
        shareTextToWaNumber(text, noHpReal, context)
        Util.hideKeyboard(etNoHp)
        alert?.dismiss()
    }

    internal fun doShareToWa(context: Context, itn: Intent) {
        val packages = getInstalledWaPackageNamesList(context)
        // No package means the Play Store is opened for com.whatsapp. Exactly one package makes
        // the intent explicit. With both installed, the system chooser lists every app that can
        // handle the intent.
        if (packages.isEmpty()) {
            openPlayStore(context, "com.whatsapp")
        } else if (packages.size == 1) {
            itn.setPackage(packages.first())
            context.startActivity(itn)
        } else {
            context.startActivity(Intent.createChooser(
                itn, "Share invoice melalui:"
            ))
        }
    }

    private fun getInstalledWaPackageNamesList(context: Context): List<String> {
        val ret = mutableListOf<String>()
        // One Intent is reused; each setPackage replaces the previous package, and a non-null
        // resolveActivity counts that package as installed.
        val installApps = Intent()
        for (waPackage in listOf("com.whatsapp", "com.whatsapp.w4b")) {
            installApps.setPackage(waPackage)
            if (installApps.resolveActivity(context.packageManager) != null)
                ret.add(waPackage)
        }
        return ret
    }
}
