/*
 * Reuses PembayaranKartuDebitFragment's behaviour unchanged under its own class name.
 */
package id.dalvavik.android.main.home.penjualan.bayar

class PembayaranTransferFragment : PembayaranKartuDebitFragment()
