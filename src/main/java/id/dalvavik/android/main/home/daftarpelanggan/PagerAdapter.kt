/*
 * Two-page pager: the customer list fragment at position 0 and the scan fragment at position 1.
 * Only the visible page is resumed. The allowEdit flag is passed on to each list fragment that
 * getItem creates.
 */
package id.dalvavik.android.main.home.daftarpelanggan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import id.dalvavik.android.common.log

class PagerAdapter(fm: FragmentManager, val allowEdit: Boolean) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Set only when getItem creates the list fragment. FragmentPagerAdapter reuses existing
     * fragments without calling getItem.
     */
    var daftarPelangganFragment: DaftarPelangganFragment? = null

    override fun getItem(position: Int): Fragment {
        log(this, "getItem. allowEdit:$allowEdit")
        return if (position == 0) {
            daftarPelangganFragment = DaftarPelangganFragment()
            daftarPelangganFragment!!.allowEdit = allowEdit
            daftarPelangganFragment!!
        } else {
            ScanPelangganFragment()
        }
    }


    override fun getCount(): Int {
        return 2
    }

}
