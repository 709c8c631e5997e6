// Stand-in for the Audience Network SDK's AdChoices view (shrunk name b): an empty view,
// as there is no ad to describe.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class b extends View {

    public b(Context context, k nativeAd, boolean expandable) {
        super(context);
    }
}
