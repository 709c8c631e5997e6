// Stand-in for the Audience Network SDK's NativeAd: no ad loads offline; a load reports no-fill
// to the listener, and there is no ad content to return.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends Ad {

    /** What to fetch with the ad. */
    public enum MediaCacheFlag {
        ALL
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        setListener(listener);
    }

    /** Loads nothing: the listener set by then gets a no-fill failure. */
    public void loadAd(MediaCacheFlag flag) {
        postNoFill();
    }

    /** The icon: none, as no ad loads. */
    public Object getAdIcon() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    /** Shows the icon in the view. There is never an icon offline, so the view is cleared. */
    public static void downloadAndDisplayImage(Object icon, ImageView view) {
        view.setImageDrawable(null);
    }

    /** Registers the views that open the ad; with no ad there is nothing to open. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }
}
