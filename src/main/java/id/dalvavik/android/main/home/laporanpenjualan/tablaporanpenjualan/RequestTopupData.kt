/*
 * Gson fills invoiceUrl from the invoice_url key, leaving it empty if absent.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan

import com.google.gson.annotations.SerializedName

class RequestTopupData {
    @SerializedName("invoice_url")
    var invoiceUrl: String = ""
}
