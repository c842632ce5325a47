/*
 * Converts between Base64 text, strings and files, formats file sizes for display and reads text
 * files into one string. The methods are static and share no state. The Base64 string decoders
 * fall back to 0 or an empty string, while writeBase64ToFile and fileToBase64 let exceptions reach
 * the caller.
 */
package app.util;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class FileCodec {
    /**
     * Decodes the whole text and writes the bytes to desFileName, replacing any existing file;
     * errors propagate to the caller.
     */
    public static void writeBase64ToFile(String base64Data, String desFileName) throws Exception {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        FileOutputStream fos = new FileOutputStream(desFileName);
        fos.write(bytes);
        fos.close();
    }

    /**
     * Returns 0 when the input is not Base64 or the decoded text is not an integer, e.g. "abc".
     */
    public static int decodeBase64Int(String strBase64) {
        int result;
        try {
            // NumberFormatException extends IllegalArgumentException, so this one catch covers
            // both bad Base64 and decoded text that is not an integer.
            result = Integer.parseInt(new String(Base64.decode(strBase64, Base64.DEFAULT)));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * Decodes into a string in the platform default charset; invalid Base64 yields an empty
     * string.
     */
    public static String decodeBase64(String strBase64) {
        String result;
        try {
            result = new String(Base64.decode(strBase64, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static String encodeBase64(String strText) {
        // NO_WRAP keeps the result on one line, unlike DEFAULT, which inserts line breaks.
        return Base64.encodeToString(strText.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Reads the file with one read call into a buffer sized from its length, then encodes it
     * without line breaks; a missing file throws.
     */
    public static String fileToBase64(String fileName) throws Exception {
        File file = new File(fileName);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * Picks the largest binary unit the size reaches and prints two decimals: 1536 bytes gives
     * "1.50KB", while 500 bytes gives "500B". A directory yields an empty string and a missing
     * path "0BT".
     */
    public static String formatFileSize(File file) {
        if (file.exists() && file.isFile()) {
            long fs = file.length();
            DecimalFormat df = new DecimalFormat("#.00");
            String ret;
            if (fs < 1024) {
                ret = new DecimalFormat("#").format(fs) + "B";
            } else if (fs < 1048576) /*(1048576=1024*1024)*/ {
                ret = df.format(fs / 1024.0) + "KB";
            } else if (fs < 1073741824) /*(1073741824=1024*1024*1024)*/ {
                ret = df.format(fs / 1048576.0) + "MB";
            } else {
                ret = df.format(fs / 1073741824.0) + "GB";
            }
            return ret;
        } else if (file.exists() && file.isDirectory()) {
            return "";
        } else {
            return "0BT";
        }
    }

    /**
     * Joins all lines without separators, so "a\nb" reads as "ab". Returns null for a missing
     * file; on a read error it returns the lines read so far.
     */
    public static String readFileContent(File file) {
        if (!file.exists()) {
            return null;
        }
        String ret = "";
        FileInputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String aLine = null;
            while ((aLine = reader.readLine()) != null) {
                ret += aLine;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the stream it wraps; any failure here is printed and
            // ignored.
            try {
                reader.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Behaves exactly like readFileContent.
     */
    public static String readTextFile(File file) {
        if (!file.exists()) {
            return null;
        }
        String ret = "";
        FileInputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String aLine = null;
            while ((aLine = reader.readLine()) != null) {
                ret += aLine;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
