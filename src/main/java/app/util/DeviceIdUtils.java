/*
 * Derives a short device identifier. The secure ANDROID_ID setting is MD5-hashed, each digest
 * nibble is mapped through a custom 16-character table, and a slice of the result gets a fixed
 * prefix.
 */
package app.util;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.zy.click.App.MyApp;

import java.security.MessageDigest;

public class DeviceIdUtils {

    /**
     * MD5 摘要按自定义字符表转成字符串，取第 6 到 22 位
     */
    public static String md5Short(String str) {
        char[] hexDigits = {'4', '5', '6', '0', '1',
                '2', '3', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F',

        };
        try {
            byte[] btInput = str.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char[] outChars = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // byte0 is sign-extended to int, so the unsigned shift plus the mask keeps only
                // the high nibble; for byte 0xA3 these two lines index the table at 10 and then 3,
                // always within its 16 entries.
                outChars[k++] = hexDigits[(byte0 >>> 4) & 0xf];
                outChars[k++] = hexDigits[byte0 & 0xf];
            }
            String string = new String(outChars);
            // A 16-byte digest yields 32 characters; indices 6 to 21 keep 16 of them, which come
            // from digest bytes 3 through 10.
            return string.substring(6, 22);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取UDI 生成唯一id
     */
    @SuppressLint("HardwareIds")
    public static String generateDeviceId() {
        final String prefix = "CLICK_";
        String id= Settings.Secure.getString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The result is the 6-character prefix plus the first 9 characters of that slice, 15
        // characters in all.
        return prefix + md5Short(id).substring(0,9);
    }


}
