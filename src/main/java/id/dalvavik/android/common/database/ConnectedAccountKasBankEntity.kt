package id.dalvavik.android.common.database

/**
 * jumlah is kept as text, so callers must parse it before doing arithmetic.
 */
data class ConnectedAccountKasBankEntity(var id: String,
                                         var name: String,
                                         var tipe: String,
                                         var jumlah : String)
