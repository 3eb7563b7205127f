/*
 * Bare view holder for a child row that binds nothing itself.
 */
package id.dalvavik.android.main.home.transfersaldo.acceptbalance

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ChildVH(v: View) : RecyclerView.ViewHolder(v) {
}
