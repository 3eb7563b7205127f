/*
 * Payment screen that mirrors the remaining amount from detilPenjualanReturLiveData and offers two
 * ways to pay it. One button pays exactly the remaining amount through the inherited bayar. The
 * other opens the free-amount dialog, whose result the base observer records.
 */
package id.dalvavik.android.main.home.returpenjualan.penggantiretur

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import id.dalvavik.android.R
import java.text.NumberFormat
import kotlinx.coroutines.launch

class BayarTunaiFragment : BaseBayarFragment() {

    override var layout = R.layout.fragment_pembayaran_kartu_kredit

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.detilPenjualanReturLiveData.observe(this, Observer {
            lifecycleScope.launch {
                if(it != null) {
                    val sisaBayar = it.getSisaBayar()
                    // Each update from the LiveData rewrites the label, so the label tracks the
                    // latest remaining amount in locale-grouped form.
                    view!!.findViewById<TextView>(R.id.textView1).text = NumberFormat.getNumberInstance().format(sisaBayar)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.button_nominal_pas -> {
                lifecycleScope.launch {
                    // The amount is read from the LiveData's current value at click time; when the
                    // value is null it defaults to 0.0.
                    val sisaBayar = viewModel.detilPenjualanReturLiveData.value?.getSisaBayar() ?: 0.0
                    bayar(sisaBayar)
                }
            }

            R.id.button_nominal_bebas -> {
                // The amount and note entered here come back through the base class's
                // nominalBebasLiveData observer.
                dialogNominalBebas()
            }
        }
    }
}
