/*
 * Saves data carried in a URL string to a file in a fixed directory, running on whatever thread
 * calls run(). It first checks storage permission and stops if the activity's
 * requestStoragePermission() returns false. When the given file name has no name part, the MIME
 * type is read from the URL header and a name is built from a prefix, four random characters and
 * the matching extension. The text after the first comma is written with AppConfig.saveDataToFile,
 * the file may be renamed to a detected extension, and a toast shows the saved path. Failures end
 * in a toast rather than an exception, except a refused permission, which returns silently.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.MimeTypeMap;

import app.baidu.com.R;

import app.webbrowser.BrowserActivity;
import app.webbrowser.StringDecryptor;

import stats.Counters;
import files.FileUtils;
import ui.ToastUtil;
import permissions.PermissionHelper;
import config.AppConfig;

import java.io.File;
import java.util.Random;

public final class DownloadTask implements Runnable {
    public final Context context;
    public final String fileName;
    public final String url;
    /**
     * Selects a switch branch in run(), but both branches do the same work, so the value does not
     * change the outcome.
     */
    public final int type;

    public DownloadTask(final Context context, final String fileName, final String url, final int type) {
        this.type = type;
        this.context = context;
        this.fileName = fileName;
        this.url = url;
    }

    public void run() {
        // An empty result from new File(fileName).getName(), for example when fileName is empty,
        // triggers the generated name.
        final String noFileName = "";
        // This string must hold at least 36 characters because the random index below ranges from
        // 0 to 35. A shorter string makes charAt throw, which ends in the error toast.
        final String characters = StringDecryptor.decrypt("");
        final String prefix = StringDecryptor.decrypt("");
        switch (this.type) {
            // This default branch and case 0 are identical, and each ends in return or break, so
            // control never falls through into case 0.
            default: {
                try {
                    // On API levels above 21, a missing permission is requested here. The task
                    // continues only if requestStoragePermission() returns true; otherwise it
                    // returns without a toast.
                    if (Build.VERSION.SDK_INT > 21 && PermissionHelper.checkPermission(this.context, StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions((Activity)this.context, new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt("")});
                    }
                    if (!((BrowserActivity)this.context).requestStoragePermission()) {
                        return;
                    }
                    String name = new File(this.fileName).getName();
                    String data = this.url;
                    if (name.equals(noFileName)) {
                        // For "data:image/png;base64,AAAA", the header is "data:image/png", the
                        // colon at index 4 gives "image/png", and the extension is "png". A URL
                        // with no semicolon makes substring throw and ends in the error toast.
                        String header = data.substring(0, data.indexOf(";"));
                        String mimeType = header.substring(data.indexOf(":") + 1);
                        final String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                        if (extension == null) {
                            // An unknown MIME type leaves the switch through break and reaches the
                            // failure toast at the end.
                            break;
                        }
                        // no file name given: build one from random characters and the MIME type's extension
                        final StringBuilder sb = new StringBuilder();
                        final Random random = new Random();
                        final StringBuilder randomPart = new StringBuilder(4);
                        for (int i = 0; i < 4; i++) {
                            randomPart.append(characters.charAt(random.nextInt(36)));
                        }
                        // The generated name is the prefix, the four random characters, a dot and
                        // the extension, so with "png" it ends in ".png".
                        name = sb.append(new StringBuilder(prefix).append(randomPart).toString()).append(".").append(extension).toString();
                    }
                    // A name without a dot is not saved; it breaks out to the failure toast.
                    if (name.contains(".")) {
                        if (data.contains(",")) {
                            try {
                                // Only the text after the first comma is kept, so in the example
                                // above just "AAAA" is written. Without a comma, the whole URL
                                // string is written.
                                data = data.substring(data.indexOf(",") + 1);
                            }
                            catch (OutOfMemoryError error) {
                                ToastUtil.show(this.context, StringDecryptor.decrypt(""));
                                return;
                            }
                        }
                        final File file = new File(StringDecryptor.decrypt(""));
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        final String path = StringDecryptor.decrypt("") + name;
                        AppConfig.saveDataToFile(data, path);
                        String savedPath = path;
                        // When the path ends with one particular suffix, that suffix is replaced
                        // by the extension FileUtils.detectExtension finds for the written file,
                        // and the file on disk is renamed to match.
                        if(savedPath.endsWith(StringDecryptor.decrypt("")))
                        {
                            savedPath = savedPath.replace(StringDecryptor.decrypt(""), "." + FileUtils.detectExtension(new File(savedPath)));
                            new File(path).renameTo(new File(savedPath));
                        }

                        // The toast fills a format resource with the final path, and that same
                        // path is what Counters.record receives.
                        ToastUtil.show(this.context, String.format(this.context.getString(R.string.qj3r), savedPath));
                        Counters.record(this.context, new File(savedPath));
                        return;
                    }
                    break;
                }
                catch (Exception e) {
                    // Any exception in the steps above, including a failed cast of the context,
                    // ends with an error toast and a return.
                    ToastUtil.show(this.context, StringDecryptor.decrypt(""));
                    return;
                }
            }
            // Repeats the default branch step for step, so any change there must be made here as
            // well.
            case 0: {
                try {
                    if (Build.VERSION.SDK_INT > 21 && PermissionHelper.checkPermission(this.context, StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions((Activity)this.context, new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt("")});
                    }
                    if (!((BrowserActivity)this.context).requestStoragePermission()) {
                        return;
                    }
                    String name = new File(this.fileName).getName();
                    String data = this.url;
                    if (name.equals(noFileName)) {
                        String header = data.substring(0, data.indexOf(";"));
                        String mimeType = header.substring(data.indexOf(":") + 1);
                        final String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                        if (extension == null) {
                            break;
                        }
                        // no file name given: build one from random characters and the MIME type's extension
                        final StringBuilder sb = new StringBuilder();
                        final Random random = new Random();
                        final StringBuilder randomPart = new StringBuilder(4);
                        for (int i = 0; i < 4; i++) {
                            randomPart.append(characters.charAt(random.nextInt(36)));
                        }
                        name = sb.append(new StringBuilder(prefix).append(randomPart).toString()).append(".").append(extension).toString();
                    }
                    if (name.contains(".")) {
                        if (data.contains(",")) {
                            try {
                                data = data.substring(data.indexOf(",") + 1);
                            }
                            catch (OutOfMemoryError error) {
                                ToastUtil.show(this.context, StringDecryptor.decrypt(""));
                                return;
                            }
                        }
                        final File file = new File(StringDecryptor.decrypt(""));
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        final String path = StringDecryptor.decrypt("") + name;
                        // The data is written under the fixed directory before any rename, so the
                        // toast and the counter see the final name.
                        AppConfig.saveDataToFile(data, path);
                        String savedPath = path;
                        if(savedPath.endsWith(StringDecryptor.decrypt("")))
                        {
                            savedPath = savedPath.replace(StringDecryptor.decrypt(""), "." + FileUtils.detectExtension(new File(savedPath)));
                            new File(path).renameTo(new File(savedPath));
                        }
                        ToastUtil.show(this.context , String.format(this.context.getString(R.string.qj3r), savedPath));
                        Counters.record(this.context, new File(savedPath));
                        return;
                    }
                    break;
                }
                catch (Exception e) {
                    ToastUtil.show(this.context, StringDecryptor.decrypt(""));
                    return;
                }
            }
        }
        // Reached only through a break: either the MIME type has no known extension or the name
        // has no dot.
        ToastUtil.show(this.context, StringDecryptor.decrypt(""));
    }
}
