package app.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

import app.webbrowser.BrowserActivity;

// The expiry dialog's button (opens the reminder URL outside the app and closes it),
// or the OK of the X5 geolocation prompt (grants the origin).
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public BrowserActivity activity;
    public String url;
    public GeolocationPermissionsCallback callback;
    public String origin;

    public DialogButtonListener(BrowserActivity activity, String message, String url) {
        this.activity = activity;
        this.url = url;
    }

    public DialogButtonListener(X5ChromeClient client, GeolocationPermissionsCallback callback, String origin) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            activity.finish();
        } else {
            callback.invoke(origin, true, false);
        }
    }
}
