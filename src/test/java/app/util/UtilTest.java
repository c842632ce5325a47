/*
 * Checks four small helpers under Robolectric: a filter that keeps a typed number within a range,
 * a random integer helper, a singleton tip dialog, and an HTTP POST helper. Each test builds its
 * own inputs, and AppRule resets app state between tests. The POST test runs a loopback
 * HttpServer, so the request really crosses a socket and the answer comes back through real HTTP
 * headers.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.zy.click.AppRule;
import com.zy.click.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The small helpers of app.util: the number range filter, random offsets, the tip dialog and the
 * OCR request.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Rule
    public final AppRule reset = new AppRule();

    @Test
    public void rangeFilterChecksTheTextTheEditLeaves() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // The filter judges the whole text an edit would leave, not just the characters typed, so
        // each step below is traced against the range 1 to 20.
        editText.setFilters(new InputFilter[]{new RangeInputFilter(1, 20)});
        editText.setText("5");
        Editable text = editText.getText();

        // Putting "1" before "5" leaves 15, which is inside 1..20, so the edit is kept.
        text.insert(0, "1");
        assertEquals("15", text.toString());
        // Replacing both characters with "7" leaves 7, also inside the range.
        text.replace(0, 2, "7");
        assertEquals("7", text.toString());
        text.replace(0, 1, "1");
        // The text is now "1", and a "3" in front would make 31, which is above 20, so the edit is
        // refused and "1" stays.
        text.insert(0, "3");
        assertEquals("1", text.toString());
    }

    @Test
    public void randomIntReachesItsMaximum() {
        boolean maxSeen = false;
        // The loop stops at the first 1 or after 200 draws. The flag can only become true if the
        // upper bound is reachable, which is what the test checks.
        for (int i = 0; i < 200 && !maxSeen; i++) {
            maxSeen = RandomUtil.randomInt(0, 1) == 1;
        }
        assertTrue(maxSeen);
    }

    @Test
    public void tipShownFromTheConfirmOfAnotherStaysOpen() {
        DialogUtil util = DialogUtil.getInstance();
        // The confirm action of the first tip opens a second tip through the same singleton. The
        // second tip must survive the first tip closing.
        util.showSureTip(RuntimeEnvironment.getApplication(), "1", "first", -1,
                () -> util.showSureTip(RuntimeEnvironment.getApplication(), "2", "second", -1, () -> {
                }));
        Dialog first = ShadowDialog.getLatestDialog();

        // Confirming closes the first dialog and runs its action, which shows the second one.
        first.findViewById(R.id.tv_sure).performClick();

        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void postRequestReadsTheAnswerOfAServerThatCompressesWhenOffered() throws Exception {
        byte[] answer = "{\"words\":\"京A12345\"}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String offered = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            // The server compresses only when the request offers gzip. Either way the returned
            // string must equal the plain JSON, so a compressed answer has to be inflated by
            // postRequest.
            boolean gzip = offered != null && offered.contains("gzip");
            if (gzip) {
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            // A length of 0 selects chunked transfer, because the compressed size is not known
            // until the body has been written.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream body = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/aidemo";
            assertEquals(new String(answer, StandardCharsets.UTF_8), OcrUtil.postRequest(url, "image=x"));
        } finally {
            // Delay 0 closes the server at once, even when the assertion above fails.
            server.stop(0);
        }
    }
}
