/*
 * A card whose corner radius and stroke width are worked out again on every measure pass. This way
 * the shape follows the card's measured height.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

class OvalCardView(context: Context, attrs: AttributeSet?, defStyle: Int) : MaterialCardView(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The radius is a third of the measured height, so a card 90 px tall gets 30 px corners.
        // The stroke is 2 dp, which is 6 px at density 3.
        radius = (measuredHeight / 3).toFloat()
        strokeWidth = (2 * resources.displayMetrics.density).toInt()
    }
}
