/*
 * When startWatch is called, registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS and maps the
 * intent's "reason" extra to the listener: "homekey" calls onHomePressed, "recentapps" calls
 * onHomeLongPressed, and any other reason or a missing extra does nothing.
 */
package com.dj.businesscard.maker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the Home key or the recent-apps key is pressed, from the system's
 * close-system-dialogs broadcast and its "reason" extra.
 */
public class HomeKeyWatcher {

    public interface HomeKeyListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context context;
    private HomeKeyListener listener;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    /**
     * A listener must be set before a matching broadcast arrives, because onReceive calls it
     * unchecked. Each call registers a further receiver, so two calls deliver every broadcast
     * twice.
     */
    public void startWatch() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    listener.onHomePressed();
                } else if ("recentapps".equals(reason)) {
                    listener.onHomeLongPressed();
                }
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
