/*
 * Lets the user choose how an online order is paid. It reads a store ID and a recap ID from the
 * intent, starts a fetch of the store's payment types, and shows the recap's grand total and
 * remaining balance. Payment types that arrive through tipePembayaranLiveData are narrowed to five
 * known IDs and turned into EWallet rows in listEwallet, which one PilihanEwalletAdapter shares by
 * reference. The fetch starts before observeViewModel registers its observers, but LiveData keeps
 * its latest value, so the observer still receives it.
 */
package id.dalvavik.android.main.home.pesananonline

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.bayar.EWallet
import id.dalvavik.android.main.home.penjualan.bayar.PilihanEwalletAdapter
import kotlinx.android.synthetic.main.activity_pilih_pembayaran_aps_online.*

class PilihPembayaranApsOnlineActivity : BaseLogedinActivity() , PilihanEwalletAdapter.Callback {

    // Keys for the intent extras that this screen reads.
    companion object {
        const val EXTRA_PEMBAYARAN_RESULT = "extra_pembayaran_result"
        const val EXTRA_ID_TOKOONLINE = "extra_id_tokoonline"
        const val EXTRA_ID_REKAP = "extra_id_rekap"
    }

   // Obtained through viewModels(), so the same instance survives configuration changes and a
   // fetch already running keeps posting to it.
   val viewModel : PilihPembayaranApsOnlineVM by viewModels()

    private val listEwalletFull : List<EWallet> by lazy {
        listOf<EWallet>(
            EWallet("Go-Pay",14,"gopay",R.drawable.ic_go_pay_putih,R.drawable.ic_go_pay_warna),
            EWallet("OVO",15,"OVO",R.drawable.ic_ovo_putih,R.drawable.ic_ovo_warna),
            EWallet("Link Aja",16,"LINKAJA",R.drawable.ic_linkaja_putih,R.drawable.ic_linkaja_warna),
            EWallet("DANA",20,"DANA",R.drawable.ic_merchant_dana_putih,R.drawable.ic_merchant_dana),
            EWallet("QRIS",21,"QRIS",R.drawable.ic_merchant_qris_putih,R.drawable.ic_merchant_qris)
        )
    }

    // The adapter holds this exact list. It is changed in place (clear, addAll, checked flags) and
    // then notifyDataSetChanged is called, so assigning a new list object would leave the adapter
    // showing the old one.
    private val listEwallet : MutableList<EWallet> = mutableListOf()

    // Created on first use in onCreate. The activity passes itself as the Callback, so row taps
    // arrive in onPilihanMerchantItemClick.
    private val adapterPilihanEwallet : PilihanEwalletAdapter by lazy {
        PilihanEwalletAdapter(listEwallet,this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pilih_pembayaran_aps_online)
        // Without a store ID no fetch starts, so tipePembayaranLiveData never emits and the list
        // stays empty.
        val idTokoOnline = intent.getStringExtra(EXTRA_ID_TOKOONLINE)
        if(idTokoOnline!=null) viewModel.loadTipePembayaran(idTokoOnline)

        imageViewBack.setOnClickListener {
            onBackPressed()
        }

        rvPilihanPembayaranDigital.adapter = adapterPilihanEwallet

        observeViewModel()


        // Only shows or hides the digital list. Any row already marked in listEwallet stays
        // checked when transfer is chosen.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rbPembayaranDigital -> {
                  rvPilihanPembayaranDigital.show()
                }
                R.id.rbPembayaranTransfer -> {
                   rvPilihanPembayaranDigital.gone()
                }
            }
        }


    }

    private fun observeViewModel() {
        // A missing recap ID falls back to 0 and is still looked up. A null emission, when no row
        // matches, leaves the amounts as they were.
        viewModel.loadRekap(intent.getLongExtra(EXTRA_ID_REKAP,0)).observe(this, Observer {
            if(it!=null){
                textViewNominalBayar.text = it.grandTotal.toRupiahString()
                textView1.text = it.sisaBayar.toRupiahString()
            }
        })
        viewModel.tipePembayaranLiveData.observe(this, Observer {
            // The loading state shows the overlay. Every other state hides it, but only
            // STATE_LOAD_DONE changes the list.
            if(it.state==UiState2.STATE_LOADING){
                loadingFrame.show()
            }else{
                loadingFrame.gone()
                if(it.state==UiState2.STATE_LOAD_DONE){
                    // The list is cleared on both success and failure, so a failed reload also
                    // removes rows shown before.
                    listEwallet.clear()
                    if(!it.success){
                        // The dialog's close button finishes the activity, which takes the user
                        // back to the previous screen.
                        alert{
                            setTitle(getString(R.string.terjadi_kesalahan))
                            setMessage(it.message)
                            setPositiveButton(R.string.tutup){ _, _ ->
                                finish()
                            }
                        }
                    }else{
                        it.data?.let {
                            // Filtering first means the when below always matches, so no row keeps
                            // an empty name or a 0 icon. For example, server IDs [14, 3, 21] give
                            // two rows, 14 then 21, in the server's order; duplicate IDs are kept.
                            val ewallets = it.filter {
                                it.IDTIPEPEMBAYARAN in listOf(14, 15, 16, 20, 21)
                            }.map {
                                var nama = ""
                                var kode = ""
                                var iconPutih = 0
                                var iconWarna = 0

                                when(it.IDTIPEPEMBAYARAN){
                                    14 -> {
                                        nama = "Go-Pay"
                                        kode = "gopay"
                                        iconPutih = R.drawable.ic_go_pay_putih
                                        iconWarna = R.drawable.ic_go_pay_warna
                                    }
                                    15 -> {
                                        nama = "OVO"
                                        kode = "OVO"
                                        iconPutih = R.drawable.ic_ovo_putih
                                        iconWarna = R.drawable.ic_ovo_warna
                                    }
                                    16 -> {
                                        nama = "Link Aja"
                                        kode = "LINKAJA"
                                        iconPutih = R.drawable.ic_linkaja_putih
                                        iconWarna = R.drawable.ic_linkaja_warna
                                    }
                                    20 -> {
                                        nama = "DANA"
                                        kode = "DANA"
                                        iconPutih = R.drawable.ic_merchant_dana_putih
                                        iconWarna = R.drawable.ic_merchant_dana
                                    }
                                    21 -> {
                                        nama = "QRIS"
                                        kode = "QRIS"
                                        iconPutih = R.drawable.ic_merchant_qris_putih
                                        iconWarna = R.drawable.ic_merchant_qris
                                    }
                                }

                                EWallet(nama,it.IDTIPEPEMBAYARAN,kode,iconPutih,iconWarna)
                            }

                            listEwallet.addAll(ewallets)
                        }
                    }

                    // This runs after both success and failure, so the cleared or refilled list is
                    // redrawn.
                    adapterPilihanEwallet.notifyDataSetChanged()
                }
            }
        })
    }

    // Single selection: every row's checked flag is rewritten. With rows [A, B, C] and position 1,
    // only B ends up checked; a position outside the range leaves every row unchecked.
    override fun onPilihanMerchantItemClick(position: Int) {
        log("onPilihanMerchantItemClick pos:$position")
        listEwallet.forEachIndexed { index, pilihanMerchant ->
            pilihanMerchant.checked = index == position
        }

        adapterPilihanEwallet.notifyDataSetChanged()
    }
}
