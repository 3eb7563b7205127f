// Stand-in for the paniclabs bubble bar chart (id.paniclabs:barchart, not served by any registry; a
// plain stand-in: the view keeps its settings, nothing is drawn): one bubble. Kotlin, as callers build it
// with named arguments; name and additional read back the label and the value.
package id.paniclabs.barchart

import id.paniclabs.barchart.label.TextLabel

data class ChartItem(
    val label: String,
    val position: Float,
    val value: String,
    val descriptionLabel: TextLabel,
    val descriptionTextColor: Int,
    val gradientStartColor: Int,
    val gradientCenterColor: Int,
    val gradientEndColor: Int,
    val bubbleTextColor: Int,
    val bubbleBackgroundColor: Int
) {
    val name: String get() = label
    val additional: String get() = value
}
