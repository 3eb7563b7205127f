/*
 * Runs the screen that updates the balance of a cash or bank account. The account is picked in
 * KasbankActivity, and its result makes the view model load the balance and segment data, which
 * LiveData observers show as rupiah amounts. Adjustments come back from PenyesuaianActivity and,
 * like the other request values, are written into viewModel.paramUpdateSaldo. The update button
 * calls viewModel.updateSaldo, and a uiState carrying a non-empty string is taken as the saved
 * number and leads to a success screen or dialog. The host must implement UpdateListener, and ctx
 * is only set when the host is UpdateSaldoActivity, which every intent built here needs.
 */
package id.dalvavik.android.main.home.updatesaldo.updatesaldo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.common.view.UnAuthorizedView
import id.dalvavik.android.main.BaseFragment
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam
import id.dalvavik.android.main.home.updatesaldo.kasbank.KasbankActivity
import id.dalvavik.android.main.home.updatesaldo.penyesuaian.PenyesuaianActivity
import id.dalvavik.android.main.home.updatesaldo.segmen.SegmenUpdateSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.sukses.SuksesSaldoDialog
import id.dalvavik.android.main.home.updatesaldo.sukses.UpdateSaldoSuksesActivity
import java.util.Calendar

class UpdateSaldoFragment : BaseFragment() {
    override var layout = R.layout.fragment_update_saldo
    /**
     * Scoped to this fragment and created in onCreateView, so it exists before onViewCreated
     * registers its observers.
     */
    lateinit var viewModel: UpdateSaldoVM
    /**
     * Resolved on first use in pickDate, when the fragment is attached and requireContext
     * succeeds.
     */
    private val colorPrimary: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    }
    private lateinit var updateListener: UpdateListener

    private lateinit var ctx: Context
    /**
     * Request codes that let onActivityResult tell the account pick apart from the adjustment
     * result.
     */
    private var reqKasbank = 1000
    private var reqPenyesuaian = 1001
    /**
     * Last balance received from saldoLiveData.
     */
    private var saldo: Double = 0.0

    /**
     * Kept in the view model, so the note survives the view being recreated.
     */
    var catatan: String
        get() = viewModel.catatan
        set(value) {
            viewModel.catatan = value
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(UpdateSaldoVM::class.java)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ctx stays uninitialised under any other host, and the first intent built from it would
        // then throw.
        if (context is UpdateSaldoActivity) {
            ctx = context
        }
        // Hosts that do not implement UpdateListener make this cast throw a ClassCastException.
        updateListener = context as UpdateListener
    }

    override fun onAuthReady() {
        super.onAuthReady()
        // Skips the blocker update when the callback arrives after detaching or while the activity
        // is finishing.
        if (isAdded && activity != null && !this.activity!!.isFinishing) {
            var canViewLaporan = auth.hasAuthority("UPDATESALDOKASBANK")

            val blockerView = requireView().findViewById<UnAuthorizedView>(R.id.blockerView)
            // Without UPDATESALDOKASBANK the blocker view covers the form.
            blockerView.visibility = if (canViewLaporan) View.GONE else View.VISIBLE

        }

        // Users without TXBACKDATE cannot pick a date, so the date row is hidden.
        if (false == auth.hasAuthority("TXBACKDATE")) {
            val layoutTanggal = requireView().findViewById<LinearLayout>(R.id.layoutTanggal)
            layoutTanggal.gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Tablets hide the account chooser row, and the click handler below is only reachable on
        // phones.
        requireView().findViewById<LinearLayout>(R.id.llChooseAccount).visibility =
            if (isTablet()) View.GONE else View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.llChooseAccount)?.setOnClickListener {
            toGetKasBank()
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTanggal).setOnClickListener {
            pickDate()
        }

        // The observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again on each onViewCreated.
        viewModel.tanggalLiveData.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<AppCompatTextView>(R.id.tvTanggal).text = result
        }
        viewModel.saldoLiveData.observe(viewLifecycleOwner) { result ->
            saldo = result
            requireView().findViewById<TextView>(R.id.tvSaldo)?.text = toRupiahString(result)
        }
        viewModel.penjualanLiveData.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<TextView>(R.id.tvPenjualan).text = toRupiahString(result)
        }
        viewModel.penerimaanLiveData.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<TextView>(R.id.tvPenerimaan).text = toRupiahString(result)
        }
        viewModel.pesananLiveData.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<TextView>(R.id.tvPesanan).text = toRupiahString(result)
        }
        viewModel.penyesuaianLiveData.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<TextView>(R.id.tvPenyesuaian).text = toRupiahString(result)
        }
        viewModel.totalLiveData.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<AppCompatTextView>(R.id.tvUpdateSaldo).text =
                toRupiahString(result)
        }

        // The grand total goes into the request map as text, for example 250000.0 becomes
        // "250000.0".
        viewModel.grandTotal.observe(viewLifecycleOwner) { result ->
            viewModel.paramUpdateSaldo[UpdateSaldoParam.grandTotal] = result.toString()
        }

        viewModel.uiState.observe(viewLifecycleOwner) { result ->
            result.run {
                // A non-empty obj string is the number of the saved update.
                var obj = result.obj as String?
                if (obj != null && obj.isNotEmpty()) {
                    suksesUpdateSaldo(obj)
                } else if (result.state == UiState.STATE_LOAD_DONE && result.success == false) {
                    alert {
                        setTitle("Gagal")
                        setMessage(result.message)
                        setCancelable(true)
                    }
                    // LiveData redelivers its last value to new observers, so resetting to idle
                    // keeps the failure alert from showing again after the view is recreated.
                    viewModel.uiState.value = UiState(UiState.STATE_IDLE)
                }
            }
        }

        // Runs on every view creation and overwrites the adjustment, note, total and invoice
        // entries with empty strings and the date with today.
        generateParamUpdateSaldo()

        // When the view is recreated with an account already held, the handlers are attached
        // again.
        if (viewModel.idKasbank != 0) {
            setListener()
        }

    }

    /**
     * Each call replaces the previous click handlers on the four segment cards and the update
     * button.
     */
    private fun setListener() {
        requireView().findViewById<View>(R.id.cvPenjualanRetur).setOnClickListener {
            toPenjualanRetur(UpdateSaldoParam.segmen_penjualan)
        }
        requireView().findViewById<View>(R.id.cvPenerimaan).setOnClickListener {
            toPenjualanRetur(UpdateSaldoParam.segmen_penerimaan)
        }
        requireView().findViewById<View>(R.id.cvPesanan).setOnClickListener {
            toPenjualanRetur(UpdateSaldoParam.segmen_pesanan)
        }
        requireView().findViewById<View>(R.id.cvPenyesuaian).setOnClickListener {
            toPenyesuaian()
        }
        requireView().findViewById<RelativeLayout>(R.id.btnUpdateSaldo).setOnClickListener {
            updateSaldo()
        }
    }

    /**
     * On phones the host activity is finished after the success screen starts, so Back does not
     * return to the form. The tablet dialog falls back to 0.0 when grandTotal has no value.
     */
    private fun suksesUpdateSaldo(no: String) {
        // Phones open a separate success screen, tablets show a dialog
        if (!isTablet()) {
            var intent = Intent(ctx, UpdateSaldoSuksesActivity::class.java)
            intent?.putExtra("no", no)
            intent?.putExtra("update_saldo", viewModel.grandTotal.value)
            intent?.putExtra("saldo_akhir", viewModel.saldoAkhir)
            intent?.putExtra("nama_kasbank", viewModel.namaKasbank)
            startActivity(intent)
            activity?.finish()
        } else {
            SuksesSaldoDialog.getInstance(no,viewModel.grandTotal.value ?:0.0 ,viewModel.saldoAkhir,viewModel.namaKasbank).show(childFragmentManager,"")
        }

    }

    private fun updateSaldo() {
        viewModel.updateSaldo()
    }

    fun clearRekap() {
        viewModel.clearRekap()
    }

    /**
     * The picked account comes back in onActivityResult under reqKasbank.
     */
    fun toGetKasBank() {
        startActivityForResult(Intent(ctx, KasbankActivity::class.java), reqKasbank)
    }

    /**
     * Segment screens are started without a result, so segment data are reloaded on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.idKasbank != 0) {
            viewModel.getDataSegmen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == reqKasbank && resultCode == Activity.RESULT_OK) {
            // The id extra is parsed with toInt, and non-numeric text throws
            // NumberFormatException. Switching from account 3 to 5 clears the segments, while
            // picking 3 again keeps them.
            var id = data?.getStringExtra("id")
            viewModel.namaKasbank = data?.getStringExtra("nama") ?: ""
            id?.let {
                // A different cash/bank account invalidates the segments picked so far
                if (viewModel.idKasbank != it.toInt()) {
                    viewModel?.clearSegmenByKasbank()
                }
                viewModel.idKasbank = it.toInt()
                viewModel?.loadSaldo()
                viewModel?.getDataSegmen()
                // Stored as the raw string received, while the view model holds the parsed int.
                viewModel.paramUpdateSaldo[UpdateSaldoParam.idKasbank] = it
            }


            // The segment cards and the update button get click handlers only once an account
            // is held. Until then, tapping them does nothing.
            setListener()

            requireView().findViewById<TextView>(R.id.tvAkun)?.text = viewModel.namaKasbank
            // The host receives the account name, which is empty if the result had no "nama"
            // extra.
            updateListener.onUpdateAkun(viewModel.namaKasbank)
        }

        // Missing extras give an adjustment of 0.0 and empty note and account code.
        if (requestCode == reqPenyesuaian && resultCode == Activity.RESULT_OK) {
            var penyesuaian: Double = 0.0
            var catatanPenyesuaian: String = ""
            data?.getDoubleExtra(UpdateSaldoParam.penyesuaian, 0.0)?.let {
                penyesuaian = it
            }
            catatanPenyesuaian = data?.getStringExtra(UpdateSaldoParam.simpanCatatanPenyesuaian) ?: ""
            var kodeCoa = data?.getStringExtra(UpdateSaldoParam.intentKodeCoa) ?: ""

            var simpanCatatanPenyesuaian = data?.getBooleanExtra("simpancatatan", false) ?: false
            // Only a true flag writes "1", and this method never clears the entry afterwards.
            if (simpanCatatanPenyesuaian) {
                viewModel.paramUpdateSaldo[UpdateSaldoParam.simpanCatatanPenyesuaian] = "1"
            }

            viewModel.paramUpdateSaldo[UpdateSaldoParam.catatanPenyesuaian] = catatanPenyesuaian
            viewModel.paramUpdateSaldo[UpdateSaldoParam.intentKodeCoa] = kodeCoa

            // Kept both as a number in the view model and as text in the request map, for example
            // 15000.0 and "15000.0".
            viewModel.penyesuaian = penyesuaian
            viewModel.paramUpdateSaldo[UpdateSaldoParam.totalPenyesuaian] = penyesuaian.toString()

        }
    }

    private fun toPenjualanRetur(segment: String) {
        // Passes the account id and the segment key to the segment list.
        if (viewModel.idKasbank != -1) {
            val intent = Intent(ctx, SegmenUpdateSaldoActivity::class.java).apply {
                putExtra(UpdateSaldoParam.intentIdKasbank, viewModel.idKasbank)
                putExtra(UpdateSaldoParam.intentToSegmen, segment)
            }
            startActivity(intent)
        }
    }


    private fun toPenyesuaian() {
        startActivityForResult(Intent(ctx, PenyesuaianActivity::class.java), reqPenyesuaian)
    }

    private fun generateParamUpdateSaldo() {
        with(viewModel.paramUpdateSaldo) {
            // Fixed reference value and today's date string.
            this[UpdateSaldoParam.ref] = "POST_UPDATESALDOKASBANK"
            this[UpdateSaldoParam.tanggal] = Util.getCurrentDateString()
            this[UpdateSaldoParam.totalPenyesuaian] = ""
            this[UpdateSaldoParam.catatanPenyesuaian] = ""
            this[UpdateSaldoParam.catatan] = ""
            this[UpdateSaldoParam.grandTotal] = ""
            this[UpdateSaldoParam.listFaktur] = ""
        }
    }

    /**
     * Opens a date picker preset to the shown date and limited to today, or back to the day after
     * the book closing date with TXBACKDATE.
     */
    private fun pickDate() {

        var calendar = Calendar.getInstance()
        var day = calendar.get(Calendar.DATE)
        var month = calendar.get(Calendar.MONTH)
        var year = calendar.get(Calendar.YEAR)

        // Preselect the currently shown date, formatted as d-M-yyyy
        var tanggal = viewModel.tanggalLiveData.value
        if (false == tanggal.isNullOrBlank() && tanggal.contains("-")) {
            var tgls = tanggal.split("-")
            if (tgls.size >= 3) {
                day = tgls[0].toIntOrNull() ?: day
                // Calendar months are zero-based, so a middle part of 11 gives index 10. A
                // non-numeric part keeps the current month, because month + 1 - 1 is unchanged.
                month = (tgls[1].toIntOrNull() ?: month + 1) - 1
                year = tgls[2].toIntOrNull() ?: year
            }
        }
        val datePickerDialog = DatePickerDialog.newInstance(
            { _, iY, iM, iD ->
                viewModel.tanggalLiveData.value = "$iD-${iM + 1}-$iY"
            }, year, month, day
        )
        datePickerDialog.setOkColor(colorPrimary);
        datePickerDialog.setCancelColor(colorPrimary);

        // With max and min both today, only today can be chosen unless the back-date rule below
        // lowers the minimum.
        datePickerDialog.maxDate = Calendar.getInstance()
        datePickerDialog.minDate = Calendar.getInstance()


        // Back-dating is allowed down to the day after the book closing date
        var loginResponse = Util.getAuth()
        if (loginResponse != null && loginResponse!!.hasAuthority("TXBACKDATE")) {
            var calMin = Util.getTanggalTutupBuku()
            calMin?.let {
                // Adds 86,400,000 ms, that is 24 hours, to the Calendar returned for the closing
                // date and changes that object in place.
                var newMinMillis = calMin!!.timeInMillis + 86400000 * 1;
                calMin!!.timeInMillis = newMinMillis
                datePickerDialog.minDate = calMin!!
            }

        }
        datePickerDialog.show(childFragmentManager, "dialog")
    }


    /**
     * Implemented by the host, which receives the account name after each pick.
     */
    interface UpdateListener {
        fun onUpdateAkun(akun: String)
    }
}
