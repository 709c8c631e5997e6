/*
 * Passes the context and AdUnitIds.category0Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 0. */
public class ImageGridAdapter1 extends ImageAdapter {

    public ImageGridAdapter1(Context c) {
        super(c, AdUnitIds.category0Stickers);
    }
}
