/*
 * Stand-in for the StartApp ad SDK, which can't be had here. It shows no ad: each call only writes
 * one log line, so that a run can see the ad was asked for.
 */
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public static void onBackPressed(Activity activity) {
        Log.i(TAG, "onBackPressed");
    }

    public static void showAd(Context context) {
        Log.i(TAG, "showAd");
    }
}
