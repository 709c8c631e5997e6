/*
 * Checks SplashScreen's timing by driving the main looper with idleFor and reading the started
 * activity. The activity must start StartActivity once at six seconds after onCreate, must not
 * start it earlier or again later, and must do so even when the ad load throws. The throwing case
 * uses a shadow that Robolectric applies only when the ads package is instrumented.
 */
package com.dj.businesscard.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** An ad SDK whose load throws, as it does when it cannot start. */
    @Implements(className = "com.google.android.gms.ads.InterstitialAd", isInAndroidSdk = false)
    public static class ThrowingInterstitial {
        /**
         * Stands in for the ad's loadAd, so the splash sees the same exception it would get when
         * the service cannot start.
         */
        @Implementation
        protected void loadAd(com.google.android.gms.ads.AdRequest request) {
            throw new IllegalStateException("ad service unavailable");
        }
    }

    @Test
    public void withNoAdLeavesForStartActivityOnceAfterSixSeconds() {
        // Read before the activity is built, so the deadline below is counted from onCreate and
        // not from when setup() returns.
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent()).setup().get();
        // setup() moves the clock on a little: count from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 5999 - SystemClock.uptimeMillis()));
        // At 5999 ms after creation nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // One more millisecond reaches 6000 ms, which is when the next screen must open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The failed load's 7 s timer must not open it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * instrumentedPackages makes Robolectric instrument the ads package; without it the shadow is
     * not applied and loadAd would not throw.
     */
    @Test
    @Config(shadows = ThrowingInterstitial.class, instrumentedPackages = "com.google.android.gms.ads")
    public void anAdThatThrowsStillLeavesAfterSixSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent()).setup().get();
        // Idles a whole six seconds, so the throw inside onCreate must not have cancelled the
        // timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
