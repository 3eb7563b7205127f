/*
 * A labelled, colored line-chart entry that uses its label as both its diff id and its diff
 * content.
 */
package id.dalvavik.android.main.dashboard

import id.dalvavik.android.common.view.DiffItem

data class LineEntryItem(
  val value: String,
  val label: String,
  val color: Int,
  val isShow: Boolean = false
) : DiffItem {
  override fun getItemId(): String = label
  override fun getDiff(): String = label
}
