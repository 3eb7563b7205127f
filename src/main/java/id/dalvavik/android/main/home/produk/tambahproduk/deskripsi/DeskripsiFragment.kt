/*
 * Runs the description step of the add/edit product form. It binds the product shared through the
 * activity view model into the name, weight, rich-text description and stock switch. It fills the
 * category and unit spinners from DeskripsiViewModel, and it writes the fields back into that
 * product when the form is validated. The RTManager built in onCreate must exist before
 * onViewCreated registers the editor and toolbar, and it is released in onDestroy. The lists load
 * when auth is ready and again when the product first arrives. The add dialogs store the new name
 * and trigger a reload, so that the list observers can select that entry.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.deskripsi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.eyalbira.loadingdots.LoadingDots
import com.google.android.material.textfield.TextInputEditText
import com.onegravity.rteditor.RTEditText
import com.onegravity.rteditor.RTManager
import com.onegravity.rteditor.RTToolbar
import com.onegravity.rteditor.api.RTApi
import com.onegravity.rteditor.api.RTMediaFactoryImpl
import com.onegravity.rteditor.api.RTProxyImpl
import com.onegravity.rteditor.api.format.RTFormat

import id.dalvavik.android.R
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.SatuanProduk
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.common.view.OvalCardView
import id.dalvavik.android.common.view.SwitchView
import id.dalvavik.android.main.home.CustomSpinnerAdapter
import id.dalvavik.android.main.home.produk.tambahproduk.BaseTambahProdukFragment

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles its own clicks for the two stock rows and the two add buttons through onClick. The
 * product is read in loadFromActivity and written in validateForm, both of which override
 * base-class methods.
 */
class DeskripsiFragment: BaseTambahProdukFragment(), View.OnClickListener {

    override var layout: Int = R.layout.fragment_tambah_produk_deskripsi

    /**
     * Set once in onCreate from the saved instance state. Each onViewCreated registers the current
     * editor and toolbar with it, and onDestroy releases it.
     */
    private lateinit var rtManager: RTManager
    private lateinit var rtEditText: RTEditText
    val viewModel by viewModels<DeskripsiViewModel>()
    /**
     * Makes loadFromActivity fill the fields only on the first non-null product. The spinner
     * observers post the product back into produkLiveData, so without this flag every post would
     * overwrite what the user has typed.
     */
    private var produkBinded = false

    /**
     * Holds the name typed in the add-category dialog after the server reports success, and is
     * empty otherwise. The kategories observer matches it case-insensitively, selects that entry,
     * and then resets this name to empty even when nothing matched.
     */
    var newCategoriName = ""

    /**
     * Works like newCategoriName, but the units observer clears it only when a unit with this name
     * is found in the reloaded list. If none is found, it stays set for the next emission.
     */
    var newSatuanName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity needs the fragment to be attached, which holds by the time onCreate
        // runs.
        val rtApi = RTApi(context, RTProxyImpl(requireActivity()), RTMediaFactoryImpl(context,false))
        rtManager = RTManager(rtApi, savedInstanceState)
    }

    override fun onDestroy() {
        // Tells the manager whether this is a final teardown, meaning the fragment is being
        // removed or the activity is finishing, rather than a recreation.
        rtManager.onDestroy(isRemoving || activity?.isFinishing == true)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rtEditText = view.findViewById(R.id.editDeskripsi)
        // Each new view gets its editor registered with the manager created in onCreate.
        // rtEditText is lateinit, so loadFromActivity and validateForm depend on this having run
        // first.
        rtManager.registerEditor(rtEditText, true)

        val rtToolbar = view.findViewById<RTToolbar>(R.id.rte_toolbar)
        rtManager.registerToolbar(
            view.findViewById(R.id.rteContainer),
            rtToolbar
        )

        // The observers use viewLifecycleOwner, so they are dropped with this view and attached
        // again on the next onViewCreated.
        observeViewModel()

        requireView().findViewById<LinearLayout>(R.id.layoutKelolaStok).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layoutNonKelolaStok).setOnClickListener(this)
        requireView().findViewById<View>(R.id.buttonTambahKategori).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.buttonTambahSatuan).setOnClickListener(this)

        // Returning true consumes the editor action. Pressing the action key on the name field
        // therefore only hides the keyboard and does not run the default action.
        view.findViewById<TextInputEditText>(R.id.editNamaProduk).setOnEditorActionListener{ v, _, _ ->
            Util.hideKeyboard(v)
            true
        }
    }

    /**
     * Both lists are requested with the true flag, here and on the reload in loadFromActivity. The
     * reloads after a successful add omit that flag.
     */
    override fun onAuthReady() {
        super.onAuthReady()
        viewModel.loadKategoriFromServer(auth,true)
        viewModel.loadSatuanFromServer(auth, true)
    }

    /**
     * layoutKelolaStok checks the switch and layoutNonKelolaStok unchecks it. validateForm later
     * maps checked to tipe 0 and unchecked to tipe 1.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.layoutKelolaStok -> {
                requireView().findViewById<SwitchView>(R.id.switchButton).checked = true
            }
            R.id.layoutNonKelolaStok ->{
                requireView().findViewById<SwitchView>(R.id.switchButton).checked = false
            }
            R.id.buttonTambahKategori -> {
                tambahKategori()
            }
            R.id.buttonTambahSatuan -> {
                tambahSatuan()
            }
        }
    }

    override fun saveToActivity() {

    }

    /**
     * Returns early when detached. Otherwise it observes the shared product with the fragment
     * itself as owner rather than viewLifecycleOwner, so the observation lasts as long as the
     * fragment does.
     */
    override fun loadFromActivity() {
        if(isDetached){
            return
        }
        activityViewModel.produkLiveData.observe(this){
            if(it != null){
                // Each later emission, and each extra observer added by a repeated call, stops
                // here once the first bind has set the flag.
                if(!produkBinded){
                    produkBinded = true
                    requireView().findViewById<TextInputEditText>(R.id.editNamaProduk).setText(it.namaproduk)
                    log(this,"berat produk: ${it.berat}")
                    requireView().findViewById<TextInputEditText>(R.id.editBerat).setText(it.berat)
                    // The description is kept as HTML, the same format validateForm reads back
                    // with RTFormat.HTML, and it is loaded with rich-text editing on.
                    rtEditText.setRichTextEditing(true, it.deskripsiproduk)
                    val switchView = requireView().findViewById<SwitchView>(R.id.switchButton)
                    // tipe 0 checks the switch and any other tipe unchecks it, which matches the
                    // mapping validateForm writes back.
                    switchView.setCheckedSilently(it.tipe == 0)
                    // Reloading now means the list observers run while the product is present, so
                    // they can select the product's own category and unit instead of logging a
                    // null product.
                    viewModel.loadKategoriFromServer(auth, true)
                    viewModel.loadSatuanFromServer(auth, true)
                    // When editing, the stock section is hidden for tipe 0. For other tipes it is
                    // hidden only when the product's first local detail row for the selected
                    // outlet has isprodukpaket == 1.
                    if(activityViewModel.isEdit){
                        if(it.tipe == 0){
                            requireView().findViewById<RelativeLayout>(R.id.layoutkelola)
                                .visibility = View.GONE
                        } else {
                            // The database lookup runs on Dispatchers.Default, off the main
                            // thread. Only the visibility change switches back to
                            // Dispatchers.Main.
                            lifecycleScope.launch(Dispatchers.Default) {
                                val masterProdukDetail = async {
                                    val list = AppDatabase.getInstance().masterDao()
                                        .getListMasterProdukDetailByIdProduk(it.idproduk, Util.selectedOutletId.toString())
                                    // Only the first row counts. An empty or null list gives null,
                                    // which leaves the stock section visible.
                                    if(!list.isNullOrEmpty())
                                        list[0]
                                    else
                                        null
                                }.await()

                                masterProdukDetail?.let { masterProdukD ->
                                    if(masterProdukD.isprodukpaket == 1){
                                        // Skips the view change if the fragment was detached while
                                        // the lookup ran.
                                        if(!isDetached) {
                                            withContext(Dispatchers.Main) {
                                                requireView().findViewById<RelativeLayout>(R.id.layoutkelola)
                                                    .visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Checks the name in three steps, and each failing step sets an error on the field, focuses it
     * and returns false. The steps reject a blank name, a name flagged by
     * Util.prohibitedStringChecker, and "custom produk" in any letter case. Only after all three
     * pass are the remaining fields copied into the shared product.
     */
    override fun validateForm(): Boolean {
        debug("validasi formdeskripsi")
        val namaProduk = requireView().findViewById<TextInputEditText>(R.id.editNamaProduk).text.toString()
        if(namaProduk.isBlank()){
            debug("Nama produk blank")
            requireView().findViewById<TextInputEditText>(R.id.editNamaProduk).error = getString(R.string.harus_diisi)
            requireView().findViewById<TextInputEditText>(R.id.editNamaProduk).requestFocus()
            return false
        }
        // A non-empty result is passed as the format argument of the _dilarang message.
        val namaProdukCheck = Util.prohibitedStringChecker(namaProduk)
        if(namaProdukCheck.isNotEmpty()){
            requireView().findViewById<TextInputEditText>(R.id.editNamaProduk).error = getString(R.string._dilarang,namaProdukCheck)
            requireView().findViewById<TextInputEditText>(R.id.editNamaProduk).requestFocus()
            return false
        }

        // The name is not trimmed before this comparison. "Custom Produk" is rejected, but "
        // custom produk" with a leading space passes.
        if(namaProduk.equals("custom produk", ignoreCase = true)){
            requireView().findViewById<TextInputEditText>(R.id.editNamaProduk).error = "'Custom produk' dilarang"
            requireView().findViewById<TextInputEditText>(R.id.editNamaProduk).requestFocus()
            return false
        }

        // If no product is held, nothing is written, yet the method still returns true.
        activityViewModel.produkLiveData.value?.let {
            it.namaproduk = namaProduk

            val switchView = requireView().findViewById<SwitchView>(R.id.switchButton)
            it.tipe = if(switchView.checked) 0 else 1

            val kategories = viewModel.kategoriesLiveData.value
            if(!kategories.isNullOrEmpty()){
                // The spinner position is copied only when there is more than one category. With a
                // single entry, the product keeps what the kategories observer set. The chosen id
                // is also saved as last_kategori_produk, which the observer falls back to when a
                // product has no category.
                if(kategories.size > 1) {
                    it.idkategoriproduk = kategories[requireView().findViewById<Spinner>(R.id.spinnerKategori).selectedItemPosition].IDKATEGORIPRODUK.toString()
                    it.namakategoriproduk = kategories[requireView().findViewById<Spinner>(R.id.spinnerKategori).selectedItemPosition].NAMAKATEGORIPRODUK
                    preferences.edit().putLong("last_kategori_produk", kategories[requireView().findViewById<Spinner>(R.id.spinnerKategori).selectedItemPosition].IDKATEGORIPRODUK).apply()
                }
            }

            // Units come from the obj of the unit state, cast to a list. They follow the same
            // more-than-one rule as categories and save last_satuan_produk.
            viewModel.satuanStateLiveData.value?.obj?.let { satuanObj ->
                val satuans = satuanObj as List<SatuanProduk>
                if (satuans.size > 1) {
                    it.idsatuanproduk = satuans[requireView().findViewById<Spinner>(R.id.spinnerSatuan).selectedItemPosition].IDSATUANPRODUK.toString()
                    it.namasatuanproduk = satuans[requireView().findViewById<Spinner>(R.id.spinnerSatuan).selectedItemPosition].NAMASATUANPRODUK
                    preferences.edit().putLong("last_satuan_produk", satuans[requireView().findViewById<Spinner>(R.id.spinnerSatuan).selectedItemPosition].IDSATUANPRODUK).apply()
                }
            }

            // The weight is stored as trimmed text, so an empty field stores an empty string.
            it.berat = requireView().findViewById<TextInputEditText>(R.id.editBerat).text.toString().trim()

            val editText = rtEditText.getText(RTFormat.HTML)
            it.deskripsiproduk = editText
            // Setting value on the main thread notifies observers at once. loadFromActivity's
            // observer ignores this emission because produkBinded is already true.
            activityViewModel.produkLiveData.value = it
        }

        return true
    }

    /**
     * Attaches three observers: a loading placeholder for categories, the category list itself,
     * and the unit state, which carries both the loading flag and the list. For each list, the
     * item to select is chosen on a background thread, and the selection is then posted back to
     * the spinner.
     */
    private fun observeViewModel(){
        viewModel.kategoriStateLiveData.observe(viewLifecycleOwner){
            val kategories = viewModel.kategoriesLiveData.value
            val kategoriesSize = kategories?.size ?: 0
            if(it != null){
                when(it.state){
                    UiState.STATE_LOADING -> {
                        // The placeholder appears only while no categories are held, so a reload
                        // does not blank a list that is already shown.
                        if(kategoriesSize == 0){
                            requireView().findViewById<Spinner>(R.id.spinnerKategori).adapter = CustomSpinnerAdapter(listOf(getString(R.string.loading)))
                        }
                    }
                }
            }
        }



        viewModel.kategoriesLiveData.observe(viewLifecycleOwner){
            if(it != null){
                // A new adapter is set on every emission, which puts the spinner back at position
                // 0. The intended position is restored afterwards through a posted setSelection.
                requireView().findViewById<Spinner>(R.id.spinnerKategori)
                    .adapter = CustomSpinnerAdapter(it)
                if(it.isNotEmpty()){
                    // The choice runs on a separate thread, so the product is updated with
                    // postValue, the LiveData call meant for use off the main thread.
                    thread {
                        activityViewModel.produkLiveData.value?.let { activityProduk ->
                            val selectedKategoriId = if(activityProduk.idkategoriproduk.isNotEmpty() && activityProduk.idkategoriproduk.length > 0)
                                activityProduk.idkategoriproduk.toLong()
                            else
                                preferences.getLong("last_kategori_produk", 0)

                            log(this, "kategories observer: id kategori: $selectedKategoriId")

                            // The order of precedence is a just-added name, then id 0 (select the
                            // first entry), then a match by id. For example, an empty
                            // idkategoriproduk with no saved preference gives 0, so index 0 is
                            // selected and written into the product.
                            if(newCategoriName.isNotEmpty()){
                                // only the first matching kategori is selected
                                run loop@{
                                    it.forEachIndexed { index, kategori ->
                                        if(kategori.NAMAKATEGORIPRODUK.equals(newCategoriName, ignoreCase = true)){
                                            activityProduk.idkategoriproduk = kategori.IDKATEGORIPRODUK.toString()
                                            activityProduk.namakategoriproduk = kategori.NAMAKATEGORIPRODUK
                                            activityViewModel.produkLiveData.postValue(activityProduk)
                                            val spinner = requireView().findViewById<Spinner>(R.id.spinnerKategori)
                                            // setSelection is queued on the spinner with a 50 ms
                                            // delay, so it runs on the UI thread after the adapter
                                            // set above.
                                            spinner.postDelayed({
                                                requireView().findViewById<Spinner>(R.id.spinnerKategori).setSelection(index)
                                            }, 50)
                                            return@loop
                                        }
                                    }
                                }
                                // The name is cleared even when nothing matched. The product's
                                // category, which is the new entry if it was matched and the
                                // earlier values otherwise, is then saved to the local database.
                                newCategoriName = ""
                                viewModel.saveNewKategoriToLocalDb(activityProduk.idkategoriproduk, activityProduk.namakategoriproduk)
                            } else if(selectedKategoriId == 0L){
                                activityProduk.idkategoriproduk = it[0].IDKATEGORIPRODUK.toString()
                                activityProduk.namakategoriproduk = it[0].NAMAKATEGORIPRODUK
                                activityViewModel.produkLiveData.postValue(activityProduk)
                                requireView().findViewById<Spinner>(R.id.spinnerKategori).post {
                                    requireView().findViewById<Spinner>(R.id.spinnerKategori).setSelection(0)
                                }

                            } else {
                                // An id with no match in the list leaves the product unchanged and
                                // the spinner at the position the new adapter gave it.
                                run loop@{
                                    it.forEachIndexed { index, kategori ->
                                        if(kategori.IDKATEGORIPRODUK == selectedKategoriId){
                                            activityProduk.idkategoriproduk = kategori.IDKATEGORIPRODUK.toString()
                                            activityProduk.namakategoriproduk = kategori.NAMAKATEGORIPRODUK
                                            activityViewModel.produkLiveData.postValue(activityProduk)
                                            val spinner = requireView().findViewById<Spinner>(R.id.spinnerKategori)
                                            spinner.postDelayed({
                                                requireView().findViewById<Spinner>(R.id.spinnerKategori).setSelection(index)
                                            }, 50)
                                            return@loop
                                        }
                                    }
                                }
                            }
                        } ?: run{
                            log(this, "kategories observer: activityProduk is null")
                        }
                    }
                }
            }
        }

        viewModel.satuanStateLiveData.observe(viewLifecycleOwner){
            if(it != null){
                // The placeholder is shown only while loading with no list attached. Any state
                // that carries a list, whether loading or done, rebuilds the adapter.
                if(it.state == UiState.STATE_LOADING && it.obj == null){
                    requireView().findViewById<Spinner>(R.id.spinnerSatuan).adapter = CustomSpinnerAdapter(listOf(getString(R.string.loading)))
                } else if (it.obj != null){
                    val satuans = it.obj as ArrayList<SatuanProduk>
                    requireView().findViewById<Spinner>(R.id.spinnerSatuan).adapter = CustomSpinnerAdapter(satuans)
                    if(satuans.isNotEmpty()){
                        thread {
                            activityViewModel.produkLiveData.value?.let { activityProduk ->
                                var idSelectedSatuan = 0L
                                // The unit id comes from the first of these that applies: a
                                // just-added name, which is saved and cleared only if found; the
                                // product's id, unless it is empty or "0"; or the saved
                                // preference.
                                if(newSatuanName.isNotEmpty()){
                                    val newlyCreatedSatuan = satuans.firstOrNull { satuan ->
                                        satuan.NAMASATUANPRODUK.equals(newSatuanName, ignoreCase = true)
                                    }
                                    newlyCreatedSatuan?.let { newSatuan ->
                                        idSelectedSatuan = newSatuan.IDSATUANPRODUK
                                        // commit writes synchronously on this background thread,
                                        // unlike the apply calls in validateForm.
                                        preferences.edit().putLong("last_satuan_produk", idSelectedSatuan).commit()
                                        viewModel.saveNewSatuanToLocalDb(newSatuan.IDSATUANPRODUK.toString(), newSatuan.NAMASATUANPRODUK)
                                        newSatuanName = ""
                                    }
                                } else if (activityProduk.idsatuanproduk.isNotEmpty() && activityProduk.idsatuanproduk.length > 0 && activityProduk.idsatuanproduk != "0"){
                                    idSelectedSatuan = activityProduk.idsatuanproduk.toLong()
                                } else {
                                    idSelectedSatuan = preferences.getLong("last_satuan_produk", 0L)
                                }

                                // Falls back to the unit named pcs in any letter case. For
                                // example, with a new product, no saved preference and the list
                                // [kg, PCS], the id resolves to PCS's id and index 1 is selected.
                                if(idSelectedSatuan == 0L){
                                    val satuanPcs = satuans.firstOrNull { satuan -> satuan.NAMASATUANPRODUK.equals("pcs", ignoreCase = true) }
                                    satuanPcs?.let { p -> idSelectedSatuan = p.IDSATUANPRODUK }
                                }

                                // If the id is still 0 because no pcs entry exists, or if the id
                                // is not in the list, nothing is selected and the product keeps
                                // its current unit.
                                if(idSelectedSatuan != 0L){
                                    run loop@{
                                        satuans.forEachIndexed { index, satuan ->
                                            if(satuan.IDSATUANPRODUK == idSelectedSatuan){
                                                activityProduk.idsatuanproduk = satuan.IDSATUANPRODUK.toString()
                                                activityProduk.namasatuanproduk = satuan.NAMASATUANPRODUK
                                                activityViewModel.produkLiveData.postValue(activityProduk)
                                                val spinner = requireView().findViewById<Spinner>(R.id.spinnerSatuan)
                                                spinner.postDelayed({
                                                    requireView().findViewById<Spinner>(R.id.spinnerSatuan).setSelection(index)
                                                }, 50)
                                                return@loop
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Shows a dialog for a new category name. Save rejects empty or prohibited text, asks the view
     * model to add the category, and then follows kategoriAdditionState to drive the dialog.
     */
    private fun tambahKategori(){
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_with_edittext, null, false)

        // Because the dialog is not cancelable, only the cancel button or a successful add closes
        // it.
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(dialogView)
            .setCancelable(false)
            .show()

        dialogView.findViewById<AppCompatTextView>(R.id.textTitle).setText(R.string.tambah_kategori)

        dialogView.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialogView.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            val kategori = dialogView.findViewById<TextInputEditText>(R.id.editText).text.toString().trim()
            // The text is trimmed first, so input made only of whitespace counts as empty.
            if(kategori.isEmpty()){
                dialogView.findViewById<TextInputEditText>(R.id.editText).error = getString(R.string.harus_diisi)
                dialogView.findViewById<TextInputEditText>(R.id.editText).requestFocus()
                return@setOnClickListener
            }

            val kategoriCheck = Util.prohibitedStringChecker(kategori)

            if( kategoriCheck.isNotEmpty() ){
                dialogView.findViewById<TextInputEditText>(R.id.editText).error = getString(R.string._dilarang, kategoriCheck)
                dialogView.findViewById<TextInputEditText>(R.id.editText).requestFocus()
                return@setOnClickListener
            }

            Util.hideKeyboard(it)

            // The state observer is registered after the request, with the fragment as owner. A
            // new observer is added on each Save click that passes validation.
            viewModel.tambahKategory(kategori)

            viewModel.kategoriAdditionState.observe(this@DeskripsiFragment){
                var isLoading = false
                if(it != null){
                    when(it.state){
                        UiState.STATE_LOADING -> {
                            isLoading = true
                            dialogView.findViewById<AppCompatTextView>(R.id.textError).visibility = View.INVISIBLE
                        }
                        UiState.STATE_LOAD_DONE -> {
                            if(it.success){
                                dialog.dismiss()
                                Toast.makeText(requireContext(),it.message, Toast.LENGTH_SHORT).show()
                                // The name is stored before the reload so that the kategories
                                // observer can select the new entry when the list comes back.
                                newCategoriName = kategori
                                viewModel.loadKategoriFromServer(auth)
                            } else {
                                dialogView.findViewById<AppCompatTextView>(R.id.textError).visibility = View.VISIBLE
                                dialogView.findViewById<AppCompatTextView>(R.id.textError).text = it.message
                            }
                            // Observers are removed on any done state, success or failure, so a
                            // retry registers a fresh one.
                            viewModel.kategoriAdditionState.removeObservers(this@DeskripsiFragment)
                        }
                    }
                }
                // Any state other than loading, including null, shows Save and Cancel again and
                // hides the loading dots.
                dialogView.findViewById<OvalCardView>(R.id.buttonSave).visibility = if(isLoading) View.INVISIBLE else View.VISIBLE
                dialogView.findViewById<ImageView>(R.id.buttonCancel).visibility = if(isLoading) View.INVISIBLE else View.VISIBLE
                dialogView.findViewById<LoadingDots>(R.id.loadingDot).visibility = if(isLoading) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Follows the same flow as tambahKategori for a unit, using satuanAdditionState. On success it
     * shows the message, sets newSatuanName and reloads the units before dismissing the dialog.
     */
    private fun tambahSatuan(){
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_with_edittext, null, false)

        val dialog = AlertDialog.Builder(requireActivity())
            .setView(dialogView)
            .setCancelable(false)
            .show()

        dialogView.findViewById<AppCompatTextView>(R.id.textTitle).setText(R.string.tambah_satuan)

        dialogView.findViewById<ImageView>(R.id.buttonCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialogView.findViewById<OvalCardView>(R.id.buttonSave).setOnClickListener {
            val satuan = dialogView.findViewById<TextInputEditText>(R.id.editText).text.toString().trim()
            if(satuan.isEmpty()){
                dialogView.findViewById<TextInputEditText>(R.id.editText).error = getString(R.string.harus_diisi)
                dialogView.findViewById<TextInputEditText>(R.id.editText).requestFocus()
                return@setOnClickListener
            }

            val satuanCheck = Util.prohibitedStringChecker(satuan)

            if(satuanCheck.isNotEmpty()){
                dialogView.findViewById<TextInputEditText>(R.id.editText).error = getString(R.string._dilarang,satuanCheck)
                dialogView.findViewById<TextInputEditText>(R.id.editText).requestFocus()
                return@setOnClickListener
            }

            Util.hideKeyboard(it)

            viewModel.tambahSatuan(satuan)

            viewModel.satuanAdditionState.observe(this@DeskripsiFragment){
                var isLoading = false
                if(it != null){
                    when(it.state){
                        UiState.STATE_LOADING -> {
                            isLoading = true
                            dialogView.findViewById<AppCompatTextView>(R.id.textError).visibility = View.INVISIBLE
                        }
                        UiState.STATE_LOAD_DONE -> {
                            if(it.success){
                                Toast.makeText(requireContext(),it.message, Toast.LENGTH_SHORT).show()
                                // The units observer selects this name once it appears in the
                                // reloaded list, and only then clears it.
                                newSatuanName = satuan
                                debug("new Satuan name: $newSatuanName")
                                viewModel.loadSatuanFromServer(auth)
                                dialog.dismiss()
                            } else {
                                dialogView.findViewById<AppCompatTextView>(R.id.textError).visibility = View.VISIBLE
                                dialogView.findViewById<AppCompatTextView>(R.id.textError).text = it.message
                            }
                            // Removing the observers on done keeps later unit additions from
                            // reaching this dialog's observer.
                            viewModel.satuanAdditionState.removeObservers(this@DeskripsiFragment)
                        }
                    }
                }
                dialogView.findViewById<OvalCardView>(R.id.buttonSave).visibility = if(isLoading) View.INVISIBLE else View.VISIBLE
                dialogView.findViewById<ImageView>(R.id.buttonCancel).visibility = if(isLoading) View.INVISIBLE else View.VISIBLE
                dialogView.findViewById<LoadingDots>(R.id.loadingDot).visibility = if(isLoading) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Forwards to the two-argument debug overload, passing this fragment's runtime class as the
     * tag.
     */
    private fun debug(message: String){
        debug(this::class.java, message)
    }

}
