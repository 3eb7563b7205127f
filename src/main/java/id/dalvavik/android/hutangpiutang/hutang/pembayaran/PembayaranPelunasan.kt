/*
 * Holds the state of one payment row as edited through the adapter: the chosen type, nominal,
 * account or coa, and note, plus the option lists that row offers.
 */
package id.dalvavik.android.hutangpiutang.hutang.pembayaran

import id.dalvavik.android.common.model.AccountModel

class PembayaranPelunasan {
    var tipePembayaran: TipePembayaranPelunasan? = null
    var nominal: Double = 0.0
    var saldoDp: Double = 0.0
    val listTipePembayaran = mutableListOf<Any>()
    val listKasBank = mutableListOf<Any>()
    val listCoaPositive = mutableListOf<Any>()
    val listCoaNegative = mutableListOf<Any>()
    var kasBank: AccountModel? = null
    var coaModel: DropdownCoaModel? = null
    var catatan = ""
}
