/*
 * Syncs a cart line's discount type with its attached promo. With no promo it only disables
 * discount input. Otherwise it shows the promo name, saves the cart on a background dispatcher
 * when the promo is type 2 or the type already matches, and asks the view model to switch the type
 * when it differs. Discount input ends up disabled on every path.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import id.dalvavik.android.R
import id.dalvavik.android.common.log
import id.dalvavik.android.common.show
import id.dalvavik.android.main.home.penjualan.kasir.CartUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cekPromoCoroutine(
    coroutineScope: CoroutineScope, activity: DetailProdukActivity, cartUi: CartUi
) {
    val p = cartUi.promoProdukObject
    if (p == null) {
        activity.enableInputDiskon(false)
        return
    }
    activity.findViewById<AppCompatTextView>(R.id.tvNamaPromo).apply {
        show()
        text = "${p.namapromo} (${p.idpromoproduk})"
        setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        setBackgroundResource(R.drawable.bg_nama_promo)
    }

    // Promo type 1 -> discount type 1, promo type 2 -> discount type 4, anything else -> discount type 2
    val jenisDiskonSeharusnya = when (p.jenispromo) {
        1 -> 1
        2 -> 4
        else -> 2
    }
    coroutineScope.log("Jenis diskon saat ini: ${cartUi.jenisDiskon} jenisDiskonSeharusnya:$jenisDiskonSeharusnya")

    // A type 2 promo is saved even while the type still differs. So jenispromo 2 with jenisDiskon
    // 1 runs both the save and setJenisDiskon(4).
    if (p.jenispromo == 2 || cartUi.jenisDiskon == jenisDiskonSeharusnya) {
        withContext(Dispatchers.Default) {
            updateCartInDatabase(cartUi)
        }
    }
    if (cartUi.jenisDiskon != jenisDiskonSeharusnya) {
        activity.viewModel.setJenisDiskon(jenisDiskonSeharusnya, cartUi)
    }
    activity.enableInputDiskon(false)
}
