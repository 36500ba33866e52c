/*
 * Converts between epoch timestamps and display strings, building a new SimpleDateFormat on each
 * call in the device's default time zone. The long overloads take milliseconds, while the String
 * overloads take seconds and multiply by 1000.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormats {

    public static String formatTimestamp(String timeStamp){
        if(timeStamp != null && "".equals(timeStamp) && timeStamp.length()<5){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Expects whole seconds as text; a non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        long lcc = Long.valueOf(timeStamp);
        return sdf.format(new Date(lcc * 1000));
    }

    //格式 YYYY-MM-DD
    public static String formatDate(long timeStamp){
        Date d = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    public static String formatDateTime(long timeStamp){
        Date d = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(d);
    }

    /** The server's time in seconds as text (as the mall lists give it); "" when it is not a number. */
    public static String formatShortDateTime(String seconds){
        try {
            // trim accepts surrounding spaces, so " 60 " formats 60000 ms. Null, blank or
            // non-numeric input throws a RuntimeException that is caught and turned into "".
            return formatShortDateTime(Long.parseLong(seconds.trim()) * 1000L);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String formatShortDateTime(long timeStamp){
        Date d = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(d);
    }

    //返回毫秒时间戳，解析失败时返回当前时间
    public static long parseDate(String dateString,  String format){
        // An invalid pattern makes this constructor throw IllegalArgumentException, and that
        // exception is not caught.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Date d = new Date();

        try {
            d=sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }
}
