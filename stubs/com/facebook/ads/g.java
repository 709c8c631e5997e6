// Stand-in for the Audience Network SDK's interstitial (shrunk name g): no ad loads offline;
// a load reports no-fill to the listener.
package com.facebook.ads;

import android.content.Context;

public class g extends a_2 {

    public g(Context context, String placementId) {
    }

    /** Loads nothing: the listener set by then gets a no-fill failure. */
    public void a() {
        postNoFill();
    }

    public void a(h listener) {
        setListener(listener);
    }

    /** Shows the loaded ad; there is none, so this does nothing. */
    public void b() {
    }
}
