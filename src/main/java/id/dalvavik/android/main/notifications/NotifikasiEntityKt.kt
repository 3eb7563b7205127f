/*
 * Date and hour-minute formatters in the default locale for notification date labels.
 */
@file:JvmName("NotifikasiEntityKt")

package id.dalvavik.android.main.notifications

import java.text.SimpleDateFormat
import java.util.Locale

internal val FORMAT_TANGGAL = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
internal val FORMAT_JAM = SimpleDateFormat("H:mm", Locale.getDefault())
