/*
 * Shows a bottom-sheet dialog for editing a receivables-settlement report filter and returns the
 * edited filter as a string. getInstance stores the filter's string form in the arguments,
 * onCreate parses it back with Gson, and onViewCreated copies its fields into the views.
 * handleDismiss copies view state back into the same filter object and passes filter.toString() to
 * callback. It runs when the back image is clicked and when the dialog is cancelled. A customer is
 * chosen through an activity result launcher registered in onCreate, and a date range through
 * DateRangePicker.
 */
package id.dalvavik.android.hutangpiutang.piutang.pelunasan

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
import id.dalvavik.android.common.log
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.show
import id.dalvavik.android.common.view.DateRangePicker
import id.dalvavik.android.databinding.DialogFilterLaporanPelunasanPiutangBinding
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterLaporanPelunasanPiutangDialog: BottomSheetDialogFragment(){
  val binding: DialogFilterLaporanPelunasanPiutangBinding by lazy { DialogFilterLaporanPelunasanPiutangBinding.inflate(layoutInflater) }
  /**
   * Gets the filter string from handleDismiss; while null, the result is dropped.
   */
  var callback: ((filter: String) -> Unit)? = null
  var height = 300
  /**
   * Assigned only when the filter argument starts with "{", yet every later method reads it, so
   * callers must pass a filter whose string form starts that way.
   */
  lateinit var filter: FilterLaporanPelunasanPiutang
  /**
   * AndroidX requires result launchers to be registered before the fragment starts, which is why
   * this is done in onCreate rather than on click.
   */
  lateinit var pickPelangganIntentLauncher: ActivityResultLauncher<Intent>

  companion object{
    fun getInstance(filter: FilterLaporanPelunasanPiutang,height: Int): FilterLaporanPelunasanPiutangDialog {
      return FilterLaporanPelunasanPiutangDialog().apply {
        arguments = Bundle().apply {
          putString("filter",filter.toString())
          putInt("height",height)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val filterArg = arguments?.getString("filter","") ?: ""
    if(filterArg.startsWith("{")) {
      filter = Gson().fromJson(filterArg,FilterLaporanPelunasanPiutang::class.java)
    }
    // getInt gives 0 for a missing key; the 200 fallback applies only when there are no arguments
    // at all.
    height = arguments?.getInt("height") ?: 200
    pickPelangganIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        binding.rbCariBerdasarkan.isChecked = true
        val idpelanggan = result.data?.getStringExtra("idpelanggan") ?: ""
        if (idpelanggan.isNotEmpty()) {
          // The id is stored before the lookup, so it stays in the filter even when no customer
          // row is found and the name is not updated.
          filter.cariidpelanggan = idpelanggan
          lifecycleScope.launch(Dispatchers.IO) {
            val pelanggan = AppDatabase.getInstance().masterDao().getMasterPelanggan(idpelanggan)
            if (pelanggan != null) launch(Dispatchers.Main) {  // views only on the main thread
              binding.tvCariBerdasarkan.text = pelanggan.namapelanggan
              filter.cariBerdasarkanText = pelanggan.namapelanggan
            }
          }
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.imageViewBack.setOnClickListener {
      handleDismiss()
      dismiss()
    }

    // The date option starts checked only when both ends of the range are set.
    binding.rbTanggal.isChecked = filter.caritanggalawal.isNotEmpty() && filter.caritanggalakhir.isNotEmpty()
    binding.tvTanggal.text= if(binding.rbTanggal.isChecked) filter.caritanggalawal + " -> " + filter.caritanggalakhir
    else ""
    binding.tvTanggal.setOnClickListener{ pickTanggal() }
    // The list maps contact category ids to spinner positions, e.g. id "1" selects position 3;
    // handleDismiss uses the same list in reverse.
    binding.spinnerKategoriKontak.setSelection(listOf("","3","4","1","5","6").indexOf(filter.cariidkategorikontak))

    // The search option starts checked if any of the four search fields holds a value.
    binding.rbCariBerdasarkan.isChecked = filter.cariidpelanggan.isNotEmpty() ||
            filter.cariNoPelunasanPiutang.isNotEmpty() ||
            filter.cariNoPenjualan.isNotEmpty() ||
            filter.cariNoKontrabon.isNotEmpty()
    binding.spinnerCariBerdasarkan.setSelection(filter.selectionCariBerdasarkan)
    // Position 0 means searching by a picked customer, shown in the text view; positions 1 to 3
    // take typed text for settlement, sale and kontrabon numbers, as handleDismiss reads them.
    if(filter.selectionCariBerdasarkan==0){
      binding.tvCariBerdasarkan.show()
      binding.etCariBerdasarkan.visibility=View.INVISIBLE
    }
    else{
      binding.tvCariBerdasarkan.gone()
      binding.etCariBerdasarkan.visibility=View.VISIBLE
    }
    when(filter.selectionCariBerdasarkan){
      1->{
        binding.etCariBerdasarkan.setText(filter.cariNoPelunasanPiutang)
      }
      2->{
        binding.etCariBerdasarkan.setText(filter.cariNoPenjualan)
      }
      3->{
        binding.etCariBerdasarkan.setText(filter.cariNoKontrabon)
      }
    }
    binding.tvCariBerdasarkan.text = filter.cariBerdasarkanText
    binding.spinnerCariBerdasarkan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onNothingSelected(parent: AdapterView<*>?) {

      }

      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if(position==0){
          binding.tvCariBerdasarkan.show()
          binding.etCariBerdasarkan.visibility=View.INVISIBLE
        }
        else{
          binding.tvCariBerdasarkan.gone()
          binding.etCariBerdasarkan.visibility=View.VISIBLE
        }
        filter.selectionCariBerdasarkan = position
      }
    }
    binding.tvCariBerdasarkan.setOnClickListener{ pickPelanggan() }
    // Status maps "" to position 2, "0" to 1 and any other value to 0, the reverse of
    // handleDismiss, where 0 gives "1" and 1 gives "0".
    binding.spinnerStatus.setSelection(when(filter.caristatuskeaktifan){""-> 2;"0"->1;else->0})
    binding.rbCariBerdasarkan.setOnCheckedChangeListener { buttonView, isChecked ->
      binding.spinnerCariBerdasarkan.isEnabled = isChecked
      binding.tvCariBerdasarkan.isEnabled = isChecked
      binding.etCariBerdasarkan.isEnabled = isChecked
    }
    // The checked-change listener fires only on later changes, so the initial enabled state is set
    // here by hand.
    binding.spinnerCariBerdasarkan.isEnabled = binding.rbCariBerdasarkan.isChecked
    binding.tvCariBerdasarkan.isEnabled = binding.rbCariBerdasarkan.isChecked
    binding.etCariBerdasarkan.isEnabled = binding.rbCariBerdasarkan.isChecked
  }

  fun pickPelanggan() {
    val intent = Intent(requireContext(), DaftarPelangganActivity::class.java)
    intent.putExtra("pick",true)
    pickPelangganIntentLauncher.launch(intent)
  }

  private fun pickTanggal() {
    val dateRangePicker=DateRangePicker()
    dateRangePicker.setOnDateRangeSelectedListener { startDate, endDate ->
      binding.rbTanggal.isChecked=true
      // Dates become year-month-day with a zero-padded month and day, e.g. month 3 and day 5
      // become "03" and "05".
      filter.caritanggalawal= "${startDate.year}-${startDate.monthValue.toString().padStart(2, '0')}-${startDate.dayOfMonth.toString().padStart(2, '0')}"
      filter.caritanggalakhir= "${endDate.year}-${endDate.monthValue.toString().padStart(2, '0')}-${endDate.dayOfMonth.toString().padStart(2, '0')}"
      binding.tvTanggal.text=filter.caritanggalawal + " -> " + filter.caritanggalakhir
    }
    dateRangePicker.show(childFragmentManager, "picker")

  }

  /**
   * Cancelling by back press or outside touch lands here; the back image calls dismiss(), which
   * does not route through onCancel, so it calls handleDismiss itself.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    handleDismiss()
  }

  /**
   * Called before the dialog closes; it reads the views, so the view must still exist.
   */
  fun handleDismiss(){
    log(this, "handle dismiss")

    // An unchecked date option clears both ends, so a partly set range is never returned.
    if(!binding.rbTanggal.isChecked){
      filter.caritanggalawal=""
      filter.caritanggalakhir=""
    }

    filter.cariidkategorikontak = listOf("","3","4","1","5","6")[binding.spinnerKategoriKontak.selectedItemPosition]

    // All number fields are cleared first, so only the one matching the spinner position survives.
    // cariidpelanggan is kept only while the search option is checked at the customer position.
    filter.cariNoPelunasanPiutang = ""
    filter.cariNoPenjualan = ""
    filter.cariNoKontrabon = ""
    if(!binding.rbCariBerdasarkan.isChecked){
      filter.cariidpelanggan=""
      filter.selectionCariBerdasarkan = 0
    }else{
      // The customer id is kept only when the customer position is selected; choosing a number
      // field drops it.
      if(binding.spinnerCariBerdasarkan.selectedItemPosition != 0) filter.cariidpelanggan = ""
      when(binding.spinnerCariBerdasarkan.selectedItemPosition){
        1->{
          filter.cariNoPelunasanPiutang = binding.etCariBerdasarkan.text.toString().trim()
        }
        2->{
          filter.cariNoPenjualan = binding.etCariBerdasarkan.text.toString().trim()
        }
        3->{
          filter.cariNoKontrabon = binding.etCariBerdasarkan.text.toString().trim()
        }
      }
    }

    // The status checkbox is found through requireView rather than the binding, which throws if
    // there is no view.
    val rbStatus = requireView().findViewById<AppCompatCheckBox>(R.id.rbStatus).isChecked
    if(!rbStatus){
      filter.caristatuskeaktifan = ""
    }else{
      filter.caristatuskeaktifan = when(binding.spinnerStatus.selectedItemPosition){
        0-> "1"
        1->"0"
        else->""
      }
    }



    // The callback gets the same string form that getInstance accepts, so the result can be passed
    // back in to reopen the dialog.
    callback?.invoke(filter.toString())
  }
}
