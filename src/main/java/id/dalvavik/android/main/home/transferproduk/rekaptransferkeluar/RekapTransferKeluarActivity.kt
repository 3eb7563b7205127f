/*
 * Shows the outgoing product transfer cart: the recipient outlet, the summed quantity and the cart
 * list, reusing the product recap layout with relabelled texts and icons. The base class provides
 * cartTransferList and baseViewModel, and this class overrides its onTransferProdukChanged and
 * onCartTransferListChanged hooks to refresh the header total and the list. Tapping the card posts
 * the transfer, and a successful posting state closes the screen after one second.
 */
package id.dalvavik.android.main.home.transferproduk.rekaptransferkeluar

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView

import id.dalvavik.android.R
import id.dalvavik.android.common.model.UiState
import id.dalvavik.android.main.home.transferproduk.BaseTransferProdukActivity
import id.dalvavik.android.main.home.transferproduk.CartTransferListAdapter

class RekapTransferKeluarActivity : BaseTransferProdukActivity() {
    /**
     * Layout resource shared with the product recap screen; the labels and icons are replaced in
     * onCreate.
     */
    override var layout: Int = R.layout.activity_rekap_produk

    private lateinit var listAdapter: CartTransferListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener { finish() }

        findViewById<TextView>(R.id.textViewStok).setText(R.string.stok)
        findViewById<TextView>(R.id.textViewBayar).setText(R.string.transfer)

        findViewById<ImageView>(R.id.imageViewOrang).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_outlet_penerima))
        findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_tambah_outlet_penerima))

        // The adapter gets the list reference from the base class, so onCartTransferListChanged
        // refreshes it with notifyDataSetChanged rather than passing a new list.
        listAdapter = CartTransferListAdapter(cartTransferList, this)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = listAdapter

        findViewById<MaterialCardView>(R.id.cardView).setOnClickListener {
            // The result of posting arrives through postingStateLiveData and is handled by the
            // observer below.
            baseViewModel.doPostTransferProdukKeluar()
        }

        findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.GONE

        // Only a finished, successful post closes the screen, after 1000 ms; loading states and
        // failures leave it open.
        baseViewModel.postingStateLiveData.observe(this) {
            if (it != null && it.state == UiState.STATE_LOAD_DONE && it.success) {
                Handler().postDelayed({
                    finish()
                }, 1000)
            }
        }
    }

    /**
     * Sums jumlah over every cart entry, so entries of 2.0 and 3.5 show as 5.5; with a null state
     * the total shows 0.0 and the recipient views are left unchanged.
     */
    override fun onTransferProdukChanged() {
        val state = baseViewModel.transferProdukLivedata.value

        var totalNilai: Double = 0.0
        if (state != null) {
            for (cartTransferProdukEntity in state.carts) {
                totalNilai += cartTransferProdukEntity.jumlah
            }

            // An empty recipient id shows the add-recipient icon and clears the name; otherwise
            // the outlet icon and the recipient name are shown.
            if (state.idOutletPenerima.isEmpty()) {
                findViewById<ImageView>(R.id.imageViewOrang).visibility = View.INVISIBLE
                findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewNamaPelanggan).text = ""
            } else {
                findViewById<ImageView>(R.id.imageViewOrang).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.imageTambahPelanggan).visibility = View.GONE
                findViewById<TextView>(R.id.textViewNamaPelanggan).text = state.namaOutletPenerima
            }
        }

        findViewById<TextView>(R.id.textViewNilaiBayar).text = totalNilai.toString()
    }

    override fun onCartTransferListChanged() {
        listAdapter.notifyDataSetChanged()
    }
}
