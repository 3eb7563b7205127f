/*
 * Mutable side-menu parent entry: fixed icon, title and optional activity, plus expanded state,
 * children and new-badge flag set after creation.
 */
package id.dalvavik.android.common.view.menusamping

class MenuItemParent(
        val resIcon: Int,
        val resTitle: Int,
        val activityClass: Class<*>?,
        val intentExtraKey: String = "",
        val intentExtraValue: String = ""
) {
    var expanded: Boolean = false
    var subList: MutableList<MenuItemChild> = mutableListOf()
    var showNewIcon: Boolean = false
}
