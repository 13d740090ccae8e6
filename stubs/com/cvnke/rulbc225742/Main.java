package com.cvnke.rulbc225742;

import android.content.Context;

/**
 * Stand-in for the Airpush SDK (no ad server here): a requested smartwall is cached at once, and
 * showing it takes it from the cache, expands and closes it.
 */
public class Main {
    AdConfig.AdType cached = null;

    public Main(Context context, AdListener listener) {
    }

    public static void enableSDK(Context context, boolean enable) {
    }

    public void startInterstitialAd(AdConfig.AdType type, AdListener listener) {
        if (cached != null) {
            listener.onError(AdListener.ErrorType.INTEGRATION, cached + " ad available in cache");
            return;
        }
        listener.onAdLoading();
        cached = type;
        listener.onAdCached(type);
    }

    public void showCachedAd(AdConfig.AdType type, AdListener listener) {
        if (cached == null)
            throw new IllegalStateException("no " + type + " ad in cache");
        cached = null;
        listener.onAdExpanded();
        listener.onAdClosed();
    }
}
