/*
 * Lets the user choose report filters (date range, active status, a transaction creator or
 * canceller or a kasbank, and a payment type) and writes them into the shared ReportParam.param
 * map. onCreate asks FilterVM to load payment types and observes its two LiveData streams to fill
 * the type spinner. initView then restores the widgets from ReportParam and attaches the
 * listeners. Choices from the date dialog, the spinners and the two picker activities are kept in
 * fields until the toolbar's back arrow calls applyFilter, which copies them into param and
 * finishes with RESULT_OK; the caller reads the filters from ReportParam, not from the result
 * Intent.
 */
package id.dalvavik.android.main.home.updatesaldo.laporan.filter

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.makeTitleBold
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.cariIdTipePembayaran
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.cariTanggalAkhir
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.cariTanggalAwal
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.cariidkasbank
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.carinamapembatal
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.carinamapembuat
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam.Companion.caristatuskeaktifan
import id.dalvavik.android.main.home.updatesaldo.common.TipePembayaran
import id.dalvavik.android.main.home.updatesaldo.kasbank.KasbankActivity
import id.dalvavik.android.main.home.updatesaldo.laporan.filter.ReportParam.namaTipeBayar
import id.dalvavik.android.main.home.updatesaldo.laporan.filter.ReportParam.param
import id.dalvavik.android.main.home.updatesaldo.laporan.filter.ReportParam.searchBasedPos
import id.dalvavik.android.main.home.updatesaldo.segmen.filter.FilterVM
import id.dalvavik.android.main.home.updatesaldo.segmen.pembuattransaksi.PembuatTransaksiActivity
import java.util.Calendar

class FilterLaporanActivity : BaseLogedinActivity() {
    /**
     * Status code chosen in spinnerStatus: position 0 gives "1", position 1 gives "0" and position
     * 2 gives "". It stays null until defineStatus maps a position in that range, and it decides
     * whether a person filter goes to the creator key or the canceller key.
     */
    private var status: String? = null
    lateinit var viewModel: FilterVM
    /**
     * Request codes for the two picker activities; onActivityResult tells their results apart only
     * by these values, so they must differ.
     */
    private val reqPembuatTransaksiCode = 2223
    private val reqPembuatKasbankCode = 2222

    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Pending choices, kept until applyFilter copies them into param. namaPengguna comes from the
     * person picker or the restored name, noIdKasbank from the kasbank picker or the restored id,
     * and idTipePembayaran only from the type spinner's listener.
     */
    private var namaPengguna = ""
    private var noIdKasbank = ""
    private var idTipePembayaran = ""
    /**
     * Payment types from FilterVM, indexed by spinner position in the type spinner's listener, so
     * this list must keep the same order and length as the name list given to the adapter.
     */
    private val listTipePembayaran: MutableList<TipePembayaran> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_laporan)
        viewModel = ViewModelProvider(this).get(FilterVM::class.java)

        viewModel.loadTipePembayaran()

        observe()
        initToolbar()
        initView()
    }

    private fun observe() {

        viewModel.tipePembayaran.observe(this, {

            // Each emission replaces the contents instead of appending, so positions stay aligned
            // with the latest names.
            if (listTipePembayaran.size>0){
                listTipePembayaran.clear()
            }
            listTipePembayaran.addAll(it)

        })
        viewModel.namaTipePembayaran.observe(this, {
            // A new adapter is built on every names emission and replaces the spinner's previous
            // one.
            adapter =
                ArrayAdapter(this, android.R.layout.simple_spinner_item, it).also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }

            findViewById<Spinner>(R.id.spinner).adapter = adapter

            // When a type filter is already stored, the box is ticked and the spinner is moved to
            // the stored name. The lookup is by name because ReportParam keeps namaTipeBayar, not
            // a position.
            if (!param[cariIdTipePembayaran].isNullOrEmpty()) {
                findViewById<AppCompatCheckBox>(R.id.radioTipe).isChecked = true

                val spinnerPos: Int = adapter.getPosition(namaTipeBayar)
                findViewById<Spinner>(R.id.spinner).setSelection(spinnerPos)

            }


        })

    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).navigationIcon =
            AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black)

        // The back arrow commits the filter instead of just closing, so leaving through the
        // toolbar overwrites the stored filters with the screen's current state.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { applyFilter() }

        findViewById<Toolbar>(R.id.toolbar).postDelayed(
            { findViewById<Toolbar>(R.id.toolbar).makeTitleBold() }, 200)

    }

    private fun applyFilter() {

        // This Intent gets no extras; the block below only writes to the shared param map.
        val data = Intent()

        //apply filter
        data.apply {

            //filter tanggal
            //apply tanggal
            param[cariTanggalAwal] =
                if (findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked)
                    findViewById<EditText>(R.id.etTanggalAwal).text.toString() else ""

            // Both dates follow the single date box: unticked clears both keys, and ticked stores
            // the field texts as shown, in the form written by showDateDialog.
            param[cariTanggalAkhir] =
                if (findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked)
                    findViewById<EditText>(R.id.etTanggalAkhir).text.toString() else ""

            //apply status keaktifan
            param[caristatuskeaktifan] =
                if (findViewById<AppCompatCheckBox>(R.id.radioStatus).isChecked && status != null) "$status" else ""

            //apply pembuat transaksi

            if (searchBasedPos == 1)
                // With searchBasedPos 1 the name goes to the creator key when status is "1", and
                // to the canceller key for "0", "" or null; any other position stores the kasbank
                // id. Only one of the three keys is written here; the other two keep their values
                // unless the spinnerUser listener cleared them.
                if (status == "1")
                    param[carinamapembuat] =
                        if (findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked) namaPengguna else ""
                else
                    param[carinamapembatal] =
                        if (findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked) namaPengguna else ""
            else
                param[cariidkasbank] =
                    if (findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked) noIdKasbank else ""


            //apply tipe
            param[cariIdTipePembayaran] = if (findViewById<AppCompatCheckBox>(R.id.radioTipe).isChecked)
                // idTipePembayaran stays "" until the type spinner reports a selection, so a
                // ticked box before that stores an empty id.
                idTipePembayaran else ""


        }

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun initView() {

        // Either stored date being non-empty ticks the date box; an empty one leaves its field
        // untouched.
        val endDate = param[cariTanggalAkhir] ?: ""
        val tanggalAwal = param[cariTanggalAwal] ?: ""

        if (endDate.isNotEmpty()) {
            findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked = true
            findViewById<EditText>(R.id.etTanggalAkhir).setText(endDate)
        }
        if (tanggalAwal.isNotEmpty()) {
            findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked = true
            findViewById<EditText>(R.id.etTanggalAwal).setText(tanggalAwal)
        }

        // The status box is always ticked. defineStatus is called directly so that status is set
        // before the branch below reads it, without waiting for the spinner callback.
        findViewById<AppCompatCheckBox>(R.id.radioStatus).isChecked = true
        findViewById<Spinner>(R.id.spinnerStatus).setSelection(ReportParam.statusPos)
        defineStatus(ReportParam.statusPos)

        if (ReportParam.searchBasedPos == 1) {
            findViewById<Spinner>(R.id.spinnerUser).setSelection(ReportParam.searchBasedPos)
            // Only status "1" reads the creator name; "0" and "" read the canceller name.
            if (status == "1") {
                val namaTxn = param[carinamapembuat] ?: ""
                if (namaTxn.isNotEmpty()) {
                    findViewById<EditText>(R.id.etPembuatTransaksi).setText(namaTxn)
                    findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked = true
                    namaPengguna = namaTxn
                }
            } else {
                val namaTxn = param[carinamapembatal] ?: ""
                if (namaTxn.isNotEmpty()) {
                    findViewById<EditText>(R.id.etPembuatTransaksi).setText(namaTxn)
                    findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked = true
                    namaPengguna = namaTxn
                }
            }
        } else {
            // In kasbank mode the stored name is shown and the stored id is kept; a new choice
            // comes back through onActivityResult.
            val idKasbank = param[cariidkasbank] ?: ""
            if (idKasbank.isNotEmpty()) {
                noIdKasbank = idKasbank
                findViewById<Spinner>(R.id.spinnerUser).setSelection(ReportParam.searchBasedPos)
                findViewById<EditText>(R.id.etPembuatTransaksi).setText(ReportParam.namaKasbank)
                findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked = true
            }
        }

        val idtipeBayar = param[cariIdTipePembayaran] ?: ""

        if (idtipeBayar.isNotEmpty()){
            findViewById<AppCompatCheckBox>(R.id.radioTipe).isChecked = true
        }


        // The checkbox listeners are attached only below, after the boxes are set, so the enabled
        // state is applied once here to match the restored ticks.
        setClickableTgl(findViewById<AppCompatCheckBox>(R.id.radioTanggal).isChecked)
        setClickableTipePembayaran(findViewById<AppCompatCheckBox>(R.id.radioTipe).isChecked)
        setClickableSearchBased(findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).isChecked)
        setClickAbleStatus(findViewById<AppCompatCheckBox>(R.id.radioStatus).isChecked)


        findViewById<AppCompatCheckBox>(R.id.radioTanggal).setOnCheckedChangeListener { _, isChecked ->
            setClickableTgl(
                isChecked
            )
        }

        findViewById<AppCompatCheckBox>(R.id.radioTipe).setOnCheckedChangeListener { _, isChecked ->
            setClickableTipePembayaran(
                isChecked
            )
        }

        findViewById<AppCompatCheckBox>(R.id.radioPembuatTransaksi).setOnCheckedChangeListener { _, isChecked ->
            setClickableSearchBased(isChecked)
        }

        findViewById<AppCompatCheckBox>(R.id.radioStatus).setOnCheckedChangeListener { _, isChecked ->
            setClickAbleStatus(
                isChecked
            )
        }

        findViewById<EditText>(R.id.etTanggalAwal).setOnClickListener {
            showDateDialog(
                findViewById(R.id.etTanggalAwal)
            )
        }
        findViewById<EditText>(R.id.etTanggalAkhir).setOnClickListener {
            showDateDialog(
                findViewById(R.id.etTanggalAkhir)
            )
        }
        findViewById<EditText>(R.id.etPembuatTransaksi).setOnClickListener { toPembuatTransaksi() }

        findViewById<Spinner>(R.id.spinnerUser).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // Only a real change of search mode clears the text field and all three person
                    // and kasbank keys. A callback that reports the already stored position leaves
                    // the restored values intact.
                    if (searchBasedPos != position) {
                        findViewById<EditText>(R.id.etPembuatTransaksi).setText("")
                        param[cariidkasbank] = ""
                        param[carinamapembuat] = ""
                        param[carinamapembatal] = ""

                    }

                    // The mode is written straight back to ReportParam, so toPembuatTransaksi and
                    // applyFilter read the new value.
                    searchBasedPos = position

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        findViewById<Spinner>(R.id.spinnerStatus).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    defineStatus(position)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }

            }

        findViewById<Spinner>(R.id.spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position indexes listTipePembayaran directly. The name is also saved in
                    // ReportParam so observe can reselect it when the screen reopens.
                    idTipePembayaran = listTipePembayaran[position].idTipePembayaran
                    namaTipeBayar = listTipePembayaran[position].namaTipePembayaran
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }

            }
    }

    /**
     * statusPos is saved before the mapping, so for a position outside 0 to 2 the position is
     * still stored, while the else branch returns and status keeps its previous value.
     */
    private fun defineStatus(position: Int) {
        ReportParam.statusPos = position
        status = when (position) {
            0 -> "1"
            1 -> "0"
            2 -> ""
            else -> return
        }
    }

    private fun setClickableTgl(b: Boolean) {
        findViewById<EditText>(R.id.etTanggalAwal).isEnabled = b
        findViewById<EditText>(R.id.etTanggalAkhir).isEnabled = b
    }

    private fun setClickableTipePembayaran(b: Boolean) {
        findViewById<Spinner>(R.id.spinner).isClickable = b
        findViewById<Spinner>(R.id.spinner).isEnabled = b
    }

    /**
     * Unticking also disables the text field, which stops clicks from reaching toPembuatTransaksi.
     */
    private fun setClickableSearchBased(b: Boolean) {
        findViewById<Spinner>(R.id.spinnerUser).isClickable = b
        findViewById<Spinner>(R.id.spinnerUser).isEnabled = b
        findViewById<EditText>(R.id.etPembuatTransaksi).isEnabled = b
    }

    private fun setClickAbleStatus(b: Boolean) {
        findViewById<Spinner>(R.id.spinnerStatus).isClickable = b
        findViewById<Spinner>(R.id.spinnerStatus).isEnabled = b
    }

    /**
     * The picker follows the search mode: position 1 opens the person picker with code 2223, and
     * any other position opens the kasbank picker with 2222.
     */
    private fun toPembuatTransaksi() {
        if (ReportParam.searchBasedPos == 1)
            startActivityForResult(
                Intent(
                    this, PembuatTransaksiActivity::class.java
                ), reqPembuatTransaksiCode
            )
        else
            startActivityForResult(
                Intent(
                    this, KasbankActivity::class.java
                ), reqPembuatKasbankCode
            )
    }


    /**
     * The dialog opens on the current date. The callback's month is zero-based, hence the +1, and
     * no zero padding is added; for example, month index 2 and day 5 end the text with "-3-5".
     */
    private fun showDateDialog(et: EditText) {
        val c = Calendar.getInstance()
        DatePickerDialog(
            this, { _, year, month, day ->

                et.setText("$year-${month + 1}-$day")
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The person picker returns the name under "namapengguna"; null data or a missing extra
        // gives "".
        if (requestCode == reqPembuatTransaksiCode && resultCode == Activity.RESULT_OK) {
            namaPengguna = data?.getStringExtra("namapengguna") ?: ""
            findViewById<EditText>(R.id.etPembuatTransaksi).setText(namaPengguna)

        }

        // The kasbank picker returns an id and a name. The id goes to noIdKasbank for applyFilter,
        // and the name is saved in ReportParam.namaKasbank so initView can show it on reopening,
        // because param stores only the id.
        if (requestCode == reqPembuatKasbankCode && resultCode == Activity.RESULT_OK) {
            noIdKasbank = data?.getStringExtra("id") ?: ""
            val namaKasbank = data?.getStringExtra("nama") ?: ""
            findViewById<EditText>(R.id.etPembuatTransaksi).setText(namaKasbank)
            ReportParam.namaKasbank = namaKasbank
        }
    }
}
