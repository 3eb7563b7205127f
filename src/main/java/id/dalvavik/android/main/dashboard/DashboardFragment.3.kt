package id.dalvavik.android.main.dashboard

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import id.dalvavik.android.R
import id.dalvavik.android.common.formatDecimal
import id.dalvavik.android.common.toFloatOrZero
import id.dalvavik.android.common.view.CheckableCardView
import id.dalvavik.android.main.BaseFragment

class DashboardFragment : BaseFragment() {

    /**
     * The card is toggled first, so both calls below receive it in its new checked state. The line
     * chart is shown or hidden using the slot's current spinner position.
     */
    private fun onCard4Click(v: View) {
        requireView().findViewById<CheckableCardView>(R.id.ccv4).toggle()
        updateUiSegmentInput(
            requireView().findViewById(R.id.ccv4),
            requireView().findViewById(R.id.spinnerInput4),
            requireView().findViewById(R.id.txtValue4)
        )
        showOrHideLineChart(
            requireView().findViewById(R.id.ccv4),
            requireView().findViewById<Spinner>(R.id.spinnerInput4).selectedItemPosition
        )
    }

    /**
     * Same order as card 4: toggle first, then update the input and the chart for slot 5.
     */
    private fun onCard5Click(v: View) {
        requireView().findViewById<CheckableCardView>(R.id.ccv5).toggle()
        updateUiSegmentInput(
            requireView().findViewById(R.id.ccv5),
            requireView().findViewById(R.id.spinnerInput5),
            requireView().findViewById(R.id.txtValue5)
        )
        showOrHideLineChart(
            requireView().findViewById(R.id.ccv5),
            requireView().findViewById<Spinner>(R.id.spinnerInput5).selectedItemPosition
        )
    }

    /**
     * Same order as card 4: toggle first, then update the input and the chart for slot 6.
     */
    private fun onCard6Click(v: View) {
        requireView().findViewById<CheckableCardView>(R.id.ccv6).toggle()
        updateUiSegmentInput(
            requireView().findViewById(R.id.ccv6),
            requireView().findViewById(R.id.spinnerInput6),
            requireView().findViewById(R.id.txtValue6)
        )
        showOrHideLineChart(
            requireView().findViewById(R.id.ccv6),
            requireView().findViewById<Spinner>(R.id.spinnerInput6).selectedItemPosition
        )
    }

    private fun showPesananPelanggan(response: PesananPelangganResponse?) {
        // Shows "0" when either the response or its jumlahpesanan is null, instead of leaving the
        // old value.
        requireView().findViewById<TextView>(R.id.tvPesananPelangganValue).text =
            response?.jumlahpesanan?.let { formatDecimal(it) } ?: "0"
    }

    /**
     * The first value is the card slot 1 to 6, truncated by toInt(). A slot is written only while
     * its spinner is at position 5, the order-count choice. Positions 0 to 4 are filled by
     * updatePenjualanValue. Other slot numbers are ignored.
     */
    private fun updatePesananPelangganValue(it: Pair<Number, PesananPelangganResponse>) {
        when (it.first.toInt()) {
            1 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput1).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue1).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            2 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput2).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue2).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            3 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput3).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue3).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            4 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput4).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue4).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            5 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput5).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue5).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
            6 -> {
                if (requireView().findViewById<Spinner>(R.id.spinnerInput6).selectedItemPosition == 5) {
                    requireView().findViewById<TextView>(R.id.txtValue6).text =
                        formatDecimal(it.second.jumlahpesanan)
                }
            }
        }
    }

    /**
     * A null response leaves every summary value as it was. Nothing is reset to zero.
     */
    private fun showDataPenjualan(response: DataPenjualanResponse?) {
        response?.let {
            requireView().findViewById<TextView>(R.id.tvTpbValue).text =
                formatDecimal(it.totalPenjualanBersih)
            requireView().findViewById<TextView>(R.id.tvPkValue).text =
                formatDecimal(it.totalpenjualankotor)
            requireView().findViewById<TextView>(R.id.tvRpValue).text =
                formatDecimal(it.totalReturPenjualan)
            // The three discount fields are each converted with toFloatOrZero and then added. The
            // Float sum goes back to a String because formatDecimal takes text here. Example:
            // "10.5", "2" and "0" give 12.5f, so "12.5" is passed on.
            requireView().findViewById<TextView>(R.id.tvDiskonValue).text = formatDecimal(
                (it.totalDiskonPerProduk.toFloatOrZero()
                    .plus(it.totalDiskonPromo.toFloatOrZero())
                        + it.totalDiskonTambahan.toFloatOrZero()).toString()
            )
            requireView().findViewById<TextView>(R.id.tvLabaValue).text =
                formatDecimal(it.totalLaba)
        }
    }

    /**
     * Does nothing for a null pair. The first value picks the card slot 1 to 6, truncated by
     * toInt(), and any other slot number is ignored. Spinner positions 0 to 4 pick which sales
     * figure to show: 0 net sales, 1 profit, 2 gross sales, 3 returns, 4 the summed discount.
     * Position 5 belongs to updatePesananPelangganValue, and any other position leaves the text
     * unchanged.
     */
    private fun updatePenjualanValue(it: Pair<Number, DataPenjualanResponse>?) {
        if (it != null) {
            // Worked out once, before the slot is chosen, because every slot uses the same sum.
            // This is the same sum that showDataPenjualan shows in tvDiskonValue.
            val diskon = (it.second.totalDiskonPerProduk.toFloatOrZero()
                .plus(it.second.totalDiskonPromo.toFloatOrZero())
                    + it.second.totalDiskonTambahan.toFloatOrZero()).toString()
            when (it.first.toInt()) {
                1 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput1).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue1).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                2 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput2).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue2).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                3 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput3).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue3).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                4 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput4).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue4).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                5 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput5).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue5).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
                6 -> {
                    when (requireView().findViewById<Spinner>(R.id.spinnerInput6).selectedItemPosition) {
                        2 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(it.second.totalpenjualankotor)
                        3 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(it.second.totalReturPenjualan)
                        1 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(it.second.totalLaba)
                        4 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(diskon.toString())
                        0 -> requireView().findViewById<TextView>(R.id.txtValue6).text =
                            formatDecimal(it.second.totalPenjualanBersih)
                    }
                }
            }
        }
    }


}
