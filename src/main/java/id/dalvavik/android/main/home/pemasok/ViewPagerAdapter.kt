/*
 * Serves one page, a new DaftarPemasokFragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
 * the visible fragment reaches the resumed state.
 */
package id.dalvavik.android.main.home.pemasok

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = DaftarPemasokFragment()

    override fun getCount(): Int = 1

}
