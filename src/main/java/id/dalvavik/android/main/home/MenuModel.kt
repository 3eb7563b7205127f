/*
 * Holds a menu entry's display data and click count. compareTo reverses the count order, so a sort
 * puts 7 clicks before 3.
 */
package id.dalvavik.android.main.home

import android.graphics.drawable.Drawable

/**
 * One entry of a menu grid, filled in after it is built. Sorting puts the most clicked entries
 * first.
 */
class MenuModel(val id: Int) : Comparable<MenuModel> {
    var title: String = ""
    var icon: Drawable? = null
    lateinit var clazz: Class<*>
    var clickCount: Int = 0
    var status: Int = 0

    override fun compareTo(other: MenuModel): Int = other.clickCount.compareTo(clickCount)
}
