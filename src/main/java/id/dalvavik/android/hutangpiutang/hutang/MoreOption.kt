/*
 * Describes one bottom-sheet option: its tag, title and icon resources, type and flag.
 */
package id.dalvavik.android.hutangpiutang.hutang

class MoreOption(
    val tag: MoreOptionTag,
    val titleResId: Int,
    val iconDrawableResId: Int,
    var type: MoreOptionType = MoreOptionType.KONTRABON,
    var isHutangPiutangLain: Boolean = false
)
