/*
 * One menu entry holding a label, an optional icon, a class reference and an extra key-value pair.
 */
package id.dalvavik.android.main.home.semuafasilitas

import android.graphics.drawable.Drawable

class MenuItemChild(
    val id: Int,
    val title: String,
    val icon: Drawable?,
    val clazz: Class<*>,
    val extraKey: String = "",
    val extraValue: String = ""
)
