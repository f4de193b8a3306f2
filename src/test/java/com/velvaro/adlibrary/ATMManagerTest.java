/*
 * Tests the ATMManager instance against the IronSource stub under Robolectric, stepping the main
 * looper by hand to time posted ad loads and delayed reloads.
 */
package com.velvaro.adlibrary;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.*;

import android.app.Activity;
import android.app.AlertDialog;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ATMManagerTest {

    private final ATMManager ads = ATMManager.getInstance();
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void showsLoadedAdSetsClickAndReloadsFiveSecondsAfterClose() {
        ads.init(activity, "key");
        idleMainLooper();
        assertTrue(ads.isReady());
        ads.show();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertTrue(ads.isClick());
        ads.setClick(false);
        assertFalse(ads.isClick());
        // This is four of the five seconds: the stub cleared readiness when the ad was shown, and
        // no reload has run yet.
        idleMainLooper(4, SECONDS);
        assertFalse(ads.isReady());
        idleMainLooper(1, SECONDS);
        assertTrue(ads.isReady());
    }

    @Test
    public void failedLoadStartsAnotherAtOnce() {
        ads.init(activity, "");
        // Runs only the failed load; the test name expects a retry to be queued behind it.
        runMainLooperOneTask();
        assertFalse(ads.isReady());
        // Gives the stub an app key so that the queued retry succeeds.
        IronSource.init(activity, "key");
        runMainLooperOneTask();
        assertTrue(ads.isReady());
    }
}
