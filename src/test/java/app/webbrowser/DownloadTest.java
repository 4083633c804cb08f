package app.webbrowser;

import static app.webbrowser.Browsers.await;
import static app.webbrowser.Browsers.engine;
import static app.webbrowser.Browsers.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.net.Uri;

import app.baidu.com.R;
import app.web.SystemJsBridge;
import app.web.X5JsBridge;

import config.AppConfig;
import files.FileUtils;
import stats.Counters;
import task.LoadRunnable;
import util.DisplayInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    static BrowserActivity startWeb(boolean x5) {
        AppConfig.showWelcome = false;
        return start(null, x5);
    }

    static String toastAfterDownloadLink(BrowserActivity activity) {
        ShadowToast.reset();
        shadowOf(engine(activity)).getDownloadListener().onDownloadStart("http://localhost/file.zip", "", "", "", 0);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadLinksReachTheDownloadCheckInBothEngines() throws Exception {
        for (boolean x5 : new boolean[]{false, true}) {
            BrowserActivity activity = startWeb(x5);
            assertEquals(activity.getString(R.string.ylyt), toastAfterDownloadLink(activity));
        }
    }

    @Test
    public void downloadsTurnedOffAreRefused() throws Exception {
        BrowserActivity activity = startWeb(false);
        AppConfig.allowDownloads = false;
        assertEquals(activity.getString(R.string.zzek), toastAfterDownloadLink(activity));
    }

    @Test
    public void loadRunnableHandsTheUrlToTheDownloadManager() {
        BrowserActivity activity = startWeb(false);
        String url = "http://localhost/get?id=7";
        DisplayInfo.put(url, "attachment; filename=\"report.pdf\"");
        new LoadRunnable(activity, activity, url, 3).run();

        ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, manager.getRequestCount());
        DownloadManager.Request request = manager.getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        assertEquals("report.pdf", shadowOf(request).getDestination().getLastPathSegment());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("report.pdf"));
    }

    @Test
    public void bridgeSavesADataUrlUnderTheGivenName() throws Exception {
        ShadowEnvironment.addExternalDir("storage");
        for (boolean x5 : new boolean[]{false, true}) {
            BrowserActivity activity = startWeb(x5);
            Object bridge = shadowOf(engine(activity)).getJavascriptInterface("");
            int saved = Counters.count;
            if (x5) {
                ((X5JsBridge) bridge).down("hello.txt", "data:text/plain;base64,SGVsbG8=");
                ((X5JsBridge) bridge).getSource("true");
            } else {
                ((SystemJsBridge) bridge).down("hello.txt", "data:text/plain;base64,SGVsbG8=");
                ((SystemJsBridge) bridge).getSource("false");
            }
            assertEquals(x5, SdkApplication.debugMode);
            String toast = ShadowToast.getTextOfLatestToast();
            File file = new File(toast.substring(activity.getString(R.string.qj3r).indexOf('%')));
            try {
                assertEquals("Hello", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                assertEquals(saved + 1, Counters.count);
            } finally {
                assertTrue(file.delete());
            }
            assertFalse(new File("hello.txt").exists());
        }
    }

    @Test
    public void fileTypeComesFromTheFirstBytes() throws Exception {
        File file = File.createTempFile("download", null);
        String[][] cases = {{"\u0089PNG\r\n", "png"}, {"\u00ff\u00d8\u00ff\u00e0", "jpg"}, {"GIF89a", "gif"},
                {"%PDF-1.7", "pdf"}, {"PK\u0003\u0004", "zip"}, {"plain text", "bin"}, {"", "bin"}};
        for (String[] c : cases) {
            Files.write(file.toPath(), c[0].getBytes(StandardCharsets.ISO_8859_1));
            assertEquals(c[0], c[1], FileUtils.detectExtension(file));
        }
        file.delete();
    }
}
