package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Ids, serials, times and file names shared by the editors and screens.
 */
public class CommonUtils {

    /**
     * A random UUID without dashes. AUTO_ID is unique in the table, so ids must never repeat.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String createId() {
        return generateId();
    }

    public static String createSerial() {
        return generateId();
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    public static String getFileNamePrefix() {
        return getTimeStamp() + "_";
    }

    /**
     * A new image name relative to the files dir; the capture screen adds ".png".
     */
    public static String getCapturePath() {
        return "capture/" + getFileNamePrefix() + generateId();
    }
}
