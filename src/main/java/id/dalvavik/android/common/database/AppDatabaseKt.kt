/*
 * Schema version Room checks against the stored file; raising it without a migration wipes all
 * tables.
 */
@file:JvmName("AppDatabaseKt")

package id.dalvavik.android.common.database

const val DB_VERSION = 214
