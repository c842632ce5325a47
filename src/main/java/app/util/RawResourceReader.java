/*
 * Reads a raw app resource through MyApp's context and returns it as text line by line.
 */
package app.util;

import com.zy.click.App.MyApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {
    public static String readRawResource(int mRawResId) {
        try (InputStream inputStream = MyApp.getContext().getResources().openRawResource(mRawResId)) {
            return readStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null signals that the resource could not be opened or read.
        return null;
    }

    private static String readStream(InputStream inputStream) throws Exception {
        BufferedReader reader =
                new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer data = new StringBuffer("");
        String line = null;
        while ((line = reader.readLine()) != null) {
            // Each line gets "\n", the last one too, so "a\r\nb" becomes "a\nb\n". The bytes are
            // decoded with the platform default charset.
            data.append(line).append("\n");
        }
        return data.toString();
    }
}
