/*
 * Drives the ad bundle through the editor and through Driver's own calls. The Airpush Main caches
 * a requested smartwall at once, and expands and then closes it when it is shown. Each test reads
 * its results from Driver's state, from whether activities finish and from lines logged to
 * ShadowLog.
 */
package com.example.com.imagefilter.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.app.listeners.AirpushListener;
import com.cvnke.rulbc225742.AdListener;
import com.ralvidor.pakage.Driver;
import com.ralvidor.pakage.Global;
import com.ver.abls.AppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad bundle as the editor drives it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    ImageView_activity editor;

    @Before
    public void freshBundleAndEditor() throws Exception {
        // The bundle keeps its state in statics, which outlive a test.
        ImageView_activity.count = 0;
        Driver.name.clear();
        Driver.CachedContainer.clear();
        AppGlobal.airpush = null;
        // Reflection nulls AirpushListener's private static field "ad", which ordinary code can't
        // reach.
        Field listener = AirpushListener.class.getDeclaredField("ad");
        listener.setAccessible(true);
        listener.set(null, null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = ScreensTest.editor(ScreensTest.png(new File(Environment.getExternalStorageDirectory(), "in.png"), 8, 8, Color.RED));
    }

    /**
     * Collects the message text of every line logged under the tag, in logging order.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void everyThirdEditorActionShowsTheCachedAdAndLoadsAgainLater() {
        View undo = editor.findViewById(R.id.ImageButton_redo);
        for (int i = 0; i < 3; i++)
            undo.performClick();
        // Three undo clicks leave no ad available; twelve seconds of main-looper time must then be
        // enough for the Airpush load to cache one.
        assertFalse(Driver.isAdAvaiable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(Driver.isAdAvaiable());
        assertTrue(Driver.CachedContainer.get(Driver.NetworkName.Airpush));

        // Main.showCachedAd empties its cache and fires the close callback. After three more
        // clicks no ad is left, the close is logged and the editor stays open.
        for (int i = 0; i < 3; i++)
            undo.performClick();
        assertFalse(Driver.isAdAvaiable());
        assertTrue(logs("Bundle Logs").contains("Airpush  --- onCloseListener"));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aShowThatAsksToCloseFinishesTheActivityThatShowsIt() throws Exception {
        // Only the show on the second editor asks to close. The first editor staying open shows
        // that the finish reaches the activity that showed the ad, not the one that loaded first.
        Driver.Load_BUNDLE_ADS(editor, false);
        ImageView_activity second = ScreensTest.editor(new File(Environment.getExternalStorageDirectory(), "in.png"));
        Driver.Load_BUNDLE_ADS(second, false);
        Driver.SHOW_BUNDLE_ADS(second, true);
        assertTrue(second.isFinishing());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void anAirpushErrorHandsLoadingAlongTheChainToItsEnd() {
        Global.AddNetWork();
        AirpushListener.Get(editor).onError(AdListener.ErrorType.NO_FILL, "no fill");
        // Each later network fails in list order until the chain reaches UnKNown. The tag,
        // including its trailing space, must match exactly.
        assertEquals(Arrays.asList("StartApp ==>> Total Failed", "Amazon ==>> Next Load ...",
                "Amazon ==>> Total Failed", "InMobi ==>> Next Load ...",
                "InMobi ==>> Total Failed", "UnKNown ==>> Next Load ..."), logs("Bundle SDK 001 "));
        assertFalse(Driver.isAdAvaiable());
        // AppNext is not in the list, and the expected next network is the list's head, Airpush.
        assertEquals(Driver.NetworkName.Airpush, Driver.GetNextNetwork(Driver.NetworkName.AppNext));
    }
}
