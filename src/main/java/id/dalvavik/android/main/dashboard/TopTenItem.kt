/*
 * One TopTenAdapter row; value and quantity stay raw strings until bound.
 */
package id.dalvavik.android.main.dashboard

data class TopTenItem(
    val id: String,
    val label: String,
    val value: String,
    val quantity: String
)
