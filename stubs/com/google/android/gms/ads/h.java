// Stand-in for the AdMob SDK's interstitial (shrunk name h): no ad loads offline;
// a load reports no-fill (code 3) to the listener, posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {

    private static final int NO_FILL = 3;

    private a_2 listener;

    public h(Context context) {
    }

    /** Sets the ad unit id. Offline no request is made, so the id is not used. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads nothing. The failure is posted, so a listener set after this call still gets it;
     * it goes to whatever listener is set when it is delivered.
     */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a_2 current = listener;
                if (current != null) {
                    current.a(NO_FILL);
                }
            }
        });
    }

    /** Whether an ad is loaded: never, offline. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; there is none, so this does nothing. */
    public void b() {
    }
}
