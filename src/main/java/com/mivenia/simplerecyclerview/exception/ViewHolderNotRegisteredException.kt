/*
 * Exception for an item class with no registered ViewHolder; its message gives an addViewHolder
 * example.
 */
package com.mivenia.simplerecyclerview.exception

class ViewHolderNotRegisteredException(itemClassName: String) : Exception(
    "There is no any ViewHolder for $itemClassName::class. Use addViewHolder() to register ViewHolder factory. For example: addViewHolder(User::class, R.layout.viewholder_user, { UserViewHolder(it) }) "
)
