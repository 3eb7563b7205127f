/*
 * Turns a numeric facility id into the screen to open. Several ids share one activity and differ
 * only in the extras they pass. The context is held weakly, and ids with no branch start nothing.
 * The extra types differ per target: "extra_tipe", "tab_pos" and the "pos" for UpdateSaldoActivity
 * are strings, while "mode" and the "pos" for LaporanPenjualanActivity are Ints. A receiving
 * screen must read an extra with the matching type.
 */
package id.dalvavik.android.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import id.dalvavik.android.FlutterChannel
import id.dalvavik.android.apotek.ResepDokterActivity
import id.dalvavik.android.apotek.dokter.DokterActivity
import id.dalvavik.android.common.Util
import id.dalvavik.android.dropshipper.DropshipperActivity
import id.dalvavik.android.hutangpiutang.hutang.ManajemenHutangActivity
import id.dalvavik.android.hutangpiutang.piutang.ManajemenPiutangActivity
import id.dalvavik.android.main.home.daftarpelanggan.DaftarPelangganActivity
import id.dalvavik.android.main.home.deliveryorder.DeliveryOrderActivity
import id.dalvavik.android.main.home.laporanpembelian.LaporanPembelianActivity
import id.dalvavik.android.main.home.laporanpenjualan.LaporanPenjualanActivity
import id.dalvavik.android.main.home.laporantransferproduk.LaporanTransferProdukActivity
import id.dalvavik.android.main.home.pemasok.PemasokActivity
import id.dalvavik.android.main.home.pemasukanpengeluaran.PemasukanPengeluaranActivity
import id.dalvavik.android.main.home.penerimaan.PenerimaanActivity
import id.dalvavik.android.main.home.penjualan.landscape.PenjualanLandActivity
import id.dalvavik.android.main.home.penjualan.portrait.PenjualanPortraitActivity
import id.dalvavik.android.main.home.printer.PrinterActivity
import id.dalvavik.android.main.home.produk.ProdukActivity
import id.dalvavik.android.main.home.returpenjualan.ReturPenjualanActivity
import id.dalvavik.android.main.home.semuafasilitas.SemuaFasilitasActivity
import id.dalvavik.android.main.home.transferproduk.TransferProdukActivity
import id.dalvavik.android.main.home.transfersaldo.TransferSaldoActivity
import id.dalvavik.android.main.home.updatesaldo.UpdateSaldoActivity
import java.lang.ref.WeakReference

class AllFacilities(ctx: Context) {

    /**
     * Held weakly so this object does not keep an Activity alive. Once the context has been
     * collected, goToFacility does nothing.
     */
    private val contextRef = WeakReference<Context>(ctx)


    fun goToFacility(facilityId: Int) {

        val context = contextRef.get() ?: return

        // This is a statement with no else branch, so any id not listed, for example 13 or 22,
        // silently starts nothing.
        when (facilityId) {
            1,
            3,
            4 -> {
                // Tablets get the landscape sales screen and phones the portrait one. Ids 1, 3 and
                // 4 all open it in a different mode.
                val intent = Intent(
                    context, if (Util.isTablet()) PenjualanLandActivity::class.java
                    else PenjualanPortraitActivity::class.java
                )
                // The mode is sent as a string: id 3 gives "5", id 4 gives "6", and id 1 falls to
                // the else and gives "4".
                intent.putExtra(
                    "extra_tipe", when (facilityId) {
                        3 -> 5
                        4 -> 6
                        else -> 4
                    }.toString()
                )
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                context.startActivity(intent)
            }

            2,
            6,
            44 -> {
                val intent = Intent(context, ProdukActivity::class.java)
                // The tab index is sent as a string: id 6 gives "3", id 44 gives "2", and id 2
                // gives "0".
                val pos = when (facilityId) {
                    6 -> 3
                    44 -> 2
                    else -> 0
                }
                intent.putExtra("tab_pos", pos.toString())
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                context.startActivity(intent)
            }

            5 -> {
                // On phones, returns reuse the portrait sales screen with extra_tipe "7" rather
                // than opening ReturPenjualanActivity.
                val intent = Intent(
                    context, if (Util.isTablet()) ReturPenjualanActivity::class.java
                    else PenjualanPortraitActivity::class.java
                )
                intent.putExtra("extra_tipe", 7.toString())
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                context.startActivity(intent)
            }

            7,
            21 -> {
                val intent = Intent(context, TransferProdukActivity::class.java)
                // The mode is put as an Int, not a string: id 21 gives 0 and id 7 gives 1.
                val pos = when (facilityId) {
                    21 -> 0
                    else -> 1
                }
                intent.putExtra("mode", pos)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                context.startActivity(intent)
            }

            8 -> {
                // Ids 8, 16 and 17 map to the values 1, 2 and 3 passed to
                // PenerimaanActivity.start.
                PenerimaanActivity.start(context, 1)
            }
            16 -> {
                PenerimaanActivity.start(context, 2)
            }
            17 -> {
                PenerimaanActivity.start(context, 3)
            }

            9 -> {
                context.startActivity(Intent(context, PemasukanPengeluaranActivity::class.java))
            }
            -1 -> {
                // Besides opening the native screen, this asks the Flutter side to go to its
                // all-facilities route. If getInstanceOrNull returns null, only the native screen
                // opens.
                context.startActivity(Intent(context, SemuaFasilitasActivity::class.java))
                FlutterChannel.getInstanceOrNull()?.goTo(
                    "/allFacilitiesPage", false
                )
            }
            33 -> {
                context.startActivity(Intent(context, DropshipperActivity::class.java))
            }

            10,
            24,
            25 -> {
                val intent = Intent(context, UpdateSaldoActivity::class.java)
                // Sent as a string: id 24 gives "1", id 25 gives "2", and id 10 gives "0".
                val pos = when (facilityId) {
                    24 -> 1
                    25 -> 2
                    else -> 0
                }
                intent.putExtra("pos", pos.toString())
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                context.startActivity(intent)
            }

            11,
            12,
            14 -> {
                val intent = Intent(context, LaporanPenjualanActivity::class.java)
                // Unlike the other "pos" extras, this one is an Int: id 12 gives 1, id 14 gives 2,
                // and id 11 gives 0. fromIntent is always true on this path.
                val pos = when (facilityId) {
                    12 -> 1
                    14 -> 2
                    else -> 0
                }
                intent.putExtra("pos", pos)
                intent.putExtra("fromIntent", true)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                context.startActivity(intent)
            }

            15 -> {
                context.startActivity(Intent(context, DeliveryOrderActivity::class.java))
            }

            18,
            19 -> {
                val intent = Intent(context, LaporanPembelianActivity::class.java)
                // Only id 19 adds "pos" = "1". Id 18 leaves it absent, so the receiver's default
                // applies. This branch sets no flags.
                if (facilityId == 19) {
                    intent.putExtra("pos", "1")
                }
                context.startActivity(intent)
            }

            28 -> {
                context.startActivity(Intent(context, ResepDokterActivity::class.java))
            }

            29 -> {
                context.startActivity(Intent(context, DokterActivity::class.java))
            }

            20 -> {
                context.startActivity(Intent(context, PemasokActivity::class.java))

            }

            30 -> {
                context.startActivity(Intent(context, ManajemenHutangActivity::class.java))
            }

            31 -> {
                context.startActivity(Intent(context, ManajemenPiutangActivity::class.java))
            }

            32 -> {
                context.startActivity(Intent(context, DaftarPelangganActivity::class.java))
            }

            23 -> {
                context.startActivity(Intent(context, LaporanTransferProdukActivity::class.java))
            }

            35 -> {
                context.startActivity(Intent(context, PrinterActivity::class.java))
            }

            26,
            27 -> {
                val intent = Intent(context, TransferSaldoActivity::class.java)
                // Only id 27 adds "pos" = "2"; id 26 opens with no position extra.
                if (facilityId == 27) {
                    intent.putExtra("pos", "2")
                }
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                context.startActivity(intent)
            }

            34,
            36,
            37,
            38,
            39,
            40 -> {
                // Ids 34 and 36 to 40 all open the same web page through ACTION_VIEW, handled by
                // whatever app the system picks.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://member.shop.example")
                    )
                )
            }
        }
    }


}
