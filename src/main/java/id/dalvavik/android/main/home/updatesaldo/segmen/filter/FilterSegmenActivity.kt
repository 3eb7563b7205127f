/*
 * Lets the user choose which filters to apply to a segment's transaction list: a date range, the
 * transaction creator, the payment type and a note. All state lives in the shared FilterParam,
 * which this screen both reads and writes. initView restores checkboxes and fields from
 * FilterParam.param, and the pickers and child activities write their choices back as they are
 * made. applyFilter runs from the toolbar's back arrow: it clears the values of unchecked filters,
 * sets RESULT_OK and finishes. Payment types come from FilterVM, whose LiveData rebuilds the
 * spinner and reselects the stored type.
 */
package id.dalvavik.android.main.home.updatesaldo.segmen.filter

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.eyalbira.loadingdots.LoadingDots
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.makeTitleBold
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.SpinnerReselect
import id.dalvavik.android.main.home.pemasukanpengeluaran.keterangan.KeteranganActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.cariIdPembuat
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.cariIdTipePembayaran
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.cariTanggalAkhir
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.cariTanggalAwal
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.caricatatan
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.segmen_pengeluaran
import id.dalvavik.android.main.home.updatesaldo.common.TipePembayaran
import id.dalvavik.android.main.home.updatesaldo.segmen.pembuattransaksi.PembuatTransaksiActivity
import java.util.Calendar

class FilterSegmenActivity : BaseLogedinActivity() {
    /**
     * Last position chosen in the note-type spinner, written by that spinner's listener.
     */
    var position : Int = 0

    private lateinit var viewModel: FilterVM

    private lateinit var adapter: ArrayAdapter<String>

    /**
     * These request codes tell apart the creator picker and the note picker in onActivityResult.
     */
    private val reqPembuatTransaksiCode = 1100
    private val reqKeterangan = 1101

    /**
     * Payment types in the same order as the spinner's name list, because the spinner listener
     * looks them up by position.
     */
    private val listTipePembayaran = mutableListOf<TipePembayaran>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_segmen)
        viewModel = ViewModelProvider(this).get(FilterVM::class.java)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(
            AppCompatResources.getDrawable(
                this,
                R.drawable.ic_arrow_back_black
            )
        )
        // Leaving through the toolbar arrow applies the filter rather than discarding it, so this
        // path always returns RESULT_OK.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            applyFilter()
        }
        // Makes the title bold 200 ms later, through a task posted to the toolbar.
        findViewById<Toolbar>(R.id.toolbar).postDelayed({
            findViewById<Toolbar>(R.id.toolbar).makeTitleBold()
        },200)
        // Observers are registered and the payment-type load is started before the views are
        // restored.
        initViewModel()
        initView()
    }

    private fun initView(){
        // For the expense segment, the note row is shown and the payment-type row is hidden; other
        // segments keep the layout's own visibility.
        val isPengeluaran = FilterParam.tipe == segmen_pengeluaran
        if(isPengeluaran){
            findViewById<RelativeLayout>(R.id.rlKeterangan).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlTipePembayaran).visibility = View.GONE
        }
        findViewById<AppCompatCheckBox>(R.id.radioTanggal).setOnCheckedChangeListener { _, isCheck->
           setClickableTgl(isCheck)
        }
        findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).setOnCheckedChangeListener { _, isCheck->
            setClickablePembuatTrx(isCheck)
        }
        findViewById<AppCompatCheckBox>(R.id.radioTipe).setOnCheckedChangeListener { _, isCheck->
            setClickableTipePembayaran(isCheck)
        }
        findViewById<AppCompatCheckBox>(R.id.radioKeterangan).setOnCheckedChangeListener { _, isCheck->
            setClickableKeterangan(isCheck)
        }
        findViewById<EditText>(R.id.etPembuatTransaksi).setOnClickListener {
            toPembuatTransaksi()
        }
        findViewById<EditText>(R.id.etTanggalAwal).setOnClickListener {
            showDateDialog(findViewById(R.id.etTanggalAwal))
        }
        findViewById<EditText>(R.id.etTanggalAkhir).setOnClickListener {
            showDateDialog(findViewById(R.id.etTanggalAkhir))
        }
        findViewById<EditText>(R.id.etKeterangan).setOnClickListener {
            toKeterangan(findViewById<SpinnerReselect>(R.id.spinnerketerangan).selectedItemPosition)
        }
        // Selection is written to FilterParam at once, whether or not the payment-type checkbox is
        // ticked; applyFilter decides later whether the id is used.
        findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                FilterParam.idTipePembayaran = listTipePembayaran[position].idTipePembayaran
                FilterParam.namaTipe = listTipePembayaran[position].namaTipePembayaran
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        findViewById<SpinnerReselect>(R.id.spinnerketerangan).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                this@FilterSegmenActivity.position = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        // Values are stored as strings, and a missing or non-string entry becomes empty and counts
        // as not set; either date alone is enough to tick the date checkbox.
        val tanggalAkhir = (FilterParam.param[cariTanggalAkhir] as? String ?: "")
        val tanggalAwal = (FilterParam.param[cariTanggalAwal] as? String ?: "")
        if(tanggalAkhir.isNotEmpty()){
            findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked = true
            findViewById<EditText>(R.id.etTanggalAkhir).setText(tanggalAkhir)
        }
        if(tanggalAwal.isNotEmpty()){
            findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked = true
            findViewById<EditText>(R.id.etTanggalAwal).setText(tanggalAwal)
        }
        val idPembuat = (FilterParam.param[cariIdPembuat] as? String ?: "")
        if(idPembuat.isNotEmpty()){
            findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked = true
            findViewById<EditText>(R.id.etPembuatTransaksi).setText(FilterParam.namaPembuat)
        }
        // Only the checkbox is restored here; the spinner selection waits until the
        // namaTipePembayaran observer has built the adapter.
        val idTipe = (FilterParam.param[cariIdTipePembayaran] as? String ?: "")
        if(idTipe.isNotEmpty()){
            findViewById<AppCompatCheckBox>(R.id.radioTipe).isChecked = true
        }
        val catatan = (FilterParam.param[caricatatan] as? String ?: "")
        if(catatan.isNotEmpty()){
            findViewById<AppCompatCheckBox>(R.id.radioKeterangan).isChecked = true
            // Restores the note type saved by toKeterangan, so the spinner matches the stored
            // note.
            findViewById<SpinnerReselect>(R.id.spinnerketerangan).setSelection(FilterParam.postionKeterangan)
            findViewById<EditText>(R.id.etKeterangan).setText(catatan)
        }
        // Setting isChecked to true fires the listeners, but boxes left unchecked never do, so
        // every group's enabled state is synced explicitly here.
        setClickableTgl(findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked)
        setClickablePembuatTrx(findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked)
        setClickableTipePembayaran(findViewById<AppCompatCheckBox>(R.id.radioTipe).isChecked)
        setClickableKeterangan(findViewById<AppCompatCheckBox>(R.id.radioKeterangan).isChecked)
    }
    private fun setClickableTgl(enable : Boolean){
        findViewById<EditText>(R.id.etTanggalAwal).isEnabled = enable
        findViewById<EditText>(R.id.etTanggalAkhir).isEnabled = enable
    }
    private fun setClickablePembuatTrx(enable : Boolean){
        findViewById<EditText>(R.id.etPembuatTransaksi).isEnabled = enable
    }
    private fun setClickableTipePembayaran(enable : Boolean){
        findViewById<Spinner>(R.id.spinner).isClickable = enable
        findViewById<Spinner>(R.id.spinner).isEnabled = enable
    }
    private fun setClickableKeterangan(enable : Boolean){
        findViewById<SpinnerReselect>(R.id.spinnerketerangan).isClickable = enable
        findViewById<SpinnerReselect>(R.id.spinnerketerangan).isEnabled = enable
        findViewById<EditText>(R.id.etKeterangan).isEnabled = enable
    }

    /*
    * Init ViewModel
    * */
    private fun initViewModel(){
        // Starts the load; the three LiveData below deliver the type objects, their display names
        // and the loading state.
        viewModel.loadTipePembayaran()
        viewModel.tipePembayaran.observe(this){
            // Clearing first makes each emission replace the list instead of appending to it.
            if(listTipePembayaran.size>0){
                listTipePembayaran.clear()
            }
            listTipePembayaran.addAll(it)
        }
        viewModel.namaTipePembayaran.observe(this){
            // A new adapter is built on every emission of the name list.
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, it)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            val spinner = findViewById<Spinner>(R.id.spinner)
            spinner.adapter = adapter

            val idtipe = (FilterParam.param[cariIdTipePembayaran] as? String ?: "")
            if(idtipe.isNotEmpty()){
                findViewById<AppCompatCheckBox>(R.id.radioTipe).isChecked = true
                // The stored type is found by its display name, not its id, so it must match an
                // entry in the new list.
                val position = adapter.getPosition(FilterParam.namaTipe)
                findViewById<Spinner>(R.id.spinner).setSelection(position)
            }

        }
        // While loading, the spinner is swapped for the loading dots; states other than loading
        // and done leave visibility unchanged.
        viewModel.uiState.observe(this){
            when(it.state){
                UiState.STATE_LOADING ->{
                    findViewById<Spinner>(R.id.spinner).visibility = View.GONE
                    findViewById<LoadingDots>(R.id.progressBar).visibility = View.VISIBLE
                }
                UiState.STATE_LOAD_DONE ->{
                    findViewById<Spinner>(R.id.spinner).visibility = View.VISIBLE
                    findViewById<LoadingDots>(R.id.progressBar).visibility = View.GONE
                }
                else ->{ }
            }
        }
    }

    /*
    * Navigation
    * */
    private fun toPembuatTransaksi(){
        // The result is handled in onActivityResult under reqPembuatTransaksiCode.
        startActivityForResult(Intent(this, PembuatTransaksiActivity::class.java), reqPembuatTransaksiCode)
    }
    private fun toKeterangan(postition : Int){
        // The position is saved so that initView can restore the note type; the child gets type
        // "1" for position 0 and "2" for any other position.
        FilterParam.postionKeterangan = postition
        Intent(this,KeteranganActivity::class.java).apply {
            putExtra("extra_type",if(postition == 0){"1"}else{"2"})
            startActivityForResult(this,reqKeterangan)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == reqPembuatTransaksiCode && resultCode == Activity.RESULT_OK && data != null){
            // A missing extra or an id of 0 is stored as an empty string, meaning no creator; id
            // 42 is stored as "42".
            val idPengguna = data.getIntExtra("idpengguna",0)
            FilterParam.param[cariIdPembuat] = if(idPengguna!= 0) idPengguna.toString() else ""
            val namapenguna = data.getStringExtra("namapengguna")
            FilterParam.namaPembuat = namapenguna ?: ""
            findViewById<EditText>(R.id.etPembuatTransaksi).setText(namapenguna)
        }
        // A missing intent or extra yields an empty string, which clears the note filter.
        if(requestCode == reqKeterangan && resultCode == Activity.RESULT_OK) {
            val keterangan = (data?.getStringExtra("isiKeterangan") ?: "") as String
            FilterParam.param[caricatatan] = keterangan
            findViewById<EditText>(R.id.etKeterangan).setText(keterangan)
        }
    }
    private fun applyFilter(){
        // The result intent carries no extras; the caller reads the chosen filters from
        // FilterParam.
        val resultIntent = Intent()
        // Both dates are taken from the text fields only when the date checkbox is ticked;
        // otherwise they are cleared.
        FilterParam.param[cariTanggalAwal] = if(findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked){
            findViewById<EditText>(R.id.etTanggalAwal).text.toString()
        }else{
            ""
        }
        FilterParam.param[cariTanggalAkhir] = if(findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked){
            findViewById<EditText>(R.id.etTanggalAkhir).text.toString()
        }else{
            ""
        }
        // The id comes from the last spinner selection recorded in FilterParam.idTipePembayaran.
        FilterParam.param[cariIdTipePembayaran] = if(findViewById<AppCompatCheckBox>(R.id.radioTipe).isChecked){
            FilterParam.idTipePembayaran
        }else{
            ""
        }
        // Creator and note were already written when they were picked, so here they are only
        // cleared when their checkbox is unticked.
        if(!findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked){
            FilterParam.param[cariIdPembuat] = ""
        }
        if(!findViewById<AppCompatCheckBox>(R.id.radioKeterangan).isChecked){
            FilterParam.param[caricatatan] = ""
        }
        setResult(RESULT_OK,resultIntent)
        finish()
    }
    /*
    * Common Function
    * */
    private fun showDateDialog(et : EditText) {
        // The dialog always opens on today's date, whatever the field already holds.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // DatePicker months start at 0, hence the +1, and parts are not zero-padded: year Y, month
        // index 2 and day 5 give "Y-3-5".
        val datePickerDialog = DatePickerDialog(this, { _, mYear, mMonth, mDayOfMonth ->
            et.setText("$mYear-${mMonth+1}-$mDayOfMonth")
        }, year, month, day)
        datePickerDialog.show()
    }
}
