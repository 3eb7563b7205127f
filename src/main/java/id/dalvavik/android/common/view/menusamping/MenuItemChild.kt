/*
 * Fixed description of one submenu entry: icon and title resource ids, target activity, optional
 * intent extra, route and display flags.
 */
package id.dalvavik.android.common.view.menusamping

data class MenuItemChild(
        val resIcon: Int,
        val resTitle: Int,
        val activityClass: Class<*>,
        val intentExtraKey: String = "",
        val intentExtraValue: String = "",
        val route: String = "",
        val showNewIcon: Boolean = false,
        val isAppPage: Boolean = false
)
