/*
 * Adapts the Airpush SDK to the AdsBase interface used by Driver's waterfall. Load creates the
 * shared Main instance in AppGlobal on first use and asks it to fetch a smartwall interstitial.
 * Show expects that earlier Load, marks Airpush as no longer cached and displays the cached ad. If
 * showing throws, it requests a fresh smartwall and passes the turn to the next network through
 * AirpushListener.Error.
 */
package com.activity.networks;

import android.app.Activity;

import com.Interface.AdsBase;
import com.ralvidor.pakage.Driver;
import com.app.listeners.AirpushListener;
import com.cvnke.rulbc225742.AdConfig;
import com.cvnke.rulbc225742.Main;
import com.ver.abls.AppGlobal;

public class AirPush implements AdsBase {
    @Override
    public void Load(final Activity activity, Boolean IsClose) {
        Driver.Log("Airpush Load Ads");
        if (AppGlobal.airpush == null)
            AppGlobal.airpush = new Main(activity, AirpushListener.Get(activity));

        AppGlobal.airpush.startInterstitialAd(AdConfig.AdType.smartwall, AirpushListener.Get(activity));
    }

    @Override
    public void Show(Activity activity, Boolean IsClose) {
        Driver.Log("Airpush Show Ads");
        Driver.canKill = IsClose;

        // The flag is cleared before display so that isAdAvaiable and SHOW_BUNDLE_ADS skip Airpush
        // until onAdCached sets it again.
        Driver.CachedContainer.put(Driver.NetworkName.Airpush, false);

        try {
            AppGlobal.airpush.showCachedAd(AdConfig.AdType.smartwall, AirpushListener.Get(activity));
        } catch (Exception e) {

            Driver.Log(Driver.NetworkName.Airpush.toString() + "  --- " + e.toString());

            AppGlobal.airpush.startInterstitialAd(AdConfig.AdType.smartwall, AirpushListener.Get(activity));
            AirpushListener.Error(activity);

        }

    }

}
