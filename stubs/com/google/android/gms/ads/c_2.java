// Stand-in for the AdMob SDK's ad request (shrunk name c_2) and its builder c_2.a.
// The request carries nothing: no ad is requested offline.
package com.google.android.gms.ads;

public class c_2 {

    c_2() {
    }

    public static class a {

        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
