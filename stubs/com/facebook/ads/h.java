// Stand-in for the Audience Network SDK's interstitial listener (shrunk name h): the ad
// listener d plus two interstitial callbacks.
package com.facebook.ads;

public interface h extends d {

    void a(a_2 ad);

    void b(a_2 ad);
}
