package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp SDK's ad class; there is no splash to disable here. */
public class StartAppAd {
    public static void disableSplash() {
    }
}
