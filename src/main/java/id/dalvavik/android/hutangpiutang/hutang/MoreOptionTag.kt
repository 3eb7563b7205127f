/*
 * Tags that let the click listener tell one menu entry's action from another.
 */
package id.dalvavik.android.hutangpiutang.hutang

enum class MoreOptionTag {
    KONTRABON,
    PELUNASAN,
    BATAL,
    FILTER
}
