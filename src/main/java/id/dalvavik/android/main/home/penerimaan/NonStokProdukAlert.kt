package id.dalvavik.android.main.home.penerimaan

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.R

internal class NonStokProdukAlert(
    private val produk: PenerimaanDataProduk,
    private val activity: BasePenerimaanActivity
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder): Unit = alert.run {
        var namaProduk = produk.namaProduk
        // Variant 2 is added only after variant 1, e.g. "Kaos - Merah - XL". A variant 2 without a
        // variant 1 is dropped.
        if (produk.namaVarian1.isNotEmpty()) {
            namaProduk += " - ${produk.namaVarian1}"
            if (produk.namaVarian2.isNotEmpty()) {
                namaProduk += " - ${produk.namaVarian2}"
            }
        }
        setCancelable(true)
        setTitle(activity.getString(R.string.dilarang))
        setMessage("Produk\n${namaProduk}\nadalah produk non kelola stok")
        setPositiveButton("OK", null)
    }
}
