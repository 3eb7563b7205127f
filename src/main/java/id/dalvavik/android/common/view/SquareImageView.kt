/*
 * An image view that always measures as a square whose side comes from the width it is offered.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

// measures the height with the width spec, so the view stays square
internal class SquareImageView(context: Context, attrs: AttributeSet, defStyle: Int) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * This constructor is used when the view is inflated from XML and has no default style
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec also serves as the height spec: an exact 200px width measures 200x200,
        // whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
