/*
 * Wraps one mutable value; equality and hashing follow that value.
 */
package id.dalvavik.android.common

data class BaseEvent<T>(var param: T)
