package id.dalvavik.android.main.home.penjualan.kasir

/**
 * Top-level, so any file in this package can read it directly.
 */
const val PAGE_OFFSET = 50
