/*
 * Shows one outlet-allocation row per outlet for the product being added or edited, and edits one
 * allocation at a time in a dialog. loadFromActivity copies the shared product into the local view
 * model and asks it for outlets. The outletListLiveData observer then refills the adapter's list.
 * A dialog save writes the edited values into the product's kombinasi allocations. If the stock
 * changed and the host intent carries extra_produk, the values are first parked in mapAlokasi and
 * applied only after CatatanActivity returns a note to onActivityResult. saveToActivity pushes the
 * product back to the activity view model.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.stokdanharga

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.show
import id.dalvavik.android.common.toDoubleOrZero
import id.dalvavik.android.main.home.penjualan.catatan.CatatanActivity
import id.dalvavik.android.main.home.produk.tambahproduk.BaseTambahProdukFragment
import id.dalvavik.android.pilihoutlet.Outlet

class StokDanHargaFragment : BaseTambahProdukFragment(), OutletAlocationAdapter.Listener {

    /**
     * Created once in onCreate, before any view exists, so onViewCreated can attach it straight
     * away.
     */
    private lateinit var outletAlocationAdapter: OutletAlocationAdapter
    /**
     * The same list instance is handed to the adapter and is refilled in place by the observer. It
     * is never reassigned after onCreate.
     */
    private lateinit var outletList: MutableList<Outlet>

    override var layout = R.layout.fragment_tambah_produk_stok_harga

    private val viewModel: StokDanHargaViewModel by viewModels()

    /**
     * Holds a pending dialog edit between the save click and onActivityResult. It stores four
     * checkbox flags, four trimmed field strings and the edited allocation as Gson JSON under
     * "alokasi". saveAlokasiKeterangan casts the flags with as Boolean, so all keys must be
     * written before it runs.
     */
    private val mapAlokasi = HashMap<String, Any>();

    /**
     * Last note text from CatatanActivity, or empty when that screen did not return RESULT_OK.
     */
    private var keterangan = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outletList = ArrayList()
        // produk is whatever the view model holds at creation time; the observer later replaces
        // the adapter's copy with the current product.
        val produk = viewModel.produk
        outletAlocationAdapter = OutletAlocationAdapter(outletList, produk, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = outletAlocationAdapter

        observeViewModel()
    }


    override fun onClick(p0: View) {
    }


    /**
     * Pulls the shared product into this step, shows its name and starts outlet loading, whose
     * result arrives through the observer in observeViewModel.
     */
    override fun loadFromActivity() {
        viewModel.produk = activityViewModel.produkLiveData.value
        requireView().findViewById<TextView>(R.id.textNamaProduk).text = viewModel.produk?.namaproduk
        viewModel.loadOutletList()

    }

    /**
     * Writes back only when a product is loaded. Assigning the value re-emits the product object
     * to every observer of produkLiveData.
     */
    override fun saveToActivity() {
        viewModel.produk?.let {

            activityViewModel.produkLiveData.value = it

        }
    }

    /**
     * Accepts every form state; this step performs no field checks.
     */
    override fun validateForm(): Boolean {
        return true
    }

    /**
     * Adapter positions are passed through unchanged; the view model decides whether to add or
     * remove the allocation.
     */
    override fun onOutletCheckboxChanged(checked: Boolean, outletPos: Int) {
        viewModel.addOrRemoveAlocation(checked, outletPos)
    }

    private fun observeViewModel() {
        viewModel.outletListLiveData.observe(viewLifecycleOwner, Observer { list ->
            if (list == null) {
                return@Observer
            }

            outletList.clear()
            outletList.addAll(list)
            // The adapter's product is refreshed together with the list, so rows read allocations
            // from the current product object.
            outletAlocationAdapter.produk = viewModel.produk
            outletAlocationAdapter.notifyDataSetChanged()
        })
    }

    override fun onAlokasiOutleItemClick(outletPos: Int, alokasiPos: Int, alokasi: AlokasiOutlet) {

        // Builds and shows the edit dialog for one allocation and wires its buttons. On save, the
        // values are applied directly or deferred until a note is captured.
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.dialog_edit_stok_harga, null, false)
        val dialog: AlertDialog
        view.findViewById<ConstraintLayout>(R.id.parentDialog).setOnClickListener {

            Util.hideKeyboard(view.findViewById<ConstraintLayout>(R.id.parentDialog))
        }
        // Title is the variant pair when varian1 is set, e.g. "Merah - XL", otherwise the product
        // name. The else branch asserts produk is non-null.
        view.findViewById<TextView>(R.id.textKombinasi).text = if (alokasi.varian1.isNotEmpty()) {
            alokasi.varian1 + " - " + alokasi.varian2
        } else {
            viewModel.produk!!.namaproduk
        }
        // Decides whether stock is editable. In edit mode it is false for tipe other than 0, false
        // for an unsaved allocation while COA is active (with the COA label shown), and true
        // otherwise. In add mode it is true only for tipe 0 with COA inactive; the label is shown
        // whenever COA is active. Example: add mode, tipe 0, COA active gives false.
        val showStok = if (activityViewModel.isEdit) {
            if (viewModel.produk?.tipe != 0) {
                false
            } else if (activityViewModel.coaIsActive && !alokasi.saved) {
                view.findViewById<AppCompatTextView>(R.id.tvCoaAktif).show()
                false
            } else {
                true
            }
        } else {
            if (activityViewModel.coaIsActive) {
                view.findViewById<AppCompatTextView>(R.id.tvCoaAktif).show()
            }
            viewModel.produk?.tipe == 0 && !activityViewModel.coaIsActive
        }


        view.findViewById<TextInputEditText>(R.id.editStok).setText(
                if (showStok) {
                    // The comma is replaced with a dot so the plus and minus buttons can parse the
                    // text back with toFloat.
                    Util.trimZeroDecimal(toDoubleOrZero(alokasi.jumlahstok)).replace(',', '.')
                } else {
                    "0"
                }
        )
        view.findViewById<TextInputEditText>(R.id.editHargaJual).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.hargajual)).replace(',', '.'))
        view.findViewById<TextInputEditText>(R.id.editHpp).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.hpp)).replace(',', '.'))

        // Without the LAPORANNILAISTOK authority, the HPP field, its checkbox and its label are
        // hidden.
        if (!auth.hasAuthority("LAPORANNILAISTOK")) {
            view.findViewById<TextInputEditText>(R.id.editHpp).visibility = View.GONE
            view.findViewById<AppCompatCheckBox>(R.id.checkboxHpp).visibility = View.GONE
            view.findViewById<TextView>(R.id.textHppLable).visibility = View.GONE
        }

        // When editing a consignment-promo product, HPP is locked and forced to "0", so a save
        // writes "0".
        if (activityViewModel.isEdit && viewModel.produk?.ispromokonsinyasi == 1) {
            view.findViewById<TextInputEditText>(R.id.editHpp).isEnabled = false
            view.findViewById<TextInputEditText>(R.id.editHpp).setText("0")
        }

        // When editing a package product of tipe 1, HPP is locked but keeps its loaded value.
        if (activityViewModel.isEdit && viewModel.produk?.tipe == 1 && viewModel.produk?.isProdukPaket == 1) {
            view.findViewById<TextInputEditText>(R.id.editHpp).isEnabled = false
        }

        view.findViewById<TextInputEditText>(R.id.editMinStok).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.notifikasiminimalstok)).replace(',', '.'))
        view.findViewById<AppCompatEditText>(R.id.editMakStok).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.notifikasimaksimalstok)).replace(',', '.'))
        view.findViewById<AppCompatEditText>(R.id.editLimitHargaJualMinimum).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.hargajualminimum)).replace(',', '.'))
        view.findViewById<AppCompatEditText>(R.id.editLimitHargaJualMaksimum).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.hargajualmaksimum)).replace(',', '.'))
        view.findViewById<AppCompatEditText>(R.id.editQtyPenjualanMinimum).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.jumlahpenjualan_minimal)).replace(',', '.'))
        view.findViewById<AppCompatEditText>(R.id.editQtyPenjualanMaksimum).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.jumlahpenjualan_maksimal)).replace(',', '.'))
        view.findViewById<AppCompatEditText>(R.id.editQtyKelipatanPenjualan).setText(Util.trimZeroDecimal(toDoubleOrZero(alokasi.jumlahpenjualan_kelipatan)).replace(',', '.'))

        view.findViewById<ImageView>(R.id.buttoMinusStok).setOnClickListener {
            // Empty input counts as 0. The result is clamped at 0, e.g. "0.5" becomes 0.0, and is
            // written back in Float form, e.g. "3" becomes "3.0".
            val stok = view.findViewById<TextInputEditText>(R.id.editStok).text.toString().trim().ifEmpty { "0" }.toFloat()
            var selisih = stok + -1F
            selisih = if (selisih < 0) 0F else selisih
            view.findViewById<TextInputEditText>(R.id.editStok).setText(selisih.toString())
        }

        view.findViewById<ImageView>(R.id.buttonPlusStok).setOnClickListener {
            // No upper bound is applied; "2" becomes "3.0".
            val stok = view.findViewById<TextInputEditText>(R.id.editStok).text.toString().trim().ifEmpty { "0" }.toFloat()
            val selisih = stok + 1F
            view.findViewById<TextInputEditText>(R.id.editStok).setText(selisih.toString())
        }

        dialog = AlertDialog.Builder(requireActivity()).setView(view).show()
        // The background is set on the next main-loop pass, after show has created the dialog
        // window.
        Handler(Looper.getMainLooper()).post {
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_roundrect_white)
        }

        // On tablets the dialog width is 75% of the display width, e.g. 1200 px gives 900. It is
        // skipped when the display size reads as 0.
        if (isTablet()) {
            dialog.window?.attributes?.let {
                val display = Rect()
                activity?.windowManager?.defaultDisplay?.getRectSize(display)
                if (display.width() > 0) {
                    it.width = (display.width() * 0.75F).toInt()
                    dialog.window?.attributes = it
                }
            }
        }

        // When stock is not editable, its field and step buttons are disabled or hidden, and focus
        // goes to HPP instead.
        if (!showStok) {

            view.findViewById<TextInputEditText>(R.id.editStok).isEnabled = false
            view.findViewById<ImageView>(R.id.buttonPlusStok).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.buttoMinusStok).visibility = View.INVISIBLE
            view.findViewById<TextInputEditText>(R.id.editHpp).requestFocus()
        } else {
            view.findViewById<TextInputEditText>(R.id.editStok).requestFocus()
        }
        view.findViewById<AppCompatImageView>(R.id.buttonCancel).setOnClickListener {
            dialog.dismiss()
        }


        view.findViewById<MaterialCardView>(R.id.btnSave).setOnClickListener {

            // Old and new stock are compared as numbers, so "10" against "10.0" counts as
            // unchanged and takes the direct-save path.
            val amantanStok = toDoubleOrZero(alokasi.jumlahstok)
            val baruStok = toDoubleOrZero(view.findViewById<TextInputEditText>(R.id.editStok).text.toString().trim())

            // Stock changed on an intent with extra_produk: only stock, selling price, HPP and
            // minimum stock plus their checkboxes are captured. The other dialog fields are not
            // carried into the deferred save.
            if (amantanStok != baruStok && requireActivity().intent.hasExtra("extra_produk")) {
                mapAlokasi["checkboxStok"] = view.findViewById<AppCompatCheckBox>(R.id.checkboxStok).isChecked
                mapAlokasi["checkboxHargaJual"] = view.findViewById<AppCompatCheckBox>(R.id.checkboxHargaJual).isChecked
                mapAlokasi["checkboxHpp"] = view.findViewById<AppCompatCheckBox>(R.id.checkboxHpp).isChecked
                mapAlokasi["checkboxMinStok"] = view.findViewById<AppCompatCheckBox>(R.id.checkboxMinStok).isChecked

                mapAlokasi["stok"] = view.findViewById<TextInputEditText>(R.id.editStok).text.toString().trim()
                mapAlokasi["hargaJual"] = view.findViewById<TextInputEditText>(R.id.editHargaJual).text.toString().trim()
                mapAlokasi["hpp"] = view.findViewById<TextInputEditText>(R.id.editHpp).text.toString().trim()
                mapAlokasi["minStok"] =  view.findViewById<TextInputEditText>(R.id.editMinStok).text.toString().trim()
                mapAlokasi["alokasi"] = Gson().toJson(alokasi)


            } else {
                saveAlokasiFromDialog(alokasi, view)
            }
            dialog.dismiss()

            // The same condition is evaluated again after dismissing, to choose between asking for
            // a note and refreshing immediately.
            if (amantanStok != baruStok && requireActivity().intent.hasExtra("extra_produk")) {
                // Request code 33 is matched in onActivityResult. The current note is passed in as
                // isiCatatan so it can be shown for editing.
                val intent = Intent(context, CatatanActivity::class.java)
                intent.putExtra("isiCatatan", alokasi.catatan)
                intent.putExtra("extra_tipe", 5)
                startActivityForResult(intent, 33)
            } else {
                // Re-assigning the same list re-triggers the observer, so the adapter redraws with
                // the values just written, before the product is pushed to the activity.
                val value = viewModel.outletListLiveData.value
                if (value != null) {
                    viewModel.outletListLiveData.value = value
                }
                saveToActivity()
            }


        }

        // show keyboard
        view.postDelayed({
            val editText = if (showStok) {
                view.findViewById<TextInputEditText>(R.id.editStok)
            } else {
                view.findViewById<TextInputEditText>(R.id.editHpp)
            }
            Util.showKeyBoard(editText)
        }, 200)
    }


    /**
     * Any result other than RESULT_OK still applies the parked edit, only with an empty note.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 33) {

            keterangan = if (resultCode == RESULT_OK) {
                (data?.getStringExtra("isiCatatan")).toString()
            } else {
                ""
            }

            saveAlokasiKeterangan(keterangan)

            // Refresh the List
            val value = viewModel.outletListLiveData.value
            if (value != null) {
                viewModel.outletListLiveData.value = value
            }

            // Pushing the product to the activity is posted 100 ms later on a Handler.
            Handler().postDelayed({
                saveToActivity()
            }, 100)
        }
    }

    private fun saveAlokasiKeterangan(keterangan: String) {
        // Only idoutlet and id of the decoded allocation are used, to find matching allocations
        // across all kombinasi.
        val alokasi = Gson().fromJson<AlokasiOutlet>(mapAlokasi["alokasi"].toString(), AlokasiOutlet::class.java)
        viewModel.produk?.let {
            for (komb in it.listKombinasi) {
                for (mAlokasi in komb.alokasiOutlets) {
                    if (mAlokasi.idoutlet == alokasi.idoutlet) {
                        // Each field is copied to every allocation of the same outlet when its
                        // checkbox was ticked, and otherwise only to the allocation with the same
                        // id. Example: three kombinasi with the stock box ticked get the same
                        // stock and note; unticked, only the edited one does. The note always
                        // travels with stock.
                        if (mapAlokasi["checkboxStok"] as Boolean || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.jumlahstok = mapAlokasi["stok"].toString()
                            mAlokasi.catatan = keterangan
                        }
                        if (mapAlokasi["checkboxHargaJual"] as Boolean || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.hargajual = mapAlokasi["hargaJual"].toString()
                        }
                        if (mapAlokasi["checkboxHpp"] as Boolean || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.hpp = mapAlokasi["hpp"].toString()
                        }
                        if (mapAlokasi["checkboxMinStok"] as Boolean || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.notifikasiminimalstok = mapAlokasi["minStok"].toString()
                        }


                    }
                }
            }
        }
    }

    /**
     * Applies the same outlet-wide or single-allocation rule as saveAlokasiKeterangan, reading
     * straight from the open dialog. It covers all ten editable fields, each stored as its trimmed
     * text. The stock field is written even when it was disabled.
     */
    private fun saveAlokasiFromDialog(alokasi: AlokasiOutlet, view: View) {
        viewModel.produk?.let {
            for (komb in it.listKombinasi) {
                for (mAlokasi in komb.alokasiOutlets) {
                    if (mAlokasi.idoutlet == alokasi.idoutlet) {
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxStok).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.jumlahstok = view.findViewById<TextInputEditText>(R.id.editStok).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxHargaJual).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.hargajual = view.findViewById<TextInputEditText>(R.id.editHargaJual).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxHpp).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.hpp = view.findViewById<TextInputEditText>(R.id.editHpp).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxMinStok).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.notifikasiminimalstok = view.findViewById<TextInputEditText>(R.id.editMinStok).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxMakStok).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.notifikasimaksimalstok = view.findViewById<AppCompatEditText>(R.id.editMakStok).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxLimitHargaJualMinimum).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.hargajualminimum = view.findViewById<AppCompatEditText>(R.id.editLimitHargaJualMinimum).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxLimitHargaJualMaksimum).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.hargajualmaksimum = view.findViewById<AppCompatEditText>(R.id.editLimitHargaJualMaksimum).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxQtyPenjualanMinimum).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.jumlahpenjualan_minimal = view.findViewById<AppCompatEditText>(R.id.editQtyPenjualanMinimum).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxQtyPenjualanMaksimum).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.jumlahpenjualan_maksimal = view.findViewById<AppCompatEditText>(R.id.editQtyPenjualanMaksimum).text.toString().trim()
                        }
                        if (view.findViewById<AppCompatCheckBox>(R.id.checkboxQtyKelipatanPenjualan).isChecked || (mAlokasi.id == alokasi.id)) {
                            mAlokasi.jumlahpenjualan_kelipatan = view.findViewById<AppCompatEditText>(R.id.editQtyKelipatanPenjualan).text.toString().trim()
                        }


                    }
                }
            }
        }
    }


}
