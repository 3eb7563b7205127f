/*
 * Builds a "product not available" dialog whose text is read from a shared Ref holder only when
 * the builder is applied. This lets the caller fill in the message after creating this object. Its
 * close button dismisses the dialog and finishes the activity.
 */
package id.dalvavik.android.main.home.deliveryorder.inputdo

import androidx.appcompat.app.AlertDialog
import id.dalvavik.android.common.message
import id.dalvavik.android.common.title
import kotlin.jvm.internal.Ref

class ProdukTidakTersediaAlert(
    private val errorMessage : Ref.ObjectRef<String>,
    private val activity : InputDeliveryOrderActivity
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(alert: AlertDialog.Builder) {

        with(alert)
        {
            title("Produk tidak tersedia")

            message(errorMessage.element)

            setPositiveButton("Tutup"){ di, _ ->

                di.dismiss()

                activity.finish()
            }

        }
    }

}
