/*
 * Holds top-level helpers for an Android app: parsing and formatting numbers as decimals, currency
 * and byte sizes, building date lists and day labels, toggling view visibility and check state,
 * making inputs read-only, showing tooltips and appending to LiveData lists. Most helpers stand
 * alone, but some chain: isZero and isNotZero go through toFloatOrZero, and every
 * toHumanReadableSize overload goes through one private byte-count function. The only shared state
 * is the two file-level SimpleDateFormat instances used by getIndexFromDate and
 * formatDateToString. The JvmName-annotated functions near the end repeat helpers with the
 * receiver passed as the first argument.
 */
package id.dalvavik.android.common

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText

import id.dalvavik.android.R
import id.dalvavik.android.common.view.CheckableCardView

import it.sephiroth.android.library.xtooltip.Tooltip

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/*
 * ===========================================
 * All Extensions
 * ===========================================
 */

private val DATE_INDEX_FORMAT = SimpleDateFormat("yyMMdd", Locale.getDefault())
/**
 * Both file-level formatters capture the default locale once, when they are initialised, so a
 * later locale change does not reach them.
 */
private val DATE_DISPLAY_FORMAT = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

/** No-op. */
fun Any.log(msg: String) {
}

fun Any.logE(msg: String, e: Throwable? = null): Int {
    // The tag is the receiver's runtime simple class name, and the return value is Log.e's result.
    return Log.e(this.javaClass.simpleName, msg, e)
}

/** Convert nullable Float to Float. */
fun Float?.orZero(): Float = this ?: 0f

/** Convert string to float and check if the float is zero. */
fun String?.isZero(): Boolean {
    return this.toFloatOrZero() == 0f
}

/** Convert string to float and check if the float is not zero. */
fun String?.isNotZero(): Boolean {
    return this.toFloatOrZero() != 0f
}

/**
 * Only null and "" map to 0f; whitespace, "-" or other non-numeric text still reaches toFloat and
 * throws NumberFormatException.
 */
fun String?.toFloatOrZero(): Float {
    return if (this.isNullOrEmpty()) 0f else this.toFloat()
}

fun String?.toDoubleOrZero(): Double {
    // A lone "-" also yields 0.0 here, unlike toFloatOrZero; any other non-numeric text throws.
    return if (this.isNullOrEmpty() || this == "-") 0.0 else this.toDouble()
}

fun Int?.toFloatOrZero(): Float {
    return this?.toFloat() ?: 0f
}

fun String?.formatDecimal(): String {
    val df = DecimalFormat("#,###,###.###")

    return if (this.isNullOrEmpty()) {
        "0"
    } else df.format(this?.toDouble())
}

fun String?.removeDecimal(): String {
    // With "#" no fraction digits survive and DecimalFormat rounds HALF_EVEN, so "2.5" gives "2"
    // and "3.5" gives "4".
    val df = DecimalFormat("#")
    df.isDecimalSeparatorAlwaysShown = false

    return if (this.isNullOrEmpty()) {
        "0"
    } else df.format(this?.toFloatOrZero())
}

fun Double?.formatDecimal(): String {
    // No fraction digits are kept, so 1234.5 rounds HALF_EVEN to "1,234".
    val df = DecimalFormat("#,###,###")

    return if (this == null) {
        "0"
    } else df.format(this)
}

fun Double?.formatTwoDecimal(): String {
    // FLOOR rounds toward negative infinity at two decimals, so 2.999 gives "2.99" and -2.991
    // gives "-3"; the English symbols keep '.' as the separator on any device locale, and "#"
    // drops trailing zeros.
    val df = DecimalFormat("#.##")
    df.roundingMode = RoundingMode.FLOOR
    val dfs = DecimalFormatSymbols(Locale.ENGLISH)
    df.decimalFormatSymbols = dfs

    return if (this == null) {
        "0"
    } else df.format(this)
}

fun Double.formatString(): String {
    val df = DecimalFormat("#.##")
    df.roundingMode = RoundingMode.FLOOR
    val dfs = DecimalFormatSymbols(Locale.ENGLISH)
    df.decimalFormatSymbols = dfs

    val value = df.format(this)

    // With no '.' in the text, after falls back to "0" and only the integer part is returned;
    // "1.05" parses to 5, so the full text is kept.
    val before = value.substringBefore(".")
    val after = value.substringAfter(".", "0")

    return if (after.toInt() > 0) value else before
}

fun Float?.formatDecimal(): String {
    val df = DecimalFormat("#,###,###")

    return if (this == null) {
        "0"
    } else df.format(this)
}

/**
 * The result is never null despite the nullable type: null and "" both become "-".
 */
fun String?.orStrip(): String? {
    return if (this.isNullOrEmpty()) {
        "-"
    } else this
}

/** If null convert Boolean to false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * Reads the R.bool.is_tablet resource for the current configuration; the Fragment version needs
 * the fragment to be attached, because resources goes through requireContext.
 */
inline val Fragment.isTablet: Boolean get() = resources.getBoolean(R.bool.is_tablet)

inline val Context.isTablet: Boolean get() = resources.getBoolean(R.bool.is_tablet)

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Showing sets VISIBLE at once and fades alpha to 1 over 200 ms; hiding fades to 0 first and posts
 * gone() after the same 200 ms. Handler() binds to the calling thread's Looper, so this must run
 * on a thread that has one, such as the main thread.
 */
fun View.visibleOrGone(isVisible: Boolean) {
    if (isVisible) {
        show()
        animate().alpha(1f).setDuration(200).start()
    } else {
        animate().alpha(0f).setDuration(200).start()
        Handler().postDelayed({
            gone()
        }, 200)
    }
}

fun CheckableCardView.checked() {
    isChecked = true
}

fun CheckableCardView.unChecked() {
    isChecked = false
}

fun Array<View>.show() {
    this.forEach {
        it.show()
    }
}

fun Array<View>.gone() {
    this.forEach {
        it.gone()
    }
}

fun Array<View>.visibleOrGone(isVisible: Boolean) {
    this.forEach {
        it.visibleOrGone(isVisible)
    }
}

/** Set isChecked to various CheckableCardView. */
fun Array<CheckableCardView>.isChecked(value: Boolean) {
    this.forEach {
        it.isChecked = value
        it.updateBackground()
    }
}

fun Array<Chip>.unChecked() {
    this.forEach {
        it.isChecked = false
    }
}

/** Set checked to various CheckableCardView. */
fun Array<CheckableCardView>.checked() {
    // Only sets isChecked; the array isChecked and unChecked helpers also call updateBackground
    // after each change.
    this.forEach {
        it.checked()
    }
}

fun Array<CheckableCardView>.unChecked() {
    this.forEach {
        it.unChecked()
        it.updateBackground()
    }
}

fun Fragment.toast(msg: String) {
    // requireContext throws IllegalStateException if the fragment is not attached.
    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
}

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

inline fun FragmentManager.transact(func: FragmentTransaction.() -> Unit) {
    // The lambda runs with the new transaction as receiver, then commit() schedules it, so it does
    // not run immediately.
    beginTransaction().also { func(it) }.commit()
}

/** Convert long to Rupiah. */
fun Long.rupiahFormat(): String {
    // Locale("in", "ID") is the legacy Indonesian code that Java accepts; the currency formatter
    // applies that locale's symbol, grouping and fraction rules.
    return NumberFormat.getCurrencyInstance(Locale("in", "ID")).format(this)
}

// ===================================
// Threeten DateTime extension
// ===================================

fun between(from: LocalDate, to: LocalDate): List<LocalDate> {
    // The list runs from from inclusive to to exclusive, so Monday to the following Thursday gives
    // three dates; if to is before from, the count is negative and the list is empty.
    val diff = ChronoUnit.DAYS.between(from, to)
    return from.toDays(diff)
}

/**
 * A negative month count gives an empty list, and plusMonths clamps to the end of the month, so a
 * start on the 31st yields the 30th in a 30-day month.
 */
fun monthsBetween(from: LocalDate, to: LocalDate): List<LocalDate> {
    // Returns one date per complete month from the start date, so a trailing partial month adds
    // no entry.
    val diff = ChronoUnit.MONTHS.between(from, to)
    return (0 until diff).map { from.plusMonths(it) }
}

/**
 * Expects ISO yyyy-MM-dd and throws DateTimeParseException otherwise.
 */
fun String.parseToLocalDate(): LocalDate = LocalDate.parse(this)

fun LocalDate.toDays(days: Long): List<LocalDate> {
    return (0 until days).map {
        plusDays(it)
    }
}

/**
 * Returns days entries starting with the receiver itself, each one week after the previous.
 */
fun LocalDate.toWeeks(days: Long): List<LocalDate> {
    return (0 until days).map {
        plusWeeks(it)
    }
}

fun LocalDate.formatLocalDateToString(format: String = "d/MMM/uu"): String {
    val formatter = DateTimeFormatter.ofPattern(format)
    return this.format(formatter)
}

/**
 * this.format(formatter) resolves to LocalDate's own member taking a DateTimeFormatter, not to
 * this extension, so it does not recurse; patterns use the default locale.
 */
fun LocalDate.format(format: String = "yyyy-MM-dd"): String {
    val formatter = DateTimeFormatter.ofPattern(format)
    return this.format(formatter)
}

/**
 * Convert number file size to readable file size (kb, mb, gb, etc.). Support int, float, long,
 * double, short, byte.
 *
 * @param si Standard International Units. If true, return x.xkB, instead of x.xKiB.
 */
fun Long.toHumanReadableSize(si: Boolean = true): String = humanReadableByteCount(this, si)
fun Int.toHumanReadableSize(si: Boolean = true): String = humanReadableByteCount(this, si)
fun Short.toHumanReadableSize(si: Boolean = true): String = humanReadableByteCount(this, si)
fun Byte.toHumanReadableSize(si: Boolean = true): String = humanReadableByteCount(this, si)
fun Float.toHumanReadableSize(si: Boolean = true): String = humanReadableByteCount(this, si)
fun Double.toHumanReadableSize(si: Boolean = true): String = humanReadableByteCount(this, si)

/**
 * Values below the unit print as plain bytes. Otherwise exp is the floor of log base unit, and it
 * picks the prefix: 1_500_000 with si gives exp 2, 'M' and "1.5 MB", while 1536 without si gives
 * exp 1 and "1.5 KiB". The prefix strings cover exp 1 to 6, and String.format uses the default
 * locale's decimal separator.
 */
private fun <T : Number> humanReadableByteCount(bytes: T, si: Boolean = true): String where T : Comparable<T> {
    val unit = if (si) 1000L else 1024L
    if (bytes.toLong() < unit) {
        return String.format("%.1f B", bytes.toDouble())
    }
    val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
    val pre = if (si) "kMGTPE" else "KMGTPE"
    val bytePrefix = pre[exp - 1].toString() + if (si) "" else "i"
    return String.format("%.1f %sB", bytes.toDouble() / unit.toDouble().pow(exp), bytePrefix)
}

/** Convert Double value to Rupiah value. */
fun Double.toRupiah(): Double {
    val formatted = DecimalFormat("0.00", DecimalFormatSymbols(Locale("en_UK")))
    formatted.maximumFractionDigits = 2
    formatted.minimumFractionDigits = if (abs(this) % 1 > 0) 2 else 0
    var result = formatted.format(this)
    if (result.endsWith(",00", true)) {
        result = result.substring(0, result.length - 3)
    } else if (result.endsWith(".00", true)) {
        result = result.substring(0, result.length - 3)
    }
    if (result.endsWith(",0", true)) {
        result = result.substring(0, result.length - 2)
    } else if (result.endsWith(".0", true)) {
        result = result.substring(0, result.length - 2)
    }
    return result.toDouble()
}

fun Double.toRupiahString(): String { // support negative and positive value
    val formatter = NumberFormat.getInstance(Locale.US)
    // The US locale gives ',' grouping and '.' decimals; -2.5 becomes "-2.50", 1500.0 becomes
    // "1,500", and 2.004 rounds to "2.00", which is then stripped to "2".
    formatter.minimumFractionDigits = if (abs(this) % 1 > 0) 2 else 0
    formatter.maximumFractionDigits = 2

    var result = formatter.format(this)
    if (result.endsWith(",00", true)) {
        result = result.substring(0, result.length - 3)
    } else if (result.endsWith(".00", true)) {
        result = result.substring(0, result.length - 3)
    }
    if (result.endsWith(",0", true)) {
        result = result.substring(0, result.length - 2)
    } else if (result.endsWith(".0", true)) {
        result = result.substring(0, result.length - 2)
    }
    return result
}

/** Make first letter of each word capital on String. */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") {
        // Splitting on single spaces keeps empty words, so repeated spaces survive; each word is
        // lowercased before its first letter is raised, so "hELLO  wORLD" becomes "Hello  World".
        it.lowercase(Locale.getDefault()).capitalize(Locale.getDefault())
    }

/** Get just date. */
fun getIndexFromDate(date: Date): String = DATE_INDEX_FORMAT.format(date)

/**
 * Uses the shared yyyy/MM/dd formatter, while getIndexFromDate uses the compact yyMMdd one.
 */
fun Date.formatDateToString(): CharSequence = DATE_DISPLAY_FORMAT.format(this)

fun AdapterView<*>.onItemSelected(
    action: (parent: AdapterView<*>, view: View?, position: Int, id: Long) -> Unit
) {
    // Replaces any existing listener; the action runs only on selection and never for
    // onNothingSelected.
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(adapterView: AdapterView<*>) {}

        override fun onItemSelected(
            adapterView: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ) {
            action(adapterView, view, position, id)
        }
    }
}

/**
 * Only direct children whose text equals the current title are checked, and only the first match
 * is changed, so nothing happens before a title is set. A missing font asset makes createFromAsset
 * throw.
 */
fun Toolbar.makeTitleBold() {
    for (i in 0 until childCount) {
        val view: View = getChildAt(i)
        if (view is TextView) {
            if (view.text == this.title) {
                view.typeface = Typeface.createFromAsset(view.context.assets, "font/sans_bold.ttf")
                break
            }
        }
    }
}

/** Add ripple effect to view raw color. */
fun View.addRipple() {
    val outValue = TypedValue()
    // With resolveRefs true, resourceId holds the theme's selectable background drawable, and
    // setting it replaces any existing background; the borderless variant lets the ripple draw
    // beyond the view's bounds.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

/** Add ripple circle effect to view raw color. */
fun View.addCircleRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun String.strToBool(): Boolean {
    // Only exactly "1" is true; the emptiness check adds nothing to the equality.
    return this.isNotEmpty() && this == "1"
}

fun <T> MutableLiveData<List<T>>.plusAssign(values: List<T>) {
    // Without the operator modifier this must be called by name, not through +=. The current list
    // is mutated in place, so it must be a mutable list, and the same instance is set back, which
    // has to happen on the main thread for setValue.
    val value = (this.value ?: arrayListOf()) as MutableList<T>
    value.addAll(values)
    this.value = value
}

/** Get screen width. */
fun Context.getScreenWidth(): Int {
    return this.resources.displayMetrics.widthPixels
}

/** Get screen height. */
fun Context.getScreenHeight(): Int {
    return this.resources.displayMetrics.heightPixels
}

/** Get dp to px. Devices can have different density value that make the view will be not the same. */
val Float.dpToPx: Float get() = this * Resources.getSystem().displayMetrics.density

/**
 * Drawables with no intrinsic size, such as a ColorDrawable reporting -1, are drawn into a 1x1
 * bitmap. A BitmapDrawable returns its own bitmap instance, ignoring config. Otherwise setBounds
 * overwrites the drawable's bounds before drawing.
 */
fun Drawable.toBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    val bitmap = when {
        intrinsicWidth <= 0 || intrinsicHeight <= 0 -> Bitmap.createBitmap(
            1,
            1,
            config
        ) // Single color bitmap will be created of 1x1 pixel
        else -> Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config)
    }

    if (this is BitmapDrawable) {
        this.bitmap?.let {
            return it
        }
    }

    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)

    return bitmap
}

/**
 * Leading and trailing whitespace is removed from the text.
 */
val TextInputEditText.value: String get() = this.text.toString().trim()

val TextView.value: String get() = this.text.toString().trim()

/**
 * value true removes focusability so touch cannot start editing. inputType defaults to TYPE_NULL
 * either way, so making a field editable again needs both value = false and the wanted inputType.
 */
fun EditText.setReadOnly(value: Boolean = false, inputType: Int = InputType.TYPE_NULL) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    this.inputType = inputType
}

fun TextInputEditText.setReadOnly(value: Boolean = false, inputType: Int = InputType.TYPE_NULL) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    this.inputType = inputType
}

fun AppCompatAutoCompleteTextView.setReadOnly(
    value: Boolean = false,
    inputType: Int = InputType.TYPE_NULL
) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    this.inputType = inputType
}

// extension function
fun View.showTips(msg: String, gravity: Tooltip.Gravity = Tooltip.Gravity.BOTTOM) {

    // Each call builds and shows a new tooltip anchored to this view with R.style.ToolTipAltStyle,
    // at the given gravity, with showDuration set to 1500.
    Tooltip.Builder(this.context)
        .anchor(this, 0, 0, false)
        .text(msg)
        .arrow(true)
        .styleId(R.style.ToolTipAltStyle)
        .floatingAnimation(Tooltip.Animation.DEFAULT)
        .showDuration(1500)
        .overlay(true)
        .create()
        .apply {
            show(this@showTips, gravity, true)
        }
}

// Label for a date: today, yesterday or the full date
fun String?.getTanggalYearFront(): String =
    with(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)) {
        // Null gives a single space and unparseable text is returned as is; parse reads only a
        // leading yyyy-MM-dd, so trailing text such as a time is ignored.
        val text = this@getTanggalYearFront ?: return " "
        val createdAt: Date = try {
            this.parse(text)
        } catch (e: ParseException) {
            e.printStackTrace()
            return text
        }
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // 24 * 60 * 60 * 1000 ms
        val yesterday = Calendar.getInstance().also {
            it.timeInMillis = today.timeInMillis - 86_400_000L
        }

        when {
            // The today check must come first because any date on or after today is also after
            // yesterday; future dates are labelled "Hari Ini" too, and older ones use a long date
            // in the default locale.
            createdAt.time >= today.timeInMillis -> "Hari Ini"
            createdAt.time >= yesterday.timeInMillis -> "Kemarin"
            else -> SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(
                createdAt.time
            )
        }
    }

fun String?.getTanggalFromDdMMMMyyyy(): String =
    with(SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)) {
        // Same labelling as getTanggalYearFront, but the input must use English month names in dd
        // MMMM yyyy form.
        val text = this@getTanggalFromDdMMMMyyyy ?: return " "
        val createdAt: Date = try {
            this.parse(text)
        } catch (e: ParseException) {
            e.printStackTrace()
            return text
        }
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // 24 * 60 * 60 * 1000 ms
        val yesterday = Calendar.getInstance().also {
            it.timeInMillis = today.timeInMillis - 86_400_000L
        }

        when {
            createdAt.time >= today.timeInMillis -> "Hari Ini"
            createdAt.time >= yesterday.timeInMillis -> "Kemarin"
            else -> SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(
                createdAt.time
            )
        }
    }

/**
 * Sets the receiver first, then walks every descendant depth first.
 */
fun View.setEnabledRecursively(enabled: Boolean) {
    isEnabled = enabled

    if (this is ViewGroup) {
        (0 until childCount).map { getChildAt(it) }.forEach {
            it.setEnabledRecursively(enabled)
        }
    }
}

fun ChipGroup.setChildrenEnabled(enable: Boolean) {
    // Only the group's direct children change, not the ChipGroup itself.
    this.children.forEach {
        it.isEnabled = enable
    }
}

fun BottomNavigationView.removeWindowInset() {
    // Clearing the listener makes the view fall back to its own onApplyWindowInsets handling.
    this.setOnApplyWindowInsetsListener(null)
}

val Int.dpToPx: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // Uses the system display density and truncates toward zero, so 10 at density 2.625 gives
        // 26.
        return (this * scale).toInt()
    }

// The same helpers called with their receiver as the first argument.
@JvmName("logOf") fun log(any: Any, msg: String) = any.log(msg)

@JvmName("logEOf") fun logE(any: Any, msg: String, e: Throwable? = null): Int = any.logE(msg, e)

/**
 * Both toast wrappers share the JVM name toastOf, and both formatDecimal wrappers share
 * formatDecimalOf; this works because their parameter types differ.
 */
@JvmName("toastOf") fun toast(context: Context, msg: String) = context.toast(msg)

@JvmName("toastOf") fun toast(fragment: Fragment, msg: String) = fragment.toast(msg)

@JvmName("toRupiahStringOf") fun toRupiahString(value: Double): String = value.toRupiahString()

@JvmName("toRupiahOf") fun toRupiah(value: Double): Double = value.toRupiah()

@JvmName("formatDecimalOf") fun formatDecimal(value: Double?): String = value.formatDecimal()

@JvmName("formatDecimalOf") fun formatDecimal(value: String?): String = value.formatDecimal()

@JvmName("formatStringOf") fun formatString(value: Double): String = value.formatString()

@JvmName("toDoubleOrZeroOf") fun toDoubleOrZero(value: String?): Double = value.toDoubleOrZero()

@JvmName("showOf") fun show(view: View) = view.show()

@JvmName("goneOf") fun gone(view: View) = view.gone()

@JvmName("visibleOrGoneOf") fun visibleOrGone(view: View, isVisible: Boolean) = view.visibleOrGone(isVisible)

@JvmName("showTipsOf") fun showTips(view: View, msg: String, gravity: Tooltip.Gravity = Tooltip.Gravity.BOTTOM) = view.showTips(msg, gravity)

@JvmName("orFalseOf") fun orFalse(value: Boolean?): Boolean = value.orFalse()

@JvmName("removeWindowInsetOf") fun removeWindowInset(view: BottomNavigationView) = view.removeWindowInset()

@JvmName("capitalizeWordsOf") fun capitalizeWords(value: String): String = value.capitalizeWords()

@JvmName("getTanggalYearFrontOf") fun getTanggalYearFront(value: String?): String = value.getTanggalYearFront()

@JvmName("getTanggalFromDdMMMMyyyyOf") fun getTanggalFromDdMMMMyyyy(value: String?): String = value.getTanggalFromDdMMMMyyyy()

@JvmName("makeTitleBoldOf") fun makeTitleBold(toolbar: Toolbar) = toolbar.makeTitleBold()

/**
 * The Int becomes a whole Double, so no fraction digits appear: 1500 gives "1,500".
 */
fun Int.toRupiahString(): String = toDouble().toRupiahString()
