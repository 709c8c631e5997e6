// Stand-in for the AdMob SDK's AdRequest: the unshrunk name of c_2.
package com.google.android.gms.ads;

public class AdRequest extends c_2 {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
