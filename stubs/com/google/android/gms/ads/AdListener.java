// Stand-in for the AdMob SDK's AdListener: the unshrunk name of a_2, whose load callbacks
// it hands on to onAdLoaded() and onAdFailedToLoad(int).
package com.google.android.gms.ads;

public class AdListener extends a_2 {

    @Override
    public void a() {
        onAdLoaded();
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
