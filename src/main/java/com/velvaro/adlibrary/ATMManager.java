/*
 * Wraps IronSource interstitial ads in one shared instance. init starts the SDK, requests the
 * first ad and registers a listener that keeps an ad loading. A failed load retries at once, and a
 * closed ad triggers a new load five seconds later on the main thread. Callers check isReady
 * before show, and read or reset the click flag that the listener sets when an ad is clicked.
 */
package com.velvaro.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class ATMManager {

    private static final String TAG = "ATMManager";

    /**
     * Bound to the main looper, so the delayed reload runs on the UI thread whichever thread
     * delivers the close callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public static final String TEST_IRON_ID = "YOUR_IRONSOURCE_APP_KEY";

    private ATMManager() {

    }

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final ATMManager INSTANCE = new ATMManager();

    /**
     * Set to true by the click callback and cleared only through setClick(false), so it stays true
     * across later ads until a caller resets it.
     */
    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public static ATMManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String ironSourceAppId) {
        IronSource.init(activity, ironSourceAppId);
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.e(TAG, "onInterstitialAdReady: ");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.e(TAG, "onInterstitialAdLoadFailed: " + ironSourceError.getErrorMessage() + "," + ironSourceError.getErrorCode());
                // Retries straight away with no delay or attempt limit, so repeated failures keep
                // issuing new requests.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.e(TAG, "onInterstitialAdOpened: ");

            }

            @Override
            public void onInterstitialAdClosed() {
                // Load the next interstitial a few seconds after this one is closed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 5 * 1000 = 5000 ms after the close event.
                        IronSource.loadInterstitial();
                    }
                }, 5 * 1000);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.e(TAG, "onInterstitialAdShowSucceeded: ");

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.e(TAG, "onInterstitialAdShowFailed: ");

            }

            @Override
            public void onInterstitialAdClicked() {
                Log.e(TAG, "onInterstitialAdClicked: ");
                isClick = true;
            }
        });
    }

    /**
     * show does no readiness check of its own, so callers should test this first.
     */
    public boolean isReady() {
        return IronSource.isInterstitialReady();
    }

    public void show() {
        IronSource.showInterstitial();
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
