/*
 * A spinner that also tells its item-selected listener when the current position is chosen again.
 * Both selection overloads compare the new position with the old one before the base class changes
 * it.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

open class SpinnerReselect : AppCompatSpinner {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    // To call back onItemSelected handler also when the current selection is selected again
    override fun setSelection(position: Int, animate: Boolean) {
        // This has to be read before the super call, because after it the two positions would
        // always match.
        val sameSelected = position == selectedItemPosition
        super.setSelection(position, animate)
        // When the position changes, the base class notifies the listener itself. Calling only on
        // a repeat keeps it from being told twice.
        onItemSelectedListener
                ?.takeIf { sameSelected }
                ?.onItemSelected(this, selectedView, position, selectedItemId)
    }

    /**
     * This overload has the same reselect handling as the animated one.
     */
    override fun setSelection(position: Int) {
        val sameSelected = position == selectedItemPosition
        super.setSelection(position)
        onItemSelectedListener
                ?.takeIf { sameSelected }
                ?.onItemSelected(this, selectedView, position, selectedItemId)
    }
}
