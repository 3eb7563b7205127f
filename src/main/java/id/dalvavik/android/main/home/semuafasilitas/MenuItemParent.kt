/*
 * A titled menu section grouping the entries shown in one grid.
 */
package id.dalvavik.android.main.home.semuafasilitas

class MenuItemParent(
    val title: String,
    val childList: List<MenuItemChild>
)
