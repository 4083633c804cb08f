// Stand-in for the UMeng analytics SDK, which no registry serves here: it only records the call.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static Context context;
    public static int deviceType;
    public static String pushSecret;
    public static int initCount;

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.context = context;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initCount++;
    }
}
