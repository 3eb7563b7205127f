/*
 * Shows the login slides in a pager, one fragment per drawable id in slides. Each fragment gets
 * its picture through its arguments Bundle and shows it in a centred ImageView. The adapter is
 * state-based, so fragments can be destroyed and recreated, which is why the id goes in the
 * arguments and not in a constructor field.
 */
package dalvavik.core.login.slide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import id.dalvavik.android.R

/**
 * The slides above the login and outlet forms: one plain page per picture of the app.
 */
class SlideAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val slides = intArrayOf(R.drawable.app_mobile, R.drawable.app_tablet)

    /**
     * The pager has exactly as many pages as slides has entries, two here.
     */
    override fun getCount() = slides.size

    override fun getItem(position: Int): Fragment = SlideFragment().apply {
        arguments = Bundle().apply { putInt(SlideFragment.EXTRA_IMAGE, slides[position]) }
    }

    class SlideFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ImageView(inflater.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                // requireArguments throws if the fragment has no arguments, and getItem always
                // sets them.
                setImageResource(requireArguments().getInt(EXTRA_IMAGE))
            }

        companion object {
            const val EXTRA_IMAGE = "image"
        }
    }
}
