/*
 * Robolectric tests that drive BrowserActivity and FileChooserActivity through dialogs, the
 * toolbar, chrome-client callbacks and start-up checks, on both the system WebView engine and the
 * x5 engine. Each test sets AppConfig fields first, starts an activity through Browsers.start or
 * startWeb, then calls the chrome client or clicks views and reads the outcome back through
 * Robolectric shadows. One Calls object is passed wherever a page callback is expected, so a
 * single log keeps the order of the answers. Dialogs are found as the newest one shown, so each
 * click helper must run right after the step that opened its dialog.
 */
package app.webbrowser;

import static app.webbrowser.Browsers.await;
import static app.webbrowser.Browsers.engine;
import static app.webbrowser.Browsers.idle;
import static app.webbrowser.Browsers.loaded;
import static app.webbrowser.Browsers.shown;
import static app.webbrowser.Browsers.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.baidu.com.R;
import app.browser.MessageDialog;
import app.web.BrowserChromeClient;
import app.web.X5ChromeClient;
import app.webbrowser.core.widget.X5WebView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.umeng.commonsdk.UMConfigure;

import config.AppConfig;
import util.PreferenceStore;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {

    // what a page's callbacks were handed
    static final class Calls implements com.tencent.smtt.export.external.interfaces.JsResult, GeolocationPermissionsCallback,
            IX5WebChromeClient.CustomViewCallback, WebChromeClient.CustomViewCallback,
            android.webkit.ValueCallback, com.tencent.smtt.sdk.ValueCallback {
        /**
         * Every callback method appends one entry here, in call order, so a test can compare the
         * whole sequence or read only the newest entry through last().
         */
        final List<Object> log = new ArrayList<>();

        public void cancel() { log.add("cancel"); }
        public void confirm() { log.add("confirm"); }
        /**
         * Joins the origin and the allow flag as text with no separator, so granting an origin
         * logs the origin string with true appended; retain is not logged.
         */
        public void invoke(String origin, boolean allow, boolean retain) { log.add(origin + allow); }
        public void onCustomViewHidden() { log.add("hidden"); }
        /**
         * A Uri array is reduced to its first element, so the multi-file and single-value chooser
         * paths log the same Uri. Any other value, null included, is logged as it is, and an empty
         * array would throw.
         */
        public void onReceiveValue(Object value) { log.add(value instanceof Uri[] ? ((Uri[]) value)[0] : value); }
        /**
         * Throws IndexOutOfBoundsException when nothing has been logged yet, so call it only after
         * a callback has fired.
         */
        Object last() { return log.get(log.size() - 1); }
    }

    /**
     * Turns the welcome screen off before starting, so the page loads without waiting for the
     * countdown; x5 chooses the x5 engine over the system WebView.
     */
    static BrowserActivity startWeb(boolean x5) {
        AppConfig.showWelcome = false;
        return start(null, x5);
    }

    static BrowserChromeClient chrome(BrowserActivity activity) {
        // The system engine's client is read from the Robolectric WebView shadow, and the cast
        // fails if the activity registered any other client type.
        return (BrowserChromeClient) shadowOf(activity.systemWebView).getWebChromeClient();
    }

    static X5ChromeClient x5Chrome(BrowserActivity activity) {
        // The x5 view hands out its client directly, so no shadow is needed.
        return (X5ChromeClient) activity.x5WebView.getWebChromeClient();
    }

    static void click(int button) {
        // Acts on the newest AlertDialog only and then calls idle(0), so it must follow the step
        // that opened that dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    static void clickMessageDialog(int id) {
        // Unlike click, this takes the newest dialog of any kind, finds the button by view id and
        // does not call idle afterwards.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * With consent required, disagreeing finishes the activity. Otherwise the consent panel
     * replaces the countdown and nothing loads even after 4000 ms; the two links load their URLs
     * into the welcome WebView with a close button, and agreeing hides the panel and opens the
     * home page. After PreferenceStore.load, a further start skips the panel and shows the
     * countdown, so the agreement is expected to persist.
     */
    @Test
    public void consentPanelLinksDisagreeAndAgree() {
        AppConfig.requirePrivacyConsent = true;
        BrowserActivity refused = start();
        refused.findViewById(R.id.tv_disagree).performClick();
        assertTrue(refused.isFinishing());

        AppConfig.requirePrivacyConsent = true;
        BrowserActivity activity = start();
        assertTrue(shown(activity, R.id.iv_Law));
        assertFalse(shown(activity, R.id.counterDown));
        idle(4000);
        assertNull(loaded(activity));

        activity.findViewById(R.id.linkLaws).performClick();
        assertEquals(AppConfig.lawUrl, shadowOf(activity.welcomeWebView).getLastLoadedUrl());
        activity.findViewById(R.id.linkPrivate).performClick();
        assertEquals(AppConfig.privacyUrl, shadowOf(activity.welcomeWebView).getLastLoadedUrl());
        assertTrue(shown(activity, R.id.hhbg) && shown(activity, R.id.btnCloseWeb));
        activity.findViewById(R.id.btnCloseWeb).performClick();
        assertFalse(shown(activity, R.id.hhbg) || shown(activity, R.id.btnCloseWeb));

        activity.findViewById(R.id.tv_agree).performClick();
        assertFalse(shown(activity, R.id.iv_Law));
        assertTrue(loaded(activity).startsWith(AppConfig.homeUrl));

        PreferenceStore.load(activity);
        AppConfig.requirePrivacyConsent = true;
        BrowserActivity next = start();
        assertFalse(shown(next, R.id.iv_Law));
        assertTrue(shown(next, R.id.counterDown));
    }

    /**
     * Two pushed history entries give the engine somewhere to go back and forward. Clicks and the
     * back key are counted by the shadow's goBack and goForward counters, so the second goBack
     * comes from onBackPressed.
     */
    @Test
    public void toolbarNavigatesGoesHomeAndShowsMore() {
        BrowserActivity activity = startWeb(false);
        WebView web = activity.systemWebView;
        shadowOf(web).pushEntryToHistory("http://localhost/1");
        shadowOf(web).pushEntryToHistory("http://localhost/2");
        activity.backButton.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Full alpha, 255, marks the forward button as enabled once the engine has gone back.
        assertEquals(255, activity.forwardButton.getImageAlpha());
        activity.forwardButton.performClick();
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        activity.onBackPressed();
        assertEquals(2, shadowOf(web).getGoBackInvocations());

        activity.loadUrl("http://localhost/elsewhere");
        // The home button must reload activity.url, not the page loaded just before it.
        activity.homeButton.performClick();
        assertEquals(activity.url, loaded(activity));

        activity.moreButton.performClick();
        assertTrue(activity.moreMenu.isShowing());
        // Choosing the landscape-video entry both switches the orientation and dismisses the more
        // menu.
        activity.moreMenu.getContentView().findViewById(R.id.tv_landVideo).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertFalse(activity.moreMenu.isShowing());
    }

    @Test
    public void exitAsksFirst() {
        BrowserActivity activity = startWeb(false);
        // Resetting startTime to 0 before the press means the first press only shows the h2_m
        // toast and leaves the activity running.
        BrowserActivity.startTime = 0;
        activity.exitButton.performClick();
        assertEquals(activity.getString(R.string.h2_m), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With confirmExitDialog on, the back key opens a MessageDialog and only its sure button
        // finishes the activity.
        AppConfig.confirmExitDialog = true;
        activity.onBackPressed();
        clickMessageDialog(R.id.sure);
        assertTrue(activity.isFinishing());
    }

    /**
     * On the system engine, confirming through the MessageDialog sets the JsResult to true and
     * cancelling an alert marks it cancelled. On x5 one Calls object answers both dialogs, so its
     * log must read confirm then cancel, in that order.
     */
    @Test
    public void javaScriptDialogsAnswerThePage() {
        // The no-op receiver lets the JsResult record confirm or cancel without a real page to
        // notify.
        JsResult confirmed = new JsResult(r -> { });
        JsResult cancelled = new JsResult(r -> { });
        BrowserActivity activity = startWeb(false);
        chrome(activity).onJsConfirm(activity.systemWebView, "", "Sure?", confirmed);
        assertEquals("Sure?", ((MessageDialog) ShadowDialog.getLatestDialog()).message);
        clickMessageDialog(R.id.sure);
        assertTrue(confirmed.getResult());
        chrome(activity).onJsAlert(activity.systemWebView, "", "Hi", cancelled);
        clickMessageDialog(R.id.cancel);
        assertTrue(shadowOf(cancelled).wasCancelled());

        Calls calls = new Calls();
        BrowserActivity x5 = startWeb(true);
        x5Chrome(x5).onJsAlert(x5.x5WebView, "", "Hi", calls);
        clickMessageDialog(R.id.sure);
        x5Chrome(x5).onJsConfirm(x5.x5WebView, "", "Sure?", calls);
        clickMessageDialog(R.id.cancel);
        assertEquals(List.of("confirm", "cancel"), calls.log);
    }

    /**
     * Clicks a list item in the newest AlertDialog, takes the activity that item started for a
     * result and feeds the given result back. If the item started no activity, the request is null
     * and this throws.
     */
    static void pick(BrowserActivity activity, int item, int resultCode, Intent data) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
    }

    /**
     * Trace of the shared log: item 1 with data logs the file, item 0 logs activity.cameraUri, a
     * cancelled pick logs null, x5 openFileChooser logs the file, cancelling the chooser dialog
     * logs null, and item 2 logs null without starting any activity.
     */
    @Test
    public void uploadHandsThePickedFileOrNothingToThePage() {
        Uri file = Uri.parse("content://files/1");
        Calls calls = new Calls();
        BrowserActivity activity = startWeb(false);
        chrome(activity).onShowFileChooser(activity.systemWebView, calls, null);
        pick(activity, 1, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, calls.last());
        chrome(activity).onShowFileChooser(activity.systemWebView, calls, null);
        // Item 0 returns no data, yet the page is expected to get the camera Uri the activity
        // prepared.
        pick(activity, 0, Activity.RESULT_OK, null);
        assertEquals(activity.cameraUri, calls.last());
        chrome(activity).onShowFileChooser(activity.systemWebView, calls, null);
        pick(activity, 1, Activity.RESULT_CANCELED, null);
        assertNull(calls.last());

        BrowserActivity x5 = startWeb(true);
        x5Chrome(x5).openFileChooser(calls, "", "");
        pick(x5, 1, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, calls.last());
        x5Chrome(x5).onShowFileChooser(x5.x5WebView, calls, null);
        // Dismissing the chooser without choosing anything must still answer the page, with null.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(0);
        assertNull(calls.last());
        x5Chrome(x5).onShowFileChooser(x5.x5WebView, calls, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertNull(calls.last());
        // Six entries mean each of the six chooser calls was answered exactly once.
        assertEquals(6, calls.log.size());
    }

    /**
     * The activity loads the URL from its VIEW intent into an X5WebView placed as the first child
     * of the content view. openFileChooser then starts a GET_CONTENT picker, and the result
     * delivered back reaches the callback as the only logged value.
     */
    @Test
    public void fileChooserActivityHandsThePickedFileToThePage() {
        Uri file = Uri.parse("content://files/2");
        FileChooserActivity activity = Robolectric.buildActivity(FileChooserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/upload"))).setup().get();
        X5WebView web = (X5WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The loaded URL is read from the WebView that the X5WebView returns from getView.
        assertEquals("http://localhost/upload", shadowOf((WebView) web.getView()).getLastLoadedUrl());

        Calls calls = new Calls();
        web.getWebChromeClient().openFileChooser(calls, "", "");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(List.of(file), calls.log);
    }

    /**
     * For each engine, showing a custom view attaches it to the decor view, hides the top search
     * bar and opens the more menu; after 1500 ms the activity is in landscape and the menu then
     * closes. Hiding the view calls onCustomViewHidden once and restores portrait and the top bar.
     */
    @Test
    public void fullscreenVideoTurnsAndComesBack() {
        for (boolean x5 : new boolean[]{false, true}) {
            BrowserActivity activity = startWeb(x5);
            Calls calls = new Calls();
            View video = new View(activity);
            if (x5) {
                x5Chrome(activity).onShowCustomView(video, calls);
            } else {
                chrome(activity).onShowCustomView(video, calls);
            }
            assertEquals(activity.getWindow().getDecorView(), video.getParent());
            assertFalse(shown(activity, R.id.topSearchBar));
            assertTrue(activity.moreMenu.isShowing());
            idle(1500);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            await(() -> !activity.moreMenu.isShowing());
            assertFalse(activity.moreMenu.isShowing());

            if (x5) {
                x5Chrome(activity).onHideCustomView();
            } else {
                chrome(activity).onHideCustomView();
            }
            assertEquals(List.of("hidden"), calls.log);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            assertTrue(shown(activity, R.id.topSearchBar));
        }

        // With portraitOrientation set to the string false, leaving fullscreen through the back
        // key clears SdkApplication.videoFullscreen but keeps landscape, while the top bar still
        // comes back.
        AppConfig.portraitOrientation = "false";
        BrowserActivity activity = startWeb(false);
        chrome(activity).onShowCustomView(new View(activity), new Calls());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(SdkApplication.videoFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(shown(activity, R.id.topSearchBar));
    }

    /**
     * Both engines grant exactly the resources the page asked for, so the shared list holds video,
     * then audio. For geolocation the x5 client answers the callback at once with true and also
     * shows a dialog with the origin's host; pressing sure answers a second time, giving two equal
     * entries.
     */
    @Test
    public void pagePermissionRequestsAndGeolocationAreGranted() {
        List<String> granted = new ArrayList<>();
        BrowserActivity activity = startWeb(false);
        chrome(activity).onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted.addAll(List.of(resources)); }
            public void deny() { }
        });
        assertEquals(List.of(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted);

        BrowserActivity x5 = startWeb(true);
        x5Chrome(x5).onPermissionRequest(new com.tencent.smtt.export.external.interfaces.PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return new String[]{RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { granted.addAll(List.of(resources)); }
            public void deny() { }
        });
        // Index 1, because the system-engine grant already added entry 0.
        assertEquals(PermissionRequest.RESOURCE_AUDIO_CAPTURE, granted.get(1));

        Calls calls = new Calls();
        x5Chrome(x5).onGeolocationPermissionsShowPrompt("http://maps.localhost", calls);
        assertEquals(List.of("http://maps.localhosttrue"), calls.log);
        assertEquals("maps.localhost", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        clickMessageDialog(R.id.sure);
        assertEquals(List.of("http://maps.localhosttrue", "http://maps.localhosttrue"), calls.log);
    }

    /**
     * With the notice and every permission flag on, start shows the notice, whose positive button
     * loads noticeUrl; the analytics init count rises by one and a permission request with code 1
     * asks for six permissions. As noticeDismissible is false, the negative button on the next
     * start's dialog finishes that activity.
     */
    @Test
    public void startUpNoticePermissionsAndAnalytics() {
        AppConfig.showNotice = true;
        AppConfig.noticeMessage = "News";
        AppConfig.noticeUrl = "http://localhost/notice";
        AppConfig.noticeDismissible = false;
        AppConfig.permissionFlags = "true,true,true,true";
        AppConfig.umengAppKey = "key";
        // The counter is read before start so the check is relative and does not depend on earlier
        // tests.
        int inits = UMConfigure.initCount;
        BrowserActivity activity = startWeb(false);
        assertEquals("News", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://localhost/notice", loaded(activity));
        assertEquals(inits + 1, UMConfigure.initCount);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(6, request.requestedPermissions.length);

        BrowserActivity closed = startWeb(false);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(closed.isFinishing());
    }

    /**
     * A local HttpServer serves the update JSON. With forceUpdate the dialog is not cancelable and
     * its negative button is hidden, and the positive button loads the new version's URL.
     */
    @Test
    public void updateCheckOffersANewVersion() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // updateUrl.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/update", exchange -> {
            byte[] body = "{\"versionName\":\"2.0\",\"url\":\"http://localhost/new\",\"message\":\"Version 2\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppConfig.checkUpdate = true;
            AppConfig.forceUpdate = true;
            AppConfig.updateUrl = "http://localhost:" + server.getAddress().getPort() + "/update";
            // Clearing earlier dialogs makes the await below wait for the update dialog instead of
            // returning an older one at once.
            ShadowAlertDialog.reset();
            BrowserActivity activity = startWeb(false);
            // The dialog can only appear after the HTTP reply, so the test polls for it rather
            // than asserting straight away.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Version 2", shadowOf(dialog).getMessage());
            assertFalse(shadowOf(dialog).isCancelable());
            assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
            click(DialogInterface.BUTTON_POSITIVE);
            assertEquals("http://localhost/new", loaded(activity));
        } finally {
            // Runs even when an assertion fails, so the server and its port are released.
            server.stop(0);
        }
    }

    /**
     * A stored past expiry date blocks the app: the reminder dialog's negative button opens
     * reminderUrl and finishes the activity. A far-future date lets it run, with one extra toast
     * and the reminder dialog shown.
     */
    @Test
    public void expiredAppIsBlockedAndReminderShownBeforeThat() {
        AppConfig.reminderEnabled = true;
        AppConfig.reminderUrl = "http://localhost/renew";
        AppConfig.reminderMessage = "Renew soon";
        // This first start only gives access to the activity's private preferences, where the date
        // read by the next start is stored.
        start().getPreferences(Activity.MODE_PRIVATE).edit().putString("", "1/1/2000").commit();
        BrowserActivity expired = start();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Uri.parse("http://localhost/renew"), shadowOf(expired).getNextStartedActivity().getData());
        assertTrue(expired.isFinishing());

        expired.getPreferences(Activity.MODE_PRIVATE).edit().putString("", "1/1/2100").commit();
        int toasts = ShadowToast.shownToastCount();
        BrowserActivity early = start();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Renew soon", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(early.isFinishing());
    }

    /**
     * When the all-files-access app-op is set to ignored, requestStoragePermission returns false
     * and shows a dialog whose positive button opens the system all-files-access settings screen.
     */
    @Test
    public void downloadAsksForAllFilesAccessFirst() {
        BrowserActivity activity = startWeb(false);
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(activity.requestStoragePermission());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Typing into the focused search box hides the QR icon; performClick still fires on the hidden
     * view and starts ScannerActivity.
     */
    @Test
    public void qrIconHidesWhileTypingAndOpensTheScanner() {
        BrowserActivity activity = startWeb(false);
        activity.searchText.requestFocus();
        activity.searchText.setText("abc");
        assertFalse(activity.qrCodeIcon.isShown());
        activity.qrCodeIcon.performClick();
        assertEquals(ScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
