/*
 * Runs the app's settings screen: it inflates the preference tree from XML, registers this
 * fragment as the click or change listener on each interactive entry, and picks the action by
 * preference key. Changing the language or full-screen option stores the value and offers to
 * relaunch the main activity in a fresh task. Clicks open other activities, dialogs or a share
 * chooser. The logged-in account arrives asynchronously from a view model's LiveData and fills
 * both the logout entry's summary and the logout confirmation text. The about dialog scrolls its
 * text automatically by re-posting a runnable until the end is reached or the dialog closes.
 */
package id.dalvavik.android.main.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.login.BaseLogedinViewModel
import id.dalvavik.android.login.LoginResponse
import id.dalvavik.android.logs.OpenLogActivity
import id.dalvavik.android.main.MainActivity
import id.dalvavik.android.main.bantuan.WebViewActivity
import id.dalvavik.android.main.home.printer.PrinterActivity

import kotlin.concurrent.thread

class PreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Kept as a field so onAuthReady can rewrite its summary whenever the account data arrives,
     * after onCreatePreferences has returned.
     */
    private lateinit var prefLogout:Preference
    /**
     * Assigned only by the observer in loadAuthState. Both onAuthReady and the logout dialog read
     * it, so it must be set before either reads it.
     */
    private lateinit var auth: LoginResponse

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        // The non-null assertions make a key missing from the preferences XML throw as soon as the
        // screen is built.
        val prefBahasa = findPreference<Preference>("bahasa")!!
        prefBahasa.onPreferenceChangeListener = this
        // When nothing is stored, the value defaults to "in", so the summary shows the Indonesian
        // label. Any stored value other than "in" or "en" falls to the system-default label.
        val bahasa = prefBahasa.sharedPreferences!!.getString(prefBahasa.key, "in")
        prefBahasa.summary = when(bahasa){
            "in" -> getString(R.string.indonesia)
            "en" -> getString(R.string.english)
            else -> getString(R.string.system_default)
        }

        prefLogout = findPreference<Preference>("logout")!!
        prefLogout.onPreferenceClickListener = this

        findPreference<Preference>("reload_data")!!.onPreferenceClickListener = this
        findPreference<Preference>("about")!!.onPreferenceClickListener = this
        // This overwrites whatever title the XML gives the about entry, every time the screen is
        // created.
        findPreference<Preference>("about")!!.title = "KSM (Kasir Sample Mobile) v13.1.8"
        findPreference<Preference>("privacy_policy")!!.onPreferenceClickListener = this
        findPreference<Preference>("printer")!!.onPreferenceClickListener = this
        findPreference<Preference>("pref_open_log_file")!!.onPreferenceClickListener = this
        findPreference<Preference>("pref_share")!!.onPreferenceClickListener = this
        // Full screen is a value preference, so it gets the change listener rather than the click
        // listener.
        findPreference<Preference>("pref_use_full_screen")!!.onPreferenceChangeListener = this

        // Observation starts last, after prefLogout is assigned, because the observer's callback
        // writes to prefLogout.
        loadAuthState()
    }

    private fun loadAuthState(){
        // A fragment-scoped view model, resolved lazily on first access on the next line.
        val viewModel: BaseLogedinViewModel by viewModels()
        // The fragment is the lifecycle owner, so updates arrive only while it is started. A null
        // state or a null obj is ignored, and auth keeps its previous value.
        viewModel.authStateLiveData.observe(this){ state ->
            state?.let { uiState ->
                if (uiState.obj != null){
                    auth = uiState.obj as LoginResponse
                    onAuthReady()
                }
            }
        }
    }

    private fun onAuthReady(){
        prefLogout.summary = "${auth.emailpengguna} - ${auth.namapengguna}"
    }

    /**
     * Returning true lets the new value be persisted right away, whether the user restarts now or
     * later from the dialog.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference?.key) {
            "bahasa" -> {
                konfirmasiRestart()
            }
            "pref_use_full_screen" -> {
                konfirmasiRestart()
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Offers to relaunch the app so that a changed language or full-screen setting takes effect;
     * choosing "later" only closes the dialog.
     */
    private fun konfirmasiRestart() {
        alert(this, setupBuilder = {
            setCancelable(true)
            setTitle(R.string.konfirmasi)
            setMessage(R.string.aplikasi_harus_direstart_untuk_menerapkan_perubahan)
            setNegativeButton(R.string.restart_nanti, null)
            setPositiveButton(R.string.restart){ _, _ ->
                val intent = Intent(context, MainActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK finishes every activity in the current
                    // task and starts MainActivity as its new root.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // If the fragment is no longer attached, context is null and nothing is launched.
                context?.startActivity(intent)
            }
        })
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        log(this, "Pref clicked key:${preference?.key}")
        // Keys not listed below do nothing, yet the method still returns true, which marks the
        // click as handled.
        preference?.key?.let { prefs ->
            when(prefs){
                "pref_open_log_file" -> {
                    val intent = Intent(requireContext(), OpenLogActivity::class.java)
                    startActivity(intent)
                }
                "pref_share" -> {
                    shareAPS()
                }
                "logout" -> {
                    AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.logout)
                        .setMessage("${getString(R.string.logout_from)} ${auth.emailpengguna} (${auth.namapengguna})?")
                        .setPositiveButton(R.string.logout) { _, _ ->
                            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                                // Assigning flags replaces any existing ones and addFlags then ORs
                                // in NEW_TASK, giving the same combination as the restart dialog.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            // Starting from the application context requires NEW_TASK, which is
                            // set above.
                            requireContext().applicationContext.startActivity(intent)
                            // clearAuth runs off the main thread after the relaunch is requested,
                            // so the UI thread does not wait for it.
                            thread {
                                Util.clearAuth(requireContext())
                            }
                        }.show()
                }
                "printer" -> {
                    val intent = Intent(requireContext(), PrinterActivity::class.java)
                    startActivity(intent)
                }
                "reload_data" -> {
                    // Shown with an empty tag on the activity's fragment manager.
                    ReloadDatabaseDialogFragment().show(requireActivity().supportFragmentManager, "")
                }
                "about" -> {
                    showAboutDialog()
                }
                "privacy_policy" -> {
                    WebViewActivity.start(requireActivity(), "https://www.ksm-sample.example/privacy-policy/", "Privacy Policy")
                }
            }
        }
        return true
    }

    private fun shareAPS(){
        // A plain-text ACTION_SEND carrying a fixed message and subject.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/*"
            putExtra(Intent.EXTRA_TEXT, "Download Aplikasi KSM\n\nhttps://play.google.com/store/apps/details?id=com.example.kasir")
            putExtra(Intent.EXTRA_SUBJECT, "Download Aplikasi KSM")
        }

        // Wrapping the intent in a chooser makes the app picker appear every time, instead of
        // reusing a default app.
        val shareIntent = Intent.createChooser(sendIntent, "Bagikan melalui:")
        startActivity(shareIntent)

    }

    private fun showAboutDialog(){
        // Inflated with no parent, so the dialog's own setView places the view.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_deskripsi, null, false)
        dialogView.findViewById<TextView>(R.id.textView).text = "KSM (Kasir Sample Mobile) adalah Aplikasi Kasir Mobile, Sistem Manajemen Stok & Auto Reporting.\n" +
                "Kami menangani secara serius 3 aset terbesar dalam usaha Anda, yaitu transaksi penjualan, stok dan data pelanggan.\n" +
                "KSM cocok digunakan pada usaha: fashion, retail, vape store, pet store, food & baverages, services an beragam usaha lain.  Nikmati kemudahan kontrol usaha hingga multi cabang dengan mudah, kapan saja dimana saja!\n" +
                "\n" +
                "Fitur – Fitur KSM\n" +
                "1. Kasir yang mudah tapi lengkap\n" +
                "Tampilan bersih, user friendly dan mudah dipelajari\n" +
                "\n" +
                "2. E-Invoice\n" +
                "Anda dapat berjualan tanpa menggunakan printer dan kertas. Cukup share nota penjualan ke WhatsApp & Email pelanggan Anda. Toko Anda tampil lebih profesional sekaligus kumpulkan database pelanggan Anda sendiri.\n" +
                "\n" +
                "3. Retur, Tukar Barang & Pembatalan Transaksi\n" +
                "Melayani pembeli yang meretur atau menukar barang menjadi lebih mudah dengan KSM. Manajer toko pun dapat melakukan pembatalan transaksi dari multi cabang, tanpa harus hadir secara fisik\n" +
                "\n" +
                "4. Kelola stok multi cabang\n" +
                "Tidak perlu lagi visit ke setiap cabang hanya untuk mengontrol stok. Cukup kontrol & kelola stok multi cabang melalui aplikasi\n" +
                "\n" +
                "5. Transfer antar cabang mudah & aman\n" +
                "Anda yg memiliki banyak cabang atau sering mengikuti bazaar di berbagai event, dapat dengan mudah mentransfer stok dari cabang satu ke cabang lain. Semua transaksi transfer terekam dengan rapi. Anda pun dapat dengan mudah mentransfer produk secara massal.\n" +
                "\n" +
                "6. Auto reporting\n" +
                "Semua aktivitas transaksi dan laporan administrasi, kami sajikan dalam laporan yang otomatis dan realtime.\n" +
                "\n" +
                "7. Dashboard\n" +
                "Pemilik usaha dapat dengan mudah memantau aktifitas usaha melalui dashboard. Penjualan, laba, dan beragam analisa statistik, kami sajikan untuk mempertajam pemilik usaha dalam mengambil keputusan\n" +
                "\n" +
                "8. Backoffice\n" +
                "Beragam pengaturan dan laporan, kami sajikan di backoffice yang dapat Anda akses melalui browser pc ataupun smartphone di member.ksm-sample.example\n" +
                "\n" +
                "9. Terkoneksi dengan logistik\n" +
                "Anda yang perlu menghitung ongkir, kasir KSM sudah terhubung dengan beragam pilihan logistik. Hitung ongkir menjadi mudah\n" +
                "\n" +
                "KSM (beta version) ini merupakan aplikasi generasi ke2 dari aplikasi pertama kami yang sudah didownload lebih dari 10.000 user. Kami percaya dapat melayani Anda lebih baik dengan aplikasi generasi ke-2 ini."

        // show() returns the dialog, which is kept for the close button and the scroll loop.
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(dialogView)
            .show()

        // Save button click
        dialogView.findViewById<CardView>(R.id.buttonSave).setOnClickListener {
            dialog.dismiss()
        }

        // Scroll text view
        val handler = Handler()
        // Each tick advances the scroll by one density-independent pixel, converted to pixels,
        // then re-posts itself 50 ms later. Example: density 2.0, scrollY 100, maxScroll 400 gives
        // scrollDistance 102.0, so it scrolls to 102.
        handler.post(object: Runnable {
                override fun run() {
                    // Stops the loop once the dialog is dismissed, so no further ticks are
                    // scheduled.
                    if (dialog == null || !dialog.isShowing) return
                    val contentHeight = dialogView.findViewById<TextView>(R.id.textView).height
                    // The visible height of the scroll view with its top and bottom padding
                    // removed.
                    val screenHeight = dialogView.findViewById<ScrollView>(R.id.scrollView).height - dialogView.findViewById<ScrollView>(R.id.scrollView).paddingTop - dialogView.findViewById<ScrollView>(R.id.scrollView).paddingBottom
                    // Read fresh on every tick, so a manual scroll by the user changes where the
                    // next step starts.
                    val scrollY = dialogView.findViewById<ScrollView>(R.id.scrollView).scrollY
                    // If the text is shorter than the viewport, maxScroll is zero or negative and
                    // no scrolling happens. If the views are not yet laid out, both heights are 0,
                    // which also ends the loop at once.
                    val maxScroll = contentHeight-screenHeight
                    if (scrollY < maxScroll){
                        val scrollDistance = scrollY + (1*resources.displayMetrics.density)
                        // The target is clamped to maxScroll. Example: scrollY 399 with density
                        // 2.0 gives 401.0, so it scrolls to 400, and on the next tick 400 is not
                        // below 400, so the loop ends.
                        dialogView.findViewById<ScrollView>(R.id.scrollView).smoothScrollTo(0, if (scrollDistance <= maxScroll) scrollDistance.toInt() else maxScroll.toInt())
                        // Re-posting happens only while the end has not been reached, which is
                        // what ends the loop.
                        handler.postDelayed(this, 50)
                    }
                }
            })


    }

}
