/*
 * Lets callers run the fragment's suspending validasiKonsinyasi as a function.
 */
package id.dalvavik.android.main.home.penerimaan

class ValidasiKonsinyasiAction(private val fragment: ValidasiPenerimaanDialogFragment) {

    suspend operator fun invoke() {
        fragment.validasiKonsinyasi()
    }
}
