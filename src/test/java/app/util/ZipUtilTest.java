/*
 * Checks ZipUtil against real files in a TemporaryFolder: zipping, listing entry names, reading
 * entry comments, full extraction and extraction by keyword. The zip and unzip calls report their
 * outcome through a callback, which the tests collect into a list. Each assertion therefore checks
 * both how many reports came and which flag each carried. Archives with folder entries are written
 * by hand with ZipOutputStream; the others come from ZipUtil itself and are read back with it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zy.click.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Building, listing and extracting archives with ZipUtil, and what its callbacks report.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {

    @Rule
    public final AppRule reset = new AppRule();
    /**
     * Each test gets a fresh directory that JUnit deletes afterwards, so paths never collide
     * between tests.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes UTF-8 text into the temporary folder and returns the file. It is used either as input
     * to zip or as a fake, corrupt archive.
     */
    private File textFile(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zippingIntoAMissingFolderReportsOnlyFailure() throws Exception {
        List<File> files = Collections.singletonList(textFile("a.txt", "a"));
        // The parent folder "missing" is never created, so opening the target file fails for both
        // calls.
        File target = new File(folder.getRoot(), "missing/out.zip");
        List<Boolean> results = new ArrayList<>();

        ZipUtil.zipFiles(files, target, results::add);
        ZipUtil.zipFilesWithComment(files, target, "comment", results::add);

        // Each call must report exactly once, with false. A true, or a second report from one
        // call, would change this list.
        assertEquals(Arrays.asList(false, false), results);
    }

    @Test
    public void unzippingACorruptArchiveReportsFailure() throws Exception {
        List<Boolean> results = new ArrayList<>();

        // Plain text has no zip structure, so extraction ends with a single failure report.
        ZipUtil.unzip(textFile("bad.zip", "not a zip"), new File(folder.getRoot(), "out").getPath(), results::add);

        assertEquals(Collections.singletonList(false), results);
    }

    @Test
    public void missingArchiveAndEntryWithoutCommentGiveNull() {
        // A missing archive gives null rather than an empty list. An entry created without a
        // comment also gives null.
        assertNull(ZipUtil.getEntryNames(new File(folder.getRoot(), "none.zip")));
        assertNull(ZipUtil.getComment(new ZipEntry("a.txt")));
    }

    @Test
    public void folderEntriesBecomeFoldersForTheFilesInThem() throws Exception {
        File archive = new File(folder.getRoot(), "docs.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // A name ending in "/" is a directory entry with no data. It is written before the
            // file that lives inside it.
            out.putNextEntry(new ZipEntry("docs/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("docs/a.txt"));
            out.write("a".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File output = new File(folder.getRoot(), "out");
        List<Boolean> results = new ArrayList<>();

        ZipUtil.unzip(archive, output.getPath(), results::add);

        assertEquals(Collections.singletonList(true), results);
        assertTrue(new File(output, "docs").isDirectory());
        // Extraction must create the folder from its entry and write the file's bytes beneath it.
        assertEquals("a", read(new File(output, "docs/a.txt")));
        File byKeyword = new File(folder.getRoot(), "byKeyword");
        // The keyword "docs" matches the entry path. The returned list holds only the extracted
        // file, not the folder entry.
        assertEquals(Collections.singletonList(new File(byKeyword, "docs/a.txt")),
                ZipUtil.unzipByKeyword(archive, byKeyword.getPath(), "docs"));
    }

    @Test
    public void chineseFileNamesSurviveZipAndUnzip() throws Exception {
        File archive = new File(folder.getRoot(), "data.zip");
        List<Boolean> results = new ArrayList<>();
        // The non-ASCII file name checks that entry names are written and read back in the same
        // encoding.
        ZipUtil.zipFiles(Collections.singletonList(textFile("数据.txt", "b")), archive, results::add);
        File output = new File(folder.getRoot(), "out");

        ZipUtil.unzip(archive, output.getPath(), results::add);

        // One true comes from zipping and then one from unzipping, in that order.
        assertEquals(Arrays.asList(true, true), results);
        assertEquals("b", read(new File(output, "数据.txt")));
        File byKeyword = new File(folder.getRoot(), "byKeyword");
        assertEquals(Collections.singletonList(new File(byKeyword, "数据.txt")),
                ZipUtil.unzipByKeyword(archive, byKeyword.getPath(), "数据"));
    }
}
