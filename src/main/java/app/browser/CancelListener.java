/*
 * Handles a click on one of the browser's dialogs, with the action chosen by the mode fixed at
 * construction. Mode 0 opens the all-files access settings screen for this package, mode 2 asks
 * for both storage permissions, mode 3 starts a camera capture or a file picker for an upload, and
 * mode 5 closes the activity. Any other mode only dismisses the dialog, and which is read only in
 * mode 3.
 */
package app.browser;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import app.webbrowser.BrowserActivity;

import permissions.PermissionHelper;

// Dialog buttons of the browser: storage access, the upload menu and the exit dialog.
public final class CancelListener implements DialogInterface.OnClickListener {
    public final BrowserActivity activity;
    public final int mode;

    public CancelListener(BrowserActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
                break;
            case 2:
                PermissionHelper.requestPermissions(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
            case 3:
                if (which == 0) {
                    // Inserts an empty image row first so the camera has a content Uri to write
                    // into through EXTRA_OUTPUT. The Uri is kept on the activity for when request
                    // 11 returns.
                    activity.cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
                    activity.startActivityForResult(camera, 11);
                } else if (which == 1) {
                    Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
                    picker.addCategory(Intent.CATEGORY_OPENABLE);
                    picker.setType("*/*");
                    activity.startActivityForResult(picker, 10000);
                } else {
                    // Any item index other than 0 or 1 ends the pending file callbacks without a
                    // file.
                    activity.cancelFileCallbacks();
                }
                break;
            case 5:
                activity.finish();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
