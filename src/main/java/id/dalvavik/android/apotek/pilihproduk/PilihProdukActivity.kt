/*
 * A product-picking screen that reads its filtering options from the launching Intent and hands
 * them to its ViewModel in onCreate. The companion holds the Intent extra keys that callers share
 * with this screen, both for options and for result values.
 */
package id.dalvavik.android.apotek.pilihproduk

import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView

import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R

class PilihProdukActivity : BaseLogedinActivity() {

    /**
     * The ViewModel comes from viewModels(), so the same instance survives configuration changes,
     * while the flags are read again from the Intent on each onCreate.
     */
    private val viewModel: PilihProdukActivityVM by viewModels()

    companion object {
        const val EXTRA_RESULT_IDPRODUK: String = "extra_result_idproduk"
        const val EXTRA_RESULT_IDPRODUK_VAR: String = "extra_result_idproduk_var"
        const val EXTRA_RESULT_NAMA_PRODUK: String = "extra_result_nama_produk"

        const val EXTRA_ONLY_NON_KELOLA_STOK = "extra_only_non_kelola_stok"

        const val EXTRA_HIDE_STOK_DAN_HARGA = "extra_hide_stok_dan_harga"

        const val EXTRA_TAMPILKAN_STOK_NOL = "extra_tampilkan_stok_nol_produk"

        const val EXTRA_HIDE_HARGA = "extra_hide_harga"

        const val EXTRA_PICK_ID_PRODUK = "extra_pick_id_produk"

        const val EXTRA_HIDE_RACIKAN_STOK =
            "extra_hide_racikan_stok"

        const val EXTRA_ONLY_KELOLA_STOK_OR_PAKET =
            "extra_only_kelola_stok_or_paket"

        const val EXTRA_MODE_STOK_ASLI = "extra_mode_stok_asli"

        /**
         * List yang harus dikecualikan
         */
        const val EXTRA_PENGECUALIAN = "extra_pengecualian"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pilih_produk)

        // The on-screen back arrow does the same as the system back action.
        findViewById<AppCompatImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        // Each flag defaults to false when its extra is absent, and a missing exclusion array
        // becomes an empty list. A plain launch therefore leaves every option off and
        // pengecualianList empty.
        viewModel.apply {
            hideRacikanStok = intent.getBooleanExtra(EXTRA_HIDE_RACIKAN_STOK, false)

            onlyNonKelolaStok = intent.getBooleanExtra(EXTRA_ONLY_NON_KELOLA_STOK, false)

            showAllStockRequested = intent.getBooleanExtra(EXTRA_TAMPILKAN_STOK_NOL, false)

            onlyKelolaStokOrPaket = intent.getBooleanExtra(EXTRA_ONLY_KELOLA_STOK_OR_PAKET, false)

            modeStokAsli = intent.getBooleanExtra(EXTRA_MODE_STOK_ASLI, false)

            pengecualianList = intent
                .getStringArrayExtra(EXTRA_PENGECUALIAN)?.toList().orEmpty()
        }
    }
}
