/*
 * Provides the shared screen logic for product-transfer activities: a bottom sheet of extra
 * actions, a header showing the receiving outlet, the cart list and the posting flow. onCreate
 * inflates the subclass layout, wires views and adapters, then calls observeVM, which subscribes
 * to four LiveData streams from BaseTransferProdukVM. Each observer copies view-model data into
 * this class's lists or views and then calls one of the abstract hooks, so subclasses react after
 * the base UI is already updated. User actions (picking an outlet, editing notes, clearing or
 * changing cart lines) go back through the view model or through updateAsync, deleteAsync and
 * clearCartAsync on the objects it holds, and new values reach the screen only through the
 * observers. The adapters must exist before observeVM runs, because the observers notify them.
 */
package id.dalvavik.android.main.home.transferproduk

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.OutletSimpleEntity
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.view.ViewUtil
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import id.dalvavik.android.main.home.penjualan.PelangganDll
import id.dalvavik.android.main.home.penjualan.PelangganDllListAdapter
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.penjualan.kasir.more.MoreOption
import id.dalvavik.android.main.home.penjualan.kasir.more.MoreOptionListAdapter
import id.dalvavik.android.main.home.transferproduk.rekaptransferkeluar.EditCartTransferDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseTransferProdukActivity : BaseLogedinActivity(),
    View.OnClickListener,
    MoreOptionListAdapter.Callback,
    PelangganDllListAdapter.Callback,
    CartTransferListAdapter.Callback {

    /**
     * Assigned in onCreate; the bottom-sheet state drives the dim overlays and the more-icon, and
     * back presses and menu clicks collapse it.
     */
    lateinit var bSheet: BottomSheetBehavior<View>
    /**
     * Protected so subclasses read the same view-model instance that observeVM subscribes to.
     */
    protected lateinit var baseViewModel: BaseTransferProdukVM
    private lateinit var moreOptionListAdapter: MoreOptionListAdapter
    private lateinit var pelangganDllListAdapter: PelangganDllListAdapter
    /**
     * Created on the first loading state and then reused, so repeated loading states never stack
     * several progress dialogs.
     */
    protected var progressDoalog: Dialog? = null

    /**
     * Lazy, so the drawable is resolved on first use, after the activity has a context, instead of
     * while the object is being constructed.
     */
    internal val moreDrawableOn: Drawable? by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_on
        )
    }

    internal val moreDrawableOff: Drawable? by lazy {
        AppCompatResources.getDrawable(
            this,
            R.drawable.ic_more_off
        )
    }

    /**
     * Mixed list: index 0 always holds the placeholder string added by the outlet observer, and
     * later indices hold OutletSimpleEntity rows; dialogPilihOutlet depends on that layout.
     */
    private val outletList: MutableList<Any> = mutableListOf<Any>()
    /**
     * Wraps the same list instance, so clearing and refilling outletList and then notifying is
     * enough to refresh every spinner that uses this adapter.
     */
    private val spinnerOutletAdapter: CustomSpinnerAdapter =
        CustomSpinnerAdapter(outletList)
    /**
     * Refilled on every cart LiveData emission; subclasses read it inside
     * onCartTransferListChanged.
     */
    protected val cartTransferList: MutableList<CartTransferUi> =
        mutableListOf<CartTransferUi>()
    /**
     * Holds at most one entry, the receiving outlet, rebuilt by the transfer observer.
     */
    private val pelangganDllList: MutableList<PelangganDll> =
        mutableListOf<PelangganDll>()
    private val moreOptionList: MutableList<MoreOption> = mutableListOf()

    /**
     * Called last in the transfer observer, after the header, the outlet row and the more-options
     * have been refreshed.
     */
    abstract fun onTransferProdukChanged()
    /**
     * Called after cartTransferList has been replaced with the latest emission.
     */
    abstract fun onCartTransferListChanged()


    /**
     * Layout resource that onCreate passes to setContentView; it must contain every view id looked
     * up here.
     */
    abstract var layout: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any findViewById below, which would otherwise return null.
        setContentView(layout)
        baseViewModel = ViewModelProviders.of(this).get(BaseTransferProdukVM::class.java)
        val bottomSheetView = findViewById<View>(
            R.id.bottom_sheet
        )
        // On tablets the sheet gets 48dp side margins; with density 2.0 that is (2.0 * 48).toInt()
        // = 96 px on each side.
        if (isTablet()) {
            val layoutParams = bottomSheetView.layoutParams as CoordinatorLayout.LayoutParams
            val s = (resources.displayMetrics.density * 48).toInt()
            layoutParams.marginEnd = s
            layoutParams.marginStart = s
        }
        bSheet = BottomSheetBehavior.from(bottomSheetView)
        val dimView = findViewById<View>(
            R.id.viewDim
        )
        dimView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the dim overlay is one way to close the expanded sheet.
                bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        // Looked up as nullable because a layout may have no header dim; every use below checks
        // for null.
        val dimViewHeader = findViewById<View?>(
            R.id.viewDimHeader
        )
        dimViewHeader?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        val imageViewMore = findViewById<ImageView>(
            R.id.imageViewMore
        )
        imageViewMore.setOnClickListener {
            imageViewMore.setImageDrawable(moreDrawableOn)
            bSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Only STATE_EXPANDED shows the dims and the active icon; every other state, including
        // dragging and settling, hides them and restores the inactive icon.
        bSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    imageViewMore.setImageDrawable(moreDrawableOn)
                    ViewUtil.setViewVisible(
                        dimView,
                        true
                    )
                    // The header dim is used only on phones.
                    if (!isTablet() && dimViewHeader != null) {
                        ViewUtil.setViewVisible(
                            dimViewHeader,
                            true
                        )
                    }
                } else {
                    ViewUtil.setViewVisible(
                        dimView,
                        false
                    )
                    imageViewMore.setImageDrawable(moreDrawableOff)

                    if (!isTablet() && dimViewHeader != null) {
                        ViewUtil.setViewVisible(
                            dimViewHeader,
                            false
                        )
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
            }
        })
        findViewById<View>(
            R.id.imageTambahPelanggan
        ).setOnClickListener(this)
        findViewById<View>(
            R.id.imageViewOrang
        ).setOnClickListener(this)
        findViewById<View>(
            R.id.textViewNamaPelanggan
        ).setOnClickListener(this)
        val pelangganDllRecycler =
            findViewById<RecyclerView>(R.id.recyclerViewPelangganDll)
        // Two columns of outlet entries on tablets, a single column on phones.
        pelangganDllRecycler.layoutManager =
            if (isTablet()) GridLayoutManager(
                this,
                2
            ) else LinearLayoutManager(this)
        pelangganDllListAdapter =
            PelangganDllListAdapter(pelangganDllList, this)
        pelangganDllRecycler.adapter = pelangganDllListAdapter
        val transaksiRecycler = findViewById<RecyclerView>(
            R.id.recyclerViewTransaksi
        )
        transaksiRecycler.layoutManager = GridLayoutManager(
            this,
            3
        )
        moreOptionListAdapter = MoreOptionListAdapter(
            moreOptionList,
            this
        )
        transaksiRecycler.adapter = moreOptionListAdapter
        // The cast needs the recycler's parent to be a LinearLayout, or it throws; at density 3.0
        // the margin is (3.0 * 24).toInt() = 72 px.
        if (!isTablet()) {
            // margin bawah
            val layoutParams = transaksiRecycler.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = (resources.displayMetrics.density * 24).toInt()
        }
        // Runs last, because the observers notify pelangganDllListAdapter and
        // moreOptionListAdapter, and reading those lateinit fields before assignment would throw.
        observeVM()
    }

    override fun onAuthReady() {
        super.onAuthReady()
        val auth = auth
        // With no auth object nothing is checked and the screen stays open.
        if(auth != null){
            if(!auth.hasAuthority("TRANSFERPRODUK")){
                val builder = AlertDialog.Builder(
                    this
                )
                // Not cancelable, so back or an outside tap cannot dismiss the dialog; the OK
                // button is the only way out, and it closes the screen.
                builder.setCancelable(false)
                builder.setTitle(
                   R.string.akses_dilarang
                )
                builder.setMessage(
                    R.string.anda_tidak_memiliki_hak_akses_transfer_produk
                )
                builder.setPositiveButton(
                    "OK"
                ) { dialog, which ->
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        Runnable {
                                finish()
                        },
                        200
                    )
                }
                builder.show()
            }
        }
    }

    private fun observeVM() {
        baseViewModel.outletListLiveData.observe(this, androidx.lifecycle.Observer {
            outletList.clear()
            // The placeholder always takes position 0, so with two outlets from the view model the
            // list has size 3 and the real outlets sit at indices 1 and 2.
            outletList.add(
                "pilih outlet"
            )
            // A null emission leaves only the placeholder.
            if (it != null) outletList.addAll(it)
            spinnerOutletAdapter.notifyDataSetChanged()
        })
        baseViewModel.transferProdukLivedata.observe(
            this,
            androidx.lifecycle.Observer<TransferProdukUi?> { transferProduk ->
                log(this,
                    "transferProduk changed. is null:" + (transferProduk == null)
                )
                pelangganDllList.clear()
                // The person image is reset to the default recipient icon before the logo for the
                // current outlet, if any, is loaded below.
                if (findViewById<ImageView>(
                        R.id.imageViewOrang
                    ).visibility == View.VISIBLE
                ) Glide.with(this)
                    .load(
                        R.drawable.ic_outlet_penerima
                    )
                    .into(
                        findViewById<ImageView>(
                            R.id.imageViewOrang
                        )
                    )
                if (transferProduk != null) {
                    // Outgoing transfer: the more-icon is shown and the header shows either the
                    // chosen recipient or the add button.
                    if (transferProduk.typeTransfer == TransferProduk.TYPE_TRANSFER_KELUAR) {
                        log(
                            this,
                            "Tipe transfer keluar"
                        )
                        findViewById<AppCompatImageView>(
                            R.id.imageViewMore
                        ).visibility = View.VISIBLE
                        if (transferProduk.idOutletPenerima.length > 0) {
                            findViewById<TextView>(
                                R.id.textViewNamaPelanggan
                            )
                                .text = transferProduk.namaOutletPenerima
                            findViewById<TextView>(
                                R.id.textViewNamaPelanggan
                            )
                                .visibility = View.VISIBLE
                            findViewById<ImageView>(
                                R.id.imageViewOrang
                            ).visibility =
                                View.VISIBLE
                            findViewById<AppCompatImageView>(
                                R.id.imageTambahPelanggan
                            )
                                .visibility = View.GONE
                            // The outlet row is read off the main thread on Dispatchers.Default;
                            // if no row matches, the default icon set above stays.
                            lifecycleScope.launch(
                                Dispatchers.Default
                            ) {
                                val entity =
                                    AppDatabase.getInstance().outletDao()
                                        .getOutletDetail(
                                            transferProduk.idOutletPenerima
                                        )
                                entity?.let { outlet ->
                                    runOnUiThread {
                                        Glide.with(
                                            this@BaseTransferProdukActivity
                                        )
                                            .setDefaultRequestOptions(
                                                RequestOptions
                                                    .placeholderOf(R.drawable.ic_outlet_penerima)
                                                    .error(
                                                        R.drawable.ic_outlet_penerima
                                                    )
                                            )
                                            .load(outlet.LOGOOUTLET)
                                            .into(
                                                findViewById<ImageView>(
                                                    R.id.imageViewOrang
                                                )
                                            )
                                    }
                                }
                            }
                        } else {
                            findViewById<TextView>(
                                R.id.textViewNamaPelanggan
                            )
                                .text = ""
                            findViewById<ImageView>(
                                R.id.imageViewOrang
                            ).visibility =
                                View.GONE
                            findViewById<AppCompatImageView>(
                                R.id.imageTambahPelanggan
                            )
                                .visibility = View.VISIBLE
                        }
                    } else {
                        log(
                            this,
                            "Tipe transfer masuk"
                        )
                        findViewById<TextView>(
                            R.id.textViewNamaPelanggan
                        )
                            .text = ""
                        // For an incoming transfer the header views become INVISIBLE rather than
                        // GONE, so they keep their layout space.
                        findViewById<ImageView>(
                            R.id.imageViewOrang
                        ).visibility =
                            View.INVISIBLE
                        findViewById<AppCompatImageView>(
                            R.id.imageTambahPelanggan
                        )
                            .visibility = View.INVISIBLE
                        // On tablets the more-icon stays in place for incoming transfers.
                        if (!isTablet())
                            findViewById<AppCompatImageView>(
                                R.id.imageViewMore
                            ).visibility = View.INVISIBLE
                    }
                    // Type 3 marks the receiving-outlet entry; onPelangganDllItemClick looks for
                    // this type to clear the recipient.
                    if (transferProduk.idOutletPenerima.length > 0 && transferProduk.typeTransfer == TransferProduk.TYPE_TRANSFER_KELUAR) {
                        val pelangganDll = PelangganDll()
                        pelangganDll.title = (transferProduk.namaOutletPenerima)
                        pelangganDll.subTitle = ("Outlet penerima")
                        pelangganDll.type = (3)
                        pelangganDllList.add(pelangganDll)
                    }
                } else {
                    // With no transfer loaded the header is blanked, and the outlet list stays
                    // empty.
                    findViewById<ImageView>(
                        R.id.imageViewOrang
                    ).visibility = View.INVISIBLE
                    findViewById<AppCompatImageView>(
                        R.id.imageTambahPelanggan
                    ).visibility =
                        View.INVISIBLE
                    findViewById<TextView>(
                        R.id.textViewNamaPelanggan
                    )
                        .text = ""
                }
                pelangganDllListAdapter.notifyDataSetChanged()
                // The options depend on the transfer type and the user's authority, so they are
                // rebuilt on every transfer change.
                populateMoreOption()
                onTransferProdukChanged()
            })
        baseViewModel.cartTransferListLiveData.observe(
            this,
            androidx.lifecycle.Observer { cartList ->
                cartTransferList.clear()
                // A null cart emission leaves the list empty, and the hook still fires.
                if (cartList != null) {
                    cartTransferList.addAll(cartList)
                }
                onCartTransferListChanged()
            })
        baseViewModel.postingStateLiveData.observe(
            this,
            { postingState ->
                if (postingState != null) {
                    // Loading shows the shared progress dialog; any other non-null state dismisses
                    // it first.
                    if (postingState.state == UiState.STATE_LOADING) {
                        if (progressDoalog == null) {
                            progressDoalog =
                                Util.showProgressDialog(
                                    this,
                                    false
                                )
                        }
                        if (!progressDoalog!!.isShowing) progressDoalog!!.show()
                    } else {
                        if (progressDoalog != null) progressDoalog!!.dismiss()
                        if (postingState.state == UiState.STATE_LOAD_DONE) {
                            // On failure the message is shown; when obj is 1 the dialog also
                            // offers to open the outlet picker.
                            if (!postingState.success) {
                                val builder =
                                    AlertDialog.Builder(this)
                                builder.setMessage(
                                    postingState.message
                                )
                                if (postingState.obj == 1) {
                                    builder.setPositiveButton(
                                        "Pilih outlet"
                                    ) { dialog, which -> dialogPilihOutlet() }
                                    builder.setNegativeButton(
                                        "Batal"
                                    ) { dialog, which -> }
                                }
                                builder.show()
                            } else {
                                val response =
                                    postingState.obj as PostTransferKeluarResponse
                                val i = Intent(
                                    this,
                                    TransferSuksesActivity::class.java
                                )
                                i.putExtra(
                                    "invoice",
                                    response.notransferproduk.toString()
                                )
                                i.putExtra(
                                    "kode_share",
                                    response.kodeshare.toString()
                                )
                                // The summary extras come from the transfer value current at this
                                // moment; if it is null, only invoice and kode_share are sent.
                                val transferProduk =
                                    baseViewModel.transferProdukLivedata.value
                                if (transferProduk != null) {
                                    // The total is the sum of jumlah over the cart lines: lines of
                                    // 2.0 and 3.5 give "5.5", and jenis_produk is the line count,
                                    // "2".
                                    var totalStok = 0.0
                                    for (detail in transferProduk.carts) {
                                        totalStok += detail.jumlah
                                    }
                                    i.putExtra(
                                        "total_stok",
                                        totalStok.toString()
                                    )
                                    i.putExtra(
                                        "jenis_produk",
                                        transferProduk.carts.size
                                            .toString()
                                    )
                                    i.putExtra(
                                        "outlet_penerima",
                                        transferProduk.namaOutletPenerima
                                            .toString()
                                    )
                                }
                                // Synchronization starts before the success screen opens.
                                SynchronizationWorker.startSyncrhronization()
                                startActivity(i)
                            }
                        }
                    }
                } else {
                    // A null posting state only dismisses the progress dialog.
                    if (progressDoalog != null) progressDoalog!!.dismiss()
                }
            })
    }

    /**
     * Rebuilds the bottom-sheet grid from scratch, in this order: clear-all (type 1 only), notes,
     * sync, then backdate when authorized.
     */
    fun populateMoreOption() {
        moreOptionList.clear()
        val transferProduk: TransferProdukUi? =
            baseViewModel.transferProdukLivedata.value
        // A missing transfer counts as type 1, so clear-all is offered even before a transfer
        // loads; for example, a non-null transfer of another type and no TXBACKDATE authority
        // gives just two options.
        val type: Int = if (transferProduk == null)
            1
        else transferProduk.typeTransfer
        if (type == 1) moreOptionList.add(
            MoreOption(
                3,
                R.string.clear_rekap,
                R.drawable.button_clear_rekap
            )
        )
        moreOptionList.add(
            MoreOption(
                9,
                R.string.catatan_transaksi,
                R.drawable.ic_tambah_catatan_transaksi
            )
        )
        moreOptionList.add(
            MoreOption(
                4,
                R.string.sync_product,
                R.drawable.button_sync
            )
        )
        val auth = auth
        // The backdate option appears only when auth is present and has TXBACKDATE.
        if (auth != null && auth.hasAuthority(
                "TXBACKDATE"
            )
        ) {
            moreOptionList.add(
                MoreOption(
                    21,
                    R.string.input_tanggal,
                    R.drawable.ic_backdate
                )
            )
        }
        moreOptionListAdapter.notifyDataSetChanged()
    }

    override fun onMoreItemClick(id: Int) {
        // The sheet collapses before the chosen action runs, whatever the id.
        bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        when (id) {
            3 -> {
                konfirmasiHapusSemuaProduk()
            }
            9 -> {
                val intent = Intent(
                    this,
                    CatatanActivity::class.java
                )
                intent.putExtra(
                    "extra_tipe",
                    1
                )
                val transferProduk =
                    baseViewModel.transferProdukLivedata.value
                // An existing note is passed in to prefill the editor; an empty note sends no
                // extra.
                if (transferProduk != null && transferProduk.catatan.length > 0) {
                    intent.putExtra(
                        "isiCatatan",
                        transferProduk.catatan
                    )
                }
                startActivityForResult(intent,
                    REQUEST_PICK_CATATAN_CODE
                )
            }
            4 -> {
                SynchronizationWorker.startSyncrhronization()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // The note comes back under the same isiCatatan key; a result without it becomes an empty
        // string, so the saved note is replaced with "".
        if (requestCode == REQUEST_PICK_CATATAN_CODE && resultCode == RESULT_OK) {
            val catatan = data?.getStringExtra("isiCatatan") ?: ""
            baseViewModel.setCatatanTransfer(catatan)
        }
    }

    /**
     * Protected so subclasses can show the same clear-all confirmation from their own controls.
     */
    protected fun konfirmasiHapusSemuaProduk() {
        val builder = AlertDialog.Builder(
            this
        )
        builder.setTitle(
            R.string.konfirmasi
        )
        builder.setMessage(
            R.string.apakah_anda_yakin_hapus_semua
        )
        builder.setNegativeButton(
            R.string.cancel,
            { dialog, which -> })
        builder.setPositiveButton(
            R.string.ya_hapus,
            { dialog, which ->
                val transferProduk =
                    baseViewModel.transferProdukLivedata.value
                transferProduk?.clearCartAsync()
            })
        builder.show()
    }

    override fun onCartItemClick(view: View, cart: CartTransferUi) {
        // Dispatches on the id of the clicked child view; any other id, such as the row itself,
        // opens the edit dialog.
        when (view.id) {
            R.id.buttonHapusItem -> {
                dialogHapusCart(cart)
            }
            R.id.viewMin -> {
                baseViewModel.decrementCart(cart)
            }
            R.id.viewPlus -> {
                // The toast only informs; incrementCart is called either way.
                if (cart.totalStok <= 0) {
                    toast(
                        this,
                        "Hanya tersedia " + cart.jumlah
                    )
                }
                baseViewModel.incrementCart(cart)
            }
            else -> {
                // The dialog receives the cart id and the transfer id; it is shown with an empty
                // tag.
                EditCartTransferDialog.getInstance(
                    cart.id,
                    cart.idTransferProduk
                ).show(
                    supportFragmentManager,
                    ""
                )
            }
        }
    }

    /**
     * Deletion happens only after confirmation, through the cart object's own deleteAsync.
     */
    private fun dialogHapusCart(cart: CartTransferUi) {
        val builder = AlertDialog.Builder(
            this
        )
        builder.setTitle(
            R.string.konfirmasi
        )
        builder.setMessage(
            R.string.hapus_item_dari_keranjang
        )
        builder.setNegativeButton(
            R.string.batal,
            { dialog, which -> })
        builder.setPositiveButton(
            R.string.hapus,
            { dialog, which ->
                cart.deleteAsync()
            })
        builder.show()
    }

    override fun onBackPressed() {
        // A back press first collapses an expanded sheet; the activity handles back normally only
        // when the sheet is not expanded.
        if (bSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // These are the three header views registered in onCreate; each opens the outlet
            // picker.
            R.id.imageTambahPelanggan, R.id.imageViewOrang, R.id.textViewNamaPelanggan -> dialogPilihOutlet()
        }
    }

    private fun dialogPilihOutlet() {
        val v = LayoutInflater.from(
            this
        ).inflate(
            R.layout.dialog_pilih_outlet,
            null,
            false
        )
        val spinner = v.findViewById<Spinner>(
            R.id.spinner
        )
        // Reuses the shared adapter, so the spinner shows the latest outlet list, with the
        // placeholder at position 0.
        spinner.adapter = spinnerOutletAdapter
        val transferProduk =
            baseViewModel.transferProdukLivedata.value
        if (transferProduk != null) {
            // Preselects the current recipient only for outgoing transfers that have one and when
            // real outlets exist; the scan starts at 1 to skip the placeholder, whose cast would
            // fail.
            if (outletList.size > 1 && transferProduk.typeTransfer == TransferProduk.TYPE_TRANSFER_KELUAR && transferProduk.idOutletPenerima.length > 0) {
                for (i in 1 until outletList.size) {
                    val `object` = outletList[i]
                    if ((`object` as OutletSimpleEntity).IDOUTLET == transferProduk.idOutletPenerima) {
                        spinner.setSelection(
                            i
                        )
                        break
                    }
                }
            }
        }
        val dialog = AlertDialog.Builder(
            this
        ).setView(
            v
        ).show()
        v.findViewById<View>(
            R.id.buttonCancel
        ).setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(
            R.id.buttonSave
        ).setOnClickListener {
            // Position 0 is the placeholder: a toast asks for an outlet and the dialog stays open.
            if (v.findViewById<Spinner>(R.id.spinner).selectedItemPosition == 0) {
                Toast.makeText(
                    this,
                    R.string.harap_pilih_outlet,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // The transfer is read again at save time, so changes made while the dialog was open
            // are kept.
            val tp =
                baseViewModel.transferProdukLivedata.value
            if (tp != null) {
                val selectedOutlet =
                    v.findViewById<Spinner>(
                        R.id.spinner
                    ).selectedItem as OutletSimpleEntity
                // Only outgoing transfers take the recipient, but updateAsync runs for any
                // non-null transfer.
                if (tp.typeTransfer == TransferProduk.TYPE_TRANSFER_KELUAR) {
                    tp.idOutletPenerima = selectedOutlet.IDOUTLET
                    tp.namaOutletPenerima = selectedOutlet.NAMAOUTLET
                }
                tp.updateAsync()
            }
            dialog.dismiss()
        }
    }


    /**
     * Tapping the type-3 entry removes the receiving outlet; updateAsync then persists the change,
     * and the header updates through the transfer observer.
     */
    override fun onPelangganDllItemClick(view: View, position: Int) {
        val tp = baseViewModel.transferProdukLivedata.value
        if (tp != null) {
            val pelangganDll = pelangganDllList[position]
            if (pelangganDll.type == 3) {
                tp.idOutletPenerima = ""
                tp.namaOutletPenerima = ""
            }
            tp.updateAsync()
        }
    }

    /**
     * Request codes for startActivityForResult; REQUEST_PICK_CATATAN_CODE pairs the note editor's
     * launch with its result in onActivityResult.
     */
    companion object {
        const val REQUEST_PICK_PENGGUNA_CODE = 1
        const val REQUEST_PICK_CATATAN_CODE = 2
    }
}
