/*
 * Keeps the app's settings as public static fields whose defaults are empty strings or false until
 * refresh overwrites them by reflection. Helpers write Base64 data to a file, read the app's
 * version name, and show a reminder dialog. That dialog's negative button records a flag and the
 * current version in the activity's preferences.
 */
package config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import app.baidu.com.R;

import app.webbrowser.StringDecryptor;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

// The app's settings, loaded from assets/app.properties (keys are the field names).
public final class AppConfig {
    public static String homeUrl = "";
    public static boolean showWelcome;
    public static boolean showCountdown;
    public static boolean requirePrivacyConsent;
    public static String lawUrl = "";
    public static String privacyUrl = "";
    public static boolean fullscreen;
    public static String statusBarColor = "";
    public static String portraitOrientation = "";
    public static String orientationSetting = "";
    public static boolean showTopBar;
    public static boolean showBottomBar;
    public static boolean allowScreenshots;
    public static boolean allowDownloads;
    public static boolean confirmExitDialog;
    public static boolean backNavigatesWeb;
    public static boolean customViewDisabled;
    public static boolean popupEnabled;
    public static String inAppUrlKeywords = "";
    public static String pageScript = "";
    public static boolean skipExtraScript;
    public static boolean scriptVariant;
    public static String webViewUserAgent = "";
    public static String umengAppKey = "";
    public static boolean askPermissions;
    public static String permissionFlags = "";
    public static boolean showNotice;
    public static String noticeMessage = "";
    public static String noticeUrl = "";
    public static boolean noticeDismissible;
    public static boolean checkUpdate;
    public static String updateUrl = "";
    public static boolean forceUpdate;
    public static boolean reminderEnabled;
    public static String reminderMessage = "";
    public static String reminderUrl = "";
    public static SharedPreferences preferences;

    public static void refresh(Context context) {
        Properties properties = new Properties();
        // A missing asset throws here and is only logged, so every field keeps its default.
        try (InputStream in = context.getAssets().open("app.properties")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String name : properties.stringPropertyNames()) {
                // An unknown key throws NoSuchFieldException and stops the loop. Keys set before
                // it stay set, and the order of stringPropertyNames is not defined.
                Field field = AppConfig.class.getField(name);
                String value = properties.getProperty(name).trim();
                // Boolean fields go through parseBoolean, so only "true" in any letter case gives
                // true, and "yes" gives false. Every other field gets the trimmed text, so a key
                // that names a field which is neither boolean nor String fails with
                // IllegalArgumentException.
                field.set(null, field.getType() == boolean.class ? (Object) Boolean.parseBoolean(value) : value);
            }
        } catch (Exception e) {
            Log.e("AppConfig", "settings not loaded", e);
        }
    }

    public static void saveDataToFile(String base64, String path) throws Exception {
        // The file is opened and truncated before decoding, so bad Base64 leaves it empty when the
        // IllegalArgumentException propagates.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure yields an empty string instead of an exception.
            return "";
        }
    }

    public static void showReminder(final Activity activity, String message, final String url) {
        // The positive button opens url outside the app. The negative one writes "true" and the
        // current version name into the activity's own preferences file from getPreferences, not
        // the static preferences field, and apply saves them in the background. AlertDialog
        // buttons close the dialog on their own.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.y4ie)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_positive, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton(R.string.reminder_dismiss, (dialog, which) ->
                        activity.getPreferences(Context.MODE_PRIVATE).edit()
                                .putString(StringDecryptor.decrypt(""), "true")
                                .putString(StringDecryptor.decrypt(""), getVersionName(activity))
                                .apply())
                .show();
    }
}
