/*
 * Pairs a saved Dokter with a message; both may be null.
 */
package id.dalvavik.android.apotek.dokter

data class SavedDokterData(
    val dokterData: Dokter? = null,
    var message: String? = "",
)
