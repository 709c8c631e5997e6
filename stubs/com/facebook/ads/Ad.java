// Stand-in for the Audience Network SDK's Ad, the base of InterstitialAd and NativeAd: no ad
// loads offline; a load reports no-fill to the listener, posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class Ad {

    private AdListener listener;

    Ad() {
    }

    void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the failed load. It is posted, so a listener set after the load call still gets
     * it; it goes to whatever listener is set when it is delivered.
     */
    void postNoFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener current = listener;
                if (current != null) {
                    current.onError(Ad.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
            }
        });
    }
}
