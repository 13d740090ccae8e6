package com.Interface;

import android.app.Activity;

/** One ad network of the bundle, as Driver loads and shows it. */
public interface AdsBase {
    void Load(Activity activity, Boolean IsClose);

    void Show(Activity activity, Boolean IsClose);
}
