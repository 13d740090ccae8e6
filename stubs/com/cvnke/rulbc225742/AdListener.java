package com.cvnke.rulbc225742;

/** Stand-in for the Airpush SDK's ad callbacks. */
public interface AdListener {
    enum ErrorType {
        NO_FILL, INTEGRATION
    }

    void onError(ErrorType type, String msg);

    void onAdLoading();

    void onAdLoaded();

    void onAdExpanded();

    void onAdCached(AdConfig.AdType type);

    void onAdClicked();

    void onAdClosed();
}
