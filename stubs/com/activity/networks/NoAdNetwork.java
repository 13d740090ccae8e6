package com.activity.networks;

import android.app.Activity;

import com.Interface.AdsBase;
import com.ralvidor.pakage.Driver;

/**
 * Stand-in for the ad networks whose SDKs can't be had here: with no ad to give, Load and Show
 * hand loading on to the next network.
 */
abstract class NoAdNetwork implements AdsBase {
    final Driver.NetworkName network;

    NoAdNetwork(Driver.NetworkName network) {
        this.network = network;
    }

    @Override
    public void Load(Activity activity, Boolean IsClose) {
        Driver.Log(network + " Load Ads: no SDK here");
        Driver.Fail(activity, network, IsClose);
    }

    @Override
    public void Show(Activity activity, Boolean IsClose) {
        Driver.Log(network + " Show Ads: no SDK here");
        Driver.Fail(activity, network, IsClose);
    }
}
