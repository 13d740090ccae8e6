/*
 * Starts the app from the package's launch intent, as the home screen would. It prints the
 * resulting view tree to standard output with sizes and resource names, and asserts nothing.
 */
package com.example.com.imagefilter.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: opens the manifest's launcher activity as Android would and prints its views. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the activity class, which is loaded and checked to be an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        System.out.println("Started " + activity.getLocalClassName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        // Views without a positive id get no name. Each level of the tree is indented two spaces
        // more than its parent.
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
