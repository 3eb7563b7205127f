package id.dalvavik.android.common.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class Addon(
    @SerializedName("namaaddon")
    val namaaddon: String,

    @SerializedName("idaddon")
    val idaddon: Int,

    @SerializedName("statusaddon")
    val statusaddon: Int,

    @SerializedName("expire")
    val expire: String
) {

    // Number of days left until the addon expires, rounded up
    val sisaHari: Long get() {
        // The expire date is read as midnight of that day
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        return try {
            // A null parse result counts as no days left.
            val expireDate: Date = sdf.parse("$expire 00:00") ?: return 0

            // Current time with the hour of day reset to 0
            val currentDate = Calendar.getInstance()
            // Minutes and seconds are kept, so at 15:30 the base is 00:30 and a date one day ahead
            // leaves 23.5 hours.
            currentDate.set(Calendar.HOUR_OF_DAY, 0)

            // Check if the expire date is in the future
            val diff = expireDate.time - currentDate.timeInMillis

            // No days left once the expire date has been reached
            if (diff > 0) {
                // Example: 23.5 hours left gives 1 day, and exactly 24 hours also gives 1.
                val daysUntilExpire = (diff + 86400000 - 1) / 86400000  // Ceiling of the difference in days
                daysUntilExpire
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0  // Handle parsing error, return 0 days
        }
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
