/*
 * Builds pages on demand from the shared article list; only the page on screen is resumed.
 */
package id.dalvavik.android.main.home.slide.blog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import id.dalvavik.android.main.BlankFragment

/**
 * One page per article, showing its title. The list is refilled in place, so every page is
 * rebuilt after notifyDataSetChanged.
 */
class SlidePagerAdapter(fm: FragmentManager, private val list: List<Article>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Fragment = BlankFragment.newInstance(list[position].title)

    /**
     * POSITION_NONE marks every existing page stale, so growing the list from 3 to 5 articles
     * rebuilds all five.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
