/*
 * Passes the context and AdUnitIds.category1Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 1. */
public class ImageGridAdapter2 extends ImageAdapter {

    public ImageGridAdapter2(Context c) {
        super(c, AdUnitIds.category1Stickers);
    }
}
