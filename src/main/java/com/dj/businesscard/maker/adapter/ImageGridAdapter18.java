/*
 * Passes the context and AdUnitIds.category16Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 16. */
public class ImageGridAdapter18 extends ImageAdapter {

    public ImageGridAdapter18(Context c) {
        super(c, AdUnitIds.category16Stickers);
    }
}
