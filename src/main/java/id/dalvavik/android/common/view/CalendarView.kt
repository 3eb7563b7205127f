/*
 * A text view that shows today's date as two lines, the day of month over the short English month
 * name, on the calendar drawable. The text is built once, in init, so the date is read only when
 * the view is constructed. Spans make the day bold and larger and shrink the rest. Padding is
 * recomputed from the view's size on every measure and size change to fit the text into the
 * drawable.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import id.dalvavik.android.R
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.text.SimpleDateFormat
import java.util.Locale

class CalendarView(
    val c: Context,
    val a: AttributeSet?,
    val i: Int
) : AppCompatTextView(c, a, i) {

    constructor(c: Context) : this(c, null, 0)

    constructor(c: Context, a: AttributeSet) : this(c, a, 0)

    init {
        background = AppCompatResources.getDrawable(c, R.drawable.ic_kalender)
        // Adds one pixel and scales the line height by 0.8, which pulls the two lines closer
        // together.
        setLineSpacing(1f, 0.8f)
        val day = SimpleDateFormat("dd", Locale.ENGLISH).format(System.currentTimeMillis())
        val month = SimpleDateFormat("MMM", Locale.ENGLISH).format(System.currentTimeMillis())

        val boldTypeFace =
            CalligraphyTypefaceSpan(TypefaceUtils.load(context.assets, "font/sans_bold.ttf"))
        // Scale of 1.6, so with a 10sp base size the day draws at 16sp.
        val relativeSizeSpan = RelativeSizeSpan(2f - 0.4f)
        val spannable = SpannableStringBuilder("$day\n$month")
        spannable.setSpan(boldTypeFace, 0, day.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(relativeSizeSpan, 0, day.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val relativeSizeSpanSmall = RelativeSizeSpan(0.8f)
        // For "07\nMar" this span runs from index 3 to 6.
        spannable.setSpan(
            relativeSizeSpanSmall,
            month.length,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = spannable
        gravity = Gravity.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        debug("onMeasure")
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculatePadding()
        debug("on measure w=$width h=$height T=$paddingTop B=$paddingBottom")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculatePadding()

        debug("onSize changed w=$w h=$h T=$paddingTop B=$paddingBottom")
    }

    /**
     * For a 100 by 100 view this gives sides of 18, a top of 30 and a bottom of 9. The guard
     * leaves padding unchanged until the view has a size.
     */
    private fun calculatePadding() {
        if (width != 0 && height != 0) {
            val sideding = (18.66F * this.width / 100).toInt()
            val padTop = (30F * this.height / 100).toInt()
            val padBot = (9F * this.height / 100).toInt()

            this.setPadding(sideding, padTop, sideding, padBot)
        }
    }

    private fun debug(msg: String?) {

    }
}
