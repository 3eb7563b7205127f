/*
 * Lists doctor's prescription reports and turns a chosen prescription into a draft sale in the
 * local database. The activity-scoped view model is shared state: this fragment asks it for report
 * pages and prescription details, then reacts to its two LiveData states. The adapter reads the
 * same list this fragment fills. Refresh and paging requests come from swipes, resumes and adapter
 * bind callbacks. A tapped row triggers a detail load, shown with a progress dialog. On success,
 * the cart is rebuilt and the sales screen opens, ending this activity.
 */
package id.dalvavik.android.main.home.penjualan.resepdokter

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import id.dalvavik.android.R
import id.dalvavik.android.apotek.LaporanResepGroup
import id.dalvavik.android.apotek.LaporanSimpleListAdapter
import id.dalvavik.android.apotek.ResepDokterSimple
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.penjualan.kasir.Cart
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.rekap.RekapActivity2
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.math.abs

class DaftarResepFragment : BaseFragment(), LaporanSimpleListAdapter.Callback {
    private var waitDialog: Dialog? = null
    override var layout: Int = R.layout.fragment_laporan_resep_simple_list
    val activityVM: BukaResepDokterActivityVM by activityViewModels()
    private val listLaporanResepGroup = mutableListOf<LaporanResepGroup>()
    /**
     * The adapter is given this exact list instance, so clearing or filling the list and then
     * calling notifyDataSetChanged is how new rows reach the screen.
     */
    private val adapterLaporanList by lazy { LaporanSimpleListAdapter(listLaporanResepGroup, false, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's own lifecycle in onCreate, so the observer is registered
        // once per fragment. The single waitDialog is reused across repeated loading states.
        activityVM.loadResepDetailState.observe(this) {
            // state 1: still loading, state 2: finished
            if(it != null && it.state == UiState2.STATE_LOADING) {
                waitDialog?.let {
                    if(!it.isShowing) it.show()
                } ?: kotlin.run {
                    // The dialog is built on the first loading state and kept in waitDialog. Later
                    // loads only call show() again.
                    val view = View.inflate(context, R.layout.dialog_progress, null)
                    waitDialog = AlertDialog.Builder(requireActivity()).setView(view).show()
                }
            } else {
                waitDialog?.let { if(it.isShowing) it.dismiss() }
                if(it != null && it.state == UiState2.STATE_LOAD_DONE) {
                    if(it.success) {
                        masukkanProdukKeKeranjang(it.data as BukaResepDetailResponse?)
                    } else {
                        // LiveData hands its last value to any new observer, so clearing it here
                        // stops the same error alert from reappearing when the fragment is
                        // recreated.
                        activityVM.loadResepDetailState.value = null
                        alert {
                            setCancelable(true)
                            setTitle(R.string.terjadi_kesalahan)
                            setMessage(it.message)
                            setPositiveButton(android.R.string.ok, null)
                        }
                    }
                }
            }
        }
    }

    private fun masukkanProdukKeKeranjang(resepDetail: BukaResepDetailResponse?): Job =
            lifecycleScope.launch(Dispatchers.Default) {
                // A null detail ends the job before anything is written or any screen is opened.
                resepDetail ?: return@launch
                val db = AppDatabase.getInstance()
                // An existing draft for this client and outlet is reused but emptied: its shipping
                // rows, return number and cart are cleared. Without a draft, a new rekap is
                // created and inserted.
                db.rekapDao().getDraftRekapUiByKlienAndOutletId(auth.idklien, Util.getSelectedOutletId().toString())?.also {
                    db.ongkirDao().deleteOngkirByIdRekap(it.id)
                    it.nopenjualan_retur = ""
                    it.hapusSemuaIsiKeranjang()
                } ?: kotlin.run {
                    val rekap = RekapEntity.createNewRekap()
                    rekap?.also { db.rekapDao().insert(it) }
                }
                // The draft is queried again so both branches end with the stored row. If creation
                // yielded null, nothing is filled in, but the sales screen below still opens.
                db.rekapDao().getDraftRekapUiByKlienAndOutletId(auth.idklien, Util.getSelectedOutletId().toString())?.also { rekap ->
                    rekap.noresepdokter = activityVM.selectedNoResepDokter
                    log("setting up rekap")
                    rekap.noresepdokter = activityVM.selectedNoResepDokter
                    rekap.isBayarPesanan = false
                    rekap.status = 1
                    rekap.nokontrakpenjualan = ""
                    rekap.namakontrak = ""
                    rekap.catatan = ""
                    rekap.idPelanggan = resepDetail.idpelanggan
                    rekap.idOutlet = Util.getSelectedOutletId().toString()
                    rekap.rekapMode = "kasir"
                    // The phone number is copied only when the customer exists in master data.
                    db.masterDao().getMasterPelanggan(resepDetail.idpelanggan)?.also {
                        rekap.hpPelanggan = it.hp1
                    }
                    rekap.tanggal = Util.getCurrentDateString()
                    rekap.namaPelanggan = resepDetail.namapasien
                    // The outlet's tax and service flags are enabled only when the stored value
                    // equals "1".
                    db.outletDao().getOutletDetail(rekap.idOutlet)?.also {
                        rekap.usePajak = it.USETAX == "1"
                        rekap.useService = it.USESERVIS == "1"
                    }
                    rekap.iddropshipper = ""
                    rekap.idpromoinvoice = ""
                    // The header is saved before any cart lines are inserted against rekap.id.
                    rekap.update()
                    // Cart ids come from the clock but must rise strictly. If currentTimeMillis
                    // returns 5000 for two lines, the first gets 5000 and the second gets
                    // max(5000, 5001) = 5001.
                    var lastCartId = 0L
                    resepDetail.listproduk.forEach {
                        // A prescription line whose variant or product is missing from local
                        // master data is skipped silently.
                        db.masterDao().getMasterProdukDetailByIdVarian(it.idproduk_var, rekap.idOutlet)?.also { md->
                            db.masterDao().getMasterprodukById(md.idproduk)?.also { mp ->
                                Cart(rekap.idOutlet.toLong()).also { cart ->
                                    cart.jumlah = it.jumlah
                                    cart.catatan = resepDetail.catatan
                                    cart.diskonPlus1 = 0.0
                                    cart.diskonPlus2 = 0.0
                                    cart.diskonSatuan = 0.0
                                    cart.potonganHarga = 0.0
                                    cart.jenisDiskon = 0
                                    // hargajual holds the line total, so the unit price is total
                                    // divided by quantity. For example, 30000 / 3 = 10000. A zero
                                    // total gives a zero price.
                                    cart.hargaJualFinal = if(abs(it.hargajual) > 0.0) it.hargajual / it.jumlah else 0.0
                                    cart.id = maxOf(System.currentTimeMillis(), lastCartId + 1).also { id -> lastCartId = id }
                                    cart.idRekap = rekap.id
                                    cart.idOutlet = Util.getSelectedOutletId().toLong()
                                    cart.idProduk = mp.idproduk
                                    cart.idProdukVarian = it.idproduk_var
                                    cart.isUseCatatan = it.catatan.length > 0
                                    cart.jumlahKirim = 0.0
                                    cart.jumlahRetur = 0.0
                                    cart.berat = md.berat
                                    db.cartDao().insert(cart)
                                    // stock is only reduced for products of type "0"
                                    if(mp.tipe == "0") {
                                        // The prescribed quantity is subtracted from the locally
                                        // stored stock of that variant, and the row is saved.
                                        md.jumlah = md.jumlah - cart.jumlah
                                        db.masterDao().updateMasterProdukDetail(md)
                                    }
                                }
                            }
                        }
                    }
                }
                // Tablets get the landscape sales screen, phones get RekapActivity2. The host
                // activity is finished, so Back does not return to this list.
                val intent = Intent(requireActivity(), if(isTablet())PenjualanLandActivity::class.java else RekapActivity2::class.java)
                intent.putExtra("extra_tipe", 4)
                startActivity(intent)
                requireActivity().finish()
            }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the list current after returning from other screens.
        activityVM.loadLaporanResep()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterLaporanList
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).setOnRefreshListener {
            activityVM.loadLaporanResep()
        }
        // Tied to viewLifecycleOwner, so views are touched only while they exist.
        activityVM.loadLaporanState.observe(viewLifecycleOwner){
            // The message is cleared on every state change and set again only on failure.
            requireView().findViewById<AppCompatTextView>(R.id.tvNodata).text = ""
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipRefreshLayout).isRefreshing =
                    it.state == UiState.STATE_LOADING
            if(it.state == UiState.STATE_LOAD_DONE) {
                // The list is cleared only when loading is done, so old rows stay visible while a
                // refresh runs.
                listLaporanResepGroup.clear()
                if(it.success) {
                    it.obj?.also {
                        // Only a List payload is accepted. Anything else leaves the list empty.
                        // The element cast is unchecked.
                        if(it is List<*>) {
                            listLaporanResepGroup.addAll(it as List<LaporanResepGroup>)
                        }
                    }
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tvNodata).text = it.message
                }
                adapterLaporanList.notifyDataSetChanged()
            }
        }
    }

    override fun onFirstItemBinded() {
        // Binding the first item resets the page limit in the view model.
        activityVM.resetLimit()
    }

    override fun onLastItemBinded() {
        // Binding the last item requests the next page, which gives endless scrolling.
        activityVM.loadMore()
    }

    override fun onLaporanResepChildClick(groupPos: Int, laporanPost: Int, resepDokterSimple: ResepDokterSimple) {
        // The result comes back through loadResepDetailState, which the observer in onCreate
        // handles.
        activityVM.getResep(resepDokterSimple.noresepdokter)
    }


}
