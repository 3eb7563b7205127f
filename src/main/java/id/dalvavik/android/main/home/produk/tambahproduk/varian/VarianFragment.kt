/*
 * Edits a product's varian and sub varian lists and keeps its combination list holding one
 * KombinasiVarian per varian and sub varian pair, with the product shared through
 * activityViewModel.produkLiveData. bindProduk copies the product's lists into varianList and
 * subVarianList, which the two adapters display. Add and delete clicks change both the local lists
 * and the product, and deletions post a rebind through loadFromActivity. Text edits write through
 * to the product and to matching combinations only while the observed tab position is 1.
 * saveToActivity copies the local lists back, stops with a dialog on the first empty name, then
 * refreshes combination names and sorts them by varianId.
 */
package id.dalvavik.android.main.home.produk.tambahproduk.varian

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import id.dalvavik.android.R
import id.dalvavik.android.common.model.KombinasiVarian
import id.dalvavik.android.common.model.Produk
import id.dalvavik.android.common.model.Subvarian
import id.dalvavik.android.common.model.Varian
import id.dalvavik.android.main.home.produk.tambahproduk.BaseTambahProdukFragment
import id.dalvavik.android.main.home.produk.tambahproduk.TambahProdukActivity
import id.dalvavik.android.main.home.produk.tambahproduk.varian.editkombinasi.EditKombinasiDialog
import java.util.Collections

class VarianFragment : BaseTambahProdukFragment(), VarianListAdapter.Listener,
  SubVarianListAdapter.Listener, View.OnClickListener {
  /**
   * Built on first need and then reused, so repeated failed saves show one dialog rather than
   * stacking new ones.
   */
  private var dialogEmptySubVarian: AlertDialog? = null
  private var dialogEmptyVarian: AlertDialog? = null
  override var layout: Int = R.layout.fragment_tambah_produk_varian

  /**
   * The same instance is handed to VarianListAdapter, so a change here followed by a notify call
   * is what the list shows; subVarianList works the same way with its adapter.
   */
  private val varianList: MutableList<Varian> by lazy {
    mutableListOf()
  }

  private val varianListAdapter: VarianListAdapter by lazy {
    VarianListAdapter(varianList, this)
  }

  private val subVarianList: MutableList<Subvarian> by lazy {
    mutableListOf()
  }

  private val subVarianListAdapter: SubVarianListAdapter by lazy {
    SubVarianListAdapter(subVarianList, this)
  }

  /**
   * Orders combinations by varianId, ignoring case, so all combinations of one varian sit together
   * after saveToActivity sorts them.
   */
  private val kombinasiComparator by lazy {
    MyComparator()
  }

  /**
   * Last tab position seen from tabPostion; it stays -1 until the first update, and text changes
   * are ignored unless it is 1.
   */
  private var currentFragmentPos = -1
  private var btnEdit: View? = null
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // On a tablet the edit button belongs to the activity and outlives this view; on a phone it
    // comes from this fragment's layout.
    btnEdit = if (isTablet()) {
      (activity as TambahProdukActivity).editKombinasi
    } else {
      view.findViewById(R.id.btnEditKombinasi)
    }
    requireView().findViewById<RecyclerView>(R.id.rvVarian).adapter = varianListAdapter
    requireView().findViewById<RecyclerView>(R.id.rvSubVarian).adapter = subVarianListAdapter
    observeViewModel()
    requireView().findViewById<TextView>(R.id.buttonTambahVarian).setOnClickListener(this)
    requireView().findViewById<TextView>(R.id.buttonTambahSubVarian).setOnClickListener(this)
    btnEdit?.setOnClickListener(this)
  }



  override fun loadFromActivity() {
    // Reads the current product without observing it; delete handlers call this to rebuild both
    // lists after changing the product in place.
    if (!isDetached) {
      activityViewModel.produkLiveData.value?.let { bindProduk(it) }
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.buttonTambahSubVarian -> {
        btnEdit?.visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardViewButtonEditVarian)?.visibility =
          View.VISIBLE
        activityViewModel.produkLiveData.value?.let { produk ->
          debug(
            "TambahSubVarian oldState: varianSize=${produk.varian.size} SubVarSize:" +
                "${produk.listsubvarian.size} komSize:${produk.listKombinasi.size}"
          )
          // With no rows shown, the product still holds its placeholder sub varian, which is
          // already paired with every varian, so it is only revealed. Otherwise a new sub varian
          // gets one combination for each existing varian: with 3 varian, 3 combinations are
          // added.
          if (subVarianList.isEmpty()) {
            subVarianList.add(produk.listsubvarian[0])
            subVarianListAdapter.notifyItemInserted(0)
          } else {
            val newSubVar = Subvarian.newSubVarian()
            subVarianList.add(newSubVar)
            subVarianListAdapter.notifyItemInserted(subVarianListAdapter.list.size - 1)
            produk.listsubvarian.add(newSubVar)
            for (v in produk.varian) {
              produk.listKombinasi.add(KombinasiVarian().apply {
                subVarianId = newSubVar.idproduk_var
                varianId = v.idvarian
              })
            }
          }
          activityViewModel.produkLiveData.value = produk
        }
        focusToLastItem(requireView().findViewById(R.id.rvSubVarian))
      }
      R.id.buttonTambahVarian -> {
        activityViewModel.produkLiveData.value?.let { produk ->
          debug(
            "TambahVarian oldState: varianSize=${produk.varian.size} SubVarSize:" +
                "${produk.listsubvarian.size} komSize:${produk.listKombinasi.size}"
          )
          // Same placeholder rule as for sub varian: the product's first varian is shown rather
          // than a new one created, since it is already paired with every sub varian.
          if (varianList.isEmpty()) {
            val newVar = produk.varian[0]!!
            varianList.add(newVar)
            varianListAdapter.notifyItemInserted(0)
          } else {
            val newVar = Varian.newVarian()
            varianList.add(newVar)
            varianListAdapter.notifyItemInserted(varianList.size - 1)
            produk.varian.add(newVar)
            for (s in produk.listsubvarian) {
              produk.listKombinasi.add(KombinasiVarian().apply {
                subVarianId = s.idproduk_var
                varianId = newVar.idvarian
              })
            }
            activityViewModel.produkLiveData.value = produk
          }
          // Sub varian entry is shown once at least one varian row exists.
          requireView().findViewById<View>(R.id.cardViewSubVarian).visibility = View.VISIBLE
        }
        focusToLastItem(requireView().findViewById(R.id.rvVarian))
      }
      R.id.btnEditKombinasi -> {
        // Pushes the current rows into the product first, so the dialog works on up-to-date
        // combinations.
        saveToActivity()
        EditKombinasiDialog().show(childFragmentManager, "")
      }

    }
  }

  /**
   * Always reports valid; an empty name is handled inside saveToActivity by a dialog that brings
   * the user back to this tab.
   */
  override fun validateForm() =
    true.also {
      saveToActivity()
    }

  inner class MyComparator : Comparator<KombinasiVarian> {
    override fun compare(p0: KombinasiVarian, p1: KombinasiVarian) =
      p0.varianId.compareTo(p1.varianId, true)
  }

  override fun onVarianTextChanged(newString: String, pos: Int) {
    debug("onVarian text change: $newString pos: $pos currentFragment:$currentFragmentPos")
    // pos indexes both varianList and produk.varian, so the two must stay in the same order, as
    // bindProduk and saveToActivity keep them.
    if (currentFragmentPos == 1) {
      varianList[pos].varian1 = newString
      run {
        activityViewModel.produkLiveData.value?.let {
          val v = it.varian[pos]
          v?.varian1 = newString
          // Every combination of this varian, and each of its outlet allocations, carries a copy
          // of the name, so all copies are renamed.
          for (kv in it.listKombinasi) {
            if (kv.varianId == v.idvarian) {
              kv.varianName = newString
              for (ao in kv.alokasiOutlets) {
                ao.varian1 = newString
              }
            }
          }
          activityViewModel.produkLiveData.postValue(it)
        }
      }
    }
  }

  override fun onSubVarianTextChanged(newString: String, pos: Int) {
    if (currentFragmentPos == 1) {
      run {
        activityViewModel.produkLiveData.value?.let {
          it.listsubvarian[pos].varian2 = newString
          for (kv in it.listKombinasi) {
            // Combinations are matched by the sub varian's id, renaming the copy in each
            // combination and in its outlet allocations.
            if (kv.subVarianId == it.listsubvarian[pos].idproduk_var) {
              kv.subVarianName = newString
              for (ao in kv.alokasiOutlets) {
                ao.varian2 = newString
              }
            }
          }
          activityViewModel.produkLiveData.postValue(it)
        }
      }
      subVarianList[pos].varian2 = newString
    }
  }

  override fun onSubVarianIconClicked(pos: Int) {
    run {
      activityViewModel.produkLiveData.value?.let { produk ->
        val svId = subVarianList[pos].idproduk_var
        // Walks backwards so removeAt does not shift entries still to be checked.
        for (i in produk.listKombinasi.size - 1 downTo 0) {
          if (produk.listKombinasi[i].subVarianId == svId) {
            produk.listKombinasi.removeAt(i)
          }
        }
        // Removed by id, not by pos: a second tap before the posted rebind still sees the old
        // subVarianList.
        produk.listsubvarian.removeAll { it.idproduk_var == svId }
        // Keeps at least one sub varian: a fresh placeholder is paired with every varian so each
        // varian still has a combination.
        if (produk.listsubvarian.isEmpty()) {
          produk.listsubvarian.add(Subvarian.newSubVarian())
          for (v in produk.varian) {
            produk.listKombinasi.add(KombinasiVarian().apply {
              subVarianId = produk.listsubvarian[0].idproduk_var
              varianId = v.idvarian
            })
          }
        }
        // The product is mutated in place, so the posted rebind reads the updated lists even if
        // the posted value has not been delivered yet.
        activityViewModel.produkLiveData.postValue(produk)
        // Rebinding touches views, so it is posted to run on the main thread.
        btnEdit?.post {
          loadFromActivity()
        }
      }
    }
  }

  override fun onVarianIconClicked(pos: Int) {
    val vId = varianList[pos].idvarian
    // Removed locally at once so the row disappears; the posted rebind later rebuilds both lists
    // from the product.
    varianList.removeAt(pos)
    varianListAdapter.notifyDataSetChanged()
    run {

      activityViewModel.produkLiveData.value?.let { produk ->
        for (i in produk.listKombinasi.size - 1 downTo 0) {
          if (produk.listKombinasi[i].varianId == vId) {
            produk.listKombinasi.removeAt(i)
          }
        }
        // Stops at the first match, which also keeps the index loop valid after removeAt.
        for (i in produk.varian.indices) {
          if (produk.varian[i]?.idvarian == vId) {
            produk.varian.removeAt(i)
            break
          }
        }
        // Deleting the last varian resets the product to one placeholder varian, one placeholder
        // sub varian and their single combination; bindProduk then hides both, returning the
        // screen to its empty state.
        if (produk.varian.isEmpty()) {
          val newVar = Varian.newVarian()
          produk.varian.add(newVar)
          produk.listsubvarian.clear()
          val newSv = Subvarian.newSubVarian()
          produk.listsubvarian.add(newSv)
          produk.listKombinasi.clear()
          produk.listKombinasi.add(KombinasiVarian().apply {
            varianId = newVar.idvarian
            subVarianId = newSv.idproduk_var
          })
        }
        activityViewModel.produkLiveData.postValue(produk)
        btnEdit?.post {
          loadFromActivity()
        }
      }
    }
    debug("Delete varian newSize:" + activityViewModel.produkLiveData.value?.varian?.size)
  }

  private fun observeViewModel() {
    activityViewModel.tabPostion.observe(viewLifecycleOwner) { tabPos ->
      if (tabPos != null) {
        currentFragmentPos = tabPos
        // On tab 1 with sub varian rows, the edit button and both cards are shown when the sub
        // varian adapter has rows and hidden when it has none.
        if (currentFragmentPos == 1 && subVarianList.isNotEmpty() && !isDetached) {
          if (subVarianListAdapter.list.isEmpty()) {
            btnEdit?.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.cardViewSubVarian)?.visibility =
              View.INVISIBLE
            requireView().findViewById<CardView>(R.id.cardViewButtonEditVarian)
              ?.visibility =
              View.INVISIBLE
          } else {
            btnEdit?.visibility = View.VISIBLE

            requireView().findViewById<View>(R.id.cardViewSubVarian)?.visibility =
              View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardViewButtonEditVarian)
              ?.visibility =
              View.VISIBLE
          }
        }
      }
    }
  }

  private fun bindProduk(produk: Produk) {
    debug("bindProduk")
    varianList.clear()
    subVarianList.clear()
    // A single blank varian or sub varian is only a placeholder and is not listed
    if (produk.varian.size ==1) {
      produk.varian[0]!!.let {
        if (it.varian1.isNotBlank()) {
          varianList.addAll(produk.varian)
        }
      }
    } else {
      varianList.addAll(produk.varian)
    }
    // The sub varian list is filled unless it holds exactly one entry with a blank name.
    if (produk.listsubvarian.size !=1 || produk.listsubvarian[0].varian2.isNotBlank()) {
      subVarianList.addAll(produk.listsubvarian)
    }
    subVarianListAdapter.notifyDataSetChanged()
    varianListAdapter.notifyDataSetChanged()
    requireView().findViewById<View>(R.id.cardViewSubVarian)?.let {
      it.visibility =
        if (varianList.isNotEmpty() && (varianList.size!=1 || varianList[0].varian1.isNotEmpty())) View.VISIBLE
        else View.INVISIBLE
    }
    if (subVarianListAdapter.list.isEmpty()) {
      btnEdit?.visibility = View.INVISIBLE
      requireView().findViewById<CardView>(R.id.cardViewButtonEditVarian)?.visibility =
        View.INVISIBLE
    } else {
      btnEdit?.visibility = View.VISIBLE
      requireView().findViewById<CardView>(R.id.cardViewButtonEditVarian)?.visibility =
        View.VISIBLE
    }
  }

  override fun saveToActivity() {
    activityViewModel.produkLiveData.value?.let { produk ->
      if (varianList.isNotEmpty()) {
        produk.varian.clear()
        produk.varian.addAll(varianList)
        for (pv in varianList) {
          // The first empty name shows the dialog and returns, skipping the sub varian checks, the
          // name refresh, sorting and the value update.
          if (pv.varian1.isEmpty()) {
            if (dialogEmptyVarian == null) {
              dialogEmptyVarian =
                AlertDialog.Builder(
                  requireActivity()
                )
                  .setTitle(R.string.perhatian).setMessage(R.string.nama_varian_tidak_boleh_kosong)
                  .setCancelable(false).setPositiveButton(R.string.perbaiki) { di, _ ->
                    saveToActivityLambda(di)
                  }.create()
            }
            if (!dialogEmptyVarian!!.isShowing) {
              dialogEmptyVarian!!.show()
            }
            return
          }
        }
      }
      // Reached only when every varian name is filled.
      if (subVarianList.isNotEmpty()) {
        produk.listsubvarian.clear()
        produk.listsubvarian.addAll(subVarianList)
        for (pv in subVarianList) {
          if (pv.varian2.isEmpty()) {
            if (dialogEmptySubVarian == null) {
              dialogEmptySubVarian =
                AlertDialog.Builder(
                  requireActivity()
                )
                  .setTitle(R.string.perhatian)
                  .setMessage(R.string.nama_sub_varian_tidak_boleh_kosong).setCancelable(false)
                  .setPositiveButton(R.string.perbaiki) { di, _ ->
                    saveToActivityLambda(di)
                  }.create()
            }
            if (!dialogEmptySubVarian!!.isShowing) {
              dialogEmptySubVarian!!.show()
            }
            return
          }
        }
      }
      // Refreshes each combination's copied names from the varian and sub varian with the same
      // ids; every pair is checked, so cost grows with combinations times entries.
      for (kv in produk.listKombinasi) {
        for (v in produk.varian) {
          if (kv.varianId == v.idvarian) {
            kv.varianName = v.varian1
          }
        }
        for (sv in produk.listsubvarian) {
          if (kv.subVarianId == sv.idproduk_var) {
            kv.subVarianName = sv.varian2
          }
        }
      }
      Collections.sort(
        produk.listKombinasi,
        kombinasiComparator
      )
      activityViewModel.produkLiveData.value = produk
    }
  }

  /**
   * Setting the activity view model's tab position to 1 returns the user to this screen to fill in
   * the empty name.
   */
  private fun saveToActivityLambda(di: DialogInterface) {
    (activity as TambahProdukActivity?)?.let {
      it.viewModel.tabPostion.value = 1
    }
  }

  /**
   * Yes acts like tapping add varian, which with no rows reveals the placeholder varian; No moves
   * the tab position to 2.
   */
  fun showDialogUseVarian() {
    AlertDialog.Builder(requireContext()).setMessage(R.string.apakah_menggunakan_varian)
      .setPositiveButton(R.string.yes) { _, _ ->
        onClick(requireView().findViewById(R.id.buttonTambahVarian))
      }.setNegativeButton(R.string.no) { _, _ ->
        activityViewModel.tabPostion.value = 2
      }.show()
  }

  private fun focusToLastItem(rv: RecyclerView?) {
    // The delay gives the adapter time to lay out the new row; the editText inside the last child
    // gets focus, and nothing happens when none is found.
    rv?.postDelayed({
      val childView = if (rv.childCount == 0) {
        rv.findViewById<View>(R.id.editText)
      } else {
        rv.getChildAt(rv.childCount - 1).findViewById<View>(R.id.editText)
      }
      childView?.requestFocus()
    }, 300)

  }

  override fun onDestroyView() {
    // On a tablet btnEdit lives in the activity, so it is hidden here before this view goes away.
    btnEdit?.visibility = View.INVISIBLE
    requireView().findViewById<CardView>(R.id.cardViewButtonEditVarian)?.visibility =
      View.INVISIBLE
    super.onDestroyView()
  }

  private fun debug(msg: String) {
    // Tags the message with this fragment's runtime class.
    debug(this::class.java, msg)
  }
}
