package id.dalvavik.android.main

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.androidnetworking.AndroidNetworking
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.R
import id.dalvavik.android.common.SubsribtionCheckerWorker
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.removeWindowInset
import id.dalvavik.android.main.bantuan.BantuanFragment
import id.dalvavik.android.main.dashboard.DashboardFragment
import id.dalvavik.android.main.home.HomeFragment
import id.dalvavik.android.main.notifications.NotificationsFragment
import id.dalvavik.android.main.settings.PreferenceFragment
import id.dalvavik.android.main.notifications.NotifikasiEntity
import id.dalvavik.android.notiffreetrial.FreeTrialCheckWorker

import io.flutter.embedding.android.FlutterFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the bottom-navigation tabs. The selected tab index lives in viewModel.positionLiveData (0
 * home, 1 dashboard, 2 notifications, 3 help, 4 settings), and positionObserver swaps the matching
 * fragment into R.id.frame.
 */
class MainActivity : BaseLogedinActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    private val viewModel by viewModels<MainActivityViewModel>()

    private val fragments by lazy { arrayOf<Fragment>(HomeFragment(), FlutterFragment(), NotificationsFragment(), BantuanFragment(), PreferenceFragment()) }

    val allFacility by lazy { AllFacilities(this) }

    /**
     * Stays false until onCreate has finished, so positionObserver ignores any position delivered
     * before the layout and fragment cleanup are done.
     */
    var layoutReady: Boolean = false
    /**
     * Guards against registering the receiver twice. onDestroy clears it when it unregisters.
     */
    var tabAndFacilitySelectionReceiverRegistered = false
    private val tabAndFacilitySelectionReceiver =
    object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Tab numbers 1 to 4 pick a specific tab. 0, a missing extra or any other number falls
            // back to home.
            if (intent != null && intent.action == "selectMainPageTab") {
                val intExtra = intent.getIntExtra("extra_selected_main_page_tab", 0)
                findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = when (intExtra) {
                    1 -> {
                        R.id.navDashboard
                    }
                    2 -> {
                        R.id.navNotification
                    }
                    3 -> {
                        R.id.navHelp
                    }
                    4 -> {
                        R.id.navSettings
                    }
                    else -> {
                        R.id.navHome
                    }
                }
            }else if(intent?.action=="action_goto_facility") {
                val intExtra = intent.getIntExtra("extra_facility_id", 0)
                allFacility.goToFacility(intExtra)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        
        AndroidNetworking.initialize(this.applicationContext, Tls12SocketFactory.createClent())
        setContentView(R.layout.activity_main)
        // Removes fragments tagged "fragment<i>" that the system restored, so positionObserver's
        // replace does not stack a second copy. commitNow finishes the removal before the
        // observers below run.
        val tx = supportFragmentManager.beginTransaction()
        fragments.indices.forEach {
            val fragment = supportFragmentManager.findFragmentByTag("fragment$it")
            fragment ?: return@forEach
            tx.remove(fragment)
        }
        tx.commitNow()

        findViewById<BottomNavigationView>(R.id.navigationView).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.navigationView).removeWindowInset()
        viewModel.positionLiveData.observe(this, positionObserver())
        viewModel.playStoreVersionLiveData.observe(this, versionObserver())
        viewModel.getNottificationListLiveData().observe(this, notifikasiListObserver())

        findViewById<BottomNavigationView>(R.id.navigationView).setOnNavigationItemSelectedListener(this)

        FlutterChannel.getInstanceOrNull()?.goTo("/main")

        // The extra is a String, not an Int. A value that does not parse, such as "abc", selects
        // home.
        if(intent.hasExtra("tabPosition")){
            findViewById<BottomNavigationView>(R.id.navigationView).postDelayed({
                val selection = (intent.getStringExtra("tabPosition")?.toIntOrNull()?:0)
                findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = when (selection) {
                    1 -> {
                        R.id.navDashboard
                    }
                    2 -> {
                        R.id.navNotification
                    }
                    3 -> {
                        R.id.navHelp
                    }
                    4 -> {
                        R.id.navSettings
                    }
                    else -> {
                        R.id.navHome
                    }
                }
            },200)
        }
        viewModel.cekIsCoaActive()

        if(!tabAndFacilitySelectionReceiverRegistered){
            tabAndFacilitySelectionReceiverRegistered = true

            val intentFilter = IntentFilter("selectMainPageTab")
            intentFilter.addAction("action_goto_facility")

            LocalBroadcastManager.getInstance(application).registerReceiver(tabAndFacilitySelectionReceiver, intentFilter)

        }

        // Set last so positionObserver only switches tabs once everything above is in place.
        layoutReady = true
    }

    override fun onStart() {
        super.onStart()
        // Runs one second after every onStart, so the checks repeat each time the activity comes
        // back to the foreground.
        Handler(Looper.getMainLooper())
            .postDelayed({
                log(this, "Starting checker...")
                FreeTrialCheckWorker.start()
                SubsribtionCheckerWorker.startCheck()
            }, 1000)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The Flutter screen, when it occupies slot 1, needs new intents forwarded to it.
        if (fragments[1] is FlutterFragment) {
            val flutterFragment = (fragments[1] as FlutterFragment)
            flutterFragment.onNewIntent(intent!!)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (fragments[1] is FlutterFragment) {
            (fragments[1] as FlutterFragment).onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun versionObserver() = Observer<Long> {
        debug(javaClass, "versionLive data changed $it")
        if (it != null)
            // Only a Play Store version strictly above 13108 forces the update; equal or lower
            // does nothing.
            if (13108L < it) {
                // Auth is cleared before the dialog. The dialog cannot be cancelled, so updating
                // is the only way onward.
                Util.clearAuth()
                val dialog = AlertDialog.Builder(this)
                dialog.setCancelable(false)
                dialog.setTitle(R.string.new_version_availible)
                dialog.setMessage(R.string.app_harus_deperbaharui)
                dialog.setPositiveButton(R.string.perbaharui) { _: DialogInterface?, _: Int ->
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))

                    }
                }
                dialog.show()
            }
    }

    private fun positionObserver() = Observer<Int> { position ->
        if (position != null && layoutReady) {
            val transaction = supportFragmentManager.beginTransaction()
            for (a in fragments.indices) {
                // Only the fragment at the selected index is swapped in. Home, and a Flutter
                // dashboard, also get their route and the current outlet list, with an empty list
                // when none is loaded yet.
                if (position != null && a == position) {
                    transaction.replace(R.id.frame, fragments[a], "fragment$a")
                    if(a==0){
                        FlutterChannel.getInstanceOrNull()?.goTo("/homePage")
                        FlutterChannel.getInstanceOrNull()?.setOutlet(viewModel.outletListLiveData.value ?: listOf(), Util.selectedOutletId.toString())
                    }else if(a==1 && fragments[1] is FlutterFragment){
                        FlutterChannel.getInstanceOrNull()?.goTo("/dashboardPage")
                        FlutterChannel.getInstanceOrNull()?.setOutlet(viewModel.outletListLiveData.value ?: listOf(), Util.selectedOutletId.toString())
                    }
                }
            }

            transaction.commit()
        }
    }

    private fun notifikasiListObserver() = Observer<List<NotifikasiEntity>?> {
        // Counting runs off the main thread; the badge view is touched only inside
        // withContext(Main) below.
        lifecycleScope.launch(Dispatchers.Default) {
            var a = 0
            if (it != null) {
                for (notifikasi in it) {
                    if (!notifikasi.readed) a++
                }
            }

            // Badge text: 0 gives "", 7 gives "7", 150 gives "99+".
            val s = when {
                a == 0 -> ""
                a > 99 -> "99+"
                else -> "$a"
            }

            // Unread count badge on the third navigation item
            withContext(Dispatchers.Main) {
                val childAt = findViewById<BottomNavigationView>(R.id.navigationView).getChildAt(0)
                childAt ?: return@withContext
                // Reaches into the menu view's children by position. If the menu has fewer than
                // three items, no badge is shown.
                if (childAt is ViewGroup && childAt.childCount >= 3) {
                    val childAt2 = childAt.getChildAt(2)
                    if (childAt2 is BottomNavigationItemView) {
                        // The tag "tv" lets later updates reuse the same badge view instead of
                        // adding a new one each time.
                        var tv = childAt2.findViewWithTag<AppCompatTextView>("tv")
                        if (tv == null) {
                            tv = AppCompatTextView(this@MainActivity)
                            tv.tag = "tv"
                            tv.setTextColor(Color.WHITE)
                            // The plain setter takes sp. On a density 2 screen this is 10sp.
                            tv.textSize = (resources.displayMetrics.density * 5)
                            // The getter returns pixels, so the badge shifts right by its own
                            // rendered text size.
                            tv.translationX = tv.textSize
                            tv.setIncludeFontPadding(false)
                            tv.typeface = Typeface.createFromAsset(assets, "font/sans_regular.ttf")
                            tv.setBackgroundResource(R.drawable.bg_roundrect_primary)
                            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen._1sdp)
                            childAt2.addView(tv, layoutParams)
                        }
                        if (a > 0) {
                            tv.visibility = View.VISIBLE
                            val padding = resources.getDimensionPixelSize(R.dimen._1sdp)
                            // A single digit gets double side padding so the badge does not look
                            // narrower than a two-digit one.
                            val b = if (a < 10) padding * 2 else padding
                            tv.setPadding(b, 1, b, 1)
                            tv.text = s

                        } else {
                            // INVISIBLE rather than GONE keeps the view and its layout space for
                            // the next update.
                            tv.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navDashboard -> {
                viewModel.positionLiveData.value = 1
            }
            R.id.navHelp -> {
                viewModel.positionLiveData.value = 3
            }
            R.id.navHome -> {
                viewModel.positionLiveData.value = 0
            }
            R.id.navNotification -> {
                viewModel.positionLiveData.value = 2
            }
            R.id.navSettings -> {
                viewModel.positionLiveData.value = 4
            }
        }
        // Returning true marks the tapped item as selected.
        return true
    }


    override fun onBackPressed() {
        // From any tab other than home, back returns to home instead of leaving the activity.
        if (viewModel.positionLiveData.value != null && viewModel.positionLiveData.value!! > 0) {
            viewModel.positionLiveData.value = 0
            log(this, "BACK_TO_HOME " + viewModel.positionLiveData.value.toString())
            findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navHome
            return
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onAuthReady() {
        super.onAuthReady()
        // The "wipe" extra on the launching intent is passed to the sync worker.
        SynchronizationWorker.startSyncrhronization(intent.hasExtra("wipe"))
        auth?.let { auth ->
            val repo = InAppPurchaseRepository(this)
            lifecycleScope.launch {
                // Slot 1 is set to the native DashboardFragment unless add-on "7" is active and
                // the user also holds KINERJABISNISWEB. If the add-on is not found or the check
                // fails, slot 1 is left as it is.
                repo.findAddOn("7")?.let { dataAddOn ->
                    setOnCheckStatusAddonListener(dataAddOn, object : OnCheckStatusAddonListener{
                        override fun onNeverSubscribe(dataAddOn: DataAddOn) {
                            fragments[1] = DashboardFragment()
                        }

                        override fun onExpired(dataAddOn: DataAddOn) {
                            fragments[1] = DashboardFragment()
                        }

                        override fun onOK(dataAddOn: DataAddOn) {
                            log(this, "onViewCreated. has auth and addOn : ${auth.hasAuthority("KINERJABISNISWEB")}")
                            if(!auth.hasAuthority("KINERJABISNISWEB"))
                                fragments[1] = DashboardFragment()
                        }

                        override fun onFailed() {

                        }
                    })
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismisses the notification posted with id 2 when the activity goes away.
        NotificationManagerCompat.from(this).cancel(2)
        if(tabAndFacilitySelectionReceiverRegistered) {
            tabAndFacilitySelectionReceiverRegistered = false
            LocalBroadcastManager.getInstance(application)
                .unregisterReceiver(tabAndFacilitySelectionReceiver)
        }
        super.onDestroy()
    }

    override fun setFullScreen() {
        setFullScreenStabil()
    }
}
