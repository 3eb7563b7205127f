package id.dalvavik.android.main.home.produk.daftarproduk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.checkStatusLicence
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.toast
import kotlinx.coroutines.launch

class DaftarProdukFragment : Fragment() {

    /**
     * Facebook and Instagram need a product photo. Tokopedia, WhatsApp and the general share also
     * work with text alone.
     */
    suspend fun shareProduk(item: MenuItem, text: String, bm: Bitmap?, title: String) {
        when (item.itemId) {
            R.id.actionShareWa -> {
                checkAddonAndShare(text, bm)
            }
            R.id.actionShareFb -> {
                if (bm != null) checkAddonAndShare(text, bm, "com.facebook.katana", "", "Facebook")
                else alertHarapPasangFotoProduk()
            }
            R.id.actionShareIG -> {
                if (bm != null) checkAddonAndShare(text, bm, "com.instagram.android", "", "Instagram")
                else alertHarapPasangFotoProduk()
            }
            R.id.actionShareToped -> checkAddonAndShare(text, bm, "com.tokopedia.tkpd", "", "Tokopedia")
            R.id.actionShareGeneral -> {
                checkAddonAndShare(text, bm, "", title)
            }
        }
    }

    suspend fun checkAddonAndShare(text: String, bm: Bitmap?, packageName: String = "",
                                   title: String = "", appName: String? = null) {
        // The result of checkStatusLicence is added to the fragment lifecycle as an observer.
        // Sharing happens only in the listener's onOK callback.
        lifecycle.addObserver(checkStatusLicence(requireActivity(), "com.example.autoposting.android",
            PreferenceManager.getDefaultSharedPreferences(requireActivity()),
            onCheckStatusAddon = AddonStatusListener(this, title, text, bm, packageName, appName)))
    }

    fun dialogTipsShare(text: String, bm: Bitmap?, packageName: String, dp: String?) {
        // Only Facebook with a non-null app name gets the two-button share dialog. Every other
        // case gets a dialog whose only action opens the application settings.
        if (packageName == "com.facebook.katana" && dp != null) {
            AlertDialog.Builder(requireContext()).setCancelable(false)
                .setTitle(R.string.text_tidak_ada_di_fb_lagi)
                .setMessage(Html.fromHtml(getString(R.string.tips_fb)))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    lifecycleScope.launch {
                        shareKePackage(text, bm, "com.facebook.katana")
                    }
                }
                .setNegativeButton(getString(R.string.share_ke, dp)) {_, _ ->
                    lifecycleScope.launch {
                        shareKePackage(text, bm, packageName)
                    }
                }
                .create().show()
        } else {
            AlertDialog.Builder(requireContext()).setCancelable(false)
                .setTitle(R.string.perhatian)
                .setMessage(Html.fromHtml(getString(R.string.tips_kirim_wa)))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    context?.startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS))
                }
                .create().show()
        }
    }

    suspend fun shareKePackage(text: String, bm: Bitmap?, packageName: String) {
            // With no bitmap there is no stream extra, and only the text is sent.
            val uri: Uri? = if (bm != null) getUriFromBm(bm) else null
            Intent(Intent.ACTION_SEND).run {
                type = "text/*"
                putExtra(Intent.EXTRA_TEXT, text)
                uri?.let {
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                // This flag lets the target app read the content URI passed as EXTRA_STREAM.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setPackage(packageName)
                try {
                    // If the package has no matching activity, the Play Store page for that
                    // package opens instead.
                    startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    // When the fragment is detached, context is null and nothing opens.
                    context?.let { openPlayStore(it, packageName) }
                }
            }
    }

    suspend fun shareKeWa(text: String, bm: Bitmap?) {
            val uri: Uri? = if (bm != null) getUriFromBm(bm) else null
            Intent(Intent.ACTION_SEND).run {
                type = "text/*"
                putExtra(Intent.EXTRA_TEXT, text)
                uri?.let {
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setPackage("com.whatsapp")
                // fall back to WhatsApp Business when WhatsApp itself is not installed
                if (resolveActivity(requireContext().packageManager) == null) {
                    setPackage("com.whatsapp.w4b")
                }
                try {
                    startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    // The store fallback always points to com.whatsapp, even when the Business
                    // package was the one tried.
                    openPlayStore(requireContext(), "com.whatsapp")
                }
            }
    }

    fun alertHarapPasangFotoProduk() {
        alert {
            setCancelable(true)
            setTitle(R.string.perhatian)
            setMessage(R.string.untuk_bisa_share_produk_ke_fb_ig_)
            setPositiveButton("OK", null)
        }
    }

    private class AddonStatusListener(
        private val fragment: DaftarProdukFragment,
        private val title: String,
        private val text: String,
        private val bm: Bitmap?,
        private val packageName: String,
        private val appName: String?
    ) : OnCheckStatusAddonListener {
        override fun onOK(dataAddOn: DataAddOn) {
            fragment.lifecycleScope.launch {
                // Dispatch order matters: a non-empty title always means the general share, even
                // when a package is also given. An empty title and empty package means WhatsApp.
                if (title.isNotEmpty()) {
                    fragment.shareToGeneral(title, text, bm)
                } else if (packageName.isNotEmpty()) {
                    // The text goes to the clipboard before any dialog or share, so it is copied
                    // whichever path follows.
                    Util.copyToClipboard(text)
                    fragment.toast(fragment.getString(R.string.text_telah_disalin_ke_papan_klip))
                    // The tips dialog shows until "share_fb_tips" is set false, because a missing
                    // key defaults to true.
                    if (fragment.preferences.getBoolean("share_fb_tips", true)) {
                        fragment.dialogTipsShare(text, bm, packageName, appName)
                    } else {
                        fragment.shareKePackage(text, bm, packageName)
                    }
                } else {
                    fragment.shareKeWa(text, bm)
                }
            }
        }

        /**
         * Expired and never-subscribed add-ons both go to the same purchase flow.
         */
        override fun onExpired(dataAddOn: DataAddOn) {
            openInAppPurchase(dataAddOn, fragment.requireActivity())
        }

        override fun onNeverSubscribe(dataAddOn: DataAddOn) {
            openInAppPurchase(dataAddOn, fragment.requireActivity())
        }

        override fun onFailed() {
            fragment.toast(fragment.getString(R.string.terjadi_kesalahan))
        }
    }

    private class TextListener(
        private val mDelayOnChange: Long = .5.times(1000).toLong(),
        private val afterTextChanged: (Editable?) -> Unit
    ): TextWatcher {
        /**
         * The handler is created on the main looper, so the callback runs on the main thread.
         */
        private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
        private val runnable = Runnable {
            // The callback always gets null rather than the changed Editable, so it has to read
            // the text itself.
            afterTextChanged.invoke(null)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // restart the delay on every change so the callback fires once typing pauses
        override fun afterTextChanged(s: Editable?) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, mDelayOnChange)
        }

    }
}
