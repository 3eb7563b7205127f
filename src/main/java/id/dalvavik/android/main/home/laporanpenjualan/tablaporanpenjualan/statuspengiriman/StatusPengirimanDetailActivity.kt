/*
 * Shows the shipping status of one sale passed in the launching intent and fills the screen from
 * the view model's Gosend status state, with buttons to phone or WhatsApp the driver. The retry
 * button asks the view model for a wallet id, keeps a progress dialog up while that loads, then
 * opens a pickup-request dialog built from the wallet response and the sale's number and shipping
 * total. Between onStart and onStop a local broadcast receiver either finishes the screen with
 * RESULT_OK or reloads the data. onCreate stores the sale in the view model before any listener
 * can start a load.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.statuspengiriman

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.CekTransaksiSiapPickupResponse
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.RequestPickupDialogFragment

class StatusPengirimanDetailActivity : BaseLogedinActivity() {

    /**
     * Lazy so that onStart and onStop use the same receiver instance, because unregistering only
     * works with the instance that was registered.
     */
    private val receiver by lazy { StatusUpdateReceiver() }

    /**
     * Registered only while the activity is started, so broadcasts sent while it is stopped are
     * not delivered here.
     */
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter("action_update_status_done")
        intentFilter.addAction("action_status_logistik_berubah")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onStop()
    }

    private var waitDialog: Dialog? = null
    internal val viewModel: StatusPengirimanDetailVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts as cancelled. Only the receiver's done action changes it to RESULT_OK, so a back
        // press leaves the caller with a cancelled result.
        setResult(Activity.RESULT_CANCELED)

        setContentView(R.layout.activity_status_pengiriman_detail)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { onBackPressed() }

        // The launching intent must carry a StatusPengiriman under this key.
        val status = intent.getSerializableExtra("status_pengiriman") as StatusPengiriman

        // Kept on the view model so it survives configuration changes and
        // dialogKonfirmasiRequestPickup can read it later.
        viewModel.statusPengiriman = status

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.loadData()
        }

        findViewById<CardView>(R.id.btnRetry).setOnClickListener {
            viewModel.getIdWallet()
        }
        findViewById<AppCompatImageView>(R.id.ivRefresh).setOnClickListener {
            viewModel.loadData()
        }

        viewModel.statusGosendState.observe(this) {

            // The spinner follows the loading state. Any other state, including a null value,
            // stops it.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = it?.state == UiState.STATE_LOADING

            if (it?.state == UiState.STATE_LOAD_DONE) {
                if (!it.success) {
                    toast(this, it.message)
                } else {
                    // Only a GosendStatus payload fills the screen. A successful result with any
                    // other object leaves the views unchanged.
                    if (it.obj is GosendStatus) {
                        val obj = it.obj as GosendStatus
                        if (obj.driverPhoto != null && obj.driverPhoto.contains(
                                "http",
                                ignoreCase = true
                            )
                        ) {
                            Glide.with(this).load(obj.driverPhoto)
                                .into(findViewById<AppCompatImageView>(R.id.ivFotoDriver))
                        }
                        findViewById<AppCompatTextView>(R.id.tvOrderId).text = obj.orderNo
                        findViewById<AppCompatTextView>(R.id.tvStatus).text = obj.status
                        // Null and empty names both show the ":" placeholder, like the other text
                        // fields below.
                        findViewById<AppCompatTextView>(R.id.tvNamaDriver).text =
                            obj.driverName?.takeIf { it.isNotEmpty() } ?: ":"
                        // The let block yields the text for tvHp (either ":" or the number) and
                        // also shows or hides the call buttons. Their click listeners capture this
                        // phone, so taps use the number from the latest status.
                        val driverPhone = obj.driverPhone.let { phone ->
                            if (phone.isNullOrEmpty()) {
                                findViewById<LinearLayout>(R.id.layoutButtonCall).gone()
                                ":"
                            } else {
                                findViewById<LinearLayout>(R.id.layoutButtonCall).show()
                                findViewById<CardView>(R.id.btCall).setOnClickListener {
                                    dialPhone(phone)
                                }
                                findViewById<CardView>(R.id.btWhatsapp).setOnClickListener {
                                    openWa(phone)
                                }
                                phone
                            }
                        }

                        log(this, "driverPhone:" + driverPhone)

                        findViewById<AppCompatTextView>(R.id.tvHp).text = driverPhone
                        findViewById<AppCompatTextView>(R.id.tvNomorPolisi).text =
                            obj.vehicleNumber?.takeIf { it.isNotEmpty() } ?: ":"

                        // Exact, case-sensitive string matches. These end states show retry and
                        // hide the call buttons, even when a driver phone was set just above.
                        if (obj.status == "Rejected" || obj.status == "Driver not found" || obj.status == "Cancelled") {
                            findViewById<CardView>(R.id.btnRetry).show()
                            findViewById<LinearLayout>(R.id.layoutButtonCall).gone()
                        }
                        findViewById<AppCompatTextView>(R.id.tvLiveTracking).text =
                            obj.liveTrackingUrl ?: ":"
                        findViewById<AppCompatTextView>(R.id.tvCancelReason).text =
                            obj.cancelDescription ?: ":"
                        findViewById<AppCompatTextView>(R.id.tvNamaPenerima).text =
                            obj.receiverName ?: ":"
                    }
                }
            }
        }


        viewModel.getIdWalletLiveData.observe(this) {
            if (it != null) {
                if (it.state == UiState.STATE_LOADING) {
                    // The progress dialog is built once and reused for every later load, which
                    // only re-shows it.
                    if (waitDialog == null) {
                        val view = View.inflate(this, R.layout.dialog_progress, null)
                        view.findViewById<TextView>(R.id.message)
                            .setText(R.string.mengecek_akun_wallet)

                        waitDialog = AlertDialog.Builder(this).setView(view).show()
                    }
                    if (!waitDialog!!.isShowing) waitDialog!!.show()
                } else {
                    // Dismissal waits 200 ms. Handler() binds to the looper of the thread running
                    // the observer.
                    if (waitDialog != null && waitDialog!!.isShowing) Handler().postDelayed({
                        waitDialog!!.dismiss()
                    }, 200)
                    if (it.state == UiState.STATE_LOAD_DONE) {
                        if (!it.success) {
                            AlertDialog.Builder(this)
                                .setTitle(R.string.terjadi_kesalahan)
                                .setMessage(it.message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        } else {
                            if (it.obj != null) {
                                dialogKonfirmasiRequestPickup(it.obj as GetIdWalletResponse)
                            }
                        }
                        // Clearing the value stops a re-registered observer, for example after
                        // rotation, from replaying this result and reopening a dialog. The null is
                        // skipped by the check above.
                        viewModel.getIdWalletLiveData.value = null
                    }
                }
            }
        }
    }

    /**
     * Nothing happens for an empty number. ACTION_DIAL only opens the dialer with the number
     * filled in and does not place the call.
     */
    private fun dialPhone(phone: String) {
        if (phone.isEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        startActivity(intent)
    }

    private fun openWa(number: String) {
        if (number.isEmpty()) return
        // Local numbers get the Indonesian country code
        var numberResult = number
        // For example, "08123" loses its leading zero to become "8123" and then gets "+62" to
        // become "+628123". A number that already starts with "+" is left as it is.
        if (numberResult.startsWith("0", true)) {
            numberResult = numberResult.substring(1)
        }
        if (!numberResult.startsWith("+")) {
            numberResult = "+62${numberResult}"
        }
        val pm: PackageManager = this.packageManager
        val sendIntent = Intent("android.intent.action.VIEW")
        try {
            sendIntent.setPackage("com.whatsapp")
            val toNumber =
                "https://api.whatsapp.com/send?phone=${numberResult}&text="
            sendIntent.data = Uri.parse(toNumber)
            // If the standard app cannot handle the link, the business package is tried. When
            // neither is installed, startActivity throws and the catch below handles it.
            if (sendIntent.resolveActivity(pm) == null) {
                sendIntent.setPackage("com.whatsapp.w4b")
            }
            startActivity(sendIntent)
        } catch (e: Exception) {
            // Any exception here shows the toast and opens the store page of the standard app.
            toast(this, "WhatsApp belum di Install")
            openPlayStore("com.whatsapp")
        }
    }

    /**
     * An extension declared as a member, so it can be called only from inside this activity.
     * NEW_TASK lets the store open as its own task.
     */
    fun Activity.openPlayStore(packageName: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private inner class StatusUpdateReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A finished status update ends this screen with RESULT_OK, set before finish so the
            // caller receives it.
            if (intent?.action == "action_update_status_done") {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (intent?.action.takeIf {
                    intent?.action == "action_status_logistik_berubah"
                } != null) {
                viewModel.loadData()
            }
        }
    }

    private fun dialogKonfirmasiRequestPickup(response: GetIdWalletResponse) {

        // An empty wallet id shows an error and returns before any pickup dialog is built.
        if (response.idwallet == "") {
            AlertDialog.Builder(this)
                .setTitle(R.string.terjadi_kesalahan)
                .setMessage(R.string.id_wallet_tidak_ditemukan)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            return
        }

        // Wraps this single sale as a one-item list. A missing number or shipping total falls back
        // to "" or 0.0.
        val transaksi = CekTransaksiSiapPickupResponse(
            response.idwallet,
            response.iddompet,
            mutableListOf(
                CekTransaksiSiapPickupResponse.Penjualan().apply {
                    NOPENJUALAN = viewModel.statusPengiriman?.nopenjualan ?: ""
                    TOTALONGKIR = viewModel.statusPengiriman?.totalongkir ?: 0.0
                }
            ),
            1,
            0,
            ArrayList()
        )

        // Shown with the tag "dialog" on the activity's fragment manager.
        RequestPickupDialogFragment.getInstance(transaksi)
            .show(supportFragmentManager, "dialog")
    }

}
