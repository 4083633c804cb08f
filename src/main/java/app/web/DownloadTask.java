package app.web;

import android.app.Activity;
import android.content.Context;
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
    public final int type;

    public DownloadTask(final Context context, final String fileName, final String url, final int type) {
        this.type = type;
        this.context = context;
        this.fileName = fileName;
        this.url = url;
    }

    public void run() {
        final String string = "";
        final String secret = StringDecryptor.decrypt("");
        final String prefix = StringDecryptor.decrypt("");
        switch (this.type) {
            default: {
                try {
                    if (Build.VERSION.SDK_INT > 21 && PermissionHelper.checkPermission(this.context, StringDecryptor.decrypt("")) != 0) {
                        PermissionHelper.requestPermissions((Activity)this.context, new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt("")});
                    }
                    if (!((BrowserActivity)this.context).requestStoragePermission()) {
                        return;
                    }
                    String str = new File(this.fileName).getName();
                    String s = this.url;
                    if (str.equals(string)) {
                        String s2 = s.substring(0, s.indexOf(";"));
                        String str2 = s2.substring(s.indexOf(":") + 1);
                        final String s3 = MimeTypeMap.getSingleton().getExtensionFromMimeType(str2);
                        if (s3 == null) {
                            break;
                        }
                        // no file name given: build one from random characters and the MIME type's extension
                        final StringBuilder sb = new StringBuilder();
                        final Random random = new Random();
                        final StringBuilder sb2 = new StringBuilder(4);
                        for (int i = 0; i < 4; i++) {
                            sb2.append(secret.charAt(random.nextInt(36)));
                        }
                        str = sb.append(new StringBuilder(prefix).append(sb2).toString()).append(".").append(s3).toString();
                    }
                    if (str.contains(".")) {
                        if (s.contains(",")) {
                            try {
                                s = s.substring(s.indexOf(",") + 1);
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
                        final String string2 = StringDecryptor.decrypt("") + str;
                        AppConfig.saveDataToFile(s, string2);
                        String suffix = string2;
                        if(suffix.endsWith(StringDecryptor.decrypt("")))
                        {
                            new FileUtils(this.context);
                            suffix = suffix.replace(StringDecryptor.decrypt(""), "." + FileUtils.detectExtension(new File(suffix)));
                            new File(string2).renameTo(new File(suffix));
                        }

                        ToastUtil.show(this.context, String.format(this.context.getString(R.string.qj3r), suffix));
                        Counters.record(this.context, new File(suffix));
                        return;
                    }
                    break;
                }
                catch (Exception ex) {
                    ToastUtil.show(this.context, StringDecryptor.decrypt(""));
                    return;
                }
            }
            case 0: {
                try {
                    if (Build.VERSION.SDK_INT > 21 && PermissionHelper.checkPermission(this.context, StringDecryptor.decrypt("")) != 0) {
                        PermissionHelper.requestPermissions((Activity)this.context, new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt("")});
                    }
                    if (!((BrowserActivity)this.context).requestStoragePermission()) {
                        return;
                    }
                    String str = new File(this.fileName).getName();
                    String s = this.url;
                    if (str.equals(string)) {
                        String s2 = s.substring(0, s.indexOf(";"));
                        String str2 = s2.substring(s.indexOf(":") + 1);
                        final String s3 = MimeTypeMap.getSingleton().getExtensionFromMimeType(str2);
                        if (s3 == null) {
                            break;
                        }
                        // no file name given: build one from random characters and the MIME type's extension
                        final StringBuilder sb = new StringBuilder();
                        final Random random = new Random();
                        final StringBuilder sb2 = new StringBuilder(4);
                        for (int i = 0; i < 4; i++) {
                            sb2.append(secret.charAt(random.nextInt(36)));
                        }
                        str = sb.append(new StringBuilder(prefix).append(sb2).toString()).append(".").append(s3).toString();
                    }
                    if (str.contains(".")) {
                        if (s.contains(",")) {
                            try {
                                s = s.substring(s.indexOf(",") + 1);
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
                        final String string2 = StringDecryptor.decrypt("") + str;
                        AppConfig.saveDataToFile(s, string2);
                        String suffix = string2;
                        if(suffix.endsWith(StringDecryptor.decrypt("")))
                        {
                            new FileUtils(this.context);
                            suffix = suffix.replace(StringDecryptor.decrypt(""), "." + FileUtils.detectExtension(new File(suffix)));
                            new File(string2).renameTo(new File(suffix));
                        }
                        ToastUtil.show(this.context , String.format(this.context.getString(R.string.qj3r), suffix));
                        Counters.record(this.context, new File(suffix));
                        return;
                    }
                    break;
                }
                catch (Exception ex2) {
                    ToastUtil.show(this.context, StringDecryptor.decrypt(""));
                    return;
                }
            }
        }
        ToastUtil.show(this.context, StringDecryptor.decrypt(""));
    }
}
