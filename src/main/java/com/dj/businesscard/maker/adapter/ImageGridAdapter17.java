/*
 * Passes the context and AdUnitIds.category15Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 15. */
public class ImageGridAdapter17 extends ImageAdapter {

    public ImageGridAdapter17(Context c) {
        super(c, AdUnitIds.category15Stickers);
    }
}
