/*
 * Callback that receives the position of a tapped list item.
 */
package id.dalvavik.android.common

interface OnListItemClickListener {
    fun onListItemClick(position: Int)
}
