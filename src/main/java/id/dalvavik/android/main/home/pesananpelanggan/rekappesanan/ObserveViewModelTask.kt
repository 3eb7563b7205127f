/*
 * Rebuilds the fragment's order list from a PesananDetail, then brings the select-all checkbox and
 * the total text in line with it. Product rows come first. Summary rows follow in a fixed order:
 * transaction discount, service, tax, shipping and note, and each is added only when its amount or
 * text is present. The checkbox ends up ticked only when every product row that still has a
 * remaining quantity is selected. It changes fragment fields and views directly, so it must run on
 * the main thread while the fragment's view exists.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString
import id.dalvavik.android.main.home.penjualan.rekap.DiskonTransaksiDanLainLain

class ObserveViewModelTask(
    private val fragment: RekapPesananFragment,
    private val pesanan: PesananDetail
) {
    suspend operator fun invoke() {
        fragment.listProdukDll.clear()
        var checked = true
        pesanan?.apply {
            dinamicProdukPesananDetail?.let {
                fragment.listProdukDll.addAll(it)
                // For example, one unselected product with sisa 2.0 clears the flag, while an
                // unselected product with sisa 0.0 leaves it set.
                if (it.any { !it.selected && it.sisa != 0.0 }) {
                    checked = false
                }

            }
            // Removing the callback before posting it keeps only one pending cancel callback,
            // which runs 300 ms after the latest rebuild.
            fragment.handlerBatalkanPesanan.removeCallbacks(fragment.runnubleBatalkanPesanan)
            fragment.handlerBatalkanPesanan.postDelayed(fragment.runnubleBatalkanPesanan, 300)
        } ?: run {
            checked = false
        }
        // This stops the checkbox listener from reacting while the checkbox is set from code
        // below.
        fragment.listenCheckboxChange = false
        if (fragment.listProdukDll.isNotEmpty()) {
            fragment.listProdukDll.apply {
                // Summary rows are added only when there is at least one product row. Their type
                // values tell them apart: service is 3, tax 4, shipping 2 and note 5, and the
                // discount row keeps the default.
                if (pesanan.DISKONTAMBAHAN1 > 0) {
                    val item =
                        DiskonTransaksiDanLainLain().apply {
                            diskon1 = pesanan.DISKONTAMBAHAN1
                            diskon2 = pesanan.DISKONTAMBAHAN2
                            text = "Diskon per Transaksi"
                            totalRp = pesanan.getNilaiDiskonTransaksiRp()
                        }
                    add(item)
                }
                if (pesanan.getServiceRp() > 0.0) {
                    add(
                        DiskonTransaksiDanLainLain().apply {
                            text = "Service"
                            diskon1 = pesanan.getServicePersen()
                            totalRp = pesanan.getServiceRp()
                            type = 3
                        }
                    )
                }
                if (pesanan.getPajakRp() > 0.0) {
                    add(
                        DiskonTransaksiDanLainLain().apply {
                            text = "Pajak"
                            diskon1 = pesanan.getPajakPersen()
                            totalRp = pesanan.getPajakRp()
                            type = 4

                        }
                    )
                }
                // The shipping row needs both the USEONGKIR flag set to 1 and a positive amount.
                if (pesanan.USEONGKIR == 1 && pesanan.getNominalOngkir() > 0) {
                    add(
                        DiskonTransaksiDanLainLain().apply {
                            text = "Ongkir"
                            diskon1 = 0.0
                            totalRp = pesanan.getNominalOngkir()
                            type = 2
                        }
                    )
                }
                if (pesanan.CATATAN.isNotEmpty()) {
                    add(
                        DiskonTransaksiDanLainLain().apply {
                            text = "Catatan"
                            type = 5
                            obj=pesanan.CATATAN
                        }
                    )
                }
            }

        }
        // A full refresh is used because the list was cleared and refilled.
        fragment.adapter.notifyDataSetChanged()

        // With an empty list the checkbox is never ticked, even if no product cleared the flag.
        fragment.view!!.findViewById<AppCompatCheckBox>(R.id.checkbox)!!.isChecked = checked && fragment.listProdukDll.isNotEmpty()
        // listen to checkbox changes again once the programmatic update has been applied
        fragment.view!!.findViewById<AppCompatCheckBox>(R.id.checkbox)?.postDelayed({ fragment.listenCheckboxChange = true }, 300)
        // The total is shown as a Rupiah string.
        fragment.view!!.findViewById<TextView>(R.id.textViewTotal)!!.text = pesanan.getGrandTotal().toRupiahString()
    }
}
