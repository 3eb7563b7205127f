/*
 * Selects which entries MoreOptionAdapter builds and is stamped onto each tapped entry.
 */
package id.dalvavik.android.hutangpiutang.hutang

enum class MoreOptionType {
    KONTRABON,
    PELUNASAN_HUTANG,
    HUTANG_LAINNYA,
    PIUTANG_LAINNYA,
    DETAIL_PELUNASAN_HUTANG,
    DETAIL_PIUTANG,
    DETAIL_HUTANG,
    GIRO
}
