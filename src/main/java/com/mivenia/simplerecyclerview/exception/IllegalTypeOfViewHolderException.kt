/*
 * Exception whose message names a holder class that does not implement SrvViewHolder.
 */
package com.mivenia.simplerecyclerview.exception

class IllegalTypeOfViewHolderException(holderClassName: String) : Exception(
    "$holderClassName does not implement SrvViewHolder"
)
