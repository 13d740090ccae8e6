/*
 * Builds one shared Airpush AdListener and turns its callbacks into updates of
 * Driver.CachedContainer and steps of the waterfall. Get stores its activity in a static field on
 * every call, so callbacks act on the latest caller's activity. A cached ad sets Airpush's flag. A
 * no-fill or integration error clears the flag and, through Error, loads the network after Airpush
 * in Driver.name. Closing an ad finishes activities through BController.
 */
package com.app.listeners;

import android.app.Activity;

import com.Interface.AdsBase;
import com.activity.common.BController;
import com.ralvidor.pakage.Driver;
import com.ralvidor.pakage.Global;
import com.cvnke.rulbc225742.AdConfig;
import com.cvnke.rulbc225742.AdListener;

public class AirpushListener {

    /**
     * Get builds one listener per process; later calls reuse it, and it acts on the activity of
     * the latest call.
     */
    static AdListener ad = null;
    static Activity activity;

    public static void Error(final Activity activity) {

        Driver.CachedContainer.put(Driver.NetworkName.Airpush, false);

        // With Driver.name = [Airpush, StartApp] this loads StartApp. If Airpush is last,
        // GetNextNetwork gives UnKNown, which AdNetworkFactory turns into AppNext.
        AdsBase adclass = Driver.AdNetworkFactory(Driver.GetNextNetwork(Driver.NetworkName.Airpush));
        adclass.Load(activity, false);

    }

    static void Show(String status) {

        if (Global.Logging) {
            Driver.Log(Driver.NetworkName.Airpush.toString() + "  --- " + status);
        }
    }

    public static AdListener Get(final Activity activity) {

        AirpushListener.activity = activity;
        if (ad != null) {
            return ad;
        } else {
            ad = new AdListener() {

                @Override
                public void onError(ErrorType type, String msg) {

                    AirpushListener.Show("AP LOG :::" + type.toString() + msg);

                    // An INTEGRATION error whose message reports a smartwall in cache counts as a
                    // ready ad. It is tested first because the next branch treats every other
                    // INTEGRATION error as a failure. Other error types are only logged.
                    if (msg.contains("smartwall ad available in cache") && type == ErrorType.INTEGRATION) {
                        Driver.CachedContainer.put(Driver.NetworkName.Airpush, true);
                    } else if (type == ErrorType.NO_FILL || type == ErrorType.INTEGRATION) {
                        Driver.CachedContainer.put(Driver.NetworkName.Airpush, false);
                        AirpushListener.Show("noAdListener");
                        AirpushListener.Error(AirpushListener.activity);
                    }

                }

                @Override
                public void onAdLoading() {
                    AirpushListener.Show("onAdLoading");
                }

                @Override
                public void onAdLoaded() {
                    AirpushListener.Show("onAdLoaded");
                }

                @Override
                public void onAdExpanded() {
                    AirpushListener.Show("onAdExpanded");
                }

                @Override
                public void onAdCached(AdConfig.AdType arg0) {

                    Driver.CachedContainer.put(Driver.NetworkName.Airpush, true);

                    AirpushListener.Show("onAdCached");
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {

                    AirpushListener.Show("onCloseListener");
                    // This uses the activity from the most recent Get call, which may not be the
                    // one that showed the ad.
                    BController.FinishActivities(AirpushListener.activity);

                }
            };

            return ad;
        }

    }
}
