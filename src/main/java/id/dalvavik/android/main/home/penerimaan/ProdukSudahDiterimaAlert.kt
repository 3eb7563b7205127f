package id.dalvavik.android.main.home.penerimaan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R
import id.dalvavik.android.common.toRupiahString

internal class ProdukSudahDiterimaAlert(
    private val activity: BasePenerimaanActivity,
    private val produk: PenerimaanDataProduk
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder): Unit = builder.run {
        setCancelable(true)
        setTitle(activity.getString(R.string.dilarang))
        // Same naming rule as NonStokProdukAlert: variant 2 appears only after variant 1.
        var namaProduk = produk.namaProduk
        if (produk.namaVarian1.isNotEmpty()) {
            namaProduk += " - ${produk.namaVarian1}"
            if (produk.namaVarian2.isNotEmpty()) {
                namaProduk += " - ${produk.namaVarian2}"
            }
        }
        // The message gives the already-received quantity, formatted with toRupiahString, as the
        // floor an edit must not go below.
        setMessage(
            "Produk $namaProduk sudah diterima ${produk.jumlahKirim.toRupiahString()}. Hasil edit tidak boleh kurang dari jumlah yang sudah diterima."
        )
        setPositiveButton("OK", null)
    }
}
