/*
 * Passes the context and AdUnitIds.category2Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 2. */
public class ImageGridAdapter3 extends ImageAdapter {

    public ImageGridAdapter3(Context c) {
        super(c, AdUnitIds.category2Stickers);
    }
}
