/*
 * Callable object that returns the stored login from Util.getAuth, which may be null.
 */
package id.dalvavik.android.main.home.penerimaan

import id.dalvavik.android.common.Util
import id.dalvavik.android.login.LoginResponse

object ValidasiPenerimaanAuth {
    operator fun invoke(): LoginResponse? = Util.getAuth()
}
