/*
 * Scales an amount down by thousands to a unit suffix and formats it with Indonesian separators;
 * wrap optionally adds a currency prefix.
 */
package id.dalvavik.android.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

/**
 * Short Indonesian form of an amount for chart labels: 1500 -> "1,5 rb", 2500000 -> "2,5 jt"
 * (rb, jt, M, T for thousands to trillions); wrap(true) puts "Rp " in front.
 */
class IndonesianCurrency(private val value: Double) {

    constructor(value: Float) : this(value.toDouble())

    private var plusIdr = false

    fun wrap(plusIdr: Boolean): IndonesianCurrency {
        this.plusIdr = plusIdr
        return this
    }

    fun parse(): String {
        val units = arrayOf("", " rb", " jt", " M", " T")
        var amount = abs(value)
        var unit = 0
        // Divides until the amount is under 1000 or the last unit is reached: 2500000 -> 2500 ->
        // 2.5 with jt. Past trillions the number just grows, e.g. 5000 T.
        while (amount >= 1000 && unit < units.lastIndex) {
            amount /= 1000
            unit++
        }
        val number = DecimalFormat("#,##0.#", DecimalFormatSymbols(Locale("in", "ID"))).format(amount)
        // The sign goes first: -1500 with wrap(true) gives "-Rp 1,5 rb".
        return (if (value < 0) "-" else "") + (if (plusIdr) "Rp " else "") + number + units[unit]
    }
}
