/*
 * Shows a bottom-sheet filter that limits the stock card to one product category and shares the
 * choice through the activity-scoped view model. setupDialog inflates the layout and stretches the
 * sheet to the display height. It then loads categories from the database off the main thread,
 * puts an "all products" entry with id "0" first, and preselects the entry that matches the view
 * model's current id. The checkbox enables the spinner and decides whether a category applies,
 * while spinner picks only record an id. Nothing is published until the dialog is dismissed:
 * onDismiss notifies the listener, then posts the chosen id, or an empty id when the checkbox is
 * off.
 */
package id.dalvavik.android.main.home.produk.kartustok

import android.app.Dialog
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.MasterKategoriProduk
import id.dalvavik.android.common.log
import id.dalvavik.android.main.home.produk.ProdukActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialogFilterKartuStok : BottomSheetDialogFragment() {

    /**
     * Scoped to the hosting activity, so the posted category id outlives this dialog.
     */
    private val activityVM: ProdukActivityViewModel by activityViewModels()

    private lateinit var rCategory: AppCompatCheckBox
    private lateinit var spinnerCategoryProduk: Spinner

    /**
     * Index 0 is the all-products entry, so spinner positions map straight to indices in this
     * list.
     */
    private val categoryProducts = mutableListOf<MasterKategoriProduk>()

    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = View.inflate(
            context,
            R.layout.dialog_filter_kartu_stok,
            null
        )

        dialog.setContentView(view)

        // The inflated view sits inside a CoordinatorLayout child, so the container's layout
        // params carry the bottom sheet behavior.
        val params = ((view.parent as View).layoutParams
                as CoordinatorLayout.LayoutParams)
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(mBottomSheetBehaviorCallback)
        }

        val parent = view.parent as View
        parent.fitsSystemWindows = true
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        view.measure(0, 0)

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val heightPixels = metrics.heightPixels
        // Peek height and container height both equal the display height, so the sheet is shown at
        // full screen height.
        bottomSheetBehavior.peekHeight = heightPixels

        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>?
            bottomSheetBehavior?.addBottomSheetCallback(mBottomSheetBehaviorCallback)
        }

        params.height = heightPixels
        parent.layoutParams = params

        view.findViewById<View>(R.id.btnPasangFilter).setOnClickListener {
            Util.hideKeyboard(requireActivity())
            dismiss()
        }

        rCategory = view.findViewById(R.id.radio_category)
        rCategory.setOnCheckedChangeListener { compoundButton, isChecked ->
            setClickableCategory(isChecked)
        }

        spinnerCategoryProduk = view.findViewById(R.id.spinnerKategori)

        lifecycleScope.launchWhenCreated {

            withContext(Dispatchers.IO) {

                // Cleared first so that running setup again does not duplicate entries.
                categoryProducts.clear()
                val mappedList = AppDatabase.getInstance()
                    .masterDao()
                    .getAllMasterKategoriProduk()
                    .sortedBy { it.namakategoriproduk }
                val semuaProduk = MasterKategoriProduk()
                semuaProduk.idkategoriproduk = "0"
                semuaProduk.namakategoriproduk = "Semua Produk"
                categoryProducts.add(0, semuaProduk)
                mappedList.forEach {
                    categoryProducts.add(it)
                }
            }

            spinnerCategoryProduk.adapter = ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                categoryProducts.map { it.namakategoriproduk }
            )

            // An empty id means no category filter is active.
            val idSelected = activityVM.idCategoryProdukLiveData.value ?: ""

            // singleOrNull gives null when no entry or more than one entry matches, and that falls
            // back to position 0, the all-products entry.
            val default = categoryProducts.singleOrNull { idSelected == it.idkategoriproduk }

            val defaultPos = if (default != null) categoryProducts.indexOf(default) else 0

            log(this, "DefPos: $defaultPos")

            spinnerCategoryProduk.setSelection(defaultPos)

            // For example, a stored id of "0" checks the box with "Semua Produk" selected, while a
            // stored "" leaves it unchecked.
            rCategory.isChecked = idSelected.isNotEmpty()
        }

        // Each pick only records the id, and the view model is updated on dismiss.
        spinnerCategoryProduk.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, v: View, p: Int, id: Long) {
                updateSelectedCategory(p)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
    }

    /**
     * Disabling the spinner keeps its position, so checking the box again restores the earlier
     * pick; INVALID_POSITION occurs before the adapter is set.
     */
    private fun setClickableCategory(isChecked: Boolean) {
        spinnerCategoryProduk.isClickable = isChecked
        spinnerCategoryProduk.isEnabled = isChecked
        useCategory = isChecked
        val selectedItemPosition = spinnerCategoryProduk.selectedItemPosition
        log(this, "setClickableCategory : $isChecked, Pos: $selectedItemPosition")
        if (selectedItemPosition != AdapterView.INVALID_POSITION) {
            updateSelectedCategory(selectedItemPosition)
        }
    }

    /**
     * Starts as true, so if the checkbox listener never fires, the spinner's id is used.
     */
    private var useCategory = true
    private var idCategorySelected: String = ""

    private fun updateSelectedCategory(p: Int) {
        idCategorySelected = categoryProducts[p].idkategoriproduk
    }

    private fun updateFilter() {
        // With the checkbox off, an empty id is posted, which clears the category filter.
        val effectiveCategoryId = if (useCategory) idCategorySelected else ""
        activityVM.idCategoryProdukLiveData.postValue(effectiveCategoryId)
    }

    // Dismisses the dialog once the bottom sheet is hidden
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            // Swiping the sheet away hides it, and dismissing then goes through onDismiss, so the
            // filter still gets posted.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    fun setListener(listener: DialogFilterKartuStokListener) {
        this.mListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs before the new id is posted, and postValue delivers later on the main
        // thread, so the listener still sees the previous value.
        mListener?.onDismiss()
        updateFilter()
    }

    private var mListener: DialogFilterKartuStokListener? = null

    companion object {
        /**
         * Takes no arguments because the preselection comes from the activity view model.
         */
        fun newInstance(): DialogFilterKartuStok {
            return DialogFilterKartuStok()
        }
    }
}
