/*
 * Holds four amount strings; PPResponse.data fills one from its own fields.
 */
package id.dalvavik.android.main.dashboard

data class PPModel(
    val pemasukanBank: String = "",
    val pemasukanKas: String = "",
    val pengeluaranKas: String = "",
    val pengeluaranBank: String = ""
)
