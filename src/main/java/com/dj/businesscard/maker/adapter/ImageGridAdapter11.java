/*
 * Passes the context and AdUnitIds.category10Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 10. */
public class ImageGridAdapter11 extends ImageAdapter {

    public ImageGridAdapter11(Context c) {
        super(c, AdUnitIds.category10Stickers);
    }
}
