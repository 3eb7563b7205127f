/*
 * Holds one detail row's drawable id, label, value text and colour, which is black unless given.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail

import android.graphics.Color

class SegmentOneItem @JvmOverloads constructor(val icon: Int, val lable: String, val value:String, var valueColor:Int = Color.BLACK)
