// Stand-in for the AdMob SDK's InterstitialAd: no ad loads offline; a load reports no-fill to
// the listener, posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Offline no request is made, so the id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads nothing. The failure is posted, so a listener set after this call still gets it;
     * it goes to whatever listener is set when it is delivered.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener current = listener;
                if (current != null) {
                    current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Whether an ad is loaded: never, offline. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; there is none, so this does nothing. */
    public void show() {
    }
}
