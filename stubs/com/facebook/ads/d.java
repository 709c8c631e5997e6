// Stand-in for the Audience Network SDK's ad listener (shrunk name d), as the native ad k uses it.
package com.facebook.ads;

public interface d {

    /** The ad failed to load. */
    void a(a_2 ad, c error);

    /** The ad loaded. */
    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
