/*
 * Lists three footer states, loading, success and error, as plain constants with no data.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

public enum FooterType {
    TYPE_LOADING,
    TYPE_SUCCESS,
    TYPE_ERROR
}
