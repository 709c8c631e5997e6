/*
 * Passes the context and AdUnitIds.category12Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 12. */
public class ImageGridAdapter13 extends ImageAdapter {

    public ImageGridAdapter13(Context c) {
        super(c, AdUnitIds.category12Stickers);
    }
}
