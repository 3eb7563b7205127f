/*
 * Pager with two pages: page 0 is the user list and page 1 is ScanFragment. It keeps a reference
 * to the list page so that search text can be passed on to it.
 */
package id.dalvavik.android.main.home.pengguna

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
    fm
) {

    /**
     * Keeps the list page so the activity can forward search text to it. It stays null until
     * page 0 is instantiated.
     */
    var daftarPenggunaFragment : DaftarPenggunaFragmet? = null

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            val daftarPenggunaFragmet = DaftarPenggunaFragmet()
            daftarPenggunaFragment = daftarPenggunaFragmet
            daftarPenggunaFragmet
        }
        else {
            ScanFragment()
        }
    }

    /**
     * FragmentPagerAdapter reuses fragments that the FragmentManager already holds, for example
     * after recreation, and does not call getItem for them. Capturing the page here keeps
     * daftarPenggunaFragment pointing at the fragment that is actually shown.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is DaftarPenggunaFragmet) {
            daftarPenggunaFragment = item
        }
        return item
    }

    override fun getCount(): Int {
        return 2
    }
}
