/*
 * Passes the context and AdUnitIds.category17Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 17. */
public class ImageGridAdapter19 extends ImageAdapter {

    public ImageGridAdapter19(Context c) {
        super(c, AdUnitIds.category17Stickers);
    }
}
