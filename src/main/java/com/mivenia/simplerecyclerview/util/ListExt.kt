/*
 * Copy-on-write list helpers: each one copies the receiver into a new MutableList, applies a
 * single edit and returns the copy, leaving the original list unchanged.
 */
package com.mivenia.simplerecyclerview.util

fun <ItemT : Any> List<ItemT>.insert(item: ItemT, position: Int? = null): MutableList<ItemT> {
    val list = this.toMutableList()
    if (position != null) {
        list.add(position, item)
    } else {
        list.add(item)
    }
    return list
}

fun <ItemT : Any> List<ItemT>.insert(items: List<ItemT>, positionStart: Int? = null): MutableList<ItemT> {
    val list = this.toMutableList()
    if (positionStart != null) {
        list.addAll(positionStart, items)
    } else {
        list.addAll(items)
    }
    return list
}

fun <ItemT : Any> List<ItemT>.remove(position: Int): MutableList<ItemT> {
    val list = this.toMutableList()
    list.removeAt(position)
    return list
}

/**
 * Indexes follow MutableList rules, so an out-of-range position throws IndexOutOfBoundsException.
 * toPosition counts in the list after the removal: moving 0 to 2 in [a, b, c, d] gives [b, c, a,
 * d].
 */
fun <ItemT : Any> List<ItemT>.move(fromPosition: Int, toPosition: Int): MutableList<ItemT> {
    val list = this.toMutableList()
    val item = list[fromPosition]
    list.removeAt(fromPosition)
    list.add(toPosition, item)
    return list
}

fun <ItemT : Any> List<ItemT>.replace(item: ItemT, position: Int): MutableList<ItemT> {
    val list = this.toMutableList()
    list.removeAt(position)
    list.add(position, item)
    return list
}
