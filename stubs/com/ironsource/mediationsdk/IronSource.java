// Stand-in for the ironSource SDK, an ad service: a local ad shown as a dialog, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    private static Activity activity;
    private static String appKey;
    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String appKey) {
        IronSource.activity = activity;
        IronSource.appKey = appKey;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        IronSource.listener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // In this stub, readiness depends only on a non-empty app key and is set on the next
            // main-looper pass, whereas the real SDK requests an ad over the network.
            ready = appKey != null && !appKey.isEmpty();
            if (ready) {
                listener.onInterstitialAdReady();
            } else {
                listener.onInterstitialAdLoadFailed(new IronSourceError(1, "No app key"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (!ready) {
            listener.onInterstitialAdShowFailed(new IronSourceError(2, "No ad loaded"));
            return;
        }
        ready = false;
        new AlertDialog.Builder(activity)
                .setMessage("Ad")
                .setPositiveButton("Open", (dialog, which) -> listener.onInterstitialAdClicked())
                .setOnDismissListener(dialog -> listener.onInterstitialAdClosed())
                .show();
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
    }
}
