/*
 * Does a blocking network read, then uses runOnUiThread for the dialog. It fetches the JSON at
 * updateUrl and, when versionName differs from the installed version, shows the message and offers
 * url. force makes the dialog non-cancelable and drops the negative button. Network, JSON or
 * missing-key failures are only logged.
 */
package util;

import android.app.AlertDialog;
import android.util.Log;

import org.json.JSONObject;

import app.baidu.com.R;

import app.webbrowser.BrowserActivity;

import config.AppConfig;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// Reads {"versionName","url","message"} from the update URL and offers a newer version.
public final class UpdateTask implements Runnable {
    public final BrowserActivity activity;
    public final String updateUrl;
    public final boolean force;

    public UpdateTask(BrowserActivity activity, String updateUrl, boolean force) {
        this.activity = activity;
        this.updateUrl = updateUrl;
        this.force = force;
    }

    @Override
    public void run() {
        try {
            JSONObject update;
            try (InputStream in = new URL(updateUrl).openStream()) {
                // The whole body is read and decoded as UTF-8 before parsing.
                update = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Any difference counts, not only a higher version: a server value older than the
            // installed one also opens the dialog. A missing versionName throws JSONException,
            // which ends up in the catch below.
            if (update.getString("versionName").equals(AppConfig.getVersionName(activity))) {
                return;
            }
            // update is effectively final, so the lambda can read it on the UI thread after this
            // method returns.
            activity.runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(R.string.y4ie)
                        .setMessage(update.optString("message"))
                        .setCancelable(!force)
                        .setPositiveButton(R.string.dialog_positive, new DialogOkListener(activity, update.optString("url")));
                // Forced updates get no negative button, and with setCancelable(false) back or an
                // outside touch can't close the dialog either, so only the positive button
                // remains.
                if (!force) {
                    // A null listener makes the button simply dismiss the dialog.
                    builder.setNegativeButton(R.string.dialog_negative, null);
                }
                builder.show();
            });
        } catch (Exception e) {
            Log.e("UpdateTask", "update check failed", e);
        }
    }
}
