/*
 * Switches a ConstraintLayout between an empty state that shows only the button image and a filled
 * state that shows the title, value and menu icon. setValue stores the text and picks the state,
 * and getValue reads it back.
 */
package id.dalvavik.android.main.home.penjualan.rekap

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import id.dalvavik.android.R.id as ViewIds

class ShowHideLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet): this(context, attrs, 0)

    /**
     * Views are hidden with INVISIBLE rather than GONE, so they keep their space and the
     * constraints around them do not shift.
     */
    fun tampilButton(){
        findViewById<View?>(ViewIds.imageViewButton)?.visibility = View.VISIBLE
        findViewById<View?>(ViewIds.textViewTitle)?.visibility = View.INVISIBLE
        findViewById<View?>(ViewIds.textViewValue)?.visibility = View.INVISIBLE
        findViewById<View?>(ViewIds.imageViewIconMenu)?.visibility = View.INVISIBLE
    }

    fun tampilCatatan(){
        findViewById<View?>(ViewIds.imageViewButton)?.visibility = View.INVISIBLE
        findViewById<View?>(ViewIds.textViewTitle)?.visibility = View.VISIBLE
        findViewById<View?>(ViewIds.textViewValue)?.visibility = View.VISIBLE
        findViewById<View?>(ViewIds.imageViewIconMenu)?.visibility = View.VISIBLE
    }

    /**
     * A whitespace-only value counts as filled, so it shows the note state even though getValue
     * trims it to an empty string.
     */
    fun setValue(value: String?){
        findViewById<TextView?>(ViewIds.textViewValue)?.text = value
        if(value.isNullOrEmpty()){
            tampilButton()
        }else{
            tampilCatatan()
        }
    }

    fun getValue(): String{
        return findViewById<TextView?>(ViewIds.textViewValue)?.text.toString().trim()
    }

}
