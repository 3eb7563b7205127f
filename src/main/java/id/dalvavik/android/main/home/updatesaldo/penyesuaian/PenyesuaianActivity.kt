/*
 * Screen that takes an adjustment amount plus a note or an account code and hands them back to the
 * calling screen as result extras. onCreate registers the picker launcher, builds the list,
 * toolbar, observer and input listeners, then asks PenyesuaianVM to load saved notes.
 * Util.isCoaAktif() picks one of two modes. In one mode, tapping the note field opens
 * DaftarCoaActivity and the picked account fills kodeCoa and the field. In the other, saved notes
 * are listed and typed notes can be saved. Every exit goes through backToMain, which adds extras
 * only for a non-empty amount other than "0".
 */
package id.dalvavik.android.main.home.updatesaldo.penyesuaian

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.gone
import id.dalvavik.android.common.makeTitleBold
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.common.toast
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.Coa
import id.dalvavik.android.main.home.pemasukanpengeluaran.coa.DaftarCoaActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoParam

import kotlinx.android.synthetic.main.activity_penyesuaian.*

class PenyesuaianActivity : BaseLogedinActivity() {
    private lateinit var viewModel : PenyesuaianVM
    lateinit var adapter  : CatatanAdapter
    private val catatanList = mutableListOf<CatatanPenyesuaian>()
    // Set only by the picker result, so it stays empty unless an account was picked, yet it is
    // still sent whenever the amount passes the check in backToMain.
    private var kodeCoa = ""
    // When true, the amount watcher keeps etKeterangan enabled whatever the amount is; only COA
    // mode sets it.
    var etNominalAlwaysEnable = false

    private lateinit var pickCoaIntentLauncher : ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_penyesuaian)
        viewModel = ViewModelProvider(this).get(PenyesuaianVM::class.java)

        // Registered in onCreate because registerForActivityResult must be called before the
        // activity reaches STARTED.
        pickCoaIntentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result?.data != null && result.data!!.hasExtra("extra_result")) {
                    val selectData = result.data?.getStringExtra("extra_result") ?: ""
                    // Only a payload that begins with "{" is parsed; anything else leaves kodeCoa
                    // and the note text unchanged.
                    if (selectData.startsWith("{")) {
                        val coa = Gson().fromJson(selectData, Coa::class.java)
                        kodeCoa = coa.kodecoa
                        // The client-specific name wins, and namacoa is used only when it is
                        // empty.
                        etKeterangan.setText(coa.namaCoaKlien.ifEmpty {
                            coa.namacoa
                        })
                    }
                }
            }
        }

        // initAdapter must run before observeData, since the observer calls
        // adapter.notifyDataSetChanged and LiveData can deliver a held value as soon as observing
        // starts; the load request goes last.
        initAdapter()
        initToolbar()
        observeData()
        initView()
        viewModel.getCatatanApi()
    }

    private fun initAdapter() {
        adapter = CatatanAdapter(catatanList)
        adapter.listener = object :CatatanAdapter.OnCatatanClickLister{
            override fun onItemClick(catatan: CatatanPenyesuaian) {
                val nominal = etNominal.text.toString()
                // An empty amount blocks the tap, but backToMain still drops the note if the
                // amount is exactly "0".
                if (nominal.length > 0){
                  backToMain(catatan.isi)
                }else{
                    toast(this@PenyesuaianActivity, "Harap isi nominal terlebih dahulu")
                }
            }

        }
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvCatatan?.layoutManager = linearLayoutManager
        rvCatatan?.addItemDecoration(dividerItemDecoration)
        rvCatatan?.adapter = adapter
    }

    private fun observeData() {
        viewModel.catatanLiveData.observe(this){
            // Fetched notes fill the list only outside COA mode, so in COA mode the list stays
            // empty.
            if (!Util.isCoaAktif()){
                if (catatanList.isNotEmpty()){
                    catatanList.clear()
                }
                it?.let { list ->
                    catatanList.addAll(list)
                }
                // A null list from the view model still clears the rows here.
                adapter.notifyDataSetChanged()
            }

        }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black)
        toolbar.setNavigationOnClickListener {
            backToMain()
        }
        // The bold title is applied 200 ms later rather than during this call.
        toolbar.postDelayed({
            makeTitleBold(toolbar)
        }, 200)
    }

    // RESULT_OK is always set, even with an empty intent. For example, "0" returns no extras,
    // while "-2500" returns the parsed amount and kodeCoa.
    private fun backToMain(catatan : String = "") {
        val nominal = etNominal.text.toString()
        val data = Intent()
        if (nominal.isNotEmpty() && nominal != "0"){
            data.putExtra(UpdateSaldoParam.penyesuaian, nominal.toDoubleOrZero())
            data.putExtra(UpdateSaldoParam.intentKodeCoa, kodeCoa)
            // A tapped note takes precedence over typed text, and only the typed-text path also
            // sets the "simpancatatan" flag.
            if (catatan.isNotEmpty()){
                data.putExtra(UpdateSaldoParam.simpanCatatanPenyesuaian, catatan)
            }else {
                if (etKeterangan.text.toString().isNotEmpty()) {
                  data.putExtra("simpancatatan", true)
                  data.putExtra(UpdateSaldoParam.simpanCatatanPenyesuaian, etKeterangan.text.toString())
                }
            }
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun initView(){
        etNominal.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Enabled when the amount is non-empty and not the literal "0", or when the
                // always-enable flag is set; "0.0" therefore counts as filled.
                etKeterangan.isEnabled = (p0.toString().isNotEmpty() && p0.toString() != "0") || etNominalAlwaysEnable
            }

        })

        if (Util.isCoaAktif()){
            etKeterangan.isEnabled = true
            etNominalAlwaysEnable = true
            gone(tvSimpanCatatan)

            // Not focusable, so a tap reaches the click listener without opening the keyboard and
            // the text comes only from the picker.
            etKeterangan.isFocusable = false
            etKeterangan.isFocusableInTouchMode = false

            tvKeteranganBaru.text = this.getString(R.string.keterangan)
            etKeterangan.hint = "Isi keterangan (pilih COA)"

            etKeterangan.setOnClickListener {
                // Without an amount the picker cannot choose a type, so focus and an error are
                // sent back to etNominal.
                if (etNominal.text.isEmpty()) {
                    etNominal.requestFocus()
                    etNominal.error = "Harus diisi"
                    Util.showKeyBoard(etNominal)
                    return@setOnClickListener
                }
                val penyesuaian = etNominal.text.toString().trim().toDoubleOrZero()
                // negative adjustment picks COA type 4, otherwise type 3
                val tipeCoa = if(penyesuaian < 0) 4 else 3
                val i = Intent(this, DaftarCoaActivity::class.java)
                i.putExtra("action_pick",true)
                i.putExtra("tipe_coa", tipeCoa)
                pickCoaIntentLauncher.launch(i)
            }
        }else{
            tvSimpanCatatan.setOnClickListener {
                val catatan = etKeterangan.text.toString()
                // saveCatatan sends its request without waiting, and backToMain then finishes with
                // no note extras because catatan is empty.
                viewModel.saveCatatan(catatan)
                backToMain()
            }
            etKeterangan.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // The save button is shown only while the note has text.
                    val visible = p0.toString().isNotEmpty()
                    tvSimpanCatatan.visibility = if (visible) View.VISIBLE else View.GONE
                }
            })
        }
    }
}
