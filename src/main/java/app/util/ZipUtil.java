/*
 * Extracts zip archives into a directory, either in full or only the entries whose names contain a
 * keyword, lists entry names, and packs files into a new flat archive. Extraction resolves each
 * target path canonically and skips entries that would land outside the output directory. The
 * static cancelled flag is shared by every call: zipFiles checks it before each file and addToZip
 * between chunks, while extraction ignores it. Results reach callers through callbacks, a returned
 * list, or null on failure.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    /**
     * One mebibyte, used for every copy buffer and for the buffered streams.
     */
    private final static int BUFFER_SIZE = 1024 * 1024;
    /**
     * Stays set across calls until setCancelled(false), so a cancel also stops later zip
     * operations.
     */
    private static boolean cancelled = false;

    public interface ZipCallback {
        void onResult(boolean success);
    }

    /**
     * Opens the archive and returns its entry enumeration; a failure to open is printed and
     * rethrown.
     */
    public static Enumeration<?> getEntries(File zipFile) throws IOException {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return zip.entries();
    }

    /**
     * Returns names in archive order, an empty list for an empty archive, or null when the archive
     * cannot be opened.
     */
    public static ArrayList<String> getEntryNames(File zipFile) {
        ArrayList<String> ret = new ArrayList<>();
        Enumeration<?> items = null;
        try {
            items = getEntries(zipFile);
            while (items.hasMoreElements()) {
                ZipEntry item = (ZipEntry) items.nextElement();
                ret.add(getEntryName(item));
            }
        } catch (IOException e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * Returns null when the entry has no comment; otherwise converts it the same way getEntryName
     * does.
     */
    public static String getComment(ZipEntry item) {
        try {
            return item.getComment() == null ? null : new String(item.getComment().getBytes("GB2312"), "8859_1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the name as GB2312 bytes and reads them back as ISO-8859-1, one character per byte,
     * so a plain ASCII name comes back unchanged. Returns null if either charset is unavailable.
     */
    public static String getEntryName(ZipEntry item) {
        try {
            return new String(item.getName().getBytes("GB2312"), "8859_1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isCancelled() {
        return cancelled;
    }

    public static void setCancelled(boolean cancelled) {
        ZipUtil.cancelled = cancelled;
    }

    public interface UnzipCallback {
        void onResult(boolean success);
    }

    // 解压缩
    public static void unzip(File file, String ouputDirectory, UnzipCallback callback) {

        // Creates the output directory, with any missing parents, before any entry is written.
        File folder = new File(ouputDirectory);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        boolean success = false;
        try (ZipFile zipFile = new ZipFile(file)) {
            // ZipFile gives entry names as decoded text, so the paths are built from them as they
            // are. baseDir and targetFile are built the same way so that they compare in one form.
            File baseDir = new File(ouputDirectory + File.separator);
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File targetFile = new File(ouputDirectory + File.separator + entry.getName());
                // Skips entries whose path resolves outside the output directory, e.g. "../x",
                // which would land in its parent.
                if (!isInsideDirectory(baseDir, targetFile)) {
                    continue;
                }
                // A directory entry only creates the folder; its files come as separate entries.
                if (entry.isDirectory()) {
                    targetFile.mkdirs();
                    continue;
                }
                InputStream inputStream = zipFile.getInputStream(entry);
                // Parent folders are created here because a file entry can appear without its
                // directory entry.
                if (!targetFile.exists()) {
                    File dir = targetFile.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    targetFile.createNewFile();
                }
                FileOutputStream outputStream = new FileOutputStream(targetFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int num;
                // Copies in buffer-sized chunks until read reports no more bytes, overwriting any
                // existing file.
                while ((num = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, num);
                }
                inputStream.close();
                outputStream.close();
            }
            // Reached only when every entry was handled without an exception.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and after an exception alike, so the callback receives false
            // after any exception.
            if (callback != null) {
                callback.onResult(success);
            }
        }
    }

    /**
     * Extracts only the entries whose raw name contains keyword and returns the files written, not
     * the directories created; returns null on any exception. Unlike unzip, it creates the output
     * directory with mkdir, one level only.
     */
    public static ArrayList<File> unzipByKeyword(File file, String ouputDirectory, String keyword) {
        ArrayList<File> ret = new ArrayList<>();
        File folder = new File(ouputDirectory);
        if (!folder.exists()) {
            folder.mkdir();
        }
        try (ZipFile zipFile = new ZipFile(file)) {
            File baseDir = new File(ouputDirectory + File.separator);
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().contains(keyword)) {
                    File targetFile = new File(ouputDirectory + File.separator + entry.getName());
                    if (!isInsideDirectory(baseDir, targetFile)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        targetFile.mkdirs();
                        continue;
                    }
                    InputStream inputStream = zipFile.getInputStream(entry);
                    if (!targetFile.exists()) {
                        File dir = targetFile.getParentFile();
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        targetFile.createNewFile();
                    }
                    FileOutputStream outputStream = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int num;
                    while ((num = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, num);
                    }
                    inputStream.close();
                    outputStream.close();
                    ret.add(targetFile);
                }
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * stops a sibling with a longer name from matching: base "/data/out" becomes "/data/out/", so
     * "/data/outside/x" is rejected.
     */
    private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Adds one regular file as an entry named relativeDir plus its name, e.g. "notes/a.txt" for
     * relativeDir "notes", or just "a.txt" when relativeDir is empty. Directories add nothing.
     * Exceptions, including a duplicate entry name, are swallowed, so that file is left out and
     * the caller carries on.
     */
    private static void addToZip(File file, ZipOutputStream zipOutputStream, String relativeDir) {
        try {
            String relativePath = relativeDir + (relativeDir.trim().length() == 0 ? "" : File.separator) + file.getName();

            if (!file.isDirectory()) {
                byte[] data = new byte[BUFFER_SIZE];
                int size;
                BufferedInputStream origin = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
                ZipEntry entry = new ZipEntry(relativePath);

                zipOutputStream.putNextEntry(entry);
                // A cancel stops the copy mid-file; the entry is still closed, so it holds only
                // the bytes written so far.
                while ((size = origin.read(data)) != -1 && !cancelled) {
                    zipOutputStream.write(data, 0, size);
                }
                origin.close();
                zipOutputStream.flush();
                zipOutputStream.closeEntry();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes each file at the archive root and checks the cancel flag before each one. The handler
     * gets false once after an exception, or true once when the stream closes normally, a cancel
     * included.
     */
    public static void zipFiles(Collection<File> files, File targetZipFile, ZipCallback resultHandler) {
        boolean success = false;
        try {
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetZipFile), BUFFER_SIZE));
            for (File file : files) {
                LogUtils.log("ZipUtilOld", file.getAbsolutePath());
                if (cancelled) {
                    break;
                } else {
                    addToZip(file, zipOutputStream, "");
                }
            }
            zipOutputStream.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (resultHandler != null) {
                resultHandler.onResult(false);
            }
        } finally {
            if (resultHandler != null && success) {
                resultHandler.onResult(true);
            }
        }
    }

    /**
     * Same as zipFiles but with an archive comment; the cancel flag is checked only inside
     * addToZip, between chunks.
     */
    public static void zipFilesWithComment(Collection<File> files, File targetZipFile, String zipComment, ZipCallback resultHandler) {
        boolean success = false;
        try {
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetZipFile), BUFFER_SIZE));
            for (File file : files) {
                addToZip(file, zipOutputStream, "");
            }
            // The comment has to be set before close, which writes it with the archive's central
            // directory.
            zipOutputStream.setComment(zipComment);
            zipOutputStream.close();
            success = true;
        } catch (Exception e) {
            if (resultHandler != null) {
                resultHandler.onResult(false);
            }
            e.printStackTrace();
        } finally {
            if (resultHandler != null && success) {
                resultHandler.onResult(true);
            }
        }
    }

}
