/*
 * Lets callers run the fragment's suspending postPenerimaanRekap as a function.
 */
package id.dalvavik.android.main.home.penerimaan

class PostPenerimaanRekapAction(private val fragment: ValidasiPenerimaanDialogFragment) {

    suspend operator fun invoke() {
        fragment.postPenerimaanRekap()
    }
}
