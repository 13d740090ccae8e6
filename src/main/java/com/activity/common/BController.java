package com.activity.common;

import android.app.Activity;

import com.ralvidor.pakage.Driver;

public class BController {
    /** Called when an ad closes: finishes the activity when the show asked for it. */
    public static void FinishActivities(Activity activity) {
        Driver.KillActivity(activity, Driver.canKill);
    }
}
