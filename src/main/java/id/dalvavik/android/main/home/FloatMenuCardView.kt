/*
 * A CardView whose show and hide methods switch it between visible and invisible. Both
 * constructors require an AttributeSet, so it is built from layout XML, and it keeps the context
 * and attributes it was given.
 */
package id.dalvavik.android.main.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

class FloatMenuCardView : CardView {

    /**
     * Class : FloatMenuCardView<br>
     * Tujuan : CardView menu mengambang yang bisa ditampilkan dan disembunyikan<br>
     */

    val c: Context
    val a: AttributeSet

    constructor(
        c: Context,
        a: AttributeSet
    ) : this(c,a,0)

    constructor(c: Context, a: AttributeSet, defStyleAttr: Int) : super(
        c,
        a,
        defStyleAttr
    ) {
        this.c = c
        this.a = a
    }

    fun show() {
        super.setVisibility(View.VISIBLE)
    }

    fun hide() {
        // INVISIBLE still keeps the card's space in the layout, unlike GONE.
        super.setVisibility(View.INVISIBLE)
    }
}
