/*
 * Hosts the product area: a product list, a stock-opname list and a stock-card list, switched by
 * an integer position held in ProdukActivityViewModel. Phones choose the position from a bottom
 * navigation bar and open extra menu items from a bottom sheet; tablets have neither and use a
 * search field and a touch-intercepting frame instead. The navPositionLiveData observer shows one
 * fragment by tag and sets the toolbar icons and title, while scannerBarcodeIsOnLiveData drives
 * the scan icon. Barcode text comes from a ZXing camera scan, an external input device, or a bound
 * Bluetooth reader service whose messages reach the activity through StarMpopReaderHandler.
 */
package id.dalvavik.android.main.home.produk

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.cancelButton
import id.dalvavik.android.common.BluetoothBarcodeReaderServce
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.removeWindowInset
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.purchase.InAppPurchaseActivity
import id.dalvavik.android.common.purchase.InAppPurchaseRepository
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.setOnCheckStatusAddonListener
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.main.home.MenuListAdapter
import id.dalvavik.android.main.home.MenuModel
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import id.dalvavik.android.main.home.produk.daftarproduk.DaftarProdukFragment
import id.dalvavik.android.main.home.produk.editfavorit.EditFavoritActivity
import id.dalvavik.android.main.home.produk.kartustok.DialogFilterKartuStok
import id.dalvavik.android.main.home.produk.kartustok.KartuStokFragment
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameActivity
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameFragment
import id.dalvavik.android.main.home.produk.stokopname.StokOpnameListiner
import id.dalvavik.android.main.home.produk.tambahproduk.TambahProdukActivity

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

/**
 * Activity for the product screens; it also receives clicks from the menu adapter and callbacks
 * from the stock-opname fragment through StokOpnameListiner.
 */
@SuppressLint("RestrictedApi")
class ProdukActivity : BaseLogedinActivity(), MenuListAdapter.OnMenuItemClickListener, StokOpnameListiner {
	/**
	 * Shared screen state lives here and is observed below: navigation position, share and copy
	 * modes, scanner on/off and the extra menu items.
	 */
	private val viewModel: ProdukActivityViewModel by viewModels()
	/**
	 * Assigned only in the tablet branch of onCreate, so on phones both stay null.
	 */
	var etSearch: EditText? = null
	var buttonClear: View? = null

	/**
	 * Each index is also a tag suffix: "fragment0" is the product list, "fragment1" stock opname
	 * and "fragment2" stock card. Navigation positions 0 and 1 both show index 0, position 2 shows
	 * index 1 and position 3 shows index 2.
	 */
	private val fragments = arrayOf<id.dalvavik.android.main.BaseFragment>(DaftarProdukFragment(), StokOpnameFragment(), KartuStokFragment())
	private lateinit var moreItemsAdapter: MenuListAdapter
	private val moreItems = ArrayList<MenuModel>()
	/**
	 * Set only in the phone branch of onCreate when the bottomSheet card exists; it is read only
	 * by listeners and calls that run on phones.
	 */
	private lateinit var bSheet:BottomSheetBehavior<View>

	/**
	 * Main-thread handler for the delayed scanner auto-start; onStop clears its queue.
	 */
	private val handler by lazy {
		Handler(Looper.getMainLooper())
	}

	/**
	 * True while this activity holds a bind to the Bluetooth reader service; stopMpopScanner calls
	 * unbindService only when it is set.
	 */
	private var serviceConnectionRegistered: Boolean = false
	var authProduk : Boolean = true
	private var dialog: AlertDialog? = null
	/**
	 * Links the Bluetooth reader service to the screen: connecting turns the scanner flag on and
	 * hands the service a handler for scanned text, and disconnecting turns the flag off.
	 */
	private val serviceConnection = object :ServiceConnection{
		override fun onServiceDisconnected(name: ComponentName?) {
			log(this, "onServiceDisconnected")
			viewModel.scannerBarcodeIsOnLiveData.value = false
		}

		override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
			log(this, "onServiceConnected  name:${name?.shortClassName}")
			viewModel.scannerBarcodeIsOnLiveData.value = true
			serviceConnectionRegistered = true
			(service as BluetoothBarcodeReaderServce.LocalBinder?)?.apply {
				// The handler holds the activity through a WeakReference, so the reference passed
				// to the service does not keep the activity alive.
				getService(StarMpopReaderHandler(WeakReference(this@ProdukActivity)))
			}
		}
	}

	/**
	 * Scan icon drawables, loaded on first use by the scanner-state observer.
	 */
	private val icQrOff:Drawable? by lazy {
		AppCompatResources.getDrawable(this@ProdukActivity, R.drawable.ic_qr_code_off)
	}
	private val icQrOn:Drawable? by lazy {
		AppCompatResources.getDrawable(this@ProdukActivity, R.drawable.ic_qr_code_aktif)
	}
	/**
	 * Created lazily; its only use is looking up add-on "2" before EditFavoritActivity is opened.
	 */
	private val inAppPurchaseRepository : InAppPurchaseRepository by lazy {
		InAppPurchaseRepository(this@ProdukActivity)
	}

	/**
	 * Order matters here: stale fragments are removed before any is shown, the adapter exists
	 * before observesViewModel feeds it items, and the authority check at the end may switch tabs
	 * once all listeners are in place.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

		this.setContentView(R.layout.activity_produk)

		viewModel.loadMoreItems(this@ProdukActivity)


		// After recreation the FragmentManager restores fragments under these tags, but the array
		// holds new instances; removing the restored ones makes later tag lookups and show/hide
		// calls refer to the array's instances.
		val trans = supportFragmentManager.beginTransaction()
		for (i in fragments.indices) {
			val fragment = supportFragmentManager.findFragmentByTag("fragment$i")
			if (fragment != null) {
				trans.remove(fragment)
			}
		}
		trans.commit()

		moreItemsAdapter = CustomMenuListAdapter(moreItems, this)
		findViewById<RecyclerView>(R.id.recyclerView).adapter = moreItemsAdapter

		// Tablets have no bottom bar or sheet. A touch on the intercepting frame stops a running
		// camera scan while the product list (position 0) is active.
		if(isTablet()) {
			findViewById<InterceptorFrameLayout>(R.id.frameInterceptor)?.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
				override fun onItercepted() {
					if (viewModel.scannerBarcodeIsOnLiveData.value == true) {
						when (viewModel.navPositionLiveData.value) {
							0 -> {
								(fragments[0] as DaftarProdukFragment).stopScanner()
							}
						}
					}
				}
			})

			etSearch = findViewById(R.id.editTextSearch)
			buttonClear = findViewById<ImageView>(R.id.imageClear)
		}else{
			setBottomNavigationListerner()

			// A null tint list keeps the menu icons in their own colours.
			findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.itemIconTintList = null

			findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.removeWindowInset()

			//bottom sheet
			val dimView = findViewById<View>(R.id.ViewDim)
			val dimViewHeader = findViewById<View>(R.id.ViewDimHeader)
			findViewById<CardView>(R.id.bottomSheet)?.let {
				bSheet = BottomSheetBehavior.from(it)
				bSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
					// The "more" icon shows its on state only when the sheet is expanded. The dim
					// overlays appear when it is expanded and hide when it is collapsed; any other
					// state leaves them unchanged.
					override fun onStateChanged(p0: View, newState: Int) {
						findViewById<AppCompatImageView>(R.id.imageViewMore)?.let {
							it.setImageDrawable(AppCompatResources.getDrawable(
								this@ProdukActivity, if(newState == BottomSheetBehavior.STATE_EXPANDED) R.drawable.ic_more_on else R.drawable.ic_more_off))
						}
						dimView?.let {
							when(newState){
								BottomSheetBehavior.STATE_EXPANDED -> ViewUtil.setViewVisible(it, true)
								BottomSheetBehavior.STATE_COLLAPSED -> ViewUtil.setViewVisible(it, false)
							}
						}
						dimViewHeader?.let {
							when(newState){
								BottomSheetBehavior.STATE_EXPANDED -> ViewUtil.setViewVisible(it, true)
								BottomSheetBehavior.STATE_COLLAPSED -> ViewUtil.setViewVisible(it, false)
							}
						}
					}

					override fun onSlide(p0: View, slideOffset: Float) {
						// An offset of 0 means the sheet has settled collapsed, and the nav item
						// for the current position is selected again, which runs the listener set
						// in setBottomNavigationListerner. Example: position 2 selects
						// menuStokOpname.
						if (slideOffset == 0f) {
							val id = when (viewModel.navPositionLiveData.value
								?: 0){
								1 -> R.id.menuUploadProdukMasal
								2 -> R.id.menuStokOpname
								3 -> R.id.menuKartuStok
								else -> R.id.menuProduk
							}
							findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId = id
						}
					}

				})

				findViewById<ImageView>(R.id.imageTambahProduk)?.let {
					it.setOnClickListener {
						// When auth is null the check yields null rather than false, and the
						// add-product screen still opens; only an explicit false shows the refusal
						// dialog.
						val authorized = 		auth?.hasAuthority("DAFTARPRODUK")
						if(authorized == false){
							alert {
								this.setTitle(R.string.dilarang)
								this.setMessage(getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "Tambah produk"))
								this.cancelButton {
								}
							}
							return@setOnClickListener
						}

						startActivity(Intent(this@ProdukActivity, TambahProdukActivity::class.java))
					}
				}
			}

			// Tapping either dim overlay collapses the sheet.
			dimView?.setOnClickListener {
				bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
			}
			dimViewHeader?.setOnClickListener {
				bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
			}

			findViewById<AppCompatImageView>(R.id.imageViewMore)?.let{
				it.setOnClickListener {
					bSheet.state = BottomSheetBehavior.STATE_EXPANDED
				}
			}


		}

		// A single icon toggles the scanner, choosing the action from the shared flag.
		findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.let {
			it.setOnClickListener {
				log(this, "imageScanClick")
				if (viewModel.scannerBarcodeIsOnLiveData.value == true) {
					stopScanner()
				} else {
					runScanner()
				}
			}
		}
		// Clears the stock-opname list found under tag "fragment1"; the observer makes this button
		// visible only for position 2.
		findViewById<ImageView>(R.id.imageClearListOpname)?.let { it.setOnClickListener {
			val fragment = supportFragmentManager.findFragmentByTag("fragment1")
			(fragment as StokOpnameFragment).clearList()
		} }
		// Exports from whichever of the stock-opname or stock-card fragments is visible; the
		// navigation observer shows at most one of them at a time.
		findViewById<ImageView>(R.id.imageExport)?.let { it.setOnClickListener {
			var fragment = supportFragmentManager.findFragmentByTag("fragment1")
			if (fragment != null && fragment.isVisible) {
				(fragment as StokOpnameFragment).eksporStokOpname()
			}

			fragment = supportFragmentManager.findFragmentByTag("fragment2")
			if (fragment != null && fragment.isVisible) {
				(fragment as KartuStokFragment).eksporKartuStok()
			}

		} }

		// A null flag shows the off icon.
		viewModel.scannerBarcodeIsOnLiveData.observe(this, { isOn ->
			findViewById<AppCompatImageView>(R.id.imageScanBarcode)?.let {
				it.setImageDrawable(if(isOn == true) icQrOn else icQrOff)
			}
		})

		// Filter dialog for the stock-card list; the observer shows this icon only for position 3.
		findViewById<ImageView>(R.id.imageFilter)?.let { it.setOnClickListener {
			val framentDialog = DialogFilterKartuStok.newInstance()
			framentDialog.show(supportFragmentManager, "Filter")
		} }

		findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
			toggleDrawer()
		}
		observesViewModel()

		// Users without the "DAFTARPRODUK" authority are kept off the product list. Tablets open
		// StokOpnameActivity and finish this activity 200 ms later; phones select the stock-opname
		// tab and disable the product and bulk-upload items.
		Util.auth?.let { auth ->
			authProduk = auth.hasAuthority("DAFTARPRODUK")
			if (!auth.hasAuthority("DAFTARPRODUK")) {
				if (isTablet()) {
					startActivity(Intent(this, StokOpnameActivity::class.java))
					Handler(Looper.getMainLooper()).postDelayed({
						finish()
					}, 200)
				} else {
					findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.let {
						it.selectedItemId = R.id.menuStokOpname
					}
					findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.menu?.findItem(R.id.menuProduk)?.isEnabled = false
					findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.menu?.findItem(R.id.menuUploadProdukMasal)?.isEnabled = false
				}
			}
		}
	}


	/**
	 * Hides the stock-opname and stock-card items from users without the matching authority, then
	 * applies a "tab_pos" extra. Example: "3" opens the stock-card tab only when "KARTUSTOK" is
	 * held, while "2" opens stock opname with no authority check here.
	 */
	override fun onAuthReady() {
		findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.menu?.findItem(R.id.menuStokOpname)?.let { menuItem ->
			menuItem.isVisible = auth!!.hasAuthority("EDITPRODUK")
		}
		findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.menu?.findItem(R.id.menuKartuStok)?.let { menuItem ->
			menuItem.isVisible = auth!!.hasAuthority("KARTUSTOK")
		}

		if (auth?.hasAuthority("KARTUSTOK") == true && intent.getStringExtra("tab_pos") == "3") {
			viewModel.navPositionLiveData.value = 3
			if (!isTablet()) findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.let { it.selectedItemId = R.id.menuKartuStok }
		} else if (intent.getStringExtra("tab_pos") == "2") {
			viewModel.navPositionLiveData.value = 2
			if (!isTablet()) findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.let { it.selectedItemId = R.id.menuStokOpname }
		}
	}

	private fun observesViewModel(){
		// Maps a position to a fragment, toolbar icons and title in one transaction. Share mode is
		// set true at position 1 and false everywhere else, so any change of position resets it.
		viewModel.navPositionLiveData.observe(this, {
			viewModel.modeShareProdukLiveData.value = (it != null && it == 1)
			it?.let{
				val trans = supportFragmentManager.beginTransaction()
				when(it){
					2 -> {
						findViewById<ImageView>(R.id.imageFilter)?.let {
							it.gone()
						}
						findViewById<ImageView>(R.id.imageTambahProduk)?.let {
							it.visibility = View.GONE
						}
						findViewById<AppCompatImageView>(R.id.imageViewMore)?.let {
							it.visibility = View.GONE
						}
						findViewById<ImageView>(R.id.imageClearListOpname)?.let {
							it.visibility = View.VISIBLE
						}
						findViewById<ImageView>(R.id.imageExport)?.let {
							it.visibility = View.VISIBLE
						}
						// For position 2 or 3 the loop keeps only index it-1. At position 3, index
						// 2 is added if missing and shown, index 1 is hidden if present, and index
						// 0 is hidden if it exists. Each fragment is added on its first visit.
						for (i in fragments.indices) {
							val fragment = supportFragmentManager.findFragmentByTag("fragment$i")
							if(i == 0 && fragment != null){
								trans.hide(fragment)
							}else{
								if(i == it-1){
									if(fragment == null) {
										trans.add(R.id.frame, fragments[i], "fragment$i")
									}
									trans.show(fragments[i])
								}else{
									if(fragment != null) {
										trans.hide(fragments[i])
									}
								}
							}
						}

					}

					3 -> {
						findViewById<ImageView>(R.id.imageTambahProduk)?.let {
							it.visibility = View.GONE
						}
						findViewById<AppCompatImageView>(R.id.imageViewMore)?.let {
							it.visibility = View.GONE
						}

						findViewById<ImageView>(R.id.imageClearListOpname)?.let {
							it.visibility = View.GONE
						}
						findViewById<ImageView>(R.id.imageFilter)?.let {
							it.show()
						}
						findViewById<ImageView>(R.id.imageExport)?.let {
							it.visibility = View.VISIBLE
						}
						for (i in fragments.indices) {
							val fragment = supportFragmentManager.findFragmentByTag("fragment$i")
							if(i == 0 && fragment != null){
								trans.hide(fragment)
							}else{
								if(i == it-1){
									if(fragment == null) {
										trans.add(R.id.frame, fragments[i], "fragment$i")
									}
									trans.show(fragments[i])
								}else{
									if(fragment != null) {
										trans.hide(fragments[i])
									}
								}
							}
						}
					}

					// Positions 0 and 1 share the product list; leaving stock opname also hides
					// its scanner if it was showing.
					0, 1 -> {
						findViewById<ImageView>(R.id.imageFilter)?.let {
							it.gone()
						}
						findViewById<ImageView>(R.id.imageTambahProduk)?.let {
							it.visibility = View.VISIBLE
						}
						findViewById<AppCompatImageView>(R.id.imageViewMore)?.let {
							it.visibility = View.VISIBLE
						}
						findViewById<ImageView>(R.id.imageClearListOpname)?.let {
							it.visibility = View.GONE
						}
						findViewById<ImageView>(R.id.imageExport)?.let {
							it.visibility = View.GONE
						}
						var fragment = supportFragmentManager.findFragmentByTag("fragment0")
						if(fragment == null){
							trans.add(R.id.frame, fragments[0], "fragment0")
						}
						trans.show(fragments[0])

						for (i in 1 until fragments.size) {
							fragment = supportFragmentManager.findFragmentByTag("fragment$i")

							if(fragment is StokOpnameFragment){
								if(fragment.isScannerShow){
									fragment.hideScanner()
								}
							}
							if(fragment != null) {
								trans.hide(fragment)
							}
						}
					}
				}
				// commitNow runs the transaction synchronously instead of queuing it, so the
				// fragments' hidden state is updated before this observer returns.
				trans.commitNow()
				findViewById<TextView>(R.id.textTitle).text = getString(when(it){
					1 -> R.string.share_produk
					2 -> R.string.stok_opname
					3 -> R.string.menu_kartu_stok
					else -> R.string.produk
				})
			}
		})
		// Replaces the adapter's backing list in place; a null value leaves it empty.
		viewModel.moreItemsLiveData.observe(this, {
			moreItems.clear()
			it?.let {
				moreItems.addAll(it)
			}
			moreItemsAdapter.notifyDataSetChanged()
		})
	}

	/**
	 * Phone-only. Any selection first collapses an open sheet and then writes the position;
	 * choosing the upload item (position 1) also turns copy mode off. Returning true marks the
	 * item as selected.
	 */
	private fun setBottomNavigationListerner(){
		findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.let {
			it.setOnNavigationItemSelectedListener {
				if(bSheet.state == BottomSheetBehavior.STATE_EXPANDED){
					bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
				}
				when (it.itemId) {
					R.id.menuUploadProdukMasal -> {
						viewModel.navPositionLiveData.value = 1
						viewModel.modeCopyProdukLiveData.value = false
					}
					R.id.menuProduk -> viewModel.navPositionLiveData.value = 0
					R.id.menuKartuStok -> viewModel.navPositionLiveData.value = 3
					R.id.menuStokOpname -> viewModel.navPositionLiveData.value = 2
				}

				return@setOnNavigationItemSelectedListener true
			}
		}
	}

	/**
	 * Used by onMenuItemClick on phones to close the sheet after a choice.
	 */
	private fun toggleBottomSheet(){
		if(bSheet.state == BottomSheetBehavior.STATE_EXPANDED){
			bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
		}else{
			bSheet.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}

	/**
	 * Opening the drawer also saves a backup of the stock-opname list when that fragment is
	 * visible; the loop returns at the first StokOpnameFragment in the array.
	 */
	private fun toggleDrawer() {
		if (!findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(
				Gravity.START)) {
			findViewById<DrawerLayout>(R.id.drawer).openDrawer(Gravity.START)
			fragments.forEach {
				if(it is StokOpnameFragment){
					if(it.isVisible) {
						it.saveBackup()
					}
					return
				}
			}
		} else {
			findViewById<DrawerLayout>(R.id.drawer).closeDrawer(Gravity.START)
		}
	}


	/**
	 * Phones toggle the sheet first. Then EditFavoritActivity is gated on add-on "2",
	 * TambahProdukActivity needs "DAFTARPRODUK", menu id 99 toggles share mode and clears copy
	 * mode, and id 10 toggles copy mode, clears share mode and moves position 1 back to 0. Any
	 * other item starts its class.
	 */
	override fun onMenuItemClick(menu: MenuModel, menuAll: Boolean) {
		if(!isTablet()) {
			toggleBottomSheet()
		}

		if(menu.clazz == EditFavoritActivity::class.java){
			// The lookup runs in lifecycleScope and is cancelled with the activity. If findAddOn
			// returns null, nothing happens. Expired, never-subscribed and failed statuses all
			// finish this activity; the first two first open the purchase screen with the add-on
			// id.
			lifecycleScope.launch {
				val addOnRepository = inAppPurchaseRepository
				addOnRepository.findAddOn("2")?.let {
					it.setOnCheckStatusAddonListener(object :OnCheckStatusAddonListener{
						override fun onOK(dataAddOn: DataAddOn) {
							startActivity(Intent(this@ProdukActivity, menu.clazz))
						}

						override fun onExpired(dataAddOn: DataAddOn) {
							startActivity(Intent(this@ProdukActivity, InAppPurchaseActivity::class.java).apply {
								this.putExtra("idAddonExtra", "2")
							})
							finish()
						}

						override fun onNeverSubscribe(dataAddOn: DataAddOn) {
							startActivity(Intent(this@ProdukActivity, InAppPurchaseActivity::class.java).apply {
								this.putExtra("idAddonExtra", "2")
							})
							this@ProdukActivity.finish()
						}

						override fun onFailed() {
							this@ProdukActivity.toast("Terjadi kesalahan")
							this@ProdukActivity.finish()
						}
					})
				}
			}
		}else {
			if(menu.clazz == TambahProdukActivity::class.java) {
				val authorized = auth!!.hasAuthority("DAFTARPRODUK")
				if(!authorized){
					alert {
						this.setTitle(R.string.dilarang)
						this.setMessage(getString(R.string.anda_tidak_memiliki_hak_akses_fasilitas_, "Tambah/Edit produk"))
					}
					return
				}
			}
			if (menu.id == 99){
				if(viewModel.modeCopyProdukLiveData.value == true){
					viewModel.modeCopyProdukLiveData.value = false
				}
				// A null mode counts as false, so the first tap turns share mode on.
				viewModel.modeShareProdukLiveData.value = !(viewModel.modeShareProdukLiveData.value?: false)
			}
			else if(menu.id == 10){
				if(viewModel.modeShareProdukLiveData.value == true){
					viewModel.modeShareProdukLiveData.value = false
				}
				// Moving from position 1 to 0 also makes the navigation observer turn share mode
				// off.
				if(viewModel.navPositionLiveData.value == 1) {
					viewModel.navPositionLiveData.value = 0
				}
				viewModel.modeCopyProdukLiveData.value = !(viewModel.modeCopyProdukLiveData.value?: false)
			}else {
				startActivity(Intent(this, menu.clazz))
			}
		}
	}

	override fun onBackPressed() {
		super.onBackPressed()
	}

	//IMPLEMENTASI BARCODE
	private fun scanBarcode() {
		// Starts a ZXing camera scan for all formats only if permission is already held; otherwise
		// the result of the permission request calls this method again.
		if (checkCameraPermission()) {
			IntentIntegrator(this).apply {
				setBeepEnabled(true)
				setOrientationLocked(false)
				setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
				initiateScan();
			}
		}
	}

	/**
	 * Below API 23 permissions are granted at install, so true is returned. From API 23 on, a
	 * missing CAMERA grant triggers a request with code 1 and returns false.
	 */
	private fun checkCameraPermission(): Boolean {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {

				ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),
					1)
				return false
			}
			return true
		}
		return true
	}

	/**
	 * Code 1 matches the request above. A grant retries the scan; a denial or an empty result does
	 * nothing.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		if (requestCode == 1) {
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				scanBarcode()
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	/**
	 * Handles two results: a ZXing scan, whose text goes into the search field, and code 8 from
	 * the Bluetooth enable prompt, which retries startMpopScanner. A cancelled scan and all other
	 * results fall through to super.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if(requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

			if(result != null) {
				var text: String = result.contents
				debug(this::class.java, "barCodeResult: $result")

				// Keeps only the part before the first "APS", so "12345APS67" becomes "12345".
				if(text.contains("APS")){
					text = text.split("APS")[0]
				}

				findViewById<TextInputEditText>(R.id.editTextSearch)?.setText(text)
			}
		}else if(requestCode == 8 && resultCode == Activity.RESULT_OK){
			startMpopScanner()
		}else{
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onStart() {
		super.onStart()
		// With auto-start on, the scanner starts 1.5 s after the activity becomes visible; onStop
		// removes the pending callback if the activity stops sooner.
		if (Util.isAutoStartBarcodeReader) {
			handler.postDelayed({
				runScanner()
			}, 1500)
		}
	}

	fun runScanner() {
		log(this, "runScanner")
		// Dispatches on the configured reader type. 1 runs the camera scanner in the product list;
		// 2 marks the scanner on and focuses the search field, the activity's own on tablets and
		// the product list's on phones; 3 binds the Bluetooth reader service. Other values do
		// nothing.
		when (Util.getBarcodeReaderTipe()) {
			1 -> {
				(fragments[0] as DaftarProdukFragment).runCameraScanner()
			}
			2 -> {
				this.toast("external input device scanner")

				viewModel.scannerBarcodeIsOnLiveData.value = true

				if (isTablet()) {
					findViewById<TextInputEditText>(R.id.editTextSearch)?.requestFocus()
				} else {
					(fragments[0] as DaftarProdukFragment).view?.findViewById<TextInputEditText>(R.id.editTextSearch)?.requestFocus()
				}
			}
			3 -> {
				startMpopScanner()
			}
		}
	}

	/**
	 * Stops every scanner kind whichever one is running: it unbinds the service if bound, stops
	 * the camera scan if the product list is added, and clears the flag.
	 */
	fun stopScanner() {
		log(this, "stopScanner")

		stopMpopScanner()

		if (fragments[0].isAdded) {
			(fragments[0] as DaftarProdukFragment).stopScanner()
		}
		viewModel.scannerBarcodeIsOnLiveData.value = false
	}

	override fun onStop() {
		// The pending auto-start is dropped before the scanner stops, so a delayed runScanner
		// cannot fire after onStop.
		handler.removeCallbacksAndMessages(null)
		stopScanner()
		super.onStop()
	}

	/**
	 * Checks run in order. A missing adapter shows a message; a disabled adapter prompts the user
	 * to enable it, and result code 8 brings control back here; a missing saved device shows a
	 * message. Only after all three does the service get bound.
	 */
	fun startMpopScanner() {
		if (BluetoothAdapter.getDefaultAdapter() == null) {
			toast(getString(R.string.perangkat_ini_tidak_mendukung_bluetooth))
			return
		}
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
			val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
			startActivityForResult(enableBtIntent, 8)
			return
		}

		if (Util.savedStarMpopBluetoothDevice == null) {
			toast(getString(R.string.tidak_device_yang_dipilih))
			return
		}

		val intent = Intent(this@ProdukActivity, BluetoothBarcodeReaderServce::class.java)
		toast("starting mPop scanner")
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
		// Set right after bindService, so stopMpopScanner can unbind even before
		// onServiceConnected runs.
		serviceConnectionRegistered = true
	}

	fun stopMpopScanner() {
		if (serviceConnectionRegistered) {
			unbindService(serviceConnection)
			serviceConnectionRegistered = false
		}
	}

	/**
	 * Passes scanned text to stock opname only while that fragment is visible; otherwise this call
	 * does nothing.
	 */
	fun resultForStokOpname(result:String) {
		val fragment = supportFragmentManager.findFragmentByTag("fragment1")
		if (fragment != null && fragment.isVisible) {
			(fragment as StokOpnameFragment).prosesItem(result)
		}
	}

	private fun resultForKartuStok(result:String) {
		val fragment = supportFragmentManager.findFragmentByTag("fragment2")
		if (fragment != null && fragment.isVisible) {
			(fragment as KartuStokFragment).scannerResult(result)
		}
	}

	/**
	 * Runs on the main thread. A message with what == 1 carries scanned text in obj. The search
	 * field gets the text cut at "APS", while the stock-opname and stock-card fragments get the
	 * full text with its surrounding whitespace trimmed, and each acts only if visible. Once the
	 * activity has been collected, messages are only logged.
	 */
	class StarMpopReaderHandler(val wr: WeakReference<ProdukActivity>) : Handler(Looper.getMainLooper()) {
		override fun handleMessage(msg: Message) {
			log(this, "onHandleMessage what: ${msg.what}, obj:${msg.obj}")
			wr.get()?.let { activity ->
				if(msg.what == 1){
					Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show()

					var text = msg.obj.toString()
					if(text.contains("APS")){
						text = text.split("APS")[0]
					}

					activity.findViewById<TextInputEditText>(R.id.editTextSearch)?.setText(text)

					activity.resultForStokOpname(msg.obj.toString().trim())
					activity.resultForKartuStok(msg.obj.toString().trim())
				}
			}
			super.handleMessage(msg)
		}
	}

	/**
	 * The stock-opname fragment's start and stop callbacks use this activity's Bluetooth service
	 * binding.
	 */
	override fun onRunPopScanner() {
		startMpopScanner()
	}

	override fun onTotalCountChanged(count: String?) {

	}

	override fun onStopScanner() {
		stopMpopScanner()
	}

	override fun onRunBluetoothScanner() {

	}
}
