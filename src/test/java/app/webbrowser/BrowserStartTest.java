/*
 * Robolectric tests for how BrowserActivity starts: the welcome countdown, direct loading of the
 * home page, engine choice, the address bar, URLs from intents and the event bus, handling of a
 * finished page, the saved text zoom and window settings. Each test sets AppConfig fields, starts
 * through Browsers.start and reads results from views and Robolectric shadows. ScriptRecorder
 * replaces the WebView shadow for the whole class, so every evaluated script is kept in one static
 * list.
 */
package app.webbrowser;

import static app.webbrowser.Browsers.engine;
import static app.webbrowser.Browsers.idle;
import static app.webbrowser.Browsers.loaded;
import static app.webbrowser.Browsers.shown;
import static app.webbrowser.Browsers.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.baidu.com.R;
import app.webbrowser.widget.BrowserWebView;

import config.AppConfig;
import events.Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserStartTest.ScriptRecorder.class)
public class BrowserStartTest {

    // remembers every script a page is given, not only the last
    @Implements(WebView.class)
    public static class ScriptRecorder extends ShadowWebView {
        /**
         * Static and shared by every test in the class; only the page-finished test clears it,
         * once per engine pass.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Calling super keeps ShadowWebView's own handling of the script as well.
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Trace: the countdown reads 3 at start and 2 after 1000 ms with nothing loaded; at 3500 ms
     * the welcome is gone, the website view is shown and the home URL was loaded with a query
     * string added after a question mark.
     */
    @Test
    public void welcomeCountsDownThenOpensTheHomePage() {
        BrowserActivity activity = start();
        assertTrue(shown(activity, R.id.divWelcome));
        assertEquals("3", activity.countdownView.getText().toString());
        idle(1000);
        assertEquals("2", activity.countdownView.getText().toString());
        assertEquals(null, loaded(activity));

        idle(2500);
        assertFalse(shown(activity, R.id.divWelcome));
        assertTrue(shown(activity, R.id.divWebsite));
        assertTrue(loaded(activity).startsWith(AppConfig.homeUrl + "?"));
    }

    /**
     * Tapping either the welcome image or the countdown skips the wait and loads the home page at
     * once.
     */
    @Test
    public void tappingTheWelcomeOpensTheHomePageAtOnce() {
        BrowserActivity activity = start();
        activity.findViewById(R.id.iv_welcome).performClick();
        assertFalse(shown(activity, R.id.divWelcome));
        assertTrue(loaded(activity).startsWith(AppConfig.homeUrl));

        BrowserActivity second = start();
        second.findViewById(R.id.counterDown).performClick();
        assertTrue(loaded(second).startsWith(AppConfig.homeUrl));
    }

    /**
     * This homeUrl already has a query, so the extra parameters are expected after an ampersand
     * instead of a question mark.
     */
    @Test
    public void withoutTheWelcomeTheHomePageOpensStraightAway() {
        AppConfig.showWelcome = false;
        AppConfig.homeUrl = "http://localhost/a?x=1";
        BrowserActivity activity = start();
        assertFalse(shown(activity, R.id.divWelcome));
        assertTrue(loaded(activity).startsWith("http://localhost/a?x=1&"));
    }

    /**
     * Passing true as the second start argument selects the x5 engine, which then becomes
     * currentView and loads the home page.
     */
    @Test
    public void x5EngineIsBuiltWhenItsCoreStarted() {
        AppConfig.showWelcome = false;
        BrowserActivity activity = start(null, true);
        assertTrue(activity.currentView instanceof BrowserWebView);
        assertEquals(activity.x5WebView, activity.currentView);
        assertTrue(loaded(activity).startsWith(AppConfig.homeUrl));
    }

    /**
     * The Enter key loads exactly the typed text, and a title later reported by the chrome client
     * replaces the address bar text.
     */
    @Test
    public void addressBarLoadsTheTypedUrlAndShowsTheTitle() {
        AppConfig.showWelcome = false;
        BrowserActivity activity = start();
        activity.searchText.setText("http://localhost/typed");
        activity.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://localhost/typed", loaded(activity));

        shadowOf(activity.systemWebView).getWebChromeClient().onReceivedTitle(activity.systemWebView, "Typed page");
        assertEquals("Typed page", activity.searchText.getText().toString());
    }

    /**
     * A VIEW intent at start, a later new intent and an Event posted on the default EventBus with
     * a URL as data each load their URL. Destroying the activity must unregister it from the bus.
     */
    @Test
    public void urlsFromIntentsAndTheEventBusLoad() {
        AppConfig.showWelcome = false;
        BrowserActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/given")), false);
        assertEquals("http://localhost/given", loaded(activity));

        Browsers.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/next")));
        assertEquals("http://localhost/next", loaded(activity));

        Event event = new Event(33221);
        event.data = "http://localhost/scanned";
        EventBus.getDefault().post(event);
        assertEquals("http://localhost/scanned", loaded(activity));

        Browsers.controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    /**
     * Both engines are expected to start with mixed content in compatibility mode.
     */
    @Test
    public void secureSitesRunNoScriptsThatCameOverHttp() {
        AppConfig.showWelcome = false;
        for (boolean x5 : new boolean[]{false, true}) {
            assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, engine(start(null, x5)).getSettings().getMixedContentMode());
        }
    }

    /**
     * For each engine, with two history entries and the second one finished, back is at full alpha
     * 255 and forward is dimmed to 120 as there is no later entry, pageScript is evaluated, and
     * the progress bar is still visible at 4900 ms but hidden by 5100 ms.
     */
    @Test
    public void finishedPageUpdatesButtonsRunsTheScriptAndHidesTheProgress() {
        AppConfig.showWelcome = false;
        AppConfig.pageScript = "document.title='x'";
        AppConfig.statusBarColor = "#123456";
        for (boolean x5 : new boolean[]{false, true}) {
            // Clearing on each pass keeps the contains check from passing on the previous engine's
            // script.
            ScriptRecorder.scripts.clear();
            BrowserActivity activity = start(null, x5);
            // statusBarColor is a hex string that start parses and applies to the window.
            assertEquals(Color.parseColor("#123456"), activity.getWindow().getStatusBarColor());
            WebView engine = engine(activity);
            shadowOf(engine).pushEntryToHistory("http://localhost/1");
            shadowOf(engine).pushEntryToHistory("http://localhost/2");
            activity.progressBar.setVisibility(android.view.View.VISIBLE);

            shadowOf(engine).getWebViewClient().onPageFinished(engine, "http://localhost/2");
            assertEquals(255, activity.backButton.getImageAlpha());
            assertEquals(120, activity.forwardButton.getImageAlpha());
            assertTrue(ScriptRecorder.scripts.contains("document.title='x'"));
            idle(4900);
            assertTrue(shown(activity, R.id.progressBar1));
            idle(200);
            assertFalse(shown(activity, R.id.progressBar1));
        }
    }

    /**
     * A saved zoom of 150 is applied as it is; a saved 30 is replaced by 100, and 100 is also
     * written back to the preferences.
     */
    @Test
    public void savedTextZoomIsAppliedAndATooSmallOneReset() {
        AppConfig.showWelcome = false;
        Context context = RuntimeEnvironment.getApplication();
        // The preferences are swapped before start so the values written here are the ones the
        // activity reads.
        AppConfig.preferences = context.getSharedPreferences("", Context.MODE_MULTI_PROCESS);
        AppConfig.preferences.edit().putInt("", 150).commit();
        assertEquals(150, start().systemWebView.getSettings().getTextZoom());

        AppConfig.preferences.edit().putInt("", 30).commit();
        assertEquals(100, start().systemWebView.getSettings().getTextZoom());
        assertEquals(100, AppConfig.preferences.getInt("", 0));
    }

    /**
     * Fullscreen adds FLAG_LAYOUT_NO_LIMITS and short-edges cutout mode, turning screenshots off
     * adds FLAG_SECURE, portraitOrientation as the string true locks portrait, and both bar flags
     * hide their bars.
     */
    @Test
    public void settingsTakeEffectAtStart() {
        AppConfig.fullscreen = true;
        AppConfig.portraitOrientation = "true";
        AppConfig.showTopBar = false;
        AppConfig.showBottomBar = false;
        AppConfig.allowScreenshots = false;
        BrowserActivity activity = start();
        int flags = activity.getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(shown(activity, R.id.topSearchBar));
        assertFalse(shown(activity, R.id.bottomNavigateBar));
    }
}
