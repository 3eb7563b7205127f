/*
 * Lets the user choose a selling price for one product variant, either by typing it or by tapping
 * a tiered-price entry. The product comes either as a JSON CartUi extra or as a variant id plus a
 * price extra. In the id case the view model also loads the product details. The view model's
 * LiveData fills the tier list, the refresh spinner and the product labels. On back, the typed
 * price is checked against edit authority and the min/max bounds, and only an accepted price is
 * returned with RESULT_OK.
 */
package id.dalvavik.android.main.home.penjualan.hargabertingkat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.MasterHargaBertingkat
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import kotlinx.android.synthetic.main.activity_harga_bertingkat.*

class HargaBertingkatActivity : BaseLogedinActivity(), HargaBertingkatAdapter.Callback {
	companion object {
		const val EXTRA_CARTUI = "extra_cartui"
		const val EXTRA_IDPRODUK_VAR = "extra_idproduk_var"
		const val EXTRA_HARGA = "extra_harga"
		const val EXTRA_RESULT_HARGA_PRODUK = "extra_result_harga_produk"
	}
	override fun setFullScreen() = setFullScreenStabil()
	
	private val viewModel: HargaBertingkatActivityVM by viewModels()
	private val list: ArrayList<MasterHargaBertingkat> = ArrayList()
	private val adapter: HargaBertingkatAdapter by lazy { HargaBertingkatAdapter(list, this@HargaBertingkatActivity) }
	private val filterRunnable = Runnable {
		viewModel.applyFilter()
	}
	private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
	
	private var cartUi: CartUi? = null
	
	private var hargaOri = 0.0
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Set canceled first, so every exit that skips the accepted branch in onBackPressed
		// reports no result.
		setResult(Activity.RESULT_CANCELED)
		val cartUiStr = intent.getStringExtra(EXTRA_CARTUI) ?: ""
		// Only a string starting with "{" is parsed, so a missing or empty extra leaves cartUi
		// null and selects the variant-id path.
		if (cartUiStr.startsWith("{")) cartUi = Gson().fromJson(cartUiStr, CartUi::class.java)
		
		setContentView(R.layout.activity_harga_bertingkat)
		
		cartUi.let { cartUi ->
			if (cartUi == null) {
				val idProdukVarian = intent.getStringExtra(EXTRA_IDPRODUK_VAR) ?: ""
				// With neither a CartUi nor a variant id, nothing is loaded and the list stays
				// empty.
				if (idProdukVarian.isNotEmpty()) {
					hargaOri = intent.getDoubleExtra(EXTRA_HARGA, 0.0)
					etHarga.setText(Util.trimZeroDecimal(hargaOri))
					
					viewModel.loadDataProduk(idProdukVarian)
					viewModel.loadHargaFromDb(idProdukVarian)
					
				}
				return@let
			}
			hargaOri = cartUi.hargaJualFinal
			viewModel.loadHargaFromDb(cartUi.idProdukVarian)
			
			tvNamaProduk.text = cartUi.namaproduk
			if (cartUi.varian1.isNotEmpty()) {
				tvNamaVarian.text = cartUi.varian1
				if (cartUi.varian2.isNotEmpty()) tvNamaVarian.append(" - ${cartUi.varian2}")
			}
			tvHarga.text = "Harga min: ${toRupiahString(cartUi.hargaMin)}  max: ${toRupiahString(cartUi.hargaMax)}"
			// The min/max line is hidden only when both bounds are zero; the variant-id path never
			// changes this visibility.
			tvHarga.visibility = if (cartUi.hargaMin != 0.0 || cartUi.hargaMax != 0.0) VISIBLE else GONE
			
			etHarga.setText(Util.trimZeroDecimal(cartUi.hargaJualFinal))
		}
		
		// btn back
		imageViewBack.setOnClickListener { onBackPressed() }
		
		recyclerView.adapter = adapter
		editText.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				viewModel.filter = s.toString()
				handler.removeCallbacks(filterRunnable)
				// Debounce: each edit cancels the pending filter, so applyFilter runs once, 200 ms
				// after the last keystroke.
				handler.postDelayed(filterRunnable, 200)
				imageClose.visibility = if (viewModel.filter.isEmpty()) INVISIBLE else VISIBLE
			}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
		})
		imageClose.setOnClickListener { editText.setText("") }
		
		// swipeRefresh
		swipeRrefresh.setOnRefreshListener { viewModel.reloadFromServer() }
		
		viewModel.hargaBertingkatListLiveData.observe(this) { list ->
			this@HargaBertingkatActivity.list.clear()
			if (list != null) this@HargaBertingkatActivity.list.addAll(list)
			adapter.notifyDataSetChanged()
		}
		viewModel.reloadFromServerStateLiveData.observe(this) { uiState ->
			// state 1: loading, state 2: done
			swipeRrefresh.isRefreshing = (uiState != null && uiState.state == UiState.STATE_LOADING)
			// When a server reload finishes, the tiers are re-read from the database only on the
			// CartUi path, because only there is the variant id kept.
			if (uiState != null && uiState.state == UiState.STATE_LOAD_DONE) {
				cartUi.let { cartUi ->
					if (cartUi != null) viewModel.loadHargaFromDb(cartUi.idProdukVarian)
				}
			}
		}
		
		viewModel.loadProdukState.observe(this) {
			// Labels are filled only once both the product and its detail are loaded; until then
			// the observer does nothing.
			val produk = viewModel.masterProduk ?: return@observe
			val produkDetail = viewModel.masterProdukDetail ?: return@observe
			tvNamaProduk.text = produk.namaproduk
			if (produkDetail.varian1.isNotEmpty()) {
				tvNamaVarian.text = produkDetail.varian1
				if (produkDetail.varian2.isNotEmpty()) tvNamaVarian.append(" - ${produkDetail.varian2}")
			}
			tvHarga.text = "Harga min: ${toRupiahString(produkDetail.hargaJualMinimum)}  max: ${toRupiahString(produkDetail.hargaJualMaksimum)}"
		}
	}
	override fun onItemHargaBertingkatClick(pos: Int) {
		etHarga.setText(Util.trimZeroDecimal(list[pos].hargaJual))
		// The short delay lets the tapped price appear in the field before onBackPressed validates
		// it and returns it.
		etHarga.postDelayed({ onBackPressed() }, 200)
	}
	override fun onBackPressed() {
		Util.hideKeyboard(this)
		val harga = etHarga.text.toString().trim().toDoubleOrZero()
		// Bounds come from the CartUi when present, otherwise from the loaded product detail; if
		// that is not loaded yet, min and max stay 0.0.
		var ori = 0.0; var min = 0.0; var max = 0.0
		cartUi.let { cartUi ->
			if (cartUi != null) {
				ori = cartUi.hargaJualFinal
				min = cartUi.hargaMin
				max = cartUi.hargaMax
			} else {
				ori = intent.getDoubleExtra(EXTRA_HARGA, 0.0)
				
				val produkDetail = viewModel.masterProdukDetail
				if (produkDetail != null) {
					min = produkDetail.hargaJualMinimum
					max = produkDetail.hargaJualMaksimum
				}
			}
		}
		log("OnbackPressed: harga: $harga, ori:$ori, min:$min, max:$max")
		
		// A null auth makes this comparison false, so the check is skipped. A user without the
		// authority may keep only the original price or a price equal to a tier in listFull.
		// "Batal" leaves with a canceled result; "Perbaiki" only closes the dialog.
		if (auth?.hasAuthority("EDITHARGAJUALPENJUALAN") == false) { // tidak punya hak edit harga jual
			if (harga != ori) {
				if (viewModel.listFull.none { it.hargaJual == harga }) {
					alert {
						setTitle(R.string.dilarang)
						setMessage(R.string.anda_tidak_memiliki_akses_edit_harga_jual)
						setNeutralButton(R.string.batal) { _, _ -> super.onBackPressed() }
						setPositiveButton(R.string.perbaiki, null)
					}
					return
				}
			}
		}
		
		// A max of 0.0 turns off both bounds. Example: with min 10000 and max 15000, a price of
		// 12000 is returned, but 16000 raises the alert.
		if ((harga in min..max) || max == 0.0) {
			setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT_HARGA_PRODUK, etHarga.text.toString().trim().toDoubleOrZero()))
			super.onBackPressed()
		} else {
			alert {
				setTitle(R.string.dilarang)
				setMessage(R.string.harga_jual_tidak_boleh_kurang_dari_min_dan_tidak_boleh_lebih)
				setNeutralButton(R.string.batal) { _, _ -> super.onBackPressed() }
				setPositiveButton(R.string.perbaiki, null)
			}
		}
	}
	
	override fun onAuthReady() {
		super.onAuthReady()
		auth?.let { auth ->
			etHarga.visibility = if (auth.hasAuthority("EDITHARGAJUALPENJUALAN")) VISIBLE else GONE
		}
	}
}
