/*
 * Suspending extension that dismisses a KonfirmasiPesananDialog; it never suspends itself.
 */
package id.dalvavik.android.main.home.penjualan

suspend fun KonfirmasiPesananDialog.dismissKonfirmasiPesananDialog() {
    dismiss()
}
