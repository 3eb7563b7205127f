/*
 * Lists delivery-order groups from the shared activity view model and, once a chosen order's
 * products finish loading, turns them into a draft sale and opens the checkout screen. onResume
 * and swipe-to-refresh both call loadDoList, and the loadDoState observer refills listDoGroup,
 * which the adapter holds by reference. A click on an item calls loadDoDetail, and its result
 * arrives through loadDoProdukState, whose observer shows or hides a progress dialog and, on
 * success, runs masukkanProdukKeKeranjang in lifecycleScope. That method reads
 * activityVM.selectedDo, so the view model must have set it before the products arrive.
 */
package id.dalvavik.android.main.home.penjualan.deliveryorder

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DaftarDoFragment : BaseFragment(), DoGroupListAdapter.Callback {
    override var layout: Int = R.layout.fragment_laporan_resep_simple_list
    val activityVM : BukaDeliveryOrderVM by activityViewModels()
    private val listDoGroup = mutableListOf<DoGroup>()
    /**
     * The adapter wraps listDoGroup itself, so updates must change that same list in place and
     * then notify the adapter, not replace the list.
     */
    private val doGroupListAdapter : DoGroupListAdapter by lazy {DoGroupListAdapter(listDoGroup,this)}
    /**
     * Built on the first loading state and reused for every later one.
     */
    private var waitDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner rather than the view lifecycle, so it stays active
        // across view recreation; a null state counts as not loading and only dismisses the
        // dialog.
        activityVM.loadDoProdukState.observe(this, Observer { state ->
            if (state != null && state.state == UiState2.STATE_LOADING) {
                if (waitDialog != null) {
                    if (!waitDialog!!.isShowing) {
                        waitDialog!!.show()
                    }
                } else {
                    val inflate : View = View.inflate(context, R.layout.dialog_progress, null)
                    // show() both builds and displays the dialog, so the reference is kept for
                    // later show and dismiss calls.
                    waitDialog = AlertDialog.Builder(requireActivity()).setView(inflate).show()
                }
            } else {
                if (waitDialog != null && waitDialog!!.isShowing) {
                    waitDialog!!.dismiss()
                }
                if(state!=null && state.state==UiState2.STATE_LOAD_DONE) {
                    if (state.success) {
                        lifecycleScope.launch {
                            // Unchecked cast: a successful state's data must be a non-null list of
                            // DoProduk.
                            val listProduk : List<DoProduk> = state.data!! as List<DoProduk>
                            masukkanProdukKeKeranjang(listProduk)
                        }
                    } else {
                        // Cleared before alerting so the stored failure is not shown again when
                        // LiveData redelivers its latest value to an observer that becomes active
                        // again.
                        activityVM.loadDoProdukState.setValue(null)
                        alert {
                            setCancelable(true)
                            setTitle(R.string.terjadi_kesalahan)
                            setMessage(state.message)
                            setPositiveButton(android.R.string.ok,null)
                        }

                    }
                }
            }
        })
    }
    /**
     * Runs on the Default dispatcher, reuses or creates the draft rekap for the client and
     * selected outlet, fills its header from selectedDo, adds one cart row per product it can
     * resolve, then opens the sales screen and finishes the host activity.
     */
    suspend fun masukkanProdukKeKeranjang(listProduk:List<DoProduk>) {
        withContext(Dispatchers.Default){
            val selectedDo = activityVM.selectedDo
            if(selectedDo!=null) {
                val db = AppDatabase.getInstance()
                var draftRekap = db.rekapDao().getDraftRekapUiByKlienAndOutletId(auth.idklien, Util.selectedOutletId.toString())
                if(draftRekap!=null) {
                    // An existing draft is emptied of shipping costs, return number and cart items
                    // so the delivery order replaces whatever it held.
                    db.ongkirDao().deleteOngkirByIdRekap(draftRekap.id)
                    draftRekap.nopenjualan_retur = ""
                    draftRekap.hapusSemuaIsiKeranjang()
                } else {
                    // If createNewRekap returns null nothing is inserted, the re-read below finds
                    // no draft and only a log line results.
                    val cr = RekapEntity.createNewRekap()
                    if(cr!=null) {
                        db.rekapDao().insert(cr)
                    }
                }
                // Read again so both branches continue with the row as stored in the database.
                draftRekap = db.rekapDao().getDraftRekapUiByKlienAndOutletId(auth.idklien, Util.selectedOutletId.toString())
                if(draftRekap!=null) {
                    draftRekap.nodeliveryorder = selectedDo.nolisttx
                    draftRekap.isBayarPesanan = false
                    draftRekap.status = 1
                    draftRekap.nokontrakpenjualan = selectedDo.nokontrakpenjualan
                    draftRekap.namakontrak = ""
                    draftRekap.catatan = selectedDo.catatan
                    draftRekap.idPelanggan = selectedDo.idpelanggan
                    draftRekap.idOutlet = Util.selectedOutletId.toString()
                    draftRekap.rekapMode = "kasir"
                    val masterPelanggan = db.masterDao().getMasterPelanggan(selectedDo.idpelanggan)
                    if(masterPelanggan!=null) {
                        draftRekap.hpPelanggan = masterPelanggan.hp1
                    }
                    draftRekap.tanggal = Util.getCurrentDateString()
                    draftRekap.namaPelanggan = selectedDo.namapelanggan
                    val outletDetail = db.outletDao().getOutletDetail(draftRekap.idOutlet)
                    if(outletDetail!=null) {
                        // The outlet flags are stored as strings, and only "1" turns tax or
                        // service on; without outlet detail the draft keeps its previous values.
                        draftRekap.usePajak = outletDetail.USETAX == "1"
                        draftRekap.useService = outletDetail.USESERVIS == "1"
                    }
                    draftRekap.idpromoinvoice = ""
                    draftRekap.update()
                    // Cart ids start at the current time in milliseconds and go up by one per
                    // inserted row, so three carts get T, T+1 and T+2.
                    var idCart = System.currentTimeMillis()
                    for(produk in listProduk) {
                        // A product whose variant has no detail for this outlet, or whose master
                        // product is missing, is skipped without notice.
                        val mpdv = db.masterDao().getMasterProdukDetailByIdVarian(produk.idproduk_var, draftRekap.idOutlet)
                        if(mpdv!=null) {
                            val mp = db.masterDao().getMasterprodukById(mpdv.idproduk)
                            if(mp!=null) {
                                var cart = Cart(draftRekap.idOutlet.toLong())
                                cart.jumlah = produk.jumlah
                                cart.catatan = produk.catatan
                                // diskon1 becomes the first stacked discount only when diskon2 is
                                // positive: diskon1 10 and diskon2 5 give 10 and 5, while diskon2
                                // 0 gives 0 here but still keeps 10 as diskonSatuan.
                                cart.diskonPlus1 = if(produk.diskon2 > 0) produk.diskon1 else 0.0
                                cart.diskonPlus2 = produk.diskon2
                                cart.diskonSatuan = produk.diskon1
                                // A zero original quantity is taken as the current one, so the cut
                                // below then equals potonganharga.
                                if(produk.jumlahawal == 0.0) {
                                    produk.jumlahawal = produk.jumlah
                                }
                                if(produk.potonganharga != 0.0) {
                                    // Scales the per-item cut to the current quantity:
                                    // potonganharga 6000, jumlah 2 and jumlahawal 3 give 12000 / 3
                                    // = 4000.
                                    cart.potonganHarga = (produk.potonganharga * produk.jumlah)
                                    // Still zero only when jumlah is also zero, and this check
                                    // skips the division in that case.
                                    if(produk.jumlahawal != 0.0) {
                                        cart.potonganHarga = cart.potonganHarga / produk.jumlahawal
                                    }
                                }
                                // 1 is a single discount, 4 a stacked one, 2 a price cut and 0
                                // none; usediskon 1 with a negative diskon2 falls through to the
                                // price-cut check.
                                var jenisDiskon = 0
                                if (produk.usediskon == 1 && produk.diskon2 == 0.0) {
                                    jenisDiskon = 1
                                } else if (produk.usediskon == 1 && produk.diskon2 > 0.0) {
                                    jenisDiskon = 4
                                } else if (produk.usepotonganharga == 1) {
                                    jenisDiskon = 2
                                }
                                cart.jenisDiskon = jenisDiskon
                                cart.hargaJualFinal = produk.hargajual
                                cart.id = idCart++
                                cart.idRekap = draftRekap.id
                                cart.idOutlet = Util.selectedOutletId.toLong()
                                cart.idProduk = mp.idproduk
                                cart.idProdukVarian = produk.idproduk_var
                                cart.isUseCatatan = produk.catatan.isNotEmpty()
                                cart.jumlahKirim = produk.jumlahkirim
                                cart.jumlahRetur = produk.jumlahretur
                                cart.berat = mpdv.berat
                                db.cartDao().insert(cart)
                                // Stock is reduced only for products of tipe "0", by the cart
                                // quantity, and written back to the variant detail.
                                if(mp.tipe == "0") {
                                    mpdv.jumlah = mpdv.jumlah - cart.jumlah
                                    db.masterDao().updateMasterProdukDetail(mpdv)
                                }
                            }
                        }
                    }

                    // Tablets open PenjualanLandActivity and other devices open RekapActivity2,
                    // both with extra_tipe 4.
                    val intent = Intent(requireActivity(), if (isTablet()) PenjualanLandActivity::class.java else RekapActivity2::class.java)
                    intent.putExtra("extra_tipe", 4)
                    // flag: tambah ke stack teratas, kill yang lama kalau sudah ada yang sama di stack
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    // Finishing the host activity leaves the opened sales screen in its place.
                    requireActivity().finish()
                } else {
                    log("Terjadi kesalahan. Draft rekap tidak ditemukan")
                }
            } else {
                log("Selected do is null")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activityVM.loadDoList()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = doGroupListAdapter
        view.findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            activityVM.loadDoList()
        }
        // Tied to the view lifecycle; each state clears the no-data text and the refresh spinner
        // stays on only while loading.
        activityVM.loadDoState.observe(viewLifecycleOwner,{ state->
            view.findViewById<AppCompatTextView>(R.id.tvNodata).text = ""
            view.findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing = state.state == UiState2.STATE_LOADING
            if(state.state == UiState2.STATE_LOAD_DONE) {
                // Cleared on every finished load, so a failed load shows an empty list with its
                // message.
                listDoGroup.clear()
                if(state.success) {
                    state.data?.let { listDoGroup.addAll(it) }
                }else {
                    view.findViewById<AppCompatTextView>(R.id.tvNodata).text = state.message
                }
                doGroupListAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Only starts the detail load; the products come back through loadDoProdukState in onCreate.
     */
    override fun onDoItemClick(doItem: DO) {
        activityVM.loadDoDetail(doItem)
    }
}
