// Stand-in for the Audience Network SDK's ad (shrunk name a_2), the base of g and k: no ad
// loads offline; a load reports no-fill to the listener, posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {

    private d listener;

    a_2() {
    }

    void setListener(d listener) {
        this.listener = listener;
    }

    /**
     * Reports the failed load. It is posted, so a listener set after the load call still gets
     * it; it goes to whatever listener is set when it is delivered.
     */
    void postNoFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                d current = listener;
                if (current != null) {
                    current.a(a_2.this, new c(c.NO_FILL, "No fill"));
                }
            }
        });
    }
}
