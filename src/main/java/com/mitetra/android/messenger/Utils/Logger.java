package com.mitetra.android.messenger.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Logger {

    /**
     * Turns a stored "yyyy-MM-dd HH:mm:ss" time into a readable one, such as "16 Dec 2026, 10:57 PM".
     * Text in another form is returned as it is.
     */
    public static String changeTimeFormat(String time) {
        try {
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
