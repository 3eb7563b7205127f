/*
 * Lets the user edit the selling prices of the products in one stored receiving recap, then writes
 * them back. The view model loads the recap whose id comes from the intent and publishes it
 * through LiveData. The observer copies its products into the list the adapter also holds, so row
 * edits and the rounding dialog change the same objects. Saving passes that list to the view
 * model, waits for the write, then leaves the screen.
 */
package id.dalvavik.android.main.home.penerimaan.updatehargajual

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.toRupiah
import id.dalvavik.android.databinding.ActivityUpdateHargajualBinding
import id.dalvavik.android.databinding.DialogPembulatanBinding
import id.dalvavik.android.main.home.penerimaan.PenerimaanDataProduk
import kotlinx.coroutines.launch

class UpdateHargaJualActivity : BaseLogedinActivity(), UpdateHargaListAdapter.Callback {
    val viewModel: UpdateHargaJualVM by viewModels()
    val binding: ActivityUpdateHargajualBinding by lazy {
        ActivityUpdateHargajualBinding.inflate(layoutInflater)
    }
    /**
     * Shared with the adapter and later passed to the save call, so the objects shown are the ones
     * saved.
     */
    val list = mutableListOf<PenerimaanDataProduk>()
    val adapter by lazy { UpdateHargaListAdapter(list, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.imageViewBack.setOnClickListener { onBackPressed() }
        binding.recyclerView.adapter = adapter

        // A missing extra gives id 0, which is passed to the lookup unchanged.
        val penerimaanRekapId = intent.getLongExtra(EXTRA_ID_PENERIMAAN_REKAP, 0)
        viewModel.loadPenerimaanRekap(penerimaanRekapId)
        // Each emission replaces the list contents, and a null recap leaves it empty.
        viewModel.penerimaanRekapLD.observe(this) {
            list.clear()
            it?.let { p -> list.addAll(p.dataproduk) }
            adapter.notifyDataSetChanged()
        }

        binding.btSimpan.setOnClickListener {
            lifecycleScope.launch {
                // Suspends until the write finishes, so the screen closes only after the save.
                viewModel.simpanPerubahan(list)
                onBackPressed()
            }
        }

        binding.btPembulatanHarga.setOnClickListener {
            dialogPembuatalan()
        }
    }

    override fun onMarginChanged(listPos: Int) {
        log(this, "onMarginChanged: listPos:$listPos")
    }

    private fun dialogPembuatalan() {
        val view = DialogPembulatanBinding.inflate(layoutInflater, null, false)
        AlertDialog.Builder(this)
            .setView(view.root)
            .setNegativeButton("BATAL", null)
            .setPositiveButton("SIMPAN") { _, _ ->
                val bulatAtas = !view.switchButton.isChecked
                // Rounding step: any selection other than hundreds or thousands uses 10,000.
                val candidates = when (view.radioGroup.checkedRadioButtonId) {
                    R.id.rbPembulatanRatusan -> 100
                    R.id.rbPembulatanRibuan -> 1000
                    else -> 10000
                }
                for (produk in list) {
                    val hargajualmargin = produk.hargajualmargin
                    // With step 1000, a price of 12,345 leaves 345: rounding up adds 655 to give
                    // 13,000, and rounding down subtracts 345 to give 12,000. Prices already on a
                    // multiple keep their old margin.
                    val sisa = hargajualmargin % candidates

                    if (sisa != 0.0) {
                        if (bulatAtas) {
                            // masuk sini bulat atas
                            produk.hargajualmargin = produk.hargajualmargin + (candidates - sisa)
                        } else {
                            // masuk sini bulat bawah
                            produk.hargajualmargin = produk.hargajualmargin - sisa
                        }
                        // Margin becomes the percentage above purchase cost: cost 10,000 and price
                        // 13,000 give 3,000 × 100 / 10,000 = 30.
                        produk.margin = toRupiah(
                            (produk.hargajualmargin - produk.hppbeli) * 100 / produk.hppbeli
                        )
                    }
                }

                adapter.notifyDataSetChanged()
            }
            .show()
    }

    companion object {
        const val EXTRA_ID_PENERIMAAN_REKAP = "extra_id_penerimaan_rekap"
    }
}
