/*
 * Declares an empty abstract base fragment for sales screens that extends BaseFragment.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.main.BaseFragment

abstract class BasePenjualanFragment : BaseFragment()
