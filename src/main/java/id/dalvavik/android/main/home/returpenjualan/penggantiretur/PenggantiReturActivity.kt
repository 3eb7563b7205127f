/*
 * Runs the payment step for replacement goods in a sales return. The sale detail arrives as JSON
 * in the intent and is placed in the view model's live data. An observer on that data refills the
 * shared payment list and shows the amount still due. Choosing a payment option swaps the fragment
 * in the frame by list position. When the view model reports the payment done, the screen opens
 * the success screen and finishes with RESULT_OK.
 */
package id.dalvavik.android.main.home.returpenjualan.penggantiretur

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.OnListItemClickListener
import id.dalvavik.android.common.database.PembayaranEntity
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.penjualan.bayar.PembayaranListAdapter
import id.dalvavik.android.main.home.penjualan.bayar.PilihanBayar
import id.dalvavik.android.main.home.penjualan.bayar.PilihanBayarListAdapter
import id.dalvavik.android.main.home.returpenjualan.DetilPenjualanResponse
import kotlinx.coroutines.launch

class PenggantiReturActivity : BaseLogedinActivity(), OnListItemClickListener, PilihanBayarListAdapter.Callback {

    companion object {
        const val EXTRA_DETIL_LAPORAN = "detil_laporan"
        const val EXTRA_DETIL_PENJUALAN = "detil_penjualan"
    }

    private val viewModel: PenggantiReturVM by viewModels()
    lateinit var pembayaranList: MutableList<PembayaranEntity>
    lateinit var pembayaranListAdapter: PembayaranListAdapter

    /**
     * Payment options in display order. Their positions must line up with fragments, because
     * onPilihanBayarSelected uses the tapped position as the fragment index. The first option
     * starts checked, matching the fragment shown first in onCreate.
     */
    private val list: List<PilihanBayar> = listOf(
        PilihanBayar(1).apply {
            text = "Tunai"
            checked = true
        },
        PilihanBayar(9).apply {
            text = "Piutang"
        },
        PilihanBayar(12).apply {
            text = "Lain-lain"
        }
    )

    /**
     * Each fragment carries the same type code as the option at its index. Type 12 reuses the cash
     * fragment with a different type.
     */
    private val fragments: List<BaseBayarFragment> = listOf(
        BayarTunaiFragment().apply { tipePembayaran = 1 },
        BayarPiutangFragment().apply { tipePembayaran = 9 },
        BayarTunaiFragment().apply { tipePembayaran = 12 }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelled is the default result, so back, the early error exits and any other close
        // report cancel. Only the success path overrides it.
        setResult(RESULT_CANCELED)
        if (!intent.hasExtra(EXTRA_DETIL_PENJUALAN)) {
            toast(getString(R.string.terjadi_kesalahan))
            finish()
            return
        }
        setContentView(R.layout.activity_bayar)
        findViewById<TextView>(R.id.textTitle).setText(R.string.pengganti_retur)
        findViewById<ImageView>(R.id.imageViewMore).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            this@PenggantiReturActivity.finish()
        }
        findViewById<ImageView>(R.id.imageViewRefresh).setOnClickListener {
            viewModel.resetPembayaran()
        }

        val detilPenjualanStr = intent.getStringExtra(EXTRA_DETIL_PENJUALAN) ?: ""
        // Rejects input that does not open like a JSON object, including the empty string used
        // when the extra is null, before Gson parses it.
        if (!detilPenjualanStr.startsWith("{")) {
            toast(getString(R.string.terjadi_kesalahan))
            finish()
            return
        }
        // This value reaches the observer registered later in observeViewModel, because LiveData
        // delivers the latest value to an observer once the activity is started.
        viewModel.detilPenjualanReturLiveData.value = Gson().fromJson(detilPenjualanStr, DetilPenjualanResponse::class.java)

        // Shows the cash fragment first, the same one as the pre-checked option at index 0.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame, fragments[0])
            .commit()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = PilihanBayarListAdapter(list, this)

        // The adapter keeps this exact list, so the observer edits it in place and notifies.
        // Assigning a new list would leave the adapter showing the old one.
        pembayaranList = mutableListOf()
        pembayaranListAdapter = PembayaranListAdapter(pembayaranList, this)
        findViewById<RecyclerView>(R.id.recyclerViewPembayaran).adapter = pembayaranListAdapter

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.detilPenjualanReturLiveData.observe(this) {
            lifecycleScope.launch {
                pembayaranList.clear()
                // Stays 0 when the detail is null, so the list is emptied and 0 is shown in black.
                var sisaBayar = 0.0
                if (it != null) {
                    sisaBayar = it.getSisaBayar().toDouble()
                    // A non-zero remainder is shown with its sign flipped
                    if (sisaBayar != 0.0) sisaBayar = -sisaBayar
                    pembayaranList.addAll(it.listPembayaran)
                    // The refresh icon is faded to 30% when there are no payments, but it still
                    // accepts clicks.
                    findViewById<ImageView>(R.id.imageViewRefresh).alpha = if (pembayaranList.isEmpty()) .3F else 1F
                }
                pembayaranListAdapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.textViewNominalBayar).text = sisaBayar.toRupiahString()
                findViewById<TextView>(R.id.textViewNominalBayar).setTextColor(ContextCompat.getColor(this@PenggantiReturActivity,
                    if (sisaBayar < 0) R.color.colorRedApp else R.color.colorBlack))
            }
        }

        viewModel.bayarSelesaiLiveData.observe(this) {
            // Only a finished, successful load navigates. Its obj holds the recap id, sent on as a
            // Long.
            if (it?.state == UiState.STATE_LOAD_DONE && it.success) {
                toast("Pembayaran selesai")
                // Navigation waits 300 ms after the toast. It then forwards the report extra, the
                // current sale detail as a string and the recap id.
                Handler().postDelayed({
                    val intent = Intent(this, ReturSuksesActivity::class.java)
                    intent.putExtra(EXTRA_DETIL_LAPORAN, getIntent().getStringExtra(EXTRA_DETIL_LAPORAN) ?: "")
                    intent.putExtra(EXTRA_DETIL_PENJUALAN, viewModel.detilPenjualanReturLiveData.value?.toString())
                    intent.putExtra("idRekap", it.obj as Long)
                    startActivity(intent)
                    setResult(RESULT_OK)
                    this@PenggantiReturActivity.finish()
                }, 300)
            }
        }
    }

    override fun onListItemClick(position: Int) {

    }

    /**
     * The position comes from the options adapter and indexes fragments directly.
     */
    override fun onPilihanBayarSelected(pilihanBayar: PilihanBayar, pos: Int) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame, fragments[pos])
            .commit()
    }

}
