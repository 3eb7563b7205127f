/*
 * Runs the doctor's prescription list screen. It shows or hides the action controls depending on
 * the "RESEPDOKTER" authority, sends debounced search text to the view model, and drives a
 * bottom-sheet "more" menu. Creating a prescription chains three activities started for result:
 * first pick a customer, then pick a doctor, then open the prescription editor with both passed as
 * JSON. The view model holds the picked customer and doctor between those steps. Sticky EventBus
 * events either reset the filter or push a new filter into the view model, and each handled event
 * is removed so it is not delivered again.
 */
package id.dalvavik.android.apotek

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.apotek.dokter.Dokter
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.apotek.obatracikan.ObatRacikanActivity
import id.dalvavik.android.apotek.tambahresep.RefreshLoadResepEvent
import id.dalvavik.android.apotek.tambahresep.SharedFilterToListEvent
import id.dalvavik.android.apotek.tambahresep.TambahResepActivity
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.orFalse
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.BottomMenuNavigation
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResepDokterActivity : BaseLogedinActivity() {
    /**
     * Assigned in onCreate before any listener that reads it. The menu clicks, the dim view and
     * showFilterDialog all collapse it, so they rely on onCreate having run.
     */
    private lateinit var bSheet: BottomSheetBehavior<View>
    private val viewModel: ResepDokterActivityVM by viewModels()
    /**
     * Loaded on first use and swapped into the "more" button when the sheet reaches the expanded
     * or collapsed state.
     */
    private val moreDrawableOn: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_on)
    }
    private val moreDrawableOff: Drawable? by lazy {
        AppCompatResources.getDrawable(this, R.drawable.ic_more_off)
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first touches it. Here that
     * is the UI listeners, so the search runnable runs on the main thread.
     */
    private val handler: Handler by lazy { Handler() }
    /**
     * Reads the EditText when it runs, not when it is posted, so a delayed run always searches the
     * latest text.
     */
    private val searchRunnable: Runnable by lazy {
        Runnable {
            viewModel.cariresepdokter = findViewById<EditText>(R.id.editText).text.toString()
            viewModel.loadLaporanResep()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resep_dokter)

        // If auth is null, nothing is toggled. Without the authority, the blocker shows and the
        // three action views become INVISIBLE, keeping their layout space. With it, the reverse
        // happens.
        lifecycleScope.launchWhenCreated {
            checkHasAddOn("17") {
                auth?.apply {
                    if (!hasAuthority("RESEPDOKTER")) {
                        findViewById<UnAuthorizedView>(R.id.blockerView).show()
                        findViewById<LinearLayout?>(R.id.layout_action_menu)?.visibility = View.INVISIBLE
                        findViewById<AppCompatImageView>(R.id.imageViewMore).visibility = View.INVISIBLE
                        findViewById<AppCompatImageView?>(R.id.ivTambah)?.visibility = View.INVISIBLE
                    } else {
                        findViewById<UnAuthorizedView>(R.id.blockerView).gone()
                        findViewById<LinearLayout?>(R.id.layout_action_menu)?.visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.imageViewMore).visibility = View.VISIBLE
                        findViewById<AppCompatImageView?>(R.id.ivTambah)?.visibility = View.VISIBLE
                    }
                }
            }
        }

        findViewById<AppCompatImageView?>(R.id.ivTambah)?.setOnClickListener { tambahResepBaru() }
        findViewById<CardView?>(R.id.addResep)?.setOnClickListener { tambahResepBaru() }

        // BottomSheet menu paling bawah
        val bottomSheetView = findViewById<View>(R.id.bottomContainer)
        // Converts 48dp to pixels for both side margins. For example, a density of 2.0 gives a 96
        // px margin on each side.
        if (isTablet()){
            val lp = bottomSheetView.layoutParams as CoordinatorLayout.LayoutParams
            lp.setMarginStart((48 * resources.displayMetrics.density).toInt())
            lp.setMarginEnd((48 * resources.displayMetrics.density).toInt())
        }

        bSheet = BottomSheetBehavior.from(bottomSheetView)
        // Tapping the dim overlay collapses the sheet. The COLLAPSED callback then hides the
        // overlay.
        findViewById<View>(R.id.dimView).setOnClickListener {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val imageViewMore = findViewById<ImageView>(R.id.imageViewMore)
        val dimView = findViewById<View>(R.id.dimView)
        imageViewMore.setOnClickListener { bSheet.state = BottomSheetBehavior.STATE_EXPANDED }
        // Keeps the "more" icon and the dim overlay in step with the sheet's state.
        bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        imageViewMore.setImageDrawable(moreDrawableOn)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        imageViewMore.setImageDrawable(moreDrawableOff)
                        dimView.gone()
                    }
                }
            }

            // ini akan dipanggil ketika bottomsheet sedang dalam animasi,
            // ini yang saya gunakan untuk membuat fade dimview bersamaan dengan slide up bsheet.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded and is used directly
                // as alpha, so halfway gives 0.5. The overlay becomes visible on any slide and is
                // hidden only once the state reaches COLLAPSED.
                dimView.setVisibility(View.VISIBLE)
                dimView.alpha = slideOffset
            }
        })

        findViewById<ImageView>(R.id.imageViewMenu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START)
        }

        buildMenuMore()

        val intent = intent
        // Only the extra's presence matters. The null savedInstanceState check keeps a recreated
        // activity, for example after rotation, from starting the chain again.
        if (savedInstanceState == null && intent != null && intent.hasExtra(DO_BUAT_RESEP_BARU)) {
            tambahResepBaru()
        }

        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Debounce: each edit cancels the pending search and posts it again 300 ms later.
            // Typing "abc" with gaps under 300 ms therefore gives one search, for "abc". The clear
            // icon is visible only while the text is non-empty.
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 300)
                findViewById<AppCompatImageView?>(R.id.imageClose)?.visibility =
                        if (s?.isEmpty() ?: true) View.INVISIBLE else View.VISIBLE
            }
        })
        // Setting the text to "" goes through afterTextChanged, so clearing also schedules a
        // debounced search with empty text.
        findViewById<AppCompatImageView?>(R.id.imageClose)?.setOnClickListener {
            findViewById<EditText>(R.id.editText).setText("")
            Util.hideKeyboard(this)
        }
        findViewById<AppCompatImageView?>(R.id.imageFilter)?.setOnClickListener { showFilterDialog() }

        // On tablets the search card starts hidden, and the search icon toggles it. Hiding it also
        // hides the keyboard.
        if (isTablet()) {
            findViewById<CardView?>(R.id.contentSearch).setVisible(false)
            findViewById<View>(R.id.imageViewSearch)?.setOnClickListener {
                if (findViewById<CardView?>(R.id.contentSearch)?.let { it.visibility == View.VISIBLE }.orFalse()) {
                    Util.hideKeyboard(this)
                    findViewById<CardView?>(R.id.contentSearch).setVisible(false)
                } else {
                    findViewById<CardView?>(R.id.contentSearch).setVisible(true)
                }
            }
            // The IME search action uses the same debounced runnable instead of searching
            // immediately. Returning true consumes the action, and false leaves other actions to
            // default handling.
            findViewById<EditText?>(R.id.editText)?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handler.removeCallbacks(searchRunnable)
                    handler.postDelayed(searchRunnable, 300)
                    Util.hideKeyboard(this)
                    true
                } else false
            }
            findViewById<ImageView>(R.id.imageClear)?.setOnClickListener {
                findViewById<EditText>(R.id.editText).setText("")
                Util.hideKeyboard(this)
            }
        }

        resetFilter()
    }

    /**
     * Acts only on a transition from GONE to shown or from VISIBLE to hidden. An INVISIBLE or null
     * view is left unchanged. Hiding fades alpha to 0 and sets GONE after the same 200 ms, so the
     * view stays laid out during the fade.
     */
    private fun View?.setVisible(show: Boolean){
        if (show) {
            if (this?.visibility == View.GONE) {
                this.visibility = View.VISIBLE
                this.animate().alpha(1f).setDuration(200).start()
            }
        } else {
            if (this?.visibility == View.VISIBLE) {
                this.animate().alpha(0f).setDuration(200).start()
                Handler().postDelayed({ this.visibility = View.GONE }, 200)
            }
        }
    }

    /**
     * Handles the same extra when an intent is delivered to the running activity. There is no
     * saved-state guard here, because this path is not a recreation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra(DO_BUAT_RESEP_BARU)) {
            tambahResepBaru()
        }
    }

    /**
     * First step of the new-prescription chain. The two boolean extras are passed to the customer
     * list, and the result comes back under REQUEST_CODE_PICK_PELANGGAN.
     */
    private fun tambahResepBaru() {
        val intent = Intent(this, DaftarPelangganActivity::class.java)
        intent.putExtra("pick", true)
        intent.putExtra("from_resep_dokter", true)
        startActivityForResult(intent, REQUEST_CODE_PICK_PELANGGAN)
    }

    /**
     * Clearing the text also schedules a debounced search through the TextWatcher, so the list
     * reloads after the view model's filter is reset.
     */
    private fun resetFilter() {
        findViewById<EditText>(R.id.editText).setText("")
        viewModel.resetFilter()
    }
    /**
     * Phones get four items, including "filter". Tablets get three and use five columns instead of
     * four. Item actions are chosen by tag, not by position.
     */
    private fun buildMenuMore() {
        val listMore: List<BottomMenuNavigation.BottomItem>
        if (!isTablet()) listMore = arrayOf(
                BottomMenuNavigation.BottomItem(getString(R.string.pengaturan_resep_racikan), R.drawable.ic_icon_more_obat_racikan, false, false, true).apply { tag = "obat_racikan" },
                BottomMenuNavigation.BottomItem(getString(R.string.embalase), R.drawable.ic_icon_more_embalase, false, false, true).apply { tag = "embalase" },
                BottomMenuNavigation.BottomItem(getString(R.string.sync), R.drawable.ic_icon_more_sync, false, false, true).apply { tag = "sync" },
                BottomMenuNavigation.BottomItem(getString(R.string.filter), R.drawable.ic_icon_more_filter, false, false, true).apply { tag = "filter" }
        ).asList() else listMore = arrayOf(
                BottomMenuNavigation.BottomItem(getString(R.string.pengaturan_resep_racikan), R.drawable.ic_icon_more_obat_racikan, false, false, true).apply { tag = "obat_racikan" },
                BottomMenuNavigation.BottomItem(getString(R.string.embalase), R.drawable.ic_icon_more_embalase, false, false, true).apply { tag = "embalase" },
                BottomMenuNavigation.BottomItem(getString(R.string.sync), R.drawable.ic_icon_more_sync, false, false, true).apply { tag = "sync" }
        ).asList()

        findViewById<BottomMenuNavigation>(R.id.bottom_nav).let {
            it.setCountSpace(if (isTablet()) 5 else 4)
            it.setListMenu(listMore)
            it.setSelectedMode(false)
            it.setListener(object : BottomMenuNavigation.OnMenuClickListener {
                override fun onItemBottomMenuClick(position: Int, menu: BottomMenuNavigation.BottomItem) {
                    // Every branch collapses the sheet. "filter" does it inside showFilterDialog.
                    when (menu.tag) {
                        "embalase" -> {
                            EmbalanseSettingDialogFragment().show(supportFragmentManager, "dialog");  bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                        "obat_racikan" -> {
                            startActivity(Intent(this@ResepDokterActivity, ObatRacikanActivity::class.java)); bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                        "filter" -> {
                            showFilterDialog()
                        }
                        "sync" -> {
                            SynchronizationWorker.startSyncrhronization(); bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
            })
            it.buildMenu()
        }
    }

    /**
     * Opens the filter dialog and collapses the sheet behind it.
     */
    private fun showFilterDialog() {
        val dialog = FilterLaporanResepDialogFragment.newInstance(0)
        dialog.show(supportFragmentManager, "filter_dialog")
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, so cancelling any step ends the chain without a
        // message. REQUEST_CODE_TAMBAH_RESEP has no branch here.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PICK_PELANGGAN -> {
                    // A missing id becomes "" and is still passed to loadPelanggan. The doctor
                    // picker then starts without waiting for that load.
                    val idpelanggan: String = data?.getStringExtra("idpelanggan").orEmpty()
                    viewModel.loadPelanggan(idpelanggan)

                    // setelah dapat pelanggan, lanjut pilih dokter
                    val intent = Intent(this, DokterActivity::class.java)
                    intent.putExtra("action_pick", true)
                    startActivityForResult(intent, REQUEST_CODE_PICK_DOKTER)
                }
                REQUEST_CODE_PICK_DOKTER -> {
                    val jsonDokter: String = data?.getStringExtra("extra_dokter").orEmpty()
                    // Parses only a string that starts like a JSON object. Otherwise
                    // viewModel.dokter keeps whatever value it already held, and a null value
                    // leads to the error toast below.
                    if (jsonDokter.startsWith("{")) {
                        viewModel.dokter = Gson().fromJson(jsonDokter, Dokter::class.java)
                    }

                    // setelah dapat dokter, lanjut tambah resep
                    if (viewModel.dokter == null) {
                        toast(this, getString(R.string.terjadi_kesalahan))
                    } else {
                        val intent = Intent(this, TambahResepActivity::class.java)
                        // The customer is serialized from the view model at this moment. The
                        // doctor is forwarded as the exact JSON string received, not
                        // re-serialized.
                        intent.putExtra("extra_pelanggan", Gson().toJson(viewModel.pelanggan))
                        intent.putExtra("extra_dokter", jsonDokter)
                        startActivityForResult(intent, REQUEST_CODE_TAMBAH_RESEP)
                    }
                }
            }
        }
    }

    /**
     * Because the subscription is sticky, an event posted while this activity was not registered
     * is delivered on registration. Only a successful event resets the filter and is removed. An
     * unsuccessful one stays sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshLoadResepEvent(event: RefreshLoadResepEvent?) {
        if (event != null && event.isSuccess) {
            resetFilter()
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * onStart runs each time the activity becomes visible, so registration is guarded against a
     * second register call. Unregistering happens only in onDestroy, so events are still received
     * while the activity is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * postValue hands the filter to the view model's LiveData. The event is then removed so it is
     * not delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSharedFilterEvent(event: SharedFilterToListEvent?) {
        if (event != null) {
            log(this, "onSharedFilterEvent List: ${Gson().toJson(event.filter)}")
            viewModel.filterLaporan.postValue(event.filter)
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Compares two filters by their Gson JSON output, so fields are compared by serialized value.
     * A null receiver serializes to "null" and never matches a non-null filter.
     */
    private fun LaporanResepFilter?.isSameFilter(newFilter: LaporanResepFilter): Boolean {
        val gson = Gson()
        val strOld = gson.toJson(newFilter)
        val strNew = gson.toJson(this)

        val isSame = strNew == strOld
        log(this@ResepDokterActivity, "isSameFilter : $isSame")

        return isSame
    }

    companion object {
        /**
         * These three codes tell the chain's steps apart in onActivityResult.
         */
        const val REQUEST_CODE_PICK_PELANGGAN = 11
        const val REQUEST_CODE_PICK_DOKTER = 12
        const val REQUEST_CODE_TAMBAH_RESEP = 13

        /**
         * Intent extra key. Only its presence is checked, in onCreate and onNewIntent.
         */
        const val DO_BUAT_RESEP_BARU = "do_buat_resep_baru"
    }
}
