/*
 * Callback telling which entry kind was chosen, true meaning sample.
 */
package id.dalvavik.android.main.home.deliveryorder

interface OnSelectTypeInputDoListener {
    fun launch(isSample : Boolean)
}
