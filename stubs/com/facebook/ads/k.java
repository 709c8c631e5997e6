// Stand-in for the Audience Network SDK's native ad (shrunk name k): no ad loads offline;
// a load reports no-fill to the listener, and there is no ad content to return.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class k extends a_2 {

    /** What to fetch with the ad. */
    public enum b {
        e
    }

    public k(Context context, String placementId) {
    }

    public void a(d listener) {
        setListener(listener);
    }

    /** Loads nothing: the listener set by then gets a no-fill failure. */
    public void a(b fetch) {
        postNoFill();
    }

    /** The icon: none, as no ad loads. */
    public Object d() {
        return null;
    }

    /** The title. */
    public String f() {
        return null;
    }

    /** The body. */
    public String g() {
        return null;
    }

    /** The call to action. */
    public String h() {
        return null;
    }

    /** The social context. */
    public String i() {
        return null;
    }

    /** Shows the icon in the view. There is never an icon offline, so the view is cleared. */
    public static void a(Object icon, ImageView view) {
        view.setImageDrawable(null);
    }

    /** Registers the views that open the ad; with no ad there is nothing to open. */
    public void a(View view, List<View> clickableViews) {
    }
}
