package com.norrinor.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringUtils {

    /** The backend sends dates as "yyyy-MM-dd HH:mm:ss"; shown as e.g. "1 Jun 2026, 18:30", or as sent when not in that form. */
    public static String formatDate(String date) {
        try {
            return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
