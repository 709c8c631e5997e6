/*
 * Passes the context and AdUnitIds.category13Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 13. */
public class ImageGridAdapter14 extends ImageAdapter {

    public ImageGridAdapter14(Context c) {
        super(c, AdUnitIds.category13Stickers);
    }
}
