/*
 * Shows the detail and purchase screen for one add-on, chosen by the "idAddonExtra" intent string.
 * onCreate asks the view model to load that add-on, then fills the header and a feature list from
 * resource arrays kept per add-on. It then registers observers: addOnLiveData passes a loaded
 * DataAddOn to onDataReady, which picks a free-trial or subscribe action for the main button.
 * freeTrialLiveData swaps that button with a loading indicator and reports the outcome.
 * Subscribing goes through SubscribeAddOnDialog, and requestFreeTrial both calls the view model
 * and runs its own repository request.
 */
package id.dalvavik.android.common.purchase

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.alertDialog
import id.dalvavik.android.common.invisible
import id.dalvavik.android.common.message
import id.dalvavik.android.common.model.TypeAddonItem
import id.dalvavik.android.common.model.ViewState
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import kotlinx.coroutines.launch

/**
 * vm.addOnName is written by the when block in onCreate and read later by the free-trial
 * confirmation text, so it only holds a name for the ids handled there.
 */
class InAppPurchaseActivity : BaseLogedinActivity() {

    /**
     * A missing extra yields an empty string. That matches none of the branches in onCreate, so
     * the header texts and feature list stay unset, while the view model is still asked to find an
     * add-on with that empty id.
     */
    private val idAddonExtra: String by lazy {
        intent.getStringExtra("idAddonExtra") ?: ""
    }
    /**
     * Obtained through viewModels(), so the same instance and its LiveData values survive
     * configuration changes, while onCreate registers fresh observers each time.
     */
    internal val vm: InAppPurchaseViewModel by viewModels()
    /**
     * Created on first access when the RecyclerView is bound; one branch of the when block then
     * fills it through setItems.
     */
    private val mAdapter: InAppPurchaseAdapter by lazy {
        InAppPurchaseAdapter()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.inapp_purchase_activity)

        // The load starts before the observer on addOnLiveData is registered further down.
        // LiveData hands a new observer its latest value, so a result that arrives early still
        // reaches onDataReady.
        vm.findAddOn(idAddonExtra)


        // Tablets get a two-column grid and other devices a single column; isTablet comes from the
        // base activity.
        findViewById<RecyclerView>(R.id.rvAddOn).run {
            layoutManager = if (isTablet()) {
                GridLayoutManager(this@InAppPurchaseActivity, 2)
            } else {
                LinearLayoutManager(this@InAppPurchaseActivity)
            }
            // Tells RecyclerView that changes to the item list do not change the list's own size,
            // so it can skip re-measuring itself.
            setHasFixedSize(true)
            adapter = mAdapter
        }

        // Buffer filled by the single branch picked by idAddonExtra; ids outside the listed ones
        // leave it empty and it never reaches the adapter.
        val items = mutableListOf<TypeAddonItem>()

        // Each branch repeats the same steps. It stores the display name in vm.addOnName, sets the
        // toolbar title, header icon, header title and description, then combines three resource
        // arrays for that add-on into TypeAddonItem rows.
        when (idAddonExtra) {
            "1" -> {
                vm.addOnName = "Manajemen Pesanan"

                findViewById<TextView>(R.id.textTitle).text = vm.addOnName

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_pesanan
                )
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text = vm.addOnName
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_pesanan_desc)

                // The three arrays are read in parallel by position. titles sets the row count, so
                // descriptions needs at least as many entries or descriptions[x] throws; an icon
                // slot without a resource gives -1 from getResourceId.
                val icons = resources.obtainTypedArray(R.array.addon_pesanan_icon_row)
                val titles = resources.getStringArray(R.array.addon_pesanan_title_row).toList()
                val descriptions = resources.getStringArray(R.array.addon_pesanan_desc_row).toList()

                // x advances in step with i, so both always equal the current row; a three-entry
                // title array builds rows from indices 0, 1 and 2.
                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                // Hands the finished list to the adapter; only this one branch calls setItems
                // while the screen is created.
                mAdapter.setItems(items)
            }
            "2" -> {
                vm.addOnName = "Manajemen Produk Advance"

                findViewById<TextView>(R.id.textTitle).text = vm.addOnName

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_produk
                )
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text = vm.addOnName
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_produk_desc)

                val icons = resources.obtainTypedArray(R.array.addon_produk_icon_row)
                val titles = resources.getStringArray(R.array.addon_produk_title_row).toList()
                val descriptions = resources.getStringArray(R.array.addon_produk_desc_row).toList()

                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                mAdapter.setItems(items)

            }
            "3" -> {
                vm.addOnName = "Manajemen Pengguna"

                findViewById<TextView>(R.id.textTitle).text = vm.addOnName

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_pengguna
                )
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text = vm.addOnName
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_pengguna_desc)

                val icons = resources.obtainTypedArray(R.array.addon_pengguna_icon_row)
                val titles = resources.getStringArray(R.array.addon_pengguna_title_row).toList()
                val descriptions = resources.getStringArray(R.array.addon_pengguna_desc_row).toList()

                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                mAdapter.setItems(items)

            }
            "4" -> {
                vm.addOnName = "Website Toko Online"

                findViewById<TextView>(R.id.textTitle).text = vm.addOnName

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_website_toko_online
                )
                // The header title here is a literal equal to vm.addOnName rather than a read of
                // it, so renaming the add-on means changing both.
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text =
                    "Website Toko Online"
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_wto_desc)

                val icons = resources.obtainTypedArray(R.array.addon_tokoonline_icon_row)
                val titles = resources.getStringArray(R.array.addon_tokoonline_title_row).toList()
                val descriptions =
                    resources.getStringArray(R.array.addon_tokoonline_desc_row).toList()

                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                mAdapter.setItems(items)
            }
            "9" -> {
                vm.addOnName = "Manajemen Produksi"

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_produksi
                )
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text = vm.addOnName
                findViewById<TextView>(R.id.textTitle).text = "Manajemen Produksi"
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_produksi_desc)

                val icons = resources.obtainTypedArray(R.array.addon_produksi_icon_row)
                val titles = resources.getStringArray(R.array.addon_produksi_title_row).toList()
                val descriptions = resources.getStringArray(R.array.addon_produksi_desc_row).toList()

                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                mAdapter.setItems(items)

            }
            "8" -> {
                vm.addOnName = "Manajemen Resep dan Paket"

                findViewById<TextView>(R.id.textTitle).text = vm.addOnName

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_resep_paket
                )
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text =
                    "Manajemen Resep dan Paket"
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_resep_desc)

                val icons = resources.obtainTypedArray(R.array.addon_resep_icon_row)
                val titles = resources.getStringArray(R.array.addon_resep_title_row).toList()
                val descriptions = resources.getStringArray(R.array.addon_resep_desc_row).toList()

                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                mAdapter.setItems(items)

            }
            "14" -> {
                // onDataReady separately checks the loaded tipeAddon against the same string "14"
                // and forces that add-on into the subscribe flow.
                vm.addOnName = "Dompet Outlet"

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_dompet
                )
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text = vm.addOnName
                findViewById<TextView>(R.id.textTitle).text = "Dompet Outlet"
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_dompet_desc)

                val icons = resources.obtainTypedArray(R.array.addon_dompet_icon_row)
                val titles = resources.getStringArray(R.array.addon_dompet_title_row).toList()
                val descriptions = resources.getStringArray(R.array.addon_dompet_desc_row).toList()

                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                mAdapter.setItems(items)
            }
            "11" -> {
                vm.addOnName = "Manajemen Kas dan Bank"

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_kas_bank
                )
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text = vm.addOnName
                findViewById<TextView>(R.id.textTitle).text = "Manajemen Kas dan Bank"
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_kasbank_desc)

                val icons = resources.obtainTypedArray(R.array.addon_kasbank_icon_row)
                val titles = resources.getStringArray(R.array.addon_kasbank_title_row).toList()
                val descriptions = resources.getStringArray(R.array.addon_kasbank_desc_row).toList()

                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                mAdapter.setItems(items)

            }
            "6" -> {
                vm.addOnName = "Manajemen Konsinyasi"

                findViewById<TextView>(R.id.textTitle).text = vm.addOnName

                findViewById<AppCompatImageView>(R.id.ivIconAddOn).setImageResource(
                    R.drawable.ic_addon_konsinyasi
                )
                findViewById<AppCompatTextView>(R.id.tvAddOnTitle).text =
                    "Manajemen Konsinyasi"
                findViewById<AppCompatTextView>(R.id.tvAddOnDesc).text =
                    getString(R.string.addon_konsinyasi_desc)

                val icons = resources.obtainTypedArray(R.array.addon_konsinyasi_icon_row)
                val titles = resources.getStringArray(R.array.addon_konsinyasi_title_row).toList()
                val descriptions =
                    resources.getStringArray(R.array.addon_konsinyasi_desc_row).toList()

                var x = 0

                for (i in titles.indices) {
                    items.add(
                        TypeAddonItem(
                            icons.getResourceId(x, -1),
                            titles[x],
                            descriptions[x]
                        )
                    )
                    x++
                }

                mAdapter.setItems(items)
            }
        }


        // Only Success is handled; loading and failure states of the add-on lookup leave the
        // screen as set up above, with no handler on the main button.
        vm.addOnLiveData.observe(this) {
            when (it) {
                is ViewState.Success -> {
                    val addon = it.data
                    onDataReady(addon)
                }
                else -> {}
            }
        }

        findViewById<AppCompatImageView>(R.id.ivIconAddOn).requestFocus()
        // The back arrow goes through onBackPressed, so it behaves like the system back action.
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }
        // Tracks the request started by vm.requestFreeTrial. The button is hidden behind loading
        // dots while the request runs and restored on either outcome, so it cannot be pressed
        // again mid-request.
        vm.freeTrialLiveData.observe(this, {
            when (it) {
                is ViewState.Loading -> {
                    findViewById<CardView>(R.id.btnFreeTrial).invisible()
                    findViewById<LoadingDots>(R.id.progressBar).show()
                }
                is ViewState.Failed -> {
                    findViewById<LoadingDots>(R.id.progressBar).invisible()
                    findViewById<CardView>(R.id.btnFreeTrial).show()
                    // Dismissing this alert leaves the activity open, so the user can try the
                    // trial again.
                    alert {
                        message(it.message.toString())
                        setPositiveButton("OK") { di, _ ->
                            di.dismiss()
                        }
                    }
                }
                is ViewState.Success -> {
                    findViewById<LoadingDots>(R.id.progressBar).invisible()
                    findViewById<CardView>(R.id.btnFreeTrial).show()
                    // Unlike the failure case, confirming here also closes the activity.
                    alert {
                        message(it.data.message)
                        setPositiveButton("OK") { di, _ ->
                            di.dismiss()
                            finish()
                        }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Chooses the main button's label, monthly price and action from addon.statusAddon. Only
     * "NEVER_SUBSCRIBE" and "EXPIRED" are handled; any other status leaves the button text and
     * click handler as the layout defines them.
     */
    private fun onDataReady(addon: DataAddOn) {
        // Add-on "14" only offers the subscribe flow
        if (addon.tipeAddon == "14") {
            // Changes the DataAddOn taken straight from the Success state, with no copy made here,
            // so the same object held by addOnLiveData now reads EXPIRED as well.
            addon.statusAddon = "EXPIRED"
        }


        when (addon.statusAddon) {
            "NEVER_SUBSCRIBE" -> {
                findViewById<TextView>(R.id.tvButton).text = getString(R.string.coba_gratis_14)
                // The second button and price views are looked up with ?. because they may be
                // absent from the loaded layout; when missing, these lines do nothing.
                findViewById<TextView>(R.id.tvButton2)?.text = getString(R.string.coba_gratis_14)
                // Shows the last addonBerbayar entry's harga divided by 12; for example, a harga
                // of 1200000 shows as 100000 in rupiah format. last() throws if that list is
                // empty.
                findViewById<AppCompatTextView>(R.id.tvNominal).text =
                    addon.addonBerbayar.last().harga.toDouble().div(12.0).toRupiahString().toString()
                findViewById<AppCompatTextView>(R.id.tvNominal2)?.text =
                    addon.addonBerbayar.last().harga.toDouble().div(12.0).toRupiahString().toString()

                // The confirmation text uses vm.addOnName, set by the when block in onCreate. The
                // trial is requested for addonFreeTrial.idaddon rather than for the screen's
                // intent id.
                findViewById<CardView>(R.id.btnFreeTrial).setOnClickListener {
                    alert {
                        message("Apakah Anda mau mencoba gratis 14 hari ${vm.addOnName}?")
                        setNegativeButton("CANCEL") { di, _ ->
                            di.dismiss()
                        }
                        setPositiveButton("Ya, Saya mau mencoba") { di, _ ->
                            di.dismiss()
                            requestFreeTrial(addon.addonFreeTrial.idaddon)
                        }
                    }
                }

                // The second button only replays a click on the first, so both share whichever
                // handler onDataReady attached.
                findViewById<CardView>(R.id.btnFreeTrial2)?.setOnClickListener {
                    findViewById<CardView>(R.id.btnFreeTrial).performClick()
                }
            }
            "EXPIRED" -> {
                findViewById<TextView>(R.id.tvButton).text = getString(R.string.subscribe)
                findViewById<TextView>(R.id.tvButton2)?.text = getString(R.string.subscribe)
                findViewById<AppCompatTextView>(R.id.tvNominal).text =
                    addon.addonBerbayar.last().harga.toDouble().div(12.0).toRupiahString().toString()
                findViewById<AppCompatTextView>(R.id.tvNominal2)?.text =
                    addon.addonBerbayar.last().harga.toDouble().div(12.0).toRupiahString().toString()

                // Subscribing goes to SubscribeAddOnDialog rather than the view model, so
                // freeTrialLiveData plays no part here.
                findViewById<CardView>(R.id.btnFreeTrial).setOnClickListener {
                    showSubscribeDialog(addon)
                }

                findViewById<CardView>(R.id.btnFreeTrial2)?.setOnClickListener {
                    findViewById<CardView>(R.id.btnFreeTrial).performClick()
                }
            }
        }

    }

    /**
     * Opens SubscribeAddOnDialog for addon.tipeAddon and reacts through its listener. On success
     * it shows the message and closes the activity on OK; on failure it shows the message and
     * keeps the screen open.
     */
    private fun showSubscribeDialog(addon: DataAddOn) {
        val dialog = SubscribeAddOnDialog.newInstance(addon.tipeAddon)
        dialog.setListener(object : SubscribeAddOnDialogListener {
            override fun onSubscribeSuccess(messageSuccess: String) {
                alert {
                    message(messageSuccess.toString())
                    setPositiveButton("OK") { di, _ ->
                        di.dismiss()
                        finish()
                    }
                }
            }

            override fun onSubscribeFailed(messageFailed: String) {
                alert {
                    message(messageFailed.toString())
                    setPositiveButton("OK") { di, _ ->
                        di.dismiss()
                    }
                }
            }
        })

        // The tag "SubscribeAddOnDialog" identifies the dialog within supportFragmentManager.
        dialog.show(supportFragmentManager, "SubscribeAddOnDialog")
    }

    /**
     * Starts the trial through two routes. vm.requestFreeTrial feeds freeTrialLiveData, which
     * drives the loading dots and that observer's alert, while the coroutine below separately
     * calls the repository and shows a dialog from its result.
     */
    internal fun requestFreeTrial(idaddon: String) {
        vm.requestFreeTrial(idaddon)

        // lifecycleScope cancels this coroutine when the activity is destroyed, so its dialog
        // never appears after the screen is gone.
        lifecycleScope.launch {
            // The outlet count is fetched first and passed with the trial request; each call
            // builds its own InAppPurchaseRepository from this activity.
            val totalOutlet = InAppPurchaseRepository(this@InAppPurchaseActivity).getTotalOutlet()
            val result = InAppPurchaseRepository(this@InAppPurchaseActivity)
                .requestFreeTrial(idaddon, totalOutlet)
            // On success the result's message is shown and OK closes the activity. On failure, a
            // fixed retry message replaces whatever the result carried, and the screen stays open.
            if (result.success) {
                alertDialog {
                    message(result.message)
                    setPositiveButton("Ok") { di, _ ->
                        di.dismiss()
                        finish()
                    }
                }
            } else {
                alertDialog {
                    message("Terjadi masalah, Silahkan coba lagi")
                    setPositiveButton("Ok") { di, _ ->
                        di.dismiss()
                    }
                }
            }
        }

    }


    /**
     * Uses the base activity's setFullScreenStabil variant of full-screen mode for this screen.
     */
    override fun setFullScreen() {
        setFullScreenStabil()
    }

    /**
     * Adds nothing beyond the base class's handling when authentication is ready.
     */
    override fun onAuthReady() {
        super.onAuthReady()
    }
}
