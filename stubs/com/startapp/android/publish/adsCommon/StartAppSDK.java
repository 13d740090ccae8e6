package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp SDK's set-up call (the SDK can't be had here). */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
