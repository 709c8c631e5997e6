// Stand-in for the AdMob SDK's ad listener (shrunk name a_2): every callback is a no-op
// for the app to override.
package com.google.android.gms.ads;

public class a_2 {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
