/*
 * Passes the context and AdUnitIds.category14Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 14. */
public class ImageGridAdapter16 extends ImageAdapter {

    public ImageGridAdapter16(Context c) {
        super(c, AdUnitIds.category14Stickers);
    }
}
