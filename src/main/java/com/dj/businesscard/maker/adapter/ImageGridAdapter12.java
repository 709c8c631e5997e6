/*
 * Passes the context and AdUnitIds.category11Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 11. */
public class ImageGridAdapter12 extends ImageAdapter {

    public ImageGridAdapter12(Context c) {
        super(c, AdUnitIds.category11Stickers);
    }
}
