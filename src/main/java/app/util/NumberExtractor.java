/*
 * Returns the first number found in a string as text, or "0" when the string contains no digits.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberExtractor {
    // 提取小数
    public static String extractDecimal(String src) {
        // The fraction part is optional. "v1.25x3" gives "1.25", and "7." gives "7".
        Pattern pattern = Pattern.compile("[0-9]+(\\.[0-9]+)?");
        Matcher m = pattern.matcher(src);
        String num = "0";
        if (m.find()) {
            num = m.group(0);
        }
        return num;
    }

    // 提取整数
    public static String extractInteger(String src) {
        // Takes only the first digit run, so "v1.25" gives "1".
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher m = pattern.matcher(src);
        String num = "0";
        if (m.find()) {
            num = m.group(0);
        }
        return num;
    }
}
