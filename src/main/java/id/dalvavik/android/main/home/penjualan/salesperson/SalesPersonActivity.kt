/*
 * Shows the inherited screen unchanged and adds no behaviour of its own.
 */
package id.dalvavik.android.main.home.penjualan.salesperson

import android.os.Bundle
import id.dalvavik.android.main.home.pengguna.PenggunaActivity

class SalesPersonActivity: PenggunaActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires this call; omitting super.onCreate throws SuperNotCalledException.
        super.onCreate(savedInstanceState)
    }
}
