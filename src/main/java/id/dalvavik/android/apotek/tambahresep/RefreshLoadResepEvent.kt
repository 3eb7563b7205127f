/*
 * Holds one mutable success flag; as a data class it compares, copies and prints by value.
 */
package id.dalvavik.android.apotek.tambahresep

data class RefreshLoadResepEvent (var isSuccess : Boolean)
