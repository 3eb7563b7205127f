/*
 * Loads the pharmacist picked on another screen through the view model and shows the resulting
 * name.
 */
package id.dalvavik.android.apotek.tambahresep

import android.content.Intent

import androidx.appcompat.widget.AppCompatTextView

import id.dalvavik.android.R

suspend fun TambahResepActivity.loadApotekerFromResult(data: Intent?) {
    // A missing Intent or extra gives -1, which is passed on as null.
    val id = data?.getIntExtra("idpengguna", -1) ?: -1
    viewModel.loadApoteker(if (id == -1) null else id.toString())
    findViewById<AppCompatTextView>(R.id.tvApoteker).text = viewModel.resepDokter.namaApoteker
}
