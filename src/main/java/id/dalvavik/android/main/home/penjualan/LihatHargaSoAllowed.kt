/*
 * Reports whether the current auth holds LIHATHARGADISO, and false when there is no auth.
 */
package id.dalvavik.android.main.home.penjualan

import id.dalvavik.android.common.Util

internal object LihatHargaSoAllowed : () -> Boolean {
    override fun invoke(): Boolean {
        return Util.auth?.hasAuthority("LIHATHARGADISO") ?: false
    }
}
