/*
 * Holds two Robolectric tests. The first starts MainActivity, asks VivoSdkManager for the platform
 * code and checks the exact script the game view evaluated. The second runs a local HTTP server
 * with a 404 path and an OK path and points the "online_version_url" setting at each in turn. It
 * then checks that only the OK answer logs anything, and only its first line, under the tag
 * "返回数据：". It also checks the form body that sendHttps posted.
 */
package obtabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.xc.obtabex.vivo.R;

import obtabex.util.SettingSp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Jobs 7 and 10: the message to the game's JavaScript and the version query. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void platformCodeReachesTheGameView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VivoSdkManager.getInstance().sendPlatformCode();
        // This runs anything sendPlatformCode queued on the main looper before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView gameView = main.findViewById(R.id.game_view);
        // The message JSON {"msg":"platformCode","data":"vivo"} is quoted once more as a JS
        // string, so each of its quotes arrives escaped inside sendToJS("...").
        assertEquals("sendToJS(\"{\\\"msg\\\":\\\"platformCode\\\",\\\"data\\\":\\\"vivo\\\"}\")",
                shadowOf(gameView).getLastEvaluatedJavascript());
    }

    @Test
    public void versionQueryLogsTheFirstLineOfAnOkAnswerOnly() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        final String[] body = new String[1];
        final CountDownLatch missing = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            // The request body is kept so it can be decoded after the server stops.
            body[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A two-line answer shows that only the first line is logged.
            byte[] answer = "first line\nsecond line".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/missing", exchange -> {
            // A 404 with length -1 sends no body. The latch tells the test this request was
            // answered before the URL is switched.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            missing.countDown();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            SettingSp.getInstance().setStringValue("online_version_url", base + "/missing");
            VivoSdkManager.getInstance().sendHttps();
            // The request completes off the test thread, so the test waits up to 10 seconds for
            // the server to answer.
            assertTrue(missing.await(10, TimeUnit.SECONDS));

            SettingSp.getInstance().setStringValue("online_version_url", base + "/ok");
            VivoSdkManager.getInstance().sendHttps();
            long end = System.currentTimeMillis() + 10000;
            // The test polls the log for up to 10 seconds, because the answer is logged only after
            // the response arrives.
            while (ShadowLog.getLogsForTag("返回数据：").isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } finally {
            server.stop(0);
        }
        List<ShadowLog.LogItem> answers = ShadowLog.getLogsForTag("返回数据：");
        // Exactly one entry shows that the 404 answer logged nothing.
        assertEquals(1, answers.size());
        assertEquals("first line", answers.get(0).msg);

        assertTrue(body[0].startsWith("dataStr="));
        // The body is the form field "dataStr=", which is 8 characters, followed by URL-encoded
        // JSON. substring(8) strips the field name before decoding.
        JSONObject json = new JSONObject(URLDecoder.decode(body[0].substring(8), "UTF-8"));
        assertEquals("getOnlineVersion", json.getString("method"));
        JSONObject param = json.getJSONObject("bizParam");
        assertEquals("com.wbssg.wbssg.vivo", param.getString("packageName"));
        assertEquals(Build.VERSION.RELEASE, param.getString("androidVersion"));
        assertEquals(Build.MODEL, param.getString("model"));
    }
}
