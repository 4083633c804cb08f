/*
 * Runs a configurable web-wrapper screen. onCreate reads AppConfig to set up the window,
 * orientation, toolbars, notice and update dialogs, a date reminder and a welcome/consent panel,
 * and it binds numbered listener objects that call back into this activity. Pages are loaded
 * through loadUrl, which uses the X5 view when currentView is a BrowserWebView and the system
 * WebView otherwise; the same test picks the engine for back navigation, file-chooser callbacks
 * and teardown. buildLaunchUrl builds the start address with a hashed device token, and
 * file-chooser callbacks stored in fields are completed once in onActivityResult and then cleared.
 * EventBus events and messageHandler messages bring work back to the main thread.
 */
package app.webbrowser;

import static app.webbrowser.StringDecryptor.decrypt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.baidu.com.R;

import app.browser.CancelListener;
import app.browser.ClickActionListener;
import app.browser.CountdownHelper;
import app.browser.EnterKeyListener;
import app.browser.MessageDialog;
import app.browser.MoreMenuCancelListener;
import app.browser.ToolbarClickListener;

import app.core.AppDialog;
import app.core.DialogBuilder;
import app.core.DialogParams;
import app.core.MessageHandler;

import app.web.DialogButtonListener;

import app.webbrowser.core.widget.SystemWebView;
import app.webbrowser.core.widget.X5WebView;
import app.webbrowser.widget.BrowserWebView;

import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.commonsdk.UMConfigure;

import compat.DisplayCutoutHelper;

import config.AppConfig;

import ui.StatusBarHelper;

import permissions.PermissionHelper;

import task.LoadRunnable;

import tasks.MessageRunnable;
import ui.SearchFocusListener;
import ui.SearchTextWatcher;
import ui.ViewTouchListener;

import util.DialogCancelListener;
import util.DialogOkListener;
import util.DisplayInfo;
import events.Event;
import util.PreferenceStore;
import util.UpdateTask;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Many members are public and non-final because numbered listener and runnable classes outside
 * this file read and write them; a code passed to those classes selects which action runs.
 */
public class BrowserActivity extends Activity {

    public static final String[] DEFAULT_VALUES = {decrypt(""), decrypt("")};

    // ===== Views & Core =====
    public BrowserActivity activity;
    public ImageButton backButton;
    public ImageButton forwardButton;
    public ImageButton exitButton;
    public ImageButton homeButton;
    public ImageButton moreButton;
    public EditText searchText;
    public ImageView qrCodeIcon;

    /**
     * Both engines are declared, but only one is active at a time: every branch tests currentView
     * against BrowserWebView to choose between x5WebView and systemWebView, so the two must stay
     * in step with currentView.
     */
    public SystemWebView systemWebView;
    public X5WebView x5WebView;
    public PopupWindow moreMenu;

    /**
     * Shares the application's main-thread handler, so anything posted here runs on the UI thread.
     */
    public final Handler uiHandler = SdkApplication.mainHandler;
    /**
     * Set from the launching intent's data in onCreate; when it is non-null, buildLaunchUrl loads
     * it in place of the configured home address.
     */
    public URL launchUrl;
    /**
     * Holds the last address built by buildLaunchUrl, including the appended query part and device
     * token.
     */
    public String url = "";
    public LinearLayout websitePanel;
    public ProgressBar progressBar = null;
    public FrameLayout websiteFrame;
    public View downloadPanel;
    public TextView downloadInfoLabel;
    public Button downloadCancelButton, downloadAddButton, downloadPauseButton;
    /**
     * Written by requestStoragePermission and by onRequestPermissionsResult for request code 1;
     * reading it right after a dialog is shown gives false until the user answers.
     */
    public boolean storagePermissionGranted = false;
    /**
     * One pending callback per file-chooser style; each is delivered at most once and then set to
     * null, so a later result finds nothing to answer.
     */
    public ValueCallback<Uri> x5FileCallback;
    public ValueCallback<Uri[]> x5FileArrayCallback;
    public android.webkit.ValueCallback<Uri[]> webFileCallback;
    /**
     * Target of a camera capture; it is handed to the pending callback when request code 11
     * returns RESULT_OK.
     */
    public Uri cameraUri;
    public ViewGroup welcomePanel;
    /**
     * At most one storage-permission dialog is kept; an open one is closed before a new one
     * replaces it.
     */
    public AppDialog permissionDialog;
    public WebView welcomeWebView;
    public FrameLayout lawFrame;
    /**
     * Null until a web view is attached elsewhere; loadUrl, onBackPressed, onNewIntent and
     * onDestroy all treat null as "no page yet".
     */
    public ViewGroup currentView;
    public TextView countdownView;
    /**
     * Static and set when the class loads, then reset by each first back press in confirmExit, so
     * it marks the start of the 2000 ms exit window rather than the activity's creation.
     */
    public static long startTime = System.currentTimeMillis();

    /**
     * True when url begins with any of four decoded prefixes; a null url throws
     * NullPointerException.
     */
    public static boolean hasHandledPrefix(BrowserActivity browserActivity, String url) {
        return url.startsWith(decrypt("")) ||
                url.startsWith(decrypt("")) ||
                url.startsWith(decrypt("")) ||
                url.startsWith(decrypt(""));
    }

    /**
     * Parses url with the intent: URI scheme, adds the browsable category and clears component and
     * selector, so the intent can only match through its action, data and categories.
     */
    public static void openExternalIntent(BrowserActivity browserActivity, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // When nothing can handle the parsed intent, a fallback is built from the raw url; its
            // action depends on whether url contains a decoded substring.
            if (browserActivity.getPackageManager().resolveActivity(intent, 0) == null) {
                if (url.contains(decrypt(""))) {
                    intent = new Intent(decrypt(""));
                    intent.setData(Uri.parse(url));
                } else {
                    intent = new Intent(decrypt(""), Uri.parse(url));
                }
            }
            browserActivity.startActivity(intent);
        } catch (Exception e) {
            // Parse failures and startActivity errors (for example no handler for the fallback
            // either) end here and are logged under the tag "==".
            Log.e("==", e.getMessage());
        }
    }

    /**
     * Finds launcher-style activities for a decoded action and category, then opens url in the
     * first whose lowercased app label contains any of three decoded substrings.
     */
    public static void openWithThirdPartyApp(BrowserActivity browserActivity, String url) {
        PackageManager packageManager = browserActivity.getPackageManager();
        Intent intent = new Intent(decrypt(""), null);
        intent.addCategory(decrypt(""));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String action = decrypt("");
        if (activities != null && activities.size() > 0) {
            for (ResolveInfo resolveInfo : activities) {
                // Locale.ROOT keeps lowercasing independent of the device language, so the label
                // matching gives the same result everywhere.
                String label = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (label.contains(decrypt("")) || label.contains(decrypt("")) || label.contains(decrypt(""))) {
                    Intent appIntent = new Intent();
                    appIntent.setAction(action);
                    appIntent.setData(Uri.parse(url));
                    appIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    browserActivity.startActivity(appIntent);
                    return;
                }
            }
        }
        // With no label match, the url is offered through a system chooser titled R.string.eiup;
        // if no app can view it, the method returns without doing anything.
        Intent viewIntent = new Intent();
        viewIntent.setAction(action);
        viewIntent.setData(Uri.parse(url));
        if (viewIntent.resolveActivity(browserActivity.getPackageManager()) != null) {
            browserActivity.startActivity(Intent.createChooser(viewIntent, browserActivity.getString(R.string.eiup)));
        }
    }

    /**
     * Receives message 1, which onCreate queues 10 ms after start; onDestroy removes everything
     * still queued.
     */
    public final MessageHandler messageHandler = new MessageHandler(this);

    /**
     * Dims the back and forward buttons to alpha 120 of 255 (about 47 percent) when the active
     * engine has no history in that direction, and shows them fully opaque otherwise.
     */
    public final void updateNavigationButtons() {
        if (currentView instanceof BrowserWebView) {
            if (x5WebView.canGoBack()) {
                backButton.setAlpha(255);
            } else {
                backButton.setAlpha(120);
            }
            if (x5WebView.canGoForward()) {
                forwardButton.setAlpha(255);
            } else {
                forwardButton.setAlpha(120);
            }
        } else {
            if (systemWebView.canGoBack()) {
                backButton.setAlpha(255);
            } else {
                backButton.setAlpha(120);
            }
            if (systemWebView.canGoForward()) {
                forwardButton.setAlpha(255);
            } else {
                forwardButton.setAlpha(120);
            }
        }
    }

    /**
     * Returns the permission state at call time only: it is true when access is already held and
     * false whenever a dialog is shown, and the later answer reaches storagePermissionGranted
     * through the dialog listeners or onRequestPermissionsResult.
     */
    public final boolean requestStoragePermission() {
        storagePermissionGranted = false;
        // From API 30 the check is for all-files access through
        // Environment.isExternalStorageManager; the dialog's two buttons use CancelListener codes
        // 0 and 1.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                storagePermissionGranted = true;
            } else {
                if (permissionDialog != null) {
                    permissionDialog.close();
                    permissionDialog = null;
                }
                DialogBuilder dialogBuilder = new DialogBuilder(this);
                DialogParams params = dialogBuilder.params;
                params.title = params.context.getText(R.string.y4ie);
                params.message = params.context.getText(R.string.kcd6);
                CancelListener negativeListener = new CancelListener(this, 1);
                params.negativeButtonText = params.context.getText(R.string.dialog_negative);
                params.negativeButtonListener = negativeListener;
                dialogBuilder.setPositiveListener(new CancelListener(this, 0));
                permissionDialog = dialogBuilder.create();
                permissionDialog.show();
            }
        } else if (Build.VERSION.SDK_INT <= 23 || PermissionHelper.checkPermission(this,
                decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            // At API 23 or lower, permissions are granted at install time, so no runtime check is
            // needed.
            storagePermissionGranted = true;
        } else {
            // Below API 30, the runtime permission case shows a dialog with only a positive
            // button, wired to CancelListener code 2.
            if (permissionDialog != null) {
                permissionDialog.close();
                permissionDialog = null;
            }
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            DialogParams params = dialogBuilder.params;
            params.title = params.context.getText(R.string.y4ie);
            params.message = params.context.getText(R.string.kcd6);
            dialogBuilder.setPositiveListener(new CancelListener(this, 2));
            permissionDialog = dialogBuilder.create();
            permissionDialog.show();
        }
        return storagePermissionGranted;
    }

    /**
     * Sends two boolean flags and one integer flag, keyed by decoded names, to a decoded misc
     * method of the X5 extension; it does nothing until the X5 view and its extension exist.
     */
    public final void configureX5Extension() {
        if (x5WebView != null && x5WebView.getX5WebViewExtension() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(decrypt(""), true);
            bundle.putBoolean(decrypt(""), false);
            bundle.putInt(decrypt(""), 2);
            x5WebView.getX5WebViewExtension().invokeMiscMethod(decrypt(""), bundle);
        }
    }

    /**
     * Without a confirmation dialog, exit needs two back presses within 2000 ms; for example, with
     * startTime at 0, a press at 10000 shows the toast and sets startTime to 10000, and a press at
     * 11500 (1500 ms later) finishes and kills the process.
     */
    public final void confirmExit() {
        if (!AppConfig.confirmExitDialog) {
            // Because startTime starts at class load, a back press within 2000 ms of the class
            // loading exits at once without the toast.
            if (System.currentTimeMillis() - startTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.h2_m), Toast.LENGTH_SHORT).show();
                startTime = System.currentTimeMillis();
                return;
            }
            finish();
            // System.exit(0) ends the whole process after finish, so no other activity of the app
            // stays running.
            System.exit(0);
            return;
        }
        // Dialog mode uses the activity field, so it needs onCreate to have run; the answer is
        // handled by CancelListener code 5 for the positive button and code 4 for the negative
        // one.
        MessageDialog dialog = new MessageDialog(this);
        dialog.title = activity.getString(R.string.y4ie);
        dialog.message = getString(R.string.t9o1);
        dialog.positiveListener = new CancelListener(this, 5);
        dialog.positiveText = activity.getString(R.string.dialog_positive);
        dialog.negativeListener = new CancelListener(this, 4);
        dialog.negativeText = getString(R.string.af6a);
        dialog.show();
    }

    /**
     * Called only after privacy consent, or when the welcome panel is disabled, so neither
     * analytics nor permission prompts start before the user agrees.
     */
    public final void initAnalyticsAndPermissions() {
        if (!AppConfig.umengAppKey.equals("")) {
            // Analytics starts only when an app key is configured; the call passes device type 1
            // and no push secret.
            UMConfigure.init(this, 1, null);
        }

        // Initialize permissions
        if (AppConfig.askPermissions && Build.VERSION.SDK_INT > 21) {
            // permissionFlags must split into exactly four comma-separated parts, or no permission
            // is requested at all; parts are not trimmed, so with "true, true,false,false" the
            // second part reads as false because Boolean.parseBoolean(" true") is false.
            String[] permissionParts = AppConfig.permissionFlags.split(",");
            ArrayList<String> requiredPermissions = new ArrayList<>();
            boolean requestNeeded = false;

            if (permissionParts.length == 4) {
                boolean requestFirstGroup = Boolean.parseBoolean(permissionParts[0]);
                boolean requestSecondGroup = Boolean.parseBoolean(permissionParts[1]);
                boolean requestThirdGroup = Boolean.parseBoolean(permissionParts[2]);
                boolean requestFourthGroup = Boolean.parseBoolean(permissionParts[3]);

                if (requestFirstGroup) {
                    String permission = decrypt("");
                    String otherPermission = decrypt("");
                    boolean permissionMissing = PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED || PermissionHelper.checkPermission(this, otherPermission) != PackageManager.PERMISSION_GRANTED;
                    // This is the first group checked, so plain assignment is enough here; the
                    // later groups combine with || so that one missing permission in any group
                    // keeps the request.
                    requestNeeded = permissionMissing;
                    requiredPermissions.add(permission);
                    requiredPermissions.add(otherPermission);
                }
                if (requestSecondGroup) {
                    String permission = decrypt("");
                    requestNeeded = requestNeeded || PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
                    requiredPermissions.add(permission);
                }
                if (requestThirdGroup) {
                    String permission = decrypt("");
                    requestNeeded = requestNeeded || PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
                    requiredPermissions.add(permission);
                }
                if (requestFourthGroup) {
                    String permission = decrypt("");
                    String otherPermission = decrypt("");
                    requestNeeded = requestNeeded || PermissionHelper.checkPermission(this, otherPermission) != PackageManager.PERMISSION_GRANTED
                            || PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
                    requiredPermissions.add(otherPermission);
                    requiredPermissions.add(permission);
                }

                // A single request covers every permission of the enabled groups, including ones
                // already granted, but it is sent only when at least one of them is missing.
                if (requestNeeded) {
                    PermissionHelper.requestPermissions(this, requiredPermissions.toArray(new String[0]));
                }
            }
        }
    }

    /**
     * A maximum of 100 lets page-load percentages be passed to the bar unchanged; if loading the
     * custom drawable fails, the default look stays.
     */
    public final void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(100);
        try {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ktjv));
        } catch (Exception ignored) {
        }
    }

    /**
     * When downloads are disabled it shows a message and returns false. Addresses with a decoded
     * prefix are handled without any network access and return true. Other addresses return true
     * only after a header check passes and a LoadRunnable has been started.
     */
    public final boolean openUrlIfReachable(final Activity activity, final String url) {
        if (!AppConfig.allowDownloads) {
            DisplayInfo.show(activity, activity.getString(R.string.zzek));
            return false;
        }

        if (url.startsWith(decrypt(""))) {
            DisplayInfo.show(this, activity.getString(R.string.ylyt));
            // For the narrower decoded prefix, the url is embedded twice in a decoded template and
            // turned into a script string, which MessageRunnable code 7 runs on currentView's
            // thread.
            if (url.startsWith(decrypt(""))) {
                String encodedUrl = new StringBuilder(decrypt(""))
                        .append(url)
                        .append(decrypt(""))
                        .append(url)
                        .append(decrypt(""))
                        .toString();
                final String script = new StringBuilder(decrypt(""))
                        .append(encodedUrl)
                        .toString();
                currentView.post(new MessageRunnable(this, 7, script));
            }
            return true;
        }

        // The GET is made synchronously to read response headers; any exception, including one
        // thrown for network use on the main thread, ends in false.
        try {
            URL urlObject = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObject.openConnection();
            connection.setRequestMethod("GET");
            Map<String, List<String>> headers = connection.getHeaderFields();
            List<String> headerValues = headers.get(decrypt(""));
            // A missing first header, or a value list whose string form contains a decoded marker,
            // rejects the url.
            if (headerValues == null || headerValues.toString().contains(decrypt(""))) {
                connection.disconnect();
                return false;
            }

            List<String> otherHeaderValues = headers.get(decrypt(""));
            if (otherHeaderValues != null) {
                // A second header, when present, is stored under the url through DisplayInfo.put
                // so that later code can look it up by address.
                DisplayInfo.put(url, otherHeaderValues.toString());
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        final LoadRunnable task = new LoadRunnable(this, activity, url, 3);
        // Runs the load task at once when the call is already on the main thread, and otherwise
        // posts it there, so LoadRunnable always runs on the UI thread.
        if (SdkApplication.mainThreadId == android.os.Process.myTid()) {
            task.run();
        } else {
            SdkApplication.mainHandler.post(task);
        }
        return true;
    }

    /**
     * Builds the start address in several steps: it picks one configured home address, appends a
     * decoded query part, then appends a 10-character hex token from hashing the device data, and
     * finally loads launchUrl if one was given, or else the built address.
     */
    public final void buildLaunchUrl() {
        url = AppConfig.homeUrl;
        if (url.contains(",")) {
            // For example, "a.com,b.com" splits into two entries and nextInt(2) picks one of them
            // at random on each launch.
            String[] urlArray = url.split(",");
            url = urlArray[new Random().nextInt(urlArray.length)];
        }

        // The separator is chosen from the picked address: "a.com" gets "?", while "a.com?x=1"
        // gets "&".
        url = new StringBuilder(url)
                .append(url.contains("?") ? "&" : "?")
                .append(decrypt(""))
                .toString();

        String secureSetting = Settings.Secure.getString(this.getContentResolver(), decrypt(""));
        String packageName = getPackageName();
        // Combines a decoded secure setting, the package name and Build.SERIAL; any of them may be
        // the text "null" if unavailable, because string concatenation turns null into "null".
        String deviceId = secureSetting + packageName + Build.SERIAL;

        try {
            byte[] digest = MessageDigest.getInstance("").digest(deviceId.getBytes());

            StringBuilder hexStringBuilder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns a negative byte into 0 to 255, so -1 becomes "ff", and
                // single-digit values are padded, so 10 becomes "0a"; the first 10 hex characters
                // make up the token.
                String hex = Integer.toHexString(b & 255);
                if (hex.length() < 2) {
                    hexStringBuilder.append(0);
                }
                hexStringBuilder.append(hex);
            }
            deviceId = hexStringBuilder.toString().substring(0, 10);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        url = url + deviceId;
        websitePanel.setVisibility(View.VISIBLE);
        loadUrl(launchUrl == null ? url : launchUrl.toString());
        // The welcome panel is hidden only after loading starts, so the website panel is already
        // visible when it goes.
        welcomePanel.setVisibility(View.GONE);
    }

    /**
     * Sends weburl to whichever engine is active and then gives it focus so that key input reaches
     * the page; with no view attached, or if loading throws, the call does nothing.
     */
    public final void loadUrl(String weburl) {
        try {
            if (currentView == null) {
                return;
            }
            if (currentView instanceof BrowserWebView) {
                x5WebView.loadUrl(weburl);
            } else {
                systemWebView.loadUrl(weburl);
            }
            currentView.requestFocus();
        } catch (Exception e) {
        }
    }

    /**
     * Handles only request code 10000. A multi-select result fills the array from ClipData, but
     * when the intent also has a data string, that single URI replaces the array. When the result
     * is not OK, or there is no intent, null is delivered, which tells the page the pick was
     * cancelled.
     */
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (currentView instanceof BrowserWebView) {
            if (requestCode == 10000 && x5FileArrayCallback != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                // Clearing the callback after delivery makes sure each chooser request is answered
                // once only.
                x5FileArrayCallback.onReceiveValue(results);
                x5FileArrayCallback = null;
            }
        } else if (requestCode == 10000 && webFileCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            webFileCallback.onReceiveValue(results);
            webFileCallback = null;
        }
    }

    /**
     * Always copies the query into the search box; a fixed decoded address is loaded only when the
     * query contains one of four decoded substrings.
     */
    public final void showSearchQuery(String searchQuery) {
        searchText.setText(searchQuery);
        if (searchQuery.contains(decrypt("")) ||
                searchQuery.contains(decrypt("")) ||
                searchQuery.contains(decrypt("")) ||
                searchQuery.contains(decrypt(""))) {
            loadUrl(decrypt(""));
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN; code 33221 expects event.data to be
     * a String (anything else throws ClassCastException), code 332341 starts a CountdownHelper in
     * mode 1, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(Event event) {
        switch (event.code) {
            case 33221:
                loadUrl((String) event.data);
                break;
            case 332341:
                new CountdownHelper(this, 1500, 500, 1).start();
                break;
        }
    }

    /**
     * Calls AppConfig.refresh before building the menu so that the chosen action sees current
     * settings; the picked index goes to CancelListener code 3, and dismissing without a choice
     * goes to MoreMenuCancelListener.
     */
    public final void showMoreMenu() {
        AppConfig.refresh(this);

        final String[] menuItems = {
                getString(R.string.so9s),
                getString(R.string.bvg5),
                getString(R.string.s8r6)
        };

        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = builder.params;
        params.items = menuItems;
        params.itemsListener = new CancelListener(this, 3);
        params.onCancelListener = new MoreMenuCancelListener(this);
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: confirmExit and setFullscreen use the activity field, and listeners
        // created below rely on it too.
        activity = this;

        // Apply edge-to-edge configuration
        if (AppConfig.fullscreen) {
            // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars; on API 28 and
            // above the cutout helper also adjusts the window attributes before they are written
            // back.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= 28) {
                DisplayCutoutHelper.apply(windowParams);
            }
            getWindow().setAttributes(windowParams);
        }

        // Apply custom status bar color
        if (!"".equals(AppConfig.statusBarColor)) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, so a
            // non-empty statusBarColor must be a valid color string.
            StatusBarHelper.setStatusBarColor(this, Color.parseColor(AppConfig.statusBarColor));
        }

        // Set screen orientation
        if (!"".equals(AppConfig.portraitOrientation)) {
            // An empty setting leaves the system default; "true" locks portrait, and any other
            // non-empty value locks landscape.
            setRequestedOrientation(
                    "true".equals(AppConfig.portraitOrientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Finish if the activity was only brought to the front
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When the launch only brought an existing task forward, this new instance closes
            // right away, so nothing below it runs for this instance.
            finish();
            return;
        }

        // Initialize analytics and permissions if user has agreed to privacy policy
        String preferenceKey = decrypt("");
        // Consent counts only when the stored value is exactly "true"; a missing key is read as
        // "false".
        boolean hasAgreedToPrivacy = (PreferenceStore.values.containsKey(preferenceKey) ?
                (String) PreferenceStore.values.get(preferenceKey) : "false").equals("true");
        if (!AppConfig.showWelcome) {
            hasAgreedToPrivacy = true;
        }
        if (hasAgreedToPrivacy) {
            initAnalyticsAndPermissions();
        }

        // The layout has to be inflated before any findViewById call below.
        setContentView(R.layout.fdq_);

        // Initialize "More" menu popup
        View menuView = getLayoutInflater().inflate(R.layout.cjlz, null);
        moreMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches can dismiss the popup; its two entries use ToolbarClickListener codes 3
        // and 6.
        moreMenu.setOutsideTouchable(true);
        menuView.findViewById(R.id.tv_landVideo).setOnClickListener(new ToolbarClickListener(this, 3));
        menuView.findViewById(R.id.tv_portVideo).setOnClickListener(new ToolbarClickListener(this, 6));

        // Register for event bus messages
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        // EventBus throws if a subscriber registers twice, so registration happens only after a
        // check shows this instance is not yet registered.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }

        // Parse launch URL from intent
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // With no intent data, getData() is null and the NullPointerException is
                // swallowed; a scheme that java.net.URL does not support throws
                // MalformedURLException. In both cases launchUrl stays null.
                launchUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }

        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        welcomePanel = findViewById(R.id.divWelcome);
        websitePanel = findViewById(R.id.divWebsite);

        // Block screenshots if not allowed
        if (!AppConfig.allowScreenshots) {
            // FLAG_SECURE stops screenshots and screen recording of this window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);

        // These start-up visibilities are what setFullscreen later respects: a bar hidden by
        // configuration is never shown again.
        findViewById(R.id.topSearchBar).setVisibility(AppConfig.showTopBar ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.showBottomBar ? View.VISIBLE : View.GONE);

        // Set click listeners for navigation buttons
        backButton.setOnClickListener(new ToolbarClickListener(this, 4));
        forwardButton.setOnClickListener(new ToolbarClickListener(this, 5));
        searchText.setOnKeyListener(new EnterKeyListener(this));
        moreButton.setOnClickListener(new ToolbarClickListener(this, 7));
        searchText.setOnFocusChangeListener(new SearchFocusListener(this, 1));
        searchText.addTextChangedListener(new SearchTextWatcher(this, 1));
        homeButton.setOnClickListener(new ToolbarClickListener(this, 8));
        exitButton.setOnClickListener(new ToolbarClickListener(this, 9));
        qrCodeIcon.setOnClickListener(new ToolbarClickListener(this, 10));

        // The message goes through the main looper, so the handler's work starts only after
        // onCreate has returned.
        messageHandler.sendEmptyMessageDelayed(1, 10);

        // Show the configured notice dialog if enabled
        if (AppConfig.showNotice) {
            String noticeMessage = AppConfig.noticeMessage;
            String noticeUrl = AppConfig.noticeUrl;
            boolean dismissible = AppConfig.noticeDismissible;
            // The dialog cannot be dismissed by back or outside touch; the dismissible flag goes
            // to the negative-button listener, and the positive listener receives noticeUrl.
            Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.y4ie))
                    .setMessage(noticeMessage)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.dialog_negative), new DialogCancelListener(dismissible))
                    .setPositiveButton(getString(R.string.dialog_positive), new DialogOkListener(this, noticeUrl))
                    .create();
            if (!dismissible) {
                dialog.setCancelable(false);
            }
            dialog.show();
        }

        // Handle version update
        if (AppConfig.checkUpdate) {
            String updateUrl = AppConfig.updateUrl;
            boolean forceUpdate = AppConfig.forceUpdate;

            // Permissions are requested, but the update check starts right away on a background
            // thread whatever the user answers, which keeps the network work off the UI thread.
            if (Build.VERSION.SDK_INT > 21) {
                String permission = decrypt("");
                if (PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.requestPermissions(this,
                            new String[]{decrypt(""), permission});
                }
            }
            new Thread(new UpdateTask(this, updateUrl, forceUpdate)).start();
        }

        // Handle time-based reminder
        reminder:
        if (AppConfig.reminderEnabled) {
            String reminderMessage = AppConfig.reminderMessage;
            String reminderUrl = AppConfig.reminderUrl;

            String dateKey = decrypt("");
            // A stored date must be text that the Date(String) constructor accepts; otherwise
            // IllegalArgumentException escapes from onCreate.
            String storedDate = getPreferences(MODE_PRIVATE).getString(dateKey, "");

            if (!storedDate.equals("")) {
                Date savedDate = new Date(getPreferences(MODE_PRIVATE)
                        .getString(dateKey, ""));
                // When the stored date is now or in the past, a non-cancelable dialog with one
                // button, handled by DialogButtonListener, blocks use; a future date only shows a
                // toast with that date formatted.
                if (savedDate.compareTo(new Date()) <= 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setMessage(decrypt(""));
                    alertDialog.setTitle(decrypt(""));
                    alertDialog.setCancelable(false);
                    DialogButtonListener listener = new DialogButtonListener(this, reminderMessage, reminderUrl);
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                            decrypt(""),
                            listener);
                    alertDialog.show();
                    break reminder;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat(decrypt(""));
                    Toast.makeText(this,
                            new StringBuilder(decrypt(""))
                                    .append(sdf.format(new Date(getPreferences(MODE_PRIVATE).getString(dateKey, ""))))
                                    .append(decrypt(""))
                                    .toString(),
                            Toast.LENGTH_LONG).show();
                }
            }
            // The reminder is shown unless two stored preferences say "true" and match the current
            // versionName, so installing a new version shows it again.
            if (!(getPreferences(MODE_PRIVATE)
                    .getString(decrypt(""), "")
                    .equals("true") &&
                    getPreferences(MODE_PRIVATE)
                            .getString(decrypt(""), "")
                            .equals(AppConfig.getVersionName(this)))) {
                AppConfig.showReminder(this, reminderMessage, reminderUrl);
            }
        }

        welcomePanel.setVisibility(AppConfig.showWelcome ? View.VISIBLE : View.GONE);
        new EditText(this).setOnTouchListener(new ViewTouchListener(1, this));

        // Initialize download UI components
        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        downloadAddButton = findViewById(R.id.mSingleDownloadAddBtn);
        downloadPauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        downloadCancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadPanel = findViewById(R.id.divDownload);

        // Block screenshots if not allowed
        if (!AppConfig.allowScreenshots) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Everything after this return concerns the welcome panel and runs only when it is
        // enabled.
        if (!AppConfig.showWelcome) {
            return;
        }

        // Initialize welcome panel components for showing privacy policy and terms
        ImageView welcomeBackground = findViewById(R.id.iv_welcome);
        welcomeWebView = findViewById(R.id.hhbg);
        lawFrame = findViewById(R.id.iv_Law);
        TextView disagreeButton = findViewById(R.id.tv_disagree);
        TextView agreeButton = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        countdownView = findViewById(R.id.counterDown);

        // Show privacy policy if not agreed and consent is required
        if (!hasAgreedToPrivacy && AppConfig.requirePrivacyConsent) {
            if (countdownView != null) {
                countdownView.setVisibility(View.GONE);
            }
            if (lawFrame != null) {
                lawFrame.setVisibility(View.VISIBLE);
            }
        } else {
            if (lawFrame != null) {
                lawFrame.setVisibility(View.GONE);
            }
            if (AppConfig.requirePrivacyConsent) {
                String agreementKey = decrypt("");
                // A second decoded agreement key is checked here; if it is not "true", a fresh
                // instance of this activity starts and this one finishes. Execution continues
                // below, though, so the listeners are still bound on the finishing instance.
                if (!(PreferenceStore.values.containsKey(agreementKey) ?
                        (String) PreferenceStore.values.get(agreementKey) : "false").equals("true")) {
                    startActivity(new Intent(this, BrowserActivity.class));
                    finish();
                }
            }
        }

        // Set click listeners for welcome panel components
        disagreeButton.setOnClickListener(new ToolbarClickListener(this, 11));
        agreeButton.setOnClickListener(new ToolbarClickListener(this, 12));
        // The consent flag is copied into these listeners when they are created, so a later
        // agreement does not change what they were given.
        welcomeBackground.setOnClickListener(new ClickActionListener(this, hasAgreedToPrivacy, 0));
        countdownView.setOnClickListener(new ClickActionListener(this, hasAgreedToPrivacy, 1));
        findViewById(R.id.linkLaws).setOnClickListener(new ToolbarClickListener(this, 13));
        findViewById(R.id.linkPrivate).setOnClickListener(new ToolbarClickListener(this, 14));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new ToolbarClickListener(this, 0));

        // Start the welcome countdown unless consent is still pending
        countdownView.setVisibility(View.GONE);
        if (!AppConfig.requirePrivacyConsent || hasAgreedToPrivacy) {
            countdownView.setVisibility(AppConfig.showCountdown ? View.VISIBLE : View.GONE);
            new CountdownHelper(this, 3000, 1000, 0).start();
        }
    }

    /**
     * Delivers null to the pending callbacks of the active engine only and clears them; callbacks
     * stored for the other engine are left as they are.
     */
    public final void cancelFileCallbacks() {
        if (currentView instanceof BrowserWebView) {
            if (x5FileArrayCallback != null) {
                x5FileArrayCallback.onReceiveValue(null);
                x5FileArrayCallback = null;
            }
            if (x5FileCallback != null) {
                x5FileCallback.onReceiveValue(null);
                x5FileCallback = null;
            }
        } else {
            if (webFileCallback != null) {
                webFileCallback.onReceiveValue(null);
                webFileCallback = null;
            }
        }
    }

    /**
     * Toggles only the bars that configuration enables, but always toggles the progress bar;
     * FLAG_FULLSCREEN is set or cleared through its mask.
     */
    public final void setFullscreen(boolean fullscreen) {
        if (AppConfig.showTopBar) {
            findViewById(R.id.topSearchBar).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        }
        if (AppConfig.showBottomBar) {
            findViewById(R.id.bottomNavigateBar).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        }
        findViewById(R.id.progressBar1).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        activity.getWindow().setFlags(fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("==", new StringBuilder(decrypt(""))
                .append(requestCode).append(decrypt(""))
                .append(resultCode).append(decrypt(""))
                .append(data).toString());
        // For camera request 11 with RESULT_OK, the X5 array callback is preferred over the single
        // one, and the captured cameraUri is delivered once.
        if (resultCode == RESULT_OK) {
            if (currentView instanceof BrowserWebView) {
                if (requestCode == 11) {
                    if (x5FileArrayCallback != null) {
                        x5FileArrayCallback.onReceiveValue(new Uri[]{cameraUri});
                        x5FileArrayCallback = null;
                    } else {
                        if (x5FileCallback != null) {
                            x5FileCallback.onReceiveValue(cameraUri);
                            x5FileCallback = null;
                        }
                    }
                }
            } else {
                if (requestCode == 11) {
                    if (webFileCallback != null) {
                        webFileCallback.onReceiveValue(new Uri[]{cameraUri});
                        webFileCallback = null;
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On a cancel, every pending callback of the active engine gets null, so the
            // request-10000 branch below then finds them cleared and returns early.
            cancelFileCallbacks();
        }
        if (requestCode == 10000) {
            if (currentView instanceof BrowserWebView) {
                if (x5FileCallback == null && x5FileArrayCallback == null) {
                    return;
                }
                // For X5 with only the single-URI callback pending, the picked data URI is passed
                // directly, without the multi-select handling; when an array callback is pending,
                // handleFileChooserResult builds the array.
                Uri fileUri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                if (x5FileArrayCallback == null) {
                    if (x5FileCallback != null) {
                        x5FileCallback.onReceiveValue(fileUri);
                        x5FileCallback = null;
                    }
                    return;
                }
            } else {
                if (webFileCallback == null) {
                    return;
                }
            }
            handleFileChooserResult(requestCode, resultCode, data);
        }
    }

    /**
     * Steps back through the active engine's history first, and only calls confirmExit when there
     * is no history or no view yet.
     */
    @Override
    public final void onBackPressed() {
        if (currentView instanceof BrowserWebView) {
            if (currentView != null && x5WebView.canGoBack()) {
                x5WebView.goBack();
                return;
            }
        } else if (currentView != null && systemWebView.canGoBack()) {
            systemWebView.goBack();
            return;
        }
        confirmExit();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in onCreate; if the instance finished early before registering,
        // EventBus only logs a warning here.
        EventBus.getDefault().unregister(this);
        if (messageHandler != null) {
            // Removes queued messages so that none of them touches views after destruction.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (currentView != null) {
            if (currentView instanceof BrowserWebView) {
                // Only the active engine is destroyed; with no currentView, neither one is.
                x5WebView.destroy();
            } else {
                systemWebView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back only while a video is fullscreen. The flag is cleared, the configured
        // orientation and fullscreen state come back, and when backNavigatesWeb is set the active
        // engine also steps back in its history; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && SdkApplication.videoFullscreen) {
            SdkApplication.videoFullscreen = false;
            if (!"".equals(AppConfig.portraitOrientation)) {
                setRequestedOrientation(
                        "true".equals(AppConfig.portraitOrientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            setFullscreen(AppConfig.fullscreen);
            if (AppConfig.backNavigatesWeb) {
                if (currentView instanceof BrowserWebView) {
                    if (currentView != null && x5WebView.canGoBack()) {
                        x5WebView.goBack();
                        if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                            updateNavigationButtons();
                        }
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                } else {
                    if (currentView != null && systemWebView.canGoBack()) {
                        systemWebView.goBack();
                        if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                            updateNavigationButtons();
                        }
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Loads the new intent's address only when a view is ready; setIntent is not called, so
        // getIntent still returns the original launch intent.
        if (intent != null && currentView != null && intent.getData() != null) {
            loadUrl(intent.getData().toString());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 updates the flag, and only from the first result, so when several
        // permissions were requested together the later results are ignored.
        if (requestCode == 1) {
            storagePermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
