package com.inmobi.sdk;

import android.content.Context;

/** Stand-in for the InMobi SDK's set-up call (the SDK can't be had here). */
public class InMobiSdk {
    public static void init(Context context, String accountId) {
    }
}
