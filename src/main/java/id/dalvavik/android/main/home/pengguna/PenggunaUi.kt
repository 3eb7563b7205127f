/*
 * Adds to MasterPengguna the user's categories. The list starts empty, so callers can check
 * isNotEmpty without a null check.
 */
package id.dalvavik.android.main.home.pengguna

import id.dalvavik.android.common.database.MasterKategoriPengguna
import id.dalvavik.android.common.database.MasterPengguna

import java.util.ArrayList

class PenggunaUi : MasterPengguna() {
    var kategoriList: List<MasterKategoriPengguna> = ArrayList()
}
