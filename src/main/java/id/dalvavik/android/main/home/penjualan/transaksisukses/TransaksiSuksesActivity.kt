/*
 * Shows the result of a finished sale and lets the cashier start a new sale, share the invoice,
 * print the invoice, receipt or kitchen ticket, or open the cash drawer. The sale is loaded by its
 * rekap id from two LiveData sources: the rekap row and a done-rekap JSON record. When the JSON
 * record has a server invoice, that invoice replaces the rekap's invoice in every print, preview
 * and share. Each print or drawer action first lists its printers and, if none exist, opens the
 * printer picker. If a printer with connection type 1 finds the Bluetooth adapter off, the action
 * instead asks to enable Bluetooth. onActivityResult re-runs the click on RESULT_OK, so the action
 * is retried after the user fixes what blocked it.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.androidnetworking.AndroidNetworking
import com.google.gson.Gson
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.ShareInvoice
import id.dalvavik.android.common.SynchronizationWorker
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.model.BaseApiResponse
import id.dalvavik.android.main.home.penjualan.PrintPreviewResiActivity
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.penjualan.rekap.DoneRekapJsonEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapEntity
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi
import id.dalvavik.android.main.home.printer.PrintPreviewActivity
import id.dalvavik.android.main.home.printer.PrintWorker
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.printer.PrinterEntity
import id.dalvavik.android.main.home.printer.PrinterEntityUI
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TransaksiSuksesActivity : BaseLogedinActivity(), View.OnClickListener {
	companion object {
		/**
		 * Request code for the invoice preview; onActivityResult handles it whatever the result
		 * code is.
		 */
		const val REQUEST_CODE_PRINT = 6
		/**
		 * Cashier type extra; 4 is used when it is absent, and type 5 hides the receipt button and
		 * switches sharing to the done-rekap data.
		 */
		const val EXTRA_TIPE_KASIR = "extra_tipe_kasir"
		/**
		 * Rekap id that keys both database observers and is forwarded to every preview; it falls
		 * back to 0 when the extra is missing.
		 */
		const val EXTRA_REKAP_ID = "idRekap"
	}
	
	/**
	 * Set once the rekap observer has called saveToJson, so later emissions of the same row do not
	 * save it again.
	 */
	private var isSavedToJson = false
	/**
	 * Starts from the optional JSON extra and is then replaced by each non-null database emission;
	 * printing and sharing read whichever value was set last.
	 */
	private var rekapEntity: RekapUi? = null
	/**
	 * Null until the done-rekap observer emits; a null emission clears it again, which makes type
	 * 5 sharing ask the user to wait.
	 */
	private var doneRekapJsonEntity: DoneRekapJsonEntity? = null
	/**
	 * Overwritten by the rekap row's own type once it loads, so clicks made later use the stored
	 * type rather than the intent extra.
	 */
	private var tipeKasir = 4
	
	private var jsonSaved: Boolean = false

	/**
	 * Wires the buttons, starts both LiveData observers and launches one background job that hides
	 * the kitchen button and restarts synchronization.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_transaksi_sukses_kasir)
		
		findViewById<CardView>(R.id.cardViewPenjualanBaru).setOnClickListener(this)
		findViewById<ConstraintLayout>(R.id.layoutShareInvoice).setOnClickListener(this)
		findViewById<LinearLayout>(R.id.layoutPrintInvoice).setOnClickListener(this)
		// A long press opens printer settings directly, without a request code, so nothing is
		// retried when that screen closes.
		findViewById<LinearLayout>(R.id.layoutPrintInvoice).setOnLongClickListener {
				startActivity(Intent(this,PrinterActivity::class.java))
			true
		}
		findViewById<LinearLayout>(R.id.layoutPrintResi).setOnClickListener(this)
		findViewById<LinearLayout>(R.id.layoutBukaCashDrawer).setOnClickListener(this)
		findViewById<LinearLayout>(R.id.layoutPrintKitchen).setOnClickListener(this)

		tipeKasir = intent.getIntExtra(EXTRA_TIPE_KASIR,4)

		// Hides the receipt button before the database row arrives; the observer hides it again if
		// the stored type is 5.
		if (tipeKasir == 5){
			findViewById<LinearLayout>(R.id.layoutPrintResi).gone()
		}

		val idRekap = intent.getLongExtra(EXTRA_REKAP_ID,0)
		if (intent.hasExtra("extra_rekap")) {
			rekapEntity = Gson().fromJson(intent.getStringExtra("extra_rekap"), RekapUi::class.java)
		}
		val rekapLiveData = AppDatabase.getInstance().rekapDao().getRekapLiveDataById(idRekap)
		// Runs on every change to the row, so the labels refresh when synchronization updates it;
		// null emissions are ignored.
		rekapLiveData.observe(this) { rekap ->
			if (rekap != null) {
				tipeKasir = rekap.tipeKasir
				rekapEntity = rekap

				// A payment of exactly 0.0 means no cash was entered, so the grand total is shown
				// under the total label. For example, grandTotal 50000 with payment 0 shows the
				// total, while payment 60000 shows the change under the change label.
				if (rekap.totalPembayaran == 0.0) {
					findViewById<TextView>(R.id.textKembalian).text = getString(R.string.total)
					findViewById<TextView>(R.id.textViewKembalian).text =
							rekap.grandTotal.toRupiahString()
				} else {
					findViewById<TextView>(R.id.textKembalian).text = getString(R.string.kembalian)
					findViewById<TextView>(R.id.textViewKembalian).text =
							rekap.kembalian.toRupiahString()
				}

				//for new offline invoice display
				if (rekap.invoiceServer.isNotEmpty()) {
					// The server invoice goes on the first line and the local number on the
					// second; without a server invoice only the local number is shown.
					findViewById<TextView>(R.id.textViewInvoice).text = rekap.invoiceServer
					findViewById<TextView>(R.id.textViewInvoice).append("\n" + rekap.invoiceLocal)
				} else {
					findViewById<TextView>(R.id.textViewInvoice).text = rekap.invoiceLocal
				}

				//for new offline invoice display
				if (rekap.url.isNotEmpty()) {//use image
					// A non-empty url reveals the invoice image and hides the spinner; with an
					// empty url the spinner stays visible.
					findViewById<AppCompatImageView>(R.id.imageView).alpha = 1f
					findViewById<AppCompatImageView>(R.id.imageView).visibility = View.VISIBLE
					findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
				}

				if (rekap.tipeKasir == 5) {
					findViewById<LinearLayout>(R.id.layoutPrintResi).gone()

					// Type 5 rows that are not order payments are saved to JSON at most once per
					// activity instance.
					if (!rekap.isBayarPesanan && !isSavedToJson) {
						saveToJson(rekap)
						isSavedToJson = true
					}
				}
			}
		}
		// This observer is independent of the rekap observer and writes to the same invoice text
		// view, so whichever emits last decides the text shown.
		AppDatabase.getInstance().doneRekapJsonDao()
				.getDoneJsonRekapByIdRekapLiveData(idRekap)
				.observe(this) { doneRekap ->
					doneRekapJsonEntity = doneRekap
					if (doneRekap != null) {
						log("doneJsonRekap invoice url = " + doneRekap.invoiceUrl)
						//show invoice image
						if (doneRekap.invoiceServer.isNotEmpty()) {
							findViewById<TextView>(R.id.textViewInvoice).text = doneRekap.invoiceServer
							findViewById<TextView>(R.id.textViewInvoice).append("\n" + doneRekap.invoiceLocal)
							doneRekapJsonEntity?.invoiceUrl = doneRekap.invoiceUrl
							findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
							findViewById<AppCompatImageView>(R.id.imageView).alpha = 1f
							findViewById<AppCompatImageView>(R.id.imageView).visibility = View.VISIBLE
						}
					}
				}


		// Runs on IO inside lifecycleScope, so it is cancelled if the activity is destroyed while
		// it waits for a sync to finish.
		lifecycleScope.launch(Dispatchers.IO) {
			val printerKitchenListAktif = AppDatabase.getInstance().printerDao().getPrinterKitchenListAktif()

			// With no active kitchen printers the kitchen button is hidden; UI changes have to
			// switch back to Main.
			if (printerKitchenListAktif.isEmpty()){
				withContext(Dispatchers.Main){
					hideLayoutPrintKitchen()
				}
			}

			/* Wait until the running synchronization is finished, then synchronize again */
			while (SynchronizationWorker.syncStateLiveData.value?.state == UiState.STATE_LOADING){
					// Checks again every 300 ms until the shared sync state is no longer loading,
					// so a sync that is already running is not started a second time.
					log("sync service is running, delaying....")
					delay(300)
			}

			SynchronizationWorker.startSyncrhronization()
		}
	}




	/**
	 * Runs in GlobalScope, so the save continues even after this activity is destroyed.
	 */
	private fun saveToJson(rekap: RekapEntity) {
		if (jsonSaved) return
		GlobalScope.launch {
			saveRekapToJsonAndFinish(this@TransaksiSuksesActivity, rekap)
		}
	}

	/**
	 * Routes every registered button; each print path works out its printer list off the main
	 * thread and then starts activities from Main.
	 */
	override fun onClick(v: View) {
		when (v.id) {
			R.id.cardViewPenjualanBaru -> {
				// Tablets reopen the landscape sale screen and phones the portrait one. CLEAR_TOP
				// together with reset=true returns to that screen instead of stacking a new copy,
				// and the cashier type is passed on as a string.
				val i = Intent(
						applicationContext,
						if (isTablet()) PenjualanLandActivity::class.java else PenjualanPortraitActivity::class.java
				)
				i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
				i.putExtra("reset", true)
				i.putExtra("extra_tipe", tipeKasir.toString())
				startActivity(i)
			}
			R.id.layoutShareInvoice -> {
				lifecycleScope.launch {
					shareInvoice()
				}
			}
			else -> {
				when (v.id) {
					R.id.layoutBukaCashDrawer -> {
						lifecycleScope.launch {
							// An empty list opens the picker with request code 2, which
							// onActivityResult does not retry.
							val printerListOpenDrawer = withContext(Dispatchers.Default) { openDrawerPrinterList() }
							if (printerListOpenDrawer.isEmpty()) {
								startActivityForResult(
										Intent(
												this@TransaksiSuksesActivity,
												PrinterActivity::class.java
										).putExtra("pilih", true),
										2
								)
								return@launch
							}

							for (printer in printerListOpenDrawer) {
								// A single printer with connection type 1 while Bluetooth is off
								// stops the whole batch and asks to enable Bluetooth; code 30
								// re-runs this click on success.
								if (printer.typeConnection == 1 && !BluetoothAdapter.getDefaultAdapter().isEnabled) {
									val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
									startActivityForResult(enableBluetoothIntent, 30)
									return@launch
								}
							}

							// Open the cash drawer on every printer
							for (printer in printerListOpenDrawer) {
								PrintWorker.startOpenDrawer(printer)
							}
						}
					}
					R.id.layoutPrintInvoice -> {
						lifecycleScope.launch {
							val printerListPreview = withContext(Dispatchers.Default) { printInvoicePrinterList() }

							// With no printer the picker returns with code 1; with one printer the
							// preview opens directly; with several printers the user picks one in
							// a dialog.
							if (printerListPreview.isEmpty()) {
								startActivityForResult(
										Intent(
												this@TransaksiSuksesActivity,
												PrinterActivity::class.java
										).putExtra("pilih", true),
										1
								)
								return@launch
							}


							if (printerListPreview.size == 1) {
								goToPrintPreview(printerListPreview[0])
							} else {
								dialogPilihPrinterKasir(printerListPreview)
							}
						}
					}
					R.id.layoutPrintResi -> {
						lifecycleScope.launch {
							// Follows the invoice pattern, but the picker uses code 4, the
							// Bluetooth prompt uses code 5, and one receipt preview is opened for
							// each printer.
							val printerListPrintResi = withContext(Dispatchers.Default) { printResiPrinterList() }
							if (printerListPrintResi.isEmpty()) {
								startActivityForResult(
										Intent(
												this@TransaksiSuksesActivity,
												PrinterActivity::class.java
										).putExtra("pilih", true),
										4
								)
								return@launch
							}

							for (printer in printerListPrintResi) {
								if (printer.typeConnection == 1 && !BluetoothAdapter.getDefaultAdapter().isEnabled) {
									val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
									startActivityForResult(enableBluetoothIntent, 5)
									return@launch
								}
							}


							val ctx: Context = this@TransaksiSuksesActivity
							for (printer in printerListPrintResi) {
								val previewResi = Intent(ctx, PrintPreviewResiActivity::class.java)
								previewResi.putExtra(
										"extra_rekap_id",
										intent.getLongExtra(EXTRA_REKAP_ID, 0)
								)

								// Writes the done record's server invoice into the held
								// rekapEntity itself, so the change persists for later prints and
								// shares.
								val rekapNonNull = rekapEntity?.let {
									if (doneRekapJsonEntity != null && doneRekapJsonEntity!!.invoiceServer.isNotEmpty()) {
										it.invoiceServer = doneRekapJsonEntity?.invoiceServer ?: ""
									}

									previewResi.putExtra("extra_rekap", Gson().toJson(it))
									return@let previewResi.putExtra(
											"extra_printer_entity_ui",
											printer.toString()
									)
								}

								if (rekapNonNull == null)  {
									ctx.toast("Terjadi kesalahan")
									log("RekapEntity is null")
								}

								startActivity(previewResi)
							}
						}
					}
					R.id.layoutPrintKitchen -> {
						lifecycleScope.launch {
							// Code 10 is used for both the picker and the Bluetooth prompt, so
							// either result re-runs the kitchen click.
							val printerListPrintKitchen = withContext(Dispatchers.Default) { printKitchenPrinterList() }
							if (printerListPrintKitchen.isEmpty()) {
								startActivityForResult(
										Intent(
												this@TransaksiSuksesActivity,
												PrinterActivity::class.java
										).putExtra("pilih", true),
										10
								)
								return@launch
							}

							for (printer in printerListPrintKitchen) {
								if (printer.typeConnection == 1 && !BluetoothAdapter.getDefaultAdapter().isEnabled) {
									val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
									startActivityForResult(enableBluetoothIntent, 10)
									return@launch
								}
							}

							val ctx: Context = this@TransaksiSuksesActivity
							for (printer in printerListPrintKitchen) {
								val printPreview = Intent(ctx, PrintPreviewActivity::class.java)
								printPreview.putExtra("extra_rekap_id", intent.getLongExtra(EXTRA_REKAP_ID, 0))
								printPreview.putExtra("extra_printer_ui", printer.toString())

								val rekapNonNull = rekapEntity?.let {
									if (doneRekapJsonEntity != null && doneRekapJsonEntity!!.invoiceServer.isNotEmpty()) {
										it.invoiceServer = doneRekapJsonEntity?.invoiceServer ?: ""
									}

									printPreview.putExtra("extra_rekap", Gson().toJson(it))
									return@let printPreview.putExtra(
											"extra_printer_entity_ui",
											printer.toString()
									)
								}

								if (rekapNonNull == null) {
									ctx.toast("Terjadi kesalahan")
									log("RekapEntity is null")
								}

								startActivity(printPreview)
							}
						}
					}
				}
			}
		}
	}

	private fun dialogPilihPrinterKasir(printerList: List<PrinterEntityUI>) {
		// The custom name is preferred, and the plain printer name is used when the custom name is
		// empty.
		val printerNames = printerList.map { it.customName.ifEmpty { it.name } }
			.toTypedArray()
		// A shared holder for the chosen index, handed to the dialog together with the printer
		// list.
		val indexSelected = Ref.IntRef()

		alert(PilihPrinterKasirDialog(printerNames, indexSelected, this, printerList))
	}

	/**
	 * Also callable from outside the activity; it checks Bluetooth itself because the
	 * single-printer and dialog paths both arrive here.
	 */
	fun goToPrintPreview(printer: PrinterEntityUI) {
		/* Check Bluetooth enabled dan connected if necessary */
		if (printer.typeConnection == 1 && !android.bluetooth.BluetoothAdapter.getDefaultAdapter().isEnabled) {
			//Intent Bluetooth enabled
			val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
			// Code 9 re-runs the whole invoice click on success, so the printer list is read again
			// instead of reusing this printer.
			startActivityForResult(enableBluetoothIntent, 9)
			return
		}

		// Started for REQUEST_CODE_PRINT so that onActivityResult can go on to a new sale once the
		// preview closes.
		startActivityForResult(Intent(this, PrintPreviewActivity::class.java).apply {
			putExtra("extra_rekap_id", intent.getLongExtra(EXTRA_REKAP_ID, 0))
			putExtra("extra_printer_ui", printer.toString())

			val rekapNonNull = rekapEntity?.let {
				if (doneRekapJsonEntity != null && doneRekapJsonEntity!!.invoiceServer.isNotEmpty()) {
					it.invoiceServer = doneRekapJsonEntity?.invoiceServer ?: ""
				}

				putExtra("extra_rekap", Gson().toJson(it))
				return@let putExtra("extra_printer_entity_ui", printer.toString())
			}

			if (rekapNonNull == null) {
				this@TransaksiSuksesActivity.log("RekapEntity is null")
			}
		}, REQUEST_CODE_PRINT)

	}

	/**
	 * Runs on Main throughout and suspends only for the Default-dispatcher lookups. It sends the
	 * email request first, then builds the text for the WhatsApp share.
	 */
	private suspend fun shareInvoice() {
		withContext(Dispatchers.Main) {
			if (!Util.isNetworkConnected()) {
				this@TransaksiSuksesActivity.toast(getString(R.string.tindakan_ini_butuh_koneksi_internet))
				return@withContext
			}

			if (rekapEntity?.tipeKasir == 4 && rekapEntity == null) {
				debug(this.javaClass, "Rekap entity null")
				Toast.makeText(
						this@TransaksiSuksesActivity,
						"Harap tunggu",
						Toast.LENGTH_SHORT
				).show()
				return@withContext
			}

			// For type 5 the done-rekap record holds the server invoice and url, so sharing waits
			// until that record has loaded.
			if (rekapEntity?.tipeKasir == 5 && doneRekapJsonEntity == null) {
				debug(this.javaClass, "Rekap entity null")
				this@TransaksiSuksesActivity.toast("Harap tunggu")
				return@withContext
			}

			//send email first
			val emailpelanggan = rekapEntity?.emailPelanggan ?: ""
			// The email request is fire-and-forget; its listener handles the response, and the
			// WhatsApp share goes ahead without waiting for it.
			if (emailpelanggan.isNotEmpty()) {
				var invoice = rekapEntity?.invoiceServer ?: ""
				// Type 5 shares the done record's invoice, which may still be empty if that record
				// has not loaded.
				if (rekapEntity?.tipeKasir == 5) invoice = doneRekapJsonEntity?.invoiceServer ?: ""
				val reqBody = Util.createJsonPostBody("SHARE_INVOICE")
				reqBody.put("nomorkontrak", invoice)
				reqBody.put("nopenjualan", invoice)
				reqBody.put("tipe", "SHARE_INVOICE")
				debug(this.javaClass, "Sending email...")
				// Invoice numbers that start with SO, in any case, are posted to a different
				// report endpoint from all other invoices.
				val urlEmail = if (invoice.startsWith("SO",true)){
					"https://api.pos-backend.example/api_app_laporanpesananpelanggan.php"
				} else{
					"https://api.pos-backend.example/api_app_laporan.php"
				}
				AndroidNetworking
						.post(urlEmail)
						.addJSONObjectBody(reqBody)
						.build()
						.getAsObject(
								BaseApiResponse::class.java,
								ShareInvoiceResponseListener(this@TransaksiSuksesActivity)
						)
			}

			// The rekap values serve as defaults; the type 5 and dropship branches below may
			// overwrite them.
			var nomorhp = rekapEntity?.hpPelanggan ?: ""
			var nomorInvoice = rekapEntity?.invoiceServer ?: ""
			var invoiceOffline = rekapEntity?.invoiceLocal ?: ""
			var url = rekapEntity?.url ?: ""
			var total: Double = rekapEntity?.grandTotal ?: 0.0
			var tanggal = rekapEntity?.tanggal ?: ""
			var namapelanggan = rekapEntity?.namaPelanggan ?: ""
			var namaoutlet = rekapEntity?.namaOutlet ?: ""
			var nomorDoc: String = "invoice"
			log("tipe kasir:" + rekapEntity?.tipeKasir)

			// This checks the field tipeKasir, which the observer keeps in sync with the row,
			// rather than rekapEntity's own type.
			if (tipeKasir == 5) {
				if (doneRekapJsonEntity != null) {
					nomorInvoice = doneRekapJsonEntity!!.invoiceServer
					url = doneRekapJsonEntity!!.invoiceUrl
					nomorDoc = "pesanan"
					invoiceOffline = doneRekapJsonEntity!!.invoiceLocal ?: ""
					val stringRekap = doneRekapJsonEntity!!.jsonRekap
					// The stored rekap JSON supplies total, customer and date; getString throws
					// JSONException when a key is absent, which ends the share.
					val jsonRekap = JSONObject(stringRekap)
					total =
							jsonRekap.getString("grandtotal").toDoubleOrZero()
					namapelanggan = jsonRekap.getString("namapelanggan") ?: ""
					tanggal = jsonRekap.getString("tanggal") ?: ""
				withContext(Dispatchers.Default){
						// The Ref holders let the lookup return both values at once, and the
						// current values act as fallbacks.
						val outletRef = Ref.ObjectRef<String>().also { r -> r.element = namaoutlet }
						val hpRef = Ref.ObjectRef<String>().also { r -> r.element = nomorhp }
						lookupOutletAndCustomer(jsonRekap, outletRef, hpRef)
						namaoutlet = outletRef.element; nomorhp = hpRef.element
					}
				}
			}


			rekapEntity?.let {
				// A dropshipper id that is empty or equal to "1" skips the lookup; otherwise the
				// phone and name may be replaced, with nulls turning into empty strings.
				if (it.iddropshipper.isNotEmpty() && it.iddropshipper != "1") {
					withContext(Dispatchers.Default){
					val hpRef = Ref.ObjectRef<String?>().also { r -> r.element = nomorhp }
					val namaRef = Ref.ObjectRef<String?>().also { r -> r.element = namapelanggan }
					fillDropshipperInfo(it, hpRef, namaRef)
					nomorhp = hpRef.element ?: ""; namapelanggan = namaRef.element ?: ""}
				}
			}

			// Normalises the number to +62 form. For example, 08123 loses its 0 to give +628123,
			// 628123 loses its 62 to give +628123, and +628123 is left unchanged.
			val waNo = if (nomorhp.isNotEmpty()) {
				var wa = nomorhp
				if (wa.startsWith("0", true)) wa = wa.substring(1)
				if (wa.startsWith("62", true)) wa = wa.substring(2)
				if (!wa.startsWith("+")) wa = "+62$wa"
				wa
			} else nomorhp

			val totalString = total.toRupiahString()
			// WhatsApp bold markers (*) surround the total, the document number, the customer name
			// and the outlet name.
			var message = "Total *$totalString*\n\n"
			message +=
					"${nomorDoc.uppercase(Locale.getDefault())} *$nomorInvoice*\nTrx ID  $invoiceOffline\n$tanggal\n\nPelanggan *$namapelanggan* yang terhormat, terima kasih telah bertransaksi di *$namaoutlet*, "

			rekapEntity?.let {
				if (it.iddropshipper.isNotEmpty() && it.iddropshipper != "1") {
					message += "dengan sistem dropshipping."
					// Only the first shipping entry is used for the delivery address; with no
					// entries, the address paragraph is left out.
					val addressList = it.ongkirs
					var address = ""
					if (addressList.isNotEmpty()) {
						val addressEntity = addressList[0] //get the one
						//alamatpenerima, kecamatan, kota, propinsi, namapenerima, telepon
						address += addressEntity.namapenerima
						address += "\n" + addressEntity.alamatpenerima
						address += "\n" + addressEntity.kecamatan
						address += " " + addressEntity.kota
						address += " " + addressEntity.propinsi
						address += "\n" + addressEntity.telepon
					}
					if (address.isNotEmpty()) {
						message += "\n\n"
						message += "Pesanan Anda akan Kami kirimkan ke:"
						message += "\n" + address
					}
				}
			}

			message += "\n\nSilakan klik link ini untuk bukti $nomorDoc Anda \n$url"
			message += "\n\nE-Invoice harap disimpan sebagai bukti pembelian"


			val modeList = ShareInvoice.getShareInvoiceMode()

			// With exactly one mode, mode 0 shares text with the link and any other value shares
			// an image. With several modes a popup asks the user, and with none nothing is shared.
			if (modeList.size == 1) {
				if (modeList.elementAt(0) == 0) {
					ShareInvoice.shareTextToWaNumber(
							message,
							waNo,
							this@TransaksiSuksesActivity
					)
				} else {
					shareGambarToWa(message)
				}
			} else {
				if (modeList.isNotEmpty()) {

					// The popup is anchored to the share button; both menu items return true to
					// consume the click.
					val popup = PopupMenu(this@TransaksiSuksesActivity, findViewById<ConstraintLayout>(R.id.layoutShareInvoice))
					popup.inflate(R.menu.pilihan_mode_share_invoice)
					popup.show()

					popup.setOnMenuItemClickListener { item ->
						when (item.itemId) {
							R.id.actionShareTeksDanLink -> {
								ShareInvoice.shareTextToWaNumber(
										message,
										waNo,
										this@TransaksiSuksesActivity
								)
							}
							R.id.actionShareGambar -> {
								shareGambarToWa(message)
							}
						}
						return@setOnMenuItemClickListener true
					}
				}
			}
		}
	}

	/**
	 * Renders the invoice through the print preview in share mode, using a default PrinterEntity
	 * with a fixed paper width of 560 instead of a real printer.
	 */
	private fun shareGambarToWa(message: String) {
		val printerEntity = PrinterEntity()
		printerEntity.paperWidth = 560f

		val previewResi = Intent(this@TransaksiSuksesActivity, PrintPreviewActivity::class.java)
		previewResi.putExtra("extra_rekap_id",intent.getLongExtra(EXTRA_REKAP_ID, 0))
		previewResi.putExtra("extra_printer_ui", printerEntity.toString())
		// These extras tell the preview to share the rendered image along with the message text
		// instead of printing it.
		previewResi.putExtra("share", true)
		previewResi.putExtra("share_text", message)

		rekapEntity?.let {//rekap could be rekap json
			if (doneRekapJsonEntity != null && doneRekapJsonEntity!!.invoiceServer.isNotEmpty()) {
				it.invoiceServer = doneRekapJsonEntity?.invoiceServer ?: ""
			}

			previewResi.putExtra("extra_rekap", Gson().toJson(it))
			return@let previewResi.putExtra("extra_printer_entity_ui", printerEntity.toString())
		} ?: log("RekapEntity is null")

		startActivity(previewResi)
	}


	/**
	 * Opens the store page for the given package in a new task.
	 */
	fun Activity.openPlayStore(packageName: String) {
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).apply {
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
		})
	}

	override fun onDestroy() {
		debug(this.javaClass,"Ondestroy")
		super.onDestroy()
	}

	/**
	 * Retries the action that was blocked once the picker or the Bluetooth prompt returns
	 * RESULT_OK. Codes 1 and 9 re-run the invoice print click, 4 and 5 the resi click, and 10 the
	 * kitchen click.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		//trigger onClick manual
		if (
				(requestCode == 1 ||
						requestCode == 9
						) && resultCode == Activity.RESULT_OK
		) {
			onClick(findViewById<LinearLayout>(R.id.layoutPrintInvoice))
		} else if ((requestCode == 4 || requestCode == 5) && resultCode == Activity.RESULT_OK) {
			onClick(findViewById<LinearLayout>(R.id.layoutPrintResi))
		} else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			onClick(findViewById<LinearLayout>(R.id.layoutPrintKitchen))
		} else if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
			// Code 30 comes from the cash drawer Bluetooth prompt and re-runs the drawer click.
			onClick(findViewById<LinearLayout>(R.id.layoutBukaCashDrawer))
		} else if (requestCode == REQUEST_CODE_PRINT) {
			//if autoopen, close the activity
			if (auth?.hasAuthority("MULTIPRINTINVOICE") == false) {
				// This goes on to a new sale only when auth exists and reports that it lacks
				// MULTIPRINTINVOICE; with a null auth the comparison is false and the screen stays
				// open.
				onClick(findViewById<CardView>(R.id.cardViewPenjualanBaru))
			}
		} else {
			// Every other code, such as 2 from the drawer picker, and any non-OK result for the
			// retry codes are passed on to the superclass.
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

}
