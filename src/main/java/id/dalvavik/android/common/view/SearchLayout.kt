/*
 * Adds nothing to LinearLayoutCompat, and each of its constructors needs an attribute set.
 */
package id.dalvavik.android.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class SearchLayout(context: Context, attrs: AttributeSet, defStyle: Int) : LinearLayoutCompat(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
}
