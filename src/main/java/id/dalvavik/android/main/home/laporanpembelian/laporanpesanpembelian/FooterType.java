/*
 * Lists three footer states: loading, success and error.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

public enum FooterType {
  TYPE_LOADING, TYPE_SUCCESS, TYPE_ERROR
}
