/*
 * Runs an ad waterfall over several networks. name holds the priority order that Global.AddNetWork
 * fills. CachedContainer maps each network to whether it holds a ready ad, and the per-network
 * classes and their listeners write to it. ini_ads sets up the SDKs once per process and loads the
 * first network. Failures move down the list through GetNextNetwork until it returns UnKNown.
 * SHOW_BUNDLE_ADS shows the first flagged network, and DisplayandLoad_BUNDLE_ADS schedules a
 * reload twelve seconds later.
 */
package com.ralvidor.pakage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.Interface.AdsBase;
import com.activity.networks.AirPush;
import com.activity.networks.Amazon;
import com.activity.networks.AppNext;
import com.activity.networks.ChartBoost;
import com.activity.networks.InMobi;
import com.activity.networks.MishNat;
import com.activity.networks.StartApp;
import com.amazon.device.ads.AdRegistration;
import com.cvnke.rulbc225742.AdConfig;
import com.cvnke.rulbc225742.Main;
import com.inmobi.sdk.InMobiSdk;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Driver {

    /**
     * Order here is the priority for both loading and showing.
     */
    public static List<NetworkName> name = new ArrayList<NetworkName>();
    /**
     * isAdAvaiable and SHOW_BUNDLE_ADS unbox get() directly, so every network in name must have an
     * entry here before they run; a missing key throws.
     */
    public static HashMap<Driver.NetworkName, Boolean> CachedContainer = new HashMap<Driver.NetworkName, Boolean>();

    public enum NetworkName {
        Airpush, StartApp, Amazon, AppNext, ChartBoost, InMobi, MisNat, UnKNown
    }


    /**
     * Set before any SDK setup, so a second ini_ads call returns early.
     */
    static Boolean isIni = false;
    public static Boolean canKill = true;

    static public void Log(String a) {
        if (Global.Logging)
            Log.i("Bundle Logs", a);
    }

    public static void KillActivity(Activity a, Boolean IsClose) {
        if (IsClose)
            a.finish();
    }

    /**
     * Stops at the first network, in list order, whose flag is true. It returns false for an empty
     * list.
     */
    public static Boolean isAdAvaiable() {
        Boolean toret = false;
        for (NetworkName netname : name) {
            if (CachedContainer.get(netname)) {
                Log(netname + " Available now !");
                toret = true;
                break;
            }
        }
        return toret;
    }

    public static Context context;

    public static void ini_ads(Activity activity) {

        // context is refreshed on every call, even after initialization.
        context = activity;

        if (isIni) {
            Log("Alread ini ");
            return;
        } else {
            isIni = true;
            Log(" INI Call");
        }

        AdConfig.setAppId(Global.airpsuhAppid);
        AdConfig.setApiKey(Global.airpushDevKey);
        AdConfig.setCachingEnabled(true);
        AdConfig.setPlacementId(0);
        Main.enableSDK(activity, true);

        StartAppSDK.init(activity, Global.startappappid, false);
        StartAppAd.disableSplash();

        AdRegistration.setAppKey(Global.amazonKey);

        InMobiSdk.init(activity, Global.inmobiaccountid);

        Global.AddNetWork();

        // isIni is already true here, so the nested Load_BUNDLE_ADS skips setup and loads
        // name.get(0).
        Load_BUNDLE_ADS(activity, false);

    }

    public static void Load_BUNDLE_ADS(final Activity activity, final Boolean IsClose) {
        if (name == null || name.size() == 0)
            Global.AddNetWork();

        // On its first run ini_ads loads the first network itself.
        Boolean loaded = !isIni;
        ini_ads(activity);
        if (loaded)
            return;

        // Each load restarts at the head of the list, whatever was loaded before.
        AdsBase adclass = AdNetworkFactory(name.get(0));
        adclass.Load(activity, IsClose);
    }

    public static void SHOW_BUNDLE_ADS(final Activity activity, final Boolean IsClose) {

        Log("Avaiable is Container : " + Driver.isAdAvaiable());

        // At most one network is shown. If no flag is true, nothing happens.
        for (NetworkName netname : name) {

            if (CachedContainer.get(netname)) {
                AdsBase adclass = AdNetworkFactory(netname);
                adclass.Show(activity, IsClose);
                break;
            }

        }
    }

    public static void DisplayandLoad_BUNDLE_ADS(final Activity activity) {

        DisplayandLoad_BUNDLE_ADS(activity, false);
    }

    public static void DisplayandLoad_BUNDLE_ADS(final Activity activity, final Boolean IsClose) {

        SHOW_BUNDLE_ADS(activity, IsClose);

        // Handler() binds to the calling thread's Looper, so the reload runs on that thread.
        // IsClose is always false for the reload.
        Handler h = new Handler();
        int delay = 12 * 1000;
        h.postDelayed(new Runnable() {
            public void run() {
                Driver.Log("Loading after XXX time");
                Load_BUNDLE_ADS(activity, false);
            }
        }, delay);

    }

    /**
     * Loads the network after netname with the same IsClose. When netname is last, the chain stops
     * after logging.
     */
    public static void Fail(Activity activity, Driver.NetworkName netname, Boolean IsClose) {

        Show(activity, netname, "Total Failed");
        Show(activity, GetNextNetwork(netname), "Next Load ...");

        if (GetNextNetwork(netname) != Driver.NetworkName.UnKNown) {

            AdsBase adclass = AdNetworkFactory(GetNextNetwork(netname));
            adclass.Load(activity, IsClose);
        }
    }

    /**
     * With name = [Airpush, StartApp, Amazon], StartApp gives index 2, which is Amazon. Amazon
     * gives 3, which is past the end, so the result is UnKNown. A network missing from the list
     * gives indexOf -1, so the result is index 0, the first network.
     */
    public static NetworkName GetNextNetwork(NetworkName type) {
        int index = name.indexOf(type);
        index++;
        if (index < name.size()) {
            return name.get(index);
        } else {
            return NetworkName.UnKNown;
        }
    }

    /**
     * A new adapter is built on each call. UnKNown and any unmatched value fall back to AppNext.
     */
    public static AdsBase AdNetworkFactory(NetworkName type) {

        if (type == NetworkName.Airpush) {
            return new AirPush();
        } else if (type == NetworkName.ChartBoost) {
            return new ChartBoost();
        } else if (type == NetworkName.Amazon) {
            return new Amazon();
        } else if (type == NetworkName.StartApp) {
            return new StartApp();
        } else if (type == NetworkName.AppNext) {
            return new AppNext();
        } else if (type == NetworkName.InMobi) {
            return new InMobi();
        } else if (type == NetworkName.MisNat) {
            return new MishNat();
        } else {
            return new AppNext();
        }
    }

    /**
     * This logs whatever the value of Global.Logging, unlike Log.
     */
    public static void Show(Context context, NetworkName type, String status) {
        String Msg = type.toString() + " ==>> " + status;
        Log.i("Bundle SDK 001 ", Msg);
    }


}
