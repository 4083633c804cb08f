/*
 * Builds the activity named by the package's launch intent, lets its main looper run four seconds
 * of simulated time, then, if the system WebView recorded a URL, fetches that page over HTTP and
 * feeds its title and page-finished callbacks back to the app. It then prints the engine, panel
 * visibility, address bar text, loaded URL and any dialog still showing. Nothing is asserted, so
 * the printed lines are the whole result.
 */
package app.webbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;


import app.baidu.com.R;
import app.browser.MessageDialog;

import config.AppConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Starts the app in its host, Robolectric, as Android does, and prints what the screen holds.
// Run: mvn -q test -Dtest=Launcher [-Durl=http://localhost:PORT/]
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The override goes into AppConfig.homeUrl before the activity is built, so the start-up
        // that follows sees it.
        if (System.getProperty("url") != null) {
            AppConfig.homeUrl = System.getProperty("url");
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launcher entry; asSubclass throws ClassCastException
        // if it is not a BrowserActivity.
        Class<? extends BrowserActivity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(BrowserActivity.class);
        BrowserActivity activity = Robolectric.buildActivity(start, launch).setup().get();
        // Advances the paused main looper by four seconds, running the delayed tasks that start-up
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        WebView webView = activity.systemWebView;
        // When the X5 engine is in use, systemWebView is null, and no page is fetched.
        String loaded = webView == null ? null : shadowOf(webView).getLastLoadedUrl();
        if (loaded != null) {
            // the host's part: fetch the page and report it to the app as the web engine would
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(loaded).openConnection();
                String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                // Non-greedy with DOTALL, it takes the first title even if it spans lines; with no
                // title, the URL itself is reported as the title.
                Matcher title = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(page);
                System.out.println("home page loaded from " + loaded + " (HTTP " + connection.getResponseCode() + ")");
                shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.find() ? title.group(1).trim() : loaded);
                shadowOf(webView).getWebViewClient().onPageFinished(webView, loaded);
                // Runs the tasks those callbacks posted, so the printed state reflects them.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Exception e) {
                // A failed fetch is printed, not thrown, so the report below still prints.
                System.out.println("home page " + loaded + " could not be fetched: " + e);
            }
        }
        System.out.println("engine: " + (activity.currentView == null ? "none" : activity.currentView.getClass().getSimpleName()));
        System.out.println("welcome panel: " + shown(activity, R.id.divWelcome) + ", agreement: " + shown(activity, R.id.iv_Law)
                + ", website panel: " + shown(activity, R.id.divWebsite));
        System.out.println("address bar: " + activity.searchText.getText());
        System.out.println("web view loaded: " + loaded);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, hence the isShowing check.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + (dialog instanceof MessageDialog ? ((MessageDialog) dialog).message
                    : dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : dialog));
        }
    }

    /**
     * isShown also needs every ancestor to be visible, not just the view itself.
     */
    private static String shown(BrowserActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? "shown" : "hidden";
    }
}
