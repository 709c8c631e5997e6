/*
 * Passes the context and AdUnitIds.category7Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 7. */
public class ImageGridAdapter8 extends ImageAdapter {

    public ImageGridAdapter8(Context c) {
        super(c, AdUnitIds.category7Stickers);
    }
}
