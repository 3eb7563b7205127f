/*
 * A bottom sheet for editing a receivables kontrabon report filter. It is built from the filter's
 * toString() text, which onCreate parses back with Gson. onViewCreated shows the filter's values,
 * and handleDismiss copies the widgets back into the filter and passes filter.toString() to
 * callback. Each section (date, search, status, age) has a checkbox, and on dismiss the fields of
 * an unchecked section are cleared. A customer is chosen through DaftarPelangganActivity via the
 * result launcher, and its name is then looked up in the database off the main thread.
 */
package id.dalvavik.android.hutangpiutang.piutang.kontrabonpiutang

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.DialogFilterLaporanKontrabonPiutangBinding
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.daftarpelanggan.InterceptorFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterLaporanKontrabonPiutangDialog : BottomSheetDialogFragment() {
  lateinit var filter: FilterLaporanKontrabonPiutang
  var height: Int = 300
  lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>

  companion object {
    // Stores the filter text under "filter" and the height under "height", the keys onCreate reads
    // back.
    fun getInstance(
      filter: FilterLaporanKontrabonPiutang,
      height: Int
    ): FilterLaporanKontrabonPiutangDialog {
      val args = Bundle()
      args.putString("filter", filter.toString())
      args.putInt("height", height)
      val result = FilterLaporanKontrabonPiutangDialog()
      result.arguments = args
      return result
    }
  }
  /**
   * Inflated on first access and reused, so onCreateView returns the same root that every later
   * handler reads and writes.
   */
  val binding: DialogFilterLaporanKontrabonPiutangBinding by lazy {
    DialogFilterLaporanKontrabonPiutangBinding.inflate(
      layoutInflater
    )
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val json = arguments?.getString("filter") ?: ""
    // Only an argument starting with "{" is parsed into filter with Gson.
    if (json.startsWith("{")) {
      val gson = Gson()
      filter = gson.fromJson(json, FilterLaporanKontrabonPiutang::class.java)
    }

    // Bundle.getInt returns 0 for a missing key, so 200 applies only when arguments is null.
    height = arguments?.getInt("height") ?: 200

    // AndroidX requires the launcher to be registered before the fragment starts, which is why it
    // is done in onCreate and not when the picker is opened.
    pickPelangganIntentLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ){ result ->
      if (result.resultCode == Activity.RESULT_OK) {
        // A successful pick ticks the search section even when the returned id is empty, but then
        // the filter is left unchanged.
        binding.rbCariBerdasarkan.isChecked = true
        val idpelanggan = result.data?.getStringExtra("idpelanggan") ?: ""
        if (idpelanggan.isNotEmpty()) {
          filter.cariidpelanggan = idpelanggan
          // The name is written to both the view and filter.cariBerdasarkanText, so handleDismiss
          // keeps it for search mode 0, which only clears the number fields.
          lifecycleScope.launch(Dispatchers.IO) {
            val pelanggan = AppDatabase.getInstance()
              .masterDao().getMasterPelanggan(idpelanggan)
            if (pelanggan != null) {
              // views may only be touched on the main thread
              withContext(Dispatchers.Main) {
                binding.tvCariBerdasarkan.text = pelanggan.namapelanggan
                filter.cariBerdasarkanText = pelanggan.namapelanggan
              }
            }
          }
        }
      }
    }
  }

  /**
   * Set by the caller after creation; it receives filter.toString() every time handleDismiss runs.
   */
  var callback: ((filter: String) -> Unit)? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding.rbUmur.text = getString(R.string.umur_piutang)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // dismiss() does not pass through onCancel, so the filter is reconciled here before closing.
    binding.imageViewBack.setOnClickListener {
      handleDismiss()
      dismiss()
    }

    // filter kontrabon tgl
    binding.rbTanggal.isChecked = filter.caritanggalawal.isNotEmpty() && filter.caritanggalakhir.isNotEmpty()
    binding.tvTanggal.text = filter.caritanggalawal + " - " + filter.caritanggalakhir
    binding.tvTanggal.setOnClickListener {
      pickTanggal()
    }

    // filter pelanggan
    binding.rbCariBerdasarkan.isChecked = filter.cariidpelanggan.isNotEmpty() ||
      filter.cariNoPenjualan.isNotEmpty() || filter.cariNoKontrabon.isNotEmpty()
    // A customer id takes priority over the numbers. Spinner positions 0, 1 and 2 mean customer,
    // sales number and kontrabon number, the same positions handleDismiss reads.
    if (filter.cariidpelanggan.isNotEmpty()) {
      binding.spinnerCariBerdasarkan.setSelection(0)
      binding.tvCariBerdasarkan.show()
      binding.etCariBerdasarkan.visibility = View.INVISIBLE
    } else if (filter.cariNoPenjualan.isNotEmpty() || filter.cariNoKontrabon.isNotEmpty()) {
      binding.tvCariBerdasarkan.gone()
      binding.etCariBerdasarkan.visibility = View.VISIBLE
      if (filter.cariNoPenjualan.isNotEmpty()) {
        binding.spinnerCariBerdasarkan.setSelection(1)
        binding.etCariBerdasarkan.setText(filter.cariNoPenjualan)
      } else {
        binding.spinnerCariBerdasarkan.setSelection(2)
        binding.etCariBerdasarkan.setText(filter.cariNoKontrabon)
      }
    }
    binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
    // Only toggles which input is visible; the chosen mode is read from selectedItemPosition when
    // the sheet closes.
    binding.spinnerCariBerdasarkan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View,
        position: Int,
        rowId: Long
      ) {
        if (position == 0) {
          binding.tvCariBerdasarkan.show()
          binding.etCariBerdasarkan.visibility = View.INVISIBLE
        } else {
          binding.tvCariBerdasarkan.gone()
          binding.etCariBerdasarkan.visibility = View.VISIBLE
        }
      }

      override fun onNothingSelected(adapterView: AdapterView<*>) {
      }
    }
    binding.tvCariBerdasarkan.setOnClickListener {
      pickPelanggan()
    }

    // filter status
    binding.rbStatus.isChecked = filter.caristatuskeaktifan.isNotEmpty()
    // Inverse of the mapping in handleDismiss. For example, "2" selects position 1, which is
    // written back as "2"; "" selects 3, and any other code, including "1", selects 0.
    binding.spinnerStatus.setSelection(
      when (filter.caristatuskeaktifan) {
        "" -> 3
        "0" -> 2
        "2" -> 1
        else -> 0
      }
    )

    // filter age
    binding.rbUmur.isChecked = filter.cariumurpiutangawal.isNotEmpty() ||
      filter.cariumurpiutangakhir.isNotEmpty()
    // Position 4 is the custom range, so its inputs are shown with the previously saved custom
    // values.
    if (filter.selectionSpinnerUmur == 4) {
      binding.groupUmurLain2.show()
    }
    binding.etUmurStart.setText(filter.cariUmurPiutangAwalCustom)
    binding.etUmurEnd.setText(filter.cariUmurPiutangAkhirCustom)
    binding.spinnerUmur.setSelection(filter.selectionSpinnerUmur)
    binding.spinnerUmur.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View,
        position: Int,
        rowId: Long
      ) {
        // Unlike the other widgets, the age selection is stored in the filter immediately. Any
        // position other than 4 hides the custom inputs with INVISIBLE, keeping their space.
        filter.selectionSpinnerUmur = position
        binding.groupUmurLain2.visibility = if (position == 4) View.VISIBLE else View.INVISIBLE
      }

      override fun onNothingSelected(adapterView: AdapterView<*>) {
      }
    }

    // interception
    binding.frameInterceptorCariBerdasarkanPicker.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
      // Touching a control inside one of these frames ticks that control's section checkbox, so
      // editing a value also enables its filter.
      override fun onItercepted() {
        binding.rbCariBerdasarkan.isChecked = true
      }
    })
    binding.frameInterceptorSpinnerCariBerdasarkan.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
      override fun onItercepted() {
        binding.rbCariBerdasarkan.isChecked = true
      }
    })
    binding.frameInterceptorSpinnerCariUmur.setInterceptListerner(object : InterceptorFrameLayout.OnInterceptListener {
      override fun onItercepted() {
        binding.rbUmur.isChecked = true
      }
    })
  }


  /**
   * The "pick" extra asks the list activity to return a choice, which arrives in the launcher
   * callback registered in onCreate.
   */
  fun pickPelanggan() {
    val intent = Intent(requireContext(), DaftarPelangganActivity::class.java)
    intent.putExtra("pick", true)
    pickPelangganIntentLauncher.launch(intent)
  }

  /**
   * Month and day are not zero-padded, so month 3, day 5 gives "-3-5" at the end of the stored
   * text.
   */
  private fun pickTanggal() {
    val picker = DateRangePicker()
    picker.setOnDateRangeSelectedListener { start, end ->
      binding.rbTanggal.isChecked = true
      filter.caritanggalawal = "${start.year}-${start.monthValue}-${start.dayOfMonth}"
      filter.caritanggalakhir = "${end.year}-${end.monthValue}-${end.dayOfMonth}"
      binding.tvTanggal.text = filter.caritanggalawal + " -> " + filter.caritanggalakhir
    }
    picker.show(childFragmentManager, "picker")
  }

  /**
   * Back press or outside touch reaches onCancel, so the filter is reconciled on that path too.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    handleDismiss()
  }

  /**
   * Turns the widget state into the filter. Each unchecked section is emptied, and each checked
   * one is filled from its widgets; the callback is then invoked once.
   */
  fun handleDismiss() {
    log(this, "handle dismiss")
    if (!binding.rbTanggal.isChecked) {
      filter.caritanggalawal = ""
      filter.caritanggalakhir = ""
    }

    if (!binding.rbCariBerdasarkan.isChecked) {
      filter.cariidpelanggan = ""
      filter.cariNoKontrabon = ""
      filter.cariNoPenjualan = ""
      filter.cariBerdasarkanText = ""
    } else {
      // For position 0 the customer id chosen through the picker is kept as it is. Criteria of the
      // other search types are cleared.
      if (binding.spinnerCariBerdasarkan.selectedItemPosition == 1) {
        // Picking a number mode drops the customer id and its display name, so at most one search
        // criterion stays set.
        filter.cariNoPenjualan = binding.etCariBerdasarkan.text.toString().trim()
        filter.cariidpelanggan = ""
        filter.cariNoKontrabon = ""
        filter.cariBerdasarkanText = ""
      } else if (binding.spinnerCariBerdasarkan.selectedItemPosition == 2) {
        filter.cariNoKontrabon = binding.etCariBerdasarkan.text.toString().trim()
        filter.cariidpelanggan = ""
        filter.cariNoPenjualan = ""
        filter.cariBerdasarkanText = ""
      } else {
        filter.cariNoPenjualan = ""
        filter.cariNoKontrabon = ""
      }
    }

    val rbStatus = requireView().findViewById<AppCompatCheckBox>(R.id.rbStatus)
    if (!rbStatus.isChecked) {
      filter.caristatuskeaktifan = ""
    } else {
      // Position 3, or any unexpected position, leaves the status empty even though its box is
      // ticked.
      filter.caristatuskeaktifan = when (binding.spinnerStatus.selectedItemPosition) {
        0 -> "1"
        1 -> "2"
        2 -> "0"
        else -> ""
      }
    }

    if (!binding.rbUmur.isChecked) {
      filter.cariumurpiutangawal = ""
      filter.cariumurpiutangakhir = ""
      // Unchecking age also resets the spinner to 0 and clears the custom bounds, so the next
      // opening starts from the first preset.
      filter.selectionSpinnerUmur = 0
      filter.cariUmurPiutangAwalCustom = ""
      filter.cariUmurPiutangAkhirCustom = ""
    } else {
      when (binding.spinnerUmur.selectedItemPosition) {
        0 -> {
          // 0-15 hari
          filter.cariumurpiutangawal = "0"
          filter.cariumurpiutangakhir = "15"
        }
        1 -> {
          // 16-30 hari
          filter.cariumurpiutangawal = "16"
          filter.cariumurpiutangakhir = "30"
        }
        2 -> {
          // 31-60 hari
          filter.cariumurpiutangawal = "31"
          filter.cariumurpiutangakhir = "60"
        }
        3 -> {
          // 61 - 90 hari
          filter.cariumurpiutangawal = "61"
          filter.cariumurpiutangakhir = "90"
        }
        4 -> {
          // Empty or non-numeric input becomes 0. For example, "abc" and "45" give "0" and "45".
          val umurStart = binding.etUmurStart.text.toString().trim().toIntOrNull() ?: 0
          val umurEnd = binding.etUmurEnd.text.toString().trim().toIntOrNull() ?: 0
          filter.cariumurpiutangawal = umurStart.toString()
          filter.cariumurpiutangakhir = umurEnd.toString()
          // Copied so that reopening the sheet refills the custom inputs.
          filter.cariUmurPiutangAwalCustom = filter.cariumurpiutangawal
          filter.cariUmurPiutangAkhirCustom = filter.cariumurpiutangakhir
        }
      }
    }

    // A null callback means the edited filter is kept only in this fragment.
    callback?.invoke(filter.toString())
  }
}
