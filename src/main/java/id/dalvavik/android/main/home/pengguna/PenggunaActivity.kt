/*
 * Reuses the customer list screen for users (sales persons). It takes the title and search hint
 * from the intent extras, or from string resources when those extras are missing. It hides the add
 * button, supplies its own pager, and sends search text to the list page.
 */
package id.dalvavik.android.main.home.pengguna

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import id.dalvavik.android.R
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity

open class PenggunaActivity : DaftarPelangganActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title =
            intent.getStringExtra("title")
                ?: getString(R.string.sales_person)
        val hint =
            intent.getStringExtra("hint")
                ?: getString(R.string.cari_nama_sales_person)
        findViewById<TextView>(R.id.textTitle)
            .setText(title)
        findViewById<EditText>(R.id.editText)
            .setHint(hint)

        // The add button is collapsed to zero width. Assigning layoutParams back to itself
        // requests a new layout, so the change takes effect.
        findViewById<View>(R.id.imageTambah).apply {
            layoutParams.width = 0
            layoutParams = layoutParams
        }
    }

    override fun oncreateAdapter(): FragmentPagerAdapter {
        return PagerAdapter(supportFragmentManager)
    }

    /**
     * If the list page has not been instantiated yet, daftarPenggunaFragment is null and the
     * filter is dropped.
     */
    override fun query(filter: String) {
        val pagerAdapter =
            findViewById<ViewPager>(R.id.viewPager)
                .adapter as PagerAdapter
        pagerAdapter.daftarPenggunaFragment?.query(filter)
    }
}
