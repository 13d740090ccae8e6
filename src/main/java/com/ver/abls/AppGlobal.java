package com.ver.abls;

import com.cvnke.rulbc225742.Main;

public class AppGlobal {
    /** The one Airpush Main, created by the first AirPush.Load. */
    public static Main airpush = null;
}
