/*
 * Handles the outcome of an add-on subscription check before a transaction is shared to an online
 * shop. Expired or never-bought add-ons open the purchase flow, a failure shows a toast, and
 * success opens a confirmation dialog. That dialog is driven by two view-model LiveData streams
 * observed with observeForever: one fills the shop spinner and writes the chosen shop id into
 * baseViewModel.idtokoOnline, the other fills the payment-type spinner. The cancel button removes
 * both observers, and both are also handed, with the layout, to ShareOnClickListener for the save
 * and copy buttons.
 */
package id.dalvavik.android.main.home.penjualan

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TableLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import com.eyalbira.loadingdots.LoadingDots

import id.dalvavik.android.R
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.toast
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.database.MasterOutletTipePembayaran
import id.dalvavik.android.common.model.UiState2
import id.dalvavik.android.common.purchase.OnCheckStatusAddonListener
import id.dalvavik.android.common.purchase.openInAppPurchase
import id.dalvavik.android.common.view.OvalCardView

import kotlin.math.min

/**
 * Every callback acts on the given activity, and onOK keeps the dialog it opens in the activity's
 * alertKonfirmasiShareTokoOnline field.
 */
class ShareTransaksiAddonListener(
  private val activity: BasePenjualanActivity
) : OnCheckStatusAddonListener {


  /**
   * Expired and never-subscribed add-ons both lead to the same purchase screen for the add-on that
   * was checked.
   */
  override fun onExpired(dataAddOn: DataAddOn) {
    openInAppPurchase(dataAddOn, activity)
  }

  override fun onNeverSubscribe(dataAddOn: DataAddOn) {
    openInAppPurchase(dataAddOn, activity)
  }

  override fun onFailed() {
    activity.toast(activity.getString(R.string.terjadi_kesalahan))
  }

  /**
   * All views below are looked up on this freshly inflated layout, which the dialog then shows.
   */
  override fun onOK(dataAddOn: DataAddOn) {
    val layout = LayoutInflater.from(activity)
      .inflate(R.layout.dialog_konfirmasi_share_toko_online, null, false)
    // A dialog still showing from an earlier call is dismissed before the field is overwritten, so
    // it is not left open without a reference.
    activity.alertKonfirmasiShareTokoOnline?.let {
      if (it.isShowing) {
        it.dismiss()
      }
    }
    // Not cancelable, so the dialog closes only through code such as the cancel button or the
    // dismissal above.
    activity.alertKonfirmasiShareTokoOnline =
      AlertDialog.Builder(activity).setView(layout).setCancelable(false).show()

    // Maps each shop-lookup state onto the dialog; a null state leaves the save button disabled
    // and the loading dots hidden.
    val onCekMultiTokoChanged = Observer<UiState2<List<TokoOnline>>?>{
      layout.findViewById<OvalCardView>(R.id.buttonSave).isEnabled = it != null && it.state == UiState2.STATE_LOAD_DONE && it.success
      layout.findViewById<LoadingDots>(R.id.loadingDotSpinner).visibility = if (it != null && it.state == UiState2.STATE_LOADING) View.VISIBLE else View.GONE
      if (it != null && it.state == UiState2.STATE_LOAD_DONE) {
        if (!it.success) {
          layout.findViewById<AppCompatTextView>(R.id.tvError).text = it.message
        } else {
          // The list is read again from the LiveData's current value rather than from the
          // delivered state; an absent list counts as empty.
          val listToko = activity.baseViewModel.cekMultiTokoOnlineState.value?.data ?: emptyList()
          when {
            // An empty successful result still disables save, overriding the enabling done above.
            listToko.isEmpty() -> {
              layout.findViewById<AppCompatTextView>(R.id.tvError).text =
                "Tidak ditemukan data toko online"
              layout.findViewById<OvalCardView>(R.id.buttonSave).isEnabled =
                false
            }
            // With exactly one shop the spinner lists it without a placeholder, so it is already
            // the chosen entry.
            listToko.size == 1 -> {
              layout.findViewById<AppCompatSpinner>(R.id.spinner).adapter =
                ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listToko)
              // Set right away so a shop id is present even before the listener reports a
              // selection.
              activity.baseViewModel.idtokoOnline = listToko[0].IDTOKOONLINE
              layout.findViewById<AppCompatSpinner>(R.id.spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                  override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                  ) {
                    val i = listToko[position]
                    // An empty voucher code hides the free-shipping table; otherwise the voucher,
                    // its cap and the applicable amount are shown.
                    if (i.KODEVOUCHERFREEONGKIR.isEmpty()) {
                      layout.findViewById<TableLayout>(R.id.layoutFreeOngkir).gone()
                    } else {
                      layout.findViewById<TableLayout>(R.id.layoutFreeOngkir).show()
                      layout.findViewById<AppCompatTextView>(R.id.tvVoucher).text =
                        i.KODEVOUCHERFREEONGKIR
                      layout.findViewById<AppCompatTextView>(R.id.tvMaxFreeOngkir).text =
                        "(max free ongkir ${toRupiahString(i.MAKSIMUMFREEONGKIR)})"
                      // If the rekap LiveData has no value yet, the free-shipping amount text is
                      // left as it was.
                      activity.baseViewModel.rekapLiveData.value?.let {
                        if (it.ongkirs.isEmpty()) {
                          layout.findViewById<AppCompatTextView>(
                            R.id.tvFreeOngkir
                          ).setText("NO ongkir")
                        } else {
                          // Only the first ongkir entry counts, capped by the shop's maximum: a
                          // cap of 15000 with a fee of 20000 shows 15000, and a fee of 10000 shows
                          // 10000.
                          layout.findViewById<AppCompatTextView>(
                            R.id.tvFreeOngkir
                          ).setText(
                            toRupiahString(
                              min(
                                i.MAKSIMUMFREEONGKIR,
                                it.ongkirs[0].nominalBiaya
                              )
                            )
                          )
                        }
                      }
                    }
                    // Stored for every selection, whether or not the voucher table is shown.
                    activity.baseViewModel.idtokoOnline = i.IDTOKOONLINE
                  }

                  override fun onNothingSelected(parent: AdapterView<*>?) {
                  }
                }
            }
            else -> {
              // With several shops a placeholder sits at position 0, so nothing counts as chosen
              // until the user picks a shop.
              val listSpinner = mutableListOf<Any>("<pilih toko online>")
              listSpinner.addAll(listToko)
              layout.findViewById<AppCompatSpinner>(R.id.spinner).adapter =
                ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listSpinner)
              // Cleared so the id stays empty until a real entry is selected.
              activity.baseViewModel.idtokoOnline = ""
              layout.findViewById<AppCompatSpinner>(R.id.spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                  override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                  ) {
                    // Position 0 is the placeholder entry, so shops start at position 1
                    activity.baseViewModel.idtokoOnline =
                      if (position == 0) {
                        // Picking the placeholder hides the table and yields an empty id.
                        layout.findViewById<TableLayout>(R.id.layoutFreeOngkir).gone()
                        ""
                      } else {
                        // Shifted by one for the placeholder: position 2 maps to listToko[1].
                        val i = listToko[position - 1]
                        if (i.KODEVOUCHERFREEONGKIR.isEmpty()) {
                          layout.findViewById<TableLayout>(R.id.layoutFreeOngkir).gone()
                        } else {
                          layout.findViewById<TableLayout>(R.id.layoutFreeOngkir).show()
                          layout.findViewById<AppCompatTextView>(R.id.tvVoucher).text =
                            i.KODEVOUCHERFREEONGKIR
                          layout.findViewById<AppCompatTextView>(R.id.tvMaxFreeOngkir).text =
                            "(max free ongkir ${toRupiahString(i.MAKSIMUMFREEONGKIR)})"
                          activity.baseViewModel.rekapLiveData.value?.let {
                            if (it.ongkirs.isEmpty()) {
                              layout.findViewById<AppCompatTextView>(R.id.tvFreeOngkir)
                                .setText("NO ongkir")
                            } else {
                              layout.findViewById<AppCompatTextView>(R.id.tvFreeOngkir)
                                .text =
                                toRupiahString(min(i.MAKSIMUMFREEONGKIR, it.ongkirs[0].nominalBiaya))
                            }
                          }
                        }
                        // The if-expression's value becomes idtokoOnline, so each shop selection
                        // stores that shop's id.
                        i.IDTOKOONLINE
                      }
                  }

                  override fun onNothingSelected(parent: AdapterView<*>?) {
                  }
                }
            }
          }
        }
      }
    }
    // observeForever is not tied to a lifecycle, so the observer stays registered until
    // removeObserver is called; the cancel button does that, and the observer is also passed to
    // ShareOnClickListener.
    activity.baseViewModel.cekMultiTokoOnlineState.observeForever(onCekMultiTokoChanged)

    // This list backs the adapter directly, so the later clear and add calls followed by
    // notifyDataSetChanged refresh the spinner without a new adapter.
    val pilihanPembayaran = mutableListOf<Any>(activity.getString(R.string.pilihan_pembeli))
    val adapterPilihanPembayaran = ArrayAdapter<Any>(
      activity, android.R.layout.simple_spinner_dropdown_item,
      pilihanPembayaran
    )
    val spinnerTipePembayaran = layout.findViewById<AppCompatSpinner>(R.id.spinnerTipePembayaran)
    spinnerTipePembayaran.adapter = adapterPilihanPembayaran
    // Loading dots show only while loading; any other state, including null, hides them.
    val onTipePembayaranChanged = Observer<UiState2<List<MasterOutletTipePembayaran>>?> {
      if (it != null && it.state == UiState2.STATE_LOADING) {
        layout.findViewById<LoadingDots>(R.id.loadingDotTipePembayaran).show()
      } else {
        layout.findViewById<LoadingDots>(R.id.loadingDotTipePembayaran).gone()
        if (it != null && it.state == UiState2.STATE_LOAD_DONE) {
          // A failure writes to the same tvError view the shop lookup uses, so whichever result
          // arrives last is the message shown.
          if (!it.success) {
            layout.findViewById<AppCompatTextView>(R.id.tvError).text = it.message
          } else {
            // Rebuilt from scratch on each successful result so repeated deliveries do not
            // duplicate entries, with the buyer-choice entry kept first.
            pilihanPembayaran.clear()
            pilihanPembayaran.add(activity.getString(R.string.pilihan_pembeli))
            if (it.data != null) {
              pilihanPembayaran.addAll(it.data!!)
            }
            adapterPilihanPembayaran.notifyDataSetChanged()
            // A size of 2 means the buyer-choice entry plus exactly one payment type, which is
            // then selected automatically.
            if (pilihanPembayaran.size == 2) {
              spinnerTipePembayaran.setSelection(1)
            }
          }
        }
      }
    }
    activity.baseViewModel.tipePembayaranLiveData.observeForever(onTipePembayaranChanged)

    // Both observers are removed before dismissing, since closing the dialog does not detach
    // observeForever observers.
    layout.findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener {
      activity.baseViewModel.cekMultiTokoOnlineState.removeObserver(onCekMultiTokoChanged)
      activity.baseViewModel.tipePembayaranLiveData.removeObserver(onTipePembayaranChanged)
      activity.alertKonfirmasiShareTokoOnline?.dismiss()
    }

    // One listener instance serves both the save and copy buttons and receives both observers and
    // the layout.
    val shareKlikListener = ShareOnClickListener(
      activity,
      onCekMultiTokoChanged,
      onTipePembayaranChanged, layout
    )
    layout.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener(
      shareKlikListener
    )
    layout.findViewById<OvalCardView>(R.id.buttonCopy).setOnClickListener(
      shareKlikListener
    )

  }
}
