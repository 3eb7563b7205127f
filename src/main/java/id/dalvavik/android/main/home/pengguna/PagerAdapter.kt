package id.dalvavik.android.main.home.pengguna

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
    fm
) {

    /**
     * Keeps the list page so the activity can forward search text to it. It stays null until
     * getItem(0) runs.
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

    override fun getCount(): Int {
        // Two pages: the user list and the scan page.
        return 2
    }
}
