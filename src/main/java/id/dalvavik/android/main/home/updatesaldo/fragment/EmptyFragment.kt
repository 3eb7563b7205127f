/*
 * A BaseFragment whose only override sets layout to R.layout.empty_fragment.
 */
package id.dalvavik.android.main.home.updatesaldo.fragment

import id.dalvavik.android.R
import id.dalvavik.android.main.BaseFragment

/**
 * A simple [Fragment] subclass.
 *
 */
class EmptyFragment : BaseFragment() {
    override var layout: Int = R.layout.empty_fragment

}
