/*
 * Posts the receipt recap, passing true only when the checked option equals 1.
 */
package id.dalvavik.android.main.home.penerimaan

internal suspend fun validasiKonsinyasiPost(
    fragment: ValidasiPenerimaanDialogFragment,
    checkedButton: Int
) {
    fragment.postPenerimaanRekap(checkedButton == 1)
}
