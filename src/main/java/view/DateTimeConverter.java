package view;

import java.time.LocalDateTime;

/**
 * The DAOs' LocalDateTime/String converter for the TEXT date columns. ISO text, so ORDER BY on a
 * date column sorts by time; null stays null.
 */
public class DateTimeConverter {
    public static String dateTimeToString(LocalDateTime dateTime) {
        // Zero seconds are omitted, as in 2024-01-02T03:04; parse reads both forms.
        return dateTime == null ? null : dateTime.toString();
    }

    public static LocalDateTime stringToDateTime(String value) {
        return value == null ? null : LocalDateTime.parse(value);
    }
}
