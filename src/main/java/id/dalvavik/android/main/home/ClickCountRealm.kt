package id.dalvavik.android.main.home

open class ClickCountRealm {
    /**
     * Defaults to 1, so instances left unset all share this id.
     */
    var id: Int = 1

    var clickCount: Long = 0 // Jumlah klik dimulai dari 0
}
