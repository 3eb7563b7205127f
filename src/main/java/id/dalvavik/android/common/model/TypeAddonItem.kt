/*
 * Plain mutable holder of an Int icon, a title and a description.
 */
package id.dalvavik.android.common.model

data class TypeAddonItem(
    var icon: Int = 0,
    var title: String = "",
    var description: String = ""
)
