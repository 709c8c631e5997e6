// Stand-in for the Audience Network SDK's InterstitialAd: no ad loads offline; a load reports
// no-fill to the listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Loads nothing: the listener set by then gets a no-fill failure. */
    public void loadAd() {
        postNoFill();
    }

    public void setAdListener(InterstitialAdListener listener) {
        setListener(listener);
    }

    /** Shows the loaded ad; there is none, so this does nothing. */
    public void show() {
    }
}
