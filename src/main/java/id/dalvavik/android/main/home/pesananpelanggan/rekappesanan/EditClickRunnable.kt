/*
 * Stands in for a tap on the edit card by invoking its click listener, and needs the fragment's
 * view.
 */
package id.dalvavik.android.main.home.pesananpelanggan.rekappesanan

import androidx.cardview.widget.CardView
import id.dalvavik.android.R

class EditClickRunnable(private val fragment: RekapPesananFragment) : Runnable {

    override fun run() {
        fragment.view!!.findViewById<CardView>(R.id.buttonEdit)!!.callOnClick()
    }
}
