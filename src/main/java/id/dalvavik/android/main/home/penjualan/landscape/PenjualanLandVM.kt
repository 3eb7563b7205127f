package id.dalvavik.android.main.home.penjualan.landscape

/**
 * Public top-level default limit of 50, readable from any file.
 */
const val DEFUALT_LIMIT = 50
