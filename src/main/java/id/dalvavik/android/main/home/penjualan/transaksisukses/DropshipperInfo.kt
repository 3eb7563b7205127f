/*
 * Looks up the dropshipper master row for the recap's iddropshipper and, when one exists, writes
 * its phone and a combined name label into the caller's two references.
 */
package id.dalvavik.android.main.home.penjualan.transaksisukses

import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.main.home.penjualan.rekap.RekapUi

import kotlin.jvm.internal.Ref

fun fillDropshipperInfo(
    ui: RekapUi,
    phone: Ref.ObjectRef<String?>,
    namaPelanggan: Ref.ObjectRef<String?>,
) {
    val master = AppDatabase.getInstance().masterDao().getMasterDropshipper(
        ui.iddropshipper
    )
    if(master != null){
        phone.element = master.HP
        // The label has the form "NAMADROPSHIPPER (NAMATOKO)"; when no row is found, both
        // references keep their earlier values.
        namaPelanggan.element = master.NAMADROPSHIPPER + " (" + master.NAMATOKO + ")"
    }
}
