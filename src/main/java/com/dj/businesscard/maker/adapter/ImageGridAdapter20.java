/*
 * Passes the context and AdUnitIds.category18Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 18. */
public class ImageGridAdapter20 extends ImageAdapter {

    public ImageGridAdapter20(Context c) {
        super(c, AdUnitIds.category18Stickers);
    }
}
