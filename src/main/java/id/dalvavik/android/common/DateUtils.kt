/*
 * Converts between epoch milliseconds, ISO yyyy-MM-dd strings and threeten LocalDate and
 * LocalDateTime values, and builds day, week, month and year boundaries relative to today's date.
 * Many methods parse a string with LocalDate.parse, shift or adjust the date, and return either
 * toString(), which is ISO yyyy-MM-dd, or the no-argument format(). The zone differs by method:
 * the system default zone, fixed UTC, or the offset in effect now. The same input can therefore
 * map to different instants. The object holds no mutable state, and its one property is a lazily
 * computed constant.
 */
package id.dalvavik.android.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields

object DateUtils {

    /**
     * timestamp is epoch milliseconds, read as wall-clock time in the device's default zone, so
     * the same timestamp yields different values on devices in different zones.
     */
    fun getLocalDateTime(timestamp: Long): LocalDateTime {
        val instant = Instant.ofEpochMilli(timestamp)
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
    }

    /**
     * Same zone rule as getLocalDateTime, with the time dropped; a timestamp shortly after
     * midnight UTC can fall on the previous day in a zone west of UTC.
     */
    fun toLocalDate(milliseconds: Long): LocalDate {
        return Instant.ofEpochMilli(milliseconds).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    fun formatDate(
        date: String,
        oldFormat: String = "d MMMM yyyy",
        newFormat: String = "d/MM/yyyy",
    ): String {
        // Parsing uses Locale.US, so English month names in the default pattern parse whatever the
        // device language; output uses the default locale. For example, "5 March 2024" becomes
        // "5/03/2024".
        val oldDateFormat = SimpleDateFormat(oldFormat, Locale.US)
        val newDateFormat = SimpleDateFormat(newFormat)
        // A ParseException returns an empty string instead of propagating, so callers must treat
        // "" as failure.
        return try {
            val oldDate: Date = oldDateFormat.parse(date)!!
            newDateFormat.format(oldDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * date must be epoch milliseconds written in decimal digits, or toLong throws
     * NumberFormatException. The offset used is the current one, not the one at that instant.
     */
    fun getCalToString(date: String): String {
        val instant = Instant.ofEpochMilli(date.toLong())
        return instant.atOffset(OffsetDateTime.now().offset).toLocalDate().toString()
    }

    /**
     * Input must be ISO yyyy-MM-dd; for example, "2024-03-05" gives "05 Mar 24", with the month
     * name in the default locale.
     */
    fun getFormatDate(date: String): String {
        val localDate: LocalDate = LocalDate.parse(date)
        return localDate.format(DateTimeFormatter.ofPattern("dd MMM yy"))
    }

    fun formatDateToReadableString(date: String, format: String): String {
        val localDate: LocalDate = LocalDate.parse(date)
        return localDate.format(DateTimeFormatter.ofPattern(format))
    }

    /**
     * Midnight is taken in UTC, not the device zone; for example, "1970-01-02" gives 86400000.
     */
    fun toEpochMilli(date: String): Long {
        return LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    }

    /**
     * formatDate(dateTime) and formatTime(dateTime) below call these extensions with their default
     * patterns.
     */
    fun LocalDateTime.formatDate(format: String = "dd/MM/yyyy"): String {
        return this.format(DateTimeFormatter.ofPattern(format))
    }

    fun LocalDateTime.formatTime(format: String = "HH:mm"): String {
        return this.format(DateTimeFormatter.ofPattern(format))
    }

    fun formatDate(dateTime: LocalDateTime): String = dateTime.formatDate()

    fun formatTime(dateTime: LocalDateTime): String = dateTime.formatTime()

    // One day minus one second, in milliseconds
    private val epochSecondsInMillis: Int by lazy {
        // 86400000 - 1000 = 86399000, so adding this to midnight lands on 23:59:59.000 of the same
        // day.
        24 * 60 * 60 * 1000 - 1000
    }

    /**
     * Midnight is treated as UTC and the result is returned as a decimal string; for example,
     * "1970-01-01" gives "0" and the end-of-day variant gives "86399000".
     */
    fun getStartOfDayInCalendarToEpoch(calendarDate: String): String {
        val startOfDayInEpoch =
            LocalDate.parse(calendarDate).atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000
        return startOfDayInEpoch.toString()
    }

    fun getEndOfDayInCalendarToEpoch(calendarDate: String): String {
        val endOfDayInEpoch =
            LocalDate.parse(calendarDate).atStartOfDay()
                .toEpochSecond(ZoneOffset.UTC) * 1000 + epochSecondsInMillis
        return endOfDayInEpoch.toString()
    }

    /**
     * Both ends are start-of-day LocalDateTimes with no zone, so the duration is an exact multiple
     * of 24 hours. The result is positive for future dates, negative for past ones, and "0" for
     * today; three days ahead gives "3".
     */
    fun getDaysDifference(date: String?): String {
        val currentDate = LocalDateTime.now().toLocalDate()
        val dateStringFormat = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        // Calculate the duration between the two dates
        val duration = Duration.between(currentDate.atStartOfDay(), dateStringFormat.atStartOfDay())

        // Convert the duration to days
        val differenceInDays = duration.toDays()

        return differenceInDays.toString()
    }

    /**
     * Returns the short day name in the default locale; for example, "2024-03-04" gives "Mon" in
     * English.
     */
    fun getDayOfWeek(date: String): String {
        val localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

        // Get the day of the week name
        return localDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }

    fun getEndOfMonth(): String {
        val localDate = LocalDate.now()
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        // lengthOfMonth accounts for leap years, so February 2024 ends on day 29.
        val lastDayOfMonth = date.withDayOfMonth(date.lengthOfMonth())
        return lastDayOfMonth.format()
    }

    /**
     * duration counts months back. minusMonths clamps the day to the target month's length, so 31
     * March minus 1 month is 29 February 2024, which is then moved to that month's last day.
     */
    fun getEndOfMonth(duration: Long): String {
        val localDate = LocalDate.now().minusMonths(duration)
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        val lastDayOfMonth = date.withDayOfMonth(date.lengthOfMonth())
        return lastDayOfMonth.format()
    }

    fun getStartOfMonth(duration: Long): String {
        val localDate = LocalDate.now().minusMonths(duration)
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        val firstDayOfMonth = date.with(TemporalAdjusters.firstDayOfMonth())
        return firstDayOfMonth.format()
    }

    fun getStartOfMonth(): String {
        val localDate = LocalDate.now()
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        val firstDayOfMonth = date.with(TemporalAdjusters.firstDayOfMonth())
        return firstDayOfMonth.format()
    }

    /**
     * The year methods return ISO toString(), whereas the month and week methods return format().
     */
    fun getEndOfYear(duration: Long): String {
        val localDate = LocalDate.now().minusYears(duration)
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        return date.withDayOfYear(date.lengthOfYear()).toString()
    }

    fun getStartOfYear(duration: Long): String {
        val localDate = LocalDate.now().minusYears(duration)
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        val firstDayOfYear = date.with(TemporalAdjusters.firstDayOfYear())
        return firstDayOfYear.toString()
    }

    fun getStartOfYear(): String {
        val localDate = LocalDate.now()
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        val firstDayOfYear = date.with(TemporalAdjusters.firstDayOfYear())
        return firstDayOfYear.toString()
    }

    fun getEndOfYear(): String {
        val localDate = LocalDate.now()
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        val lastDayOfYear = date.with(TemporalAdjusters.lastDayOfYear())
        return lastDayOfYear.toString()
    }

    fun getStartOfWeek(): String {
        // minusWeeks(0) leaves the date unchanged. WeekFields.ISO starts weeks on Monday, so 1
        // means Monday and 7 means Sunday; a Sunday therefore maps back to the Monday six days
        // earlier.
        val now = LocalDate.now().minusWeeks(0).with(WeekFields.ISO.dayOfWeek(), 1)
        return now.format()
    }

    fun getStartPreviousOfWeek(): String {
        // Steps back one week first, then moves to that ISO week's Monday.
        val now = LocalDate.now().minusWeeks(1).with(WeekFields.ISO.dayOfWeek(), 1)
        return now.format()
    }

    fun getEndPreviousOfWeek(): String {
        val now = LocalDate.now().minusWeeks(1).with(WeekFields.ISO.dayOfWeek(), 7)
        return now.format()
    }

    fun getEndOfWeek(): String {
        val now = LocalDate.now().minusWeeks(0).with(WeekFields.ISO.dayOfWeek(), 7)
        return now.format()
    }

    fun getCurrentMonth(): String {
        val localDate = LocalDate.now()
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        // Returns the full month name in the default locale.
        return date.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
    }

    fun getCurrentMonthShortName(): String {
        val localDate = LocalDate.now()
        val date = LocalDate.of(localDate.year, localDate.monthValue, localDate.dayOfMonth)
        return date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }

    fun getPreviousMonth(duration: Long): String {
        // Returns the enum name in upper-case English, such as "MARCH", regardless of locale,
        // unlike getPreviousMonthShortName.
        return LocalDate.now().minusMonths(duration).month.toString()
    }

    fun getPreviousMonths(duration: Long): String {
        // Returns the whole shifted ISO date, not just the month.
        return LocalDate.now().minusMonths(duration).toString()
    }

    fun getPreviousMonthShortName(duration: Long): String {
        return LocalDate.now().minusMonths(duration).month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }

    fun getTodayDate(): String {
        return LocalDate.now().format()
    }

    fun getYesterdayDate(): String {
        return LocalDate.now().minusDays(1).format()
    }

    /**
     * For example, "2024-03-15" with 2 weeks gives "2024-03-01".
     */
    fun getWeeksBefore(date: String, weeks: Long): String {
        val currentDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        return currentDate.minusWeeks(weeks).toString()
    }

    fun getDaysBefore(date: String, days: Long): String {
        val currentDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        return currentDate.minusDays(days).toString()
    }

    /**
     * For example, "2024-03-05T10:20:30.000Z" is cleaned to "2024-03-05 10:20:30" and parsed. The
     * zone marker is discarded rather than applied.
     */
    fun parseLocalDateTime(localDate: String): LocalDateTime {
        return LocalDateTime.parse(
            clearLocalDate(localDate),
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
        )
    }

    private fun clearLocalDate(localDate: String): String {
        // Only an exact ".000" fraction is removed, and every "T" becomes a space.
        // substringBefore("+") drops everything from the first plus sign, which removes an offset
        // such as "+07:00".
        return localDate.replace(".000", "").replace("T", " ").replace("Z", "").substringBefore("+")
    }
}
