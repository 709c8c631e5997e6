/*
 * Passes the context and AdUnitIds.category21Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 21. */
public class ImageGridAdapter15 extends ImageAdapter {

    public ImageGridAdapter15(Context c) {
        super(c, AdUnitIds.category21Stickers);
    }
}
