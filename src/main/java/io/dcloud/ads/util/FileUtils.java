/*
 * Copies a file byte for byte and reports the outcome as a boolean instead of throwing.
 */
package io.dcloud.ads.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {
    public FileUtils() {
    }

    /**
     * Returns false when the source is missing, not a regular file or unreadable, or when any
     * exception occurs. The destination is created or overwritten, so a failure partway through
     * can leave it partly written.
     */
    public static boolean copyFile(String sourcePath, String destinationPath) {
        try {
            File file = new File(sourcePath);
            if (!file.exists()) {
                return false;
            } else if (!file.isFile()) {
                return false;
            } else if (!file.canRead()) {
                return false;
            } else {
                // Try-with-resources closes both streams on every path, including the early return
                // of true.
                try (FileInputStream fileInputStream = new FileInputStream(sourcePath);
                     FileOutputStream fileOutputStream = new FileOutputStream(destinationPath)) {
                    byte[] byteArray = new byte[1024];

                    int byteRead;
                    while(-1 != (byteRead = fileInputStream.read(byteArray))) {
                        fileOutputStream.write(byteArray, 0, byteRead);
                    }

                    fileOutputStream.flush();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
