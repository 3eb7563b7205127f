package id.dalvavik.android.main.home.produk.tambahproduk.foto

/**
 * Upper and lower bitmap size bounds, private to this file.
 */
private const val BITMAP_SIZE_MAX = 2000
private const val BITMAP_SIZE_MIN = 600
